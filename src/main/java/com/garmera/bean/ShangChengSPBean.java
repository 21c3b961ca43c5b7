package com.garmera.bean;

import java.util.List;

/** Answer of act=index&op=shop_price_extend: the mall's goods grid and the total number of goods. */
public class ShangChengSPBean {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String number;
        private List<GoodsListBean> goods_list;

        public String getNumber() {
            return number;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /** A goods row, as in the mall index. */
        public static class GoodsListBean extends ShangChengBean.DatasBean.GoodsListBean {
        }
    }
}
