/*
 * Nests one order goods row three classes deep; the outer classes declare no fields, so they only
 * give the row its name.
 */
package com.garmera.bean;

public class DDZPBean {

    public static class DatasBean {

        public static class OrderInfoBean {

            public static class GoodsListBean {
                private String image_url;
                private String goods_name;
                /**
                 * Price and quantity are kept as text, so a caller must parse them before
                 * multiplying; each stays null when the answer lacks its key.
                 */
                private String goods_price;
                private String goods_num;
                private String rec_id;
                private String order_id;

                public String getImage_url() {
                    return image_url;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public String getRec_id() {
                    return rec_id;
                }

                public String getOrder_id() {
                    return order_id;
                }
            }
        }
    }
}
