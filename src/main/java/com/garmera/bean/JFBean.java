/*
 * Maps one page of a paged goods list: page_total sits beside datas, and datas holds the rows in
 * answer order.
 */
package com.garmera.bean;

import java.util.List;

/** act=pointprod&op=index: a page of the goods exchanged for sign-in days. */
public class JFBean {
    /**
     * 0 when absent, the int default.
     */
    private int page_total;
    private DatasBean datas;

    public int getPage_total() {
        return page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {
            private String pgoods_id;
            private String pgoods_name;
            /**
             * The days needed are text; comparing them with a day count such as
             * GetLianXuQianDaoBean's int needs Integer.parseInt, which throws on null or
             * non-digits.
             */
            private String sign_days;
            private String pgoods_price;
            private String pgoods_image;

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

            public String getPgoods_image() {
                return pgoods_image;
            }
        }
    }
}
