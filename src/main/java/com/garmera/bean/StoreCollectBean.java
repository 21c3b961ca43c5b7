/*
 * Describes one row of the member's favourite stores: avatar URL, name, id, and the store_collect
 * and goods_count values, all kept as strings. The outer classes hold no fields, so rows are
 * reached only through the nested StoreFavoritesListBean type.
 */
package com.garmera.bean;

public class StoreCollectBean {

    public static class DatasBean {

        public static class StoreFavoritesListBean {
            private String store_avatar_url;
            private String store_name;
            private String store_id;
            /**
             * Kept as a String, so callers must parse it before any arithmetic; a missing value
             * stays null.
             */
            private String store_collect;
            private String goods_count;

            public String getStore_avatar_url() {
                return store_avatar_url;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_collect() {
                return store_collect;
            }

            public String getGoods_count() {
                return goods_count;
            }
        }
    }
}
