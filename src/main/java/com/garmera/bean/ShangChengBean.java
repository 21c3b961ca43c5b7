/*
 * Maps the mall index answer into two parts under datas: a positional list of recommendation
 * blocks and goods rows grouped by row. Block entries and row entries have similar goods shapes
 * but different image keys, goods_image versus goods_image_url, so one type cannot read the other.
 */
package com.garmera.bean;

import java.util.List;

/** act=index&op=shop_index: the mall's banner and recommendation blocks, and the special-sale rows. */
public class ShangChengBean {
    /**
     * 0 when the answer omits code.
     */
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /** [0] adv_list, [1] goods1, [2] goods2. */
        private List<RecommendBean> recommend;
        /** One inner list per special-sale row. */
        private List<List<GoodsListBean>> goods_list;

        /**
         * Index and getter must agree, e.g. recommend.get(1).getGoods1(); with fewer than three
         * blocks, get(2) throws IndexOutOfBoundsException.
         */
        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * goods_list.get(r).get(c) reads column c of row r; either level can be null when keys are
         * missing.
         */
        public List<List<GoodsListBean>> getGoods_list() {
            return goods_list;
        }

        public static class RecommendBean {
            private AdvListBean adv_list;
            private Goods1Bean goods1;
            private Goods2Bean goods2;

            public AdvListBean getAdv_list() {
                return adv_list;
            }

            public Goods1Bean getGoods1() {
                return goods1;
            }

            public Goods2Bean getGoods2() {
                return goods2;
            }

            public static class AdvListBean {
                private List<ItemBean> item;

                public List<ItemBean> getItem() {
                    return item;
                }

                /**
                 * Only the image is kept; unlike the home page banner entries, these carry no type
                 * or data.
                 */
                public static class ItemBean {
                    private String image;

                    public String getImage() {
                        return image;
                    }
                }
            }

            public static class Goods1Bean {
                private List<ItemBeanX> item;

                public List<ItemBeanX> getItem() {
                    return item;
                }

                public static class ItemBeanX {
                    private String goods_id;
                    private String goods_name;
                    private String goods_image;
                    private String goods_price;
                    /**
                     * Market price and price are both text; showing a saving such as "99" against
                     * "79" needs both parsed first.
                     */
                    private String goods_marketprice;
                    private String goods_alitype;

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_image() {
                        return goods_image;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getGoods_marketprice() {
                        return goods_marketprice;
                    }

                    public String getGoods_alitype() {
                        return goods_alitype;
                    }
                }
            }

            public static class Goods2Bean {
                private List<ItemBeanXX> item;

                public List<ItemBeanXX> getItem() {
                    return item;
                }

                /** The same fields as goods1's items. */
                public static class ItemBeanXX extends Goods1Bean.ItemBeanX {
                }
            }
        }

        /**
         * PinPaiBean's row type extends this class, so a field change here also changes how those
         * paged lists are read.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            private String goods_image_url;
            private String goods_price;
            private String goods_marketprice;
            private String goods_alitype;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public String getGoods_alitype() {
                return goods_alitype;
            }
        }
    }
}
