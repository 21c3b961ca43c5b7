/*
 * Wraps a single int under datas; a missing day key leaves it at 0.
 */
package com.garmera.bean;

/** act=member_signin&op=sign_month: the member's consecutive sign-in days. */
public class GetLianXuQianDaoBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int day;

        public int getDay() {
            return day;
        }
    }
}
