package com.garmera.bean;

import java.util.List;

/** shop_save_price_type, shop_price_type and shop_goods_snacks: one page of goods and the page count. */
public class PinPaiBean {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /** The number of pages. */
        private int total_num;
        private List<GoodsListBean> goods_list;

        public int getTotal_num() {
            return total_num;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /** A goods row, as in the mall index. */
        public static class GoodsListBean extends ShangChengBean.DatasBean.GoodsListBean {
        }
    }
}
