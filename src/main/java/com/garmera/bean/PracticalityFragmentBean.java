/*
 * Nests a gift row four classes deep; only the innermost class has a field, the goods name as
 * text.
 */
package com.garmera.bean;

public class PracticalityFragmentBean {

    public static class DatasBean {

        public static class OrderGroupListBean {

            public static class OrderListBean {

                public static class ZengpinListBean {
                    private String goods_name;

                    public String getGoods_name() {
                        return goods_name;
                    }
                }
            }
        }
    }
}
