/*
 * Maps one page of browsed goods: page_total sits beside datas, which holds the rows in answer
 * order.
 */
package com.garmera.bean;

import java.util.List;

/** act=member_goodsbrowse&op=browse_list */
public class MyTraceBean {
    /**
     * Stays 0 when the answer omits it.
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
        private List<GoodsbrowseListBean> goodsbrowse_list;

        public List<GoodsbrowseListBean> getGoodsbrowse_list() {
            return goodsbrowse_list;
        }

        public static class GoodsbrowseListBean {
            private String goods_id;
            private String goods_image_url;
            private String goods_name;
            /**
             * Only the promotion price is carried, as text; the row has no plain goods price
             * field, so a display needing one cannot get it here.
             */
            private String goods_promotion_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_promotion_price() {
                return goods_promotion_price;
            }
        }
    }
}
