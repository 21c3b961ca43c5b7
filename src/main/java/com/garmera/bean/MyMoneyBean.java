/*
 * Wraps two text values, predepoit and avator, under datas; both are null when the answer lacks
 * them.
 */
package com.garmera.bean;

/** act=member_index&op=my_asset */
public class MyMoneyBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String predepoit;
        private String avator;

        public String getPredepoit() {
            return predepoit;
        }

        public String getAvator() {
            return avator;
        }
    }
}
