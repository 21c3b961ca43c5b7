/*
 * Maps one page of commission rows plus a total, with page_total beside datas.
 */
package com.garmera.bean;

import java.util.List;

/** act=dis_levelaward: red-packet commissions. */
public class MyRedPackageBean {
    private int page_total;
    private DatasBean datas;

    public int getPage_total() {
        return page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * total comes from the answer as text; this class does not compute it from the rows.
         */
        private String total;
        private List<CommissionListBean> commission_list;

        public String getTotal() {
            return total;
        }

        public List<CommissionListBean> getCommission_list() {
            return commission_list;
        }

        public static class CommissionListBean {
            private String id;
            private String desc;
            /**
             * amount and add_time are text as sent; a numeric sum needs each amount parsed, and
             * Double.parseDouble throws on a null value.
             */
            private String amount;
            private String add_time;

            public String getId() {
                return id;
            }

            public String getDesc() {
                return desc;
            }

            public String getAmount() {
                return amount;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
