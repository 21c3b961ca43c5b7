/*
 * Nests one goods row of name, image URL, price and sales count, all text; the outer classes
 * declare no fields and only name the row type.
 */
package com.garmera.bean;

public class HuiYuanGoodsBean {

    public static class DatasBean {

        public static class GoodsListBean {
            private String goods_name;
            private String goods_image_url;
            private String goods_price;
            private String goods_salenum;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }
        }
    }
}
