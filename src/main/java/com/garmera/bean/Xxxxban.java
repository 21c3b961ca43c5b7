package com.garmera.bean;

public class Xxxxban {

    public static class DatasBean {

        /** A section of a topic page: the same shape as a home-page section. */
        public static class ListBean extends HomeBean.DatasBean {
        }
    }
}
