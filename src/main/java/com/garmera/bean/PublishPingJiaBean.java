/*
 * Nests one order goods row of image URL and name, both text; the outer classes declare no fields.
 */
package com.garmera.bean;

public class PublishPingJiaBean {

    public static class DatasBean {

        public static class OrderGoodsBean {
            private String goods_image_url;
            private String goods_name;

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_name() {
                return goods_name;
            }
        }
    }
}
