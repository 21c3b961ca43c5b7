/*
 * Nests per-store cart groups, each with a store name, two totals and its goods rows; the outer
 * classes declare no fields.
 */
package com.garmera.bean;

import java.util.List;

public class NewSubmitPayBean {

    public static class DatasBean {

        public static class StoreCartListBean {
            private String store_name;
            /**
             * Totals are doubles, 0.0 when absent, while goods prices are text;
             * String.valueOf(12.5) gives "12.5", so a two-decimal display needs explicit
             * formatting.
             */
            private double store_total;
            private double store_goods_total;
            private List<GoodsListBean> goods_list;

            public String getStore_name() {
                return store_name;
            }

            public double getStore_total() {
                return store_total;
            }

            public double getStore_goods_total() {
                return store_goods_total;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean {
                private String goods_name;
                private String goods_price;
                /**
                 * goods_num is text; a line total needs both it and goods_price parsed.
                 */
                private String goods_num;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }
            }
        }
    }
}
