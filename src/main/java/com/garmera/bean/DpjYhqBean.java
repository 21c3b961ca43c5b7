/*
 * Wraps a list of voucher templates under datas; each row gives title, price, spending limit and
 * end date as text, null when absent.
 */
package com.garmera.bean;

import java.util.List;

/** Answer of act=voucher&op=voucher_tpl_list: a store's vouchers to claim. */
public class DpjYhqBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * Null when the answer omits voucher_list, so check before iterating; rows keep the
         * answer's order.
         */
        private List<VoucherListBean> voucher_list;

        public List<VoucherListBean> getVoucher_list() {
            return voucher_list;
        }

        public static class VoucherListBean {
            private String voucher_t_title;
            private String voucher_t_price;
            private String voucher_t_limit;
            /**
             * The end date is raw text; this class does no date parsing or formatting.
             */
            private String voucher_t_end_date;

            public String getVoucher_t_title() {
                return voucher_t_title;
            }

            public String getVoucher_t_price() {
                return voucher_t_price;
            }

            public String getVoucher_t_limit() {
                return voucher_t_limit;
            }

            public String getVoucher_t_end_date() {
                return voucher_t_end_date;
            }
        }
    }
}
