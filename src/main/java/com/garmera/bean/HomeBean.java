package com.garmera.bean;

import java.util.List;

/**
 * Answer of act=index. Its datas is positional: [0] the banners (adv_list), [1] goods1, [2] goods2,
 * [3] the goods grid (goods).
 */
public class HomeBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private AdvListBean adv_list;
        private Goods1Bean goods1;
        private Goods2Bean goods2;
        private GoodsBean goods;

        public AdvListBean getAdv_list() {
            return adv_list;
        }

        public Goods1Bean getGoods1() {
            return goods1;
        }

        public Goods2Bean getGoods2() {
            return goods2;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class AdvListBean {
            private List<ItemBean> item;

            public List<ItemBean> getItem() {
                return item;
            }

            public static class ItemBean {
                private String image;
                private String type;
                private String data;

                public String getImage() {
                    return image;
                }

                public String getType() {
                    return type;
                }

                public String getData() {
                    return data;
                }
            }
        }

        /** A goods section: its items. goods1 and goods2 have the same shape. */
        public static class GoodsBean {
            private List<ItemBeanXX> item;

            public List<ItemBeanXX> getItem() {
                return item;
            }

            public static class ItemBeanXX {
                private String goods_id;
                private String goods_name;
                private String goods_price;
                private String goods_image;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_image() {
                    return goods_image;
                }
            }
        }

        public static class Goods1Bean extends GoodsBean {
        }

        public static class Goods2Bean extends GoodsBean {
        }
    }
}
