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

        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_marketprice;
            private String goods_image_url;
            private String goods_alitype;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_alitype() {
                return goods_alitype;
            }
        }
    }
}
