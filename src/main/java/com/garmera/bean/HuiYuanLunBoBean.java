package com.garmera.bean;

import java.util.List;

/**
 * Answer of act=index&op=member_index: banner sections (lb, shaped as the home page's banner
 * section) and the notice texts (gg).
 */
public class HuiYuanLunBoBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<HomeBean.DatasBean> lb;
        private List<String> gg;

        public List<HomeBean.DatasBean> getLb() {
            return lb;
        }

        public List<String> getGg() {
            return gg;
        }
    }
}
