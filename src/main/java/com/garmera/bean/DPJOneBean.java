/*
 * Nests one store row of avatar URL, name and store_collect, all text; the outer classes declare
 * no fields and only name the row type.
 */
package com.garmera.bean;

public class DPJOneBean {

    public static class DatasBean {

        public static class StoreListBean {
            private String store_avatar_url;
            private String store_name;
            private String store_collect;

            public String getStore_avatar_url() {
                return store_avatar_url;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_collect() {
                return store_collect;
            }
        }
    }
}
