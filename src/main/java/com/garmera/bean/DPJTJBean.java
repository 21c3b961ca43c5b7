/*
 * Nests one recommended goods row; the outer classes declare no fields and only name the row type.
 */
package com.garmera.bean;

public class DPJTJBean {

    public static class DatasBean {

        public static class RecGoodsListBean {
            /**
             * Unlike the collect row, this row has no store_id, only store_name, and every value
             * is text that stays null when absent.
             */
            private String goods_id;
            private String goods_image_url;
            private String goods_salenum;
            private String goods_price;
            private String store_name;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getStore_name() {
                return store_name;
            }
        }
    }
}
