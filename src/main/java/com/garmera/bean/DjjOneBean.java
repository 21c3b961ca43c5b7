/*
 * Maps a paged voucher answer, with page_total beside datas and datas wrapping the voucher rows.
 * Every getter returns its field as held; nothing here converts or checks values.
 */
package com.garmera.bean;

import java.util.List;

/** act=member_voucher&op=voucher_list */
public class DjjOneBean {
    /**
     * Stays 0, the int default, when the answer carries no page_total.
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
        /**
         * Null rather than an empty list when the answer has no voucher_list; iterating it then
         * throws NullPointerException.
         */
        private List<VoucherListBean> voucher_list;

        public List<VoucherListBean> getVoucher_list() {
            return voucher_list;
        }

        public static class VoucherListBean {
            private String store_id;
            private String store_name;
            /**
             * State and end date arrive as ready display text; voucher_price and voucher_limit are
             * text too and need parsing for any comparison.
             */
            private String voucher_state_text;
            private String voucher_t_customimg;
            private String voucher_end_date_text;
            private String voucher_price;
            private String voucher_limit;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getVoucher_state_text() {
                return voucher_state_text;
            }

            public String getVoucher_t_customimg() {
                return voucher_t_customimg;
            }

            public String getVoucher_end_date_text() {
                return voucher_end_date_text;
            }

            public String getVoucher_price() {
                return voucher_price;
            }

            public String getVoucher_limit() {
                return voucher_limit;
            }
        }
    }
}
