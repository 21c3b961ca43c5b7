/*
 * Maps a status code and the member record; code stays 0 when absent, and is_distributor is read
 * as raw text with no conversion.
 */
package com.garmera.bean;

/** Answer of act=member_index: the logged-in member. */
public class MyFragmentBean {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private MemberInfoBean member_info;

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public static class MemberInfoBean {
            private String is_distributor;

            public String getIs_distributor() {
                return is_distributor;
            }
        }
    }
}
