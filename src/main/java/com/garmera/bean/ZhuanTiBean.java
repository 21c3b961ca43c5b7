package com.garmera.bean;

public class ZhuanTiBean {

    public static class DatasBean {

        /** A section of a topic page: the same shape as a home-page section. */
        public static class ListBean extends HomeBean.DatasBean {
        }
    }
}
