/*
 * Wraps one int point under datas, which stays 0 when the answer omits it.
 */
package com.garmera.bean;

/** act=member_signin&op=signin_add: the answer to signing in. */
public class GetRefreshSignJiFenBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int point;

        public int getPoint() {
            return point;
        }
    }
}
