/*
 * Wraps a single goods record and a recommendation list under datas; getDatas returns null if the
 * answer has no datas.
 */
package com.garmera.bean;

import java.util.List;

/** act=pointprod&op=pinfo: one goods exchanged for sign-in days, with recommended ones. */
public class JFDetailBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private GoodsInfoBean goods_info;
        /**
         * Typed Object, so no row shape is fixed here; each element must be cast or inspected
         * before use, and the list is null when the key is absent.
         */
        private List<Object> goods_commend_list;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<Object> getGoods_commend_list() {
            return goods_commend_list;
        }

        public static class GoodsInfoBean {
            private String pgoods_id;
            private String pgoods_name;
            private String sign_days;
            private String pgoods_price;
            /**
             * Storage and price are text; a stock check needs parsing, e.g. "5" becomes 5 via
             * Integer.parseInt, which throws on null.
             */
            private String pgoods_storage;
            private String pgoods_image;
            /**
             * The body is kept exactly as sent; nothing in this class processes it.
             */
            private String pgoods_body;

            public String getPgoods_id() {
                return pgoods_id;
            }

            public String getPgoods_name() {
                return pgoods_name;
            }

            public String getSign_days() {
                return sign_days;
            }

            public String getPgoods_price() {
                return pgoods_price;
            }

            public String getPgoods_storage() {
                return pgoods_storage;
            }

            public String getPgoods_image() {
                return pgoods_image;
            }

            public String getPgoods_body() {
                return pgoods_body;
            }
        }
    }
}
