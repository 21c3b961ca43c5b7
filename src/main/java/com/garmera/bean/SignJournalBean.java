/*
 * Carries a sign-in month answer: getDatas().getList_log() gives the dates as strings, and either
 * step returns null when the answer left that field unset.
 */
package com.garmera.bean;

import java.util.List;

/** act=member_signin&op=sign_month: the member's sign-in dates ("yyyy-MM-dd"). */
public class SignJournalBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<String> list_log;

        public List<String> getList_log() {
            return list_log;
        }
    }
}
