package com.garmera.bean;

/** Answer of act=goods&op=calc: stock and freight of a goods for an area. */
public class GdAdressBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String if_store_cn;
        private String content;

        public String getIf_store_cn() {
            return if_store_cn;
        }

        public String getContent() {
            return content;
        }
    }
}
