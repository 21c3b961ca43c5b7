/*
 * Wraps a list of areas under datas, each an id and a name as text.
 */
package com.garmera.bean;

import java.util.List;

/** act=area&op=area_list: one level of areas. */
public class OneCityBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * Null when the answer has no area_list; the rows keep the answer's order.
         */
        private List<AreaListBean> area_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public static class AreaListBean {
            private String area_id;
            private String area_name;

            public String getArea_id() {
                return area_id;
            }

            public String getArea_name() {
                return area_name;
            }
        }
    }
}
