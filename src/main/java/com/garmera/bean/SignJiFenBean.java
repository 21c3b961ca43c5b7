package com.garmera.bean;

/** act=member_signin&op=checksignin: whether the member signed in today (status 1 not yet, 0 done). */
public class SignJiFenBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
