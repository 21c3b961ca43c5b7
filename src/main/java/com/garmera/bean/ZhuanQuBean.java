/*
 * Maps the member-zone answer into objects: code, then datas.recommend, whose four zones sit under
 * the JSON keys "3" to "6". Each zone wraps goods.item, a list of goods rows with id, name, image
 * and three prices as strings. The four zones have separate types, but the row types of zones "4"
 * to "6" all extend the zone "3" row, so code that reads goods rows can treat every zone's items
 * as _3Bean.GoodsBean.ItemBean.
 */
package com.garmera.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** act=index&op=item_shop: the member zones, keyed "3" to "6". */
public class ZhuanQuBean {
    /**
     * The answer status exactly as sent; nothing in this class checks it.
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
        private RecommendBean recommend;

        public RecommendBean getRecommend() {
            return recommend;
        }

        public static class RecommendBean {
            /**
             * SerializedName ties each field to a numeric JSON key, which cannot itself be a Java
             * field name; a key missing from the answer leaves its field null.
             */
            @SerializedName("3")
            private _3Bean _$3;
            @SerializedName("4")
            private _4Bean _$4;
            @SerializedName("5")
            private _5Bean _$5;
            @SerializedName("6")
            private _6Bean _$6;

            public _3Bean get_$3() {
                return _$3;
            }

            public _4Bean get_$4() {
                return _$4;
            }

            public _5Bean get_$5() {
                return _$5;
            }

            public _6Bean get_$6() {
                return _$6;
            }

            public static class _3Bean {
                private GoodsBean goods;

                public GoodsBean getGoods() {
                    return goods;
                }

                public static class GoodsBean {
                    private List<ItemBean> item;

                    public List<ItemBean> getItem() {
                        return item;
                    }

                    /**
                     * The row shape shared by all four zones; every price is a string and must be
                     * parsed before any comparison or sum.
                     */
                    public static class ItemBean {
                        private String goods_id;
                        private String goods_name;
                        private String goods_image;
                        private String goods_price;
                        /**
                         * The member price sits beside the plain and market prices; all three come
                         * as sent, so an absent one is null rather than zero.
                         */
                        private String goods_price_member;
                        private String goods_marketprice;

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

                        public String getGoods_price_member() {
                            return goods_price_member;
                        }

                        public String getGoods_marketprice() {
                            return goods_marketprice;
                        }
                    }
                }
            }

            public static class _4Bean {
                private GoodsBeanX goods;

                public GoodsBeanX getGoods() {
                    return goods;
                }

                /**
                 * Same shape as the zone "3" goods, under its own type so the field types differ
                 * per zone.
                 */
                public static class GoodsBeanX {
                    private List<ItemBeanX> item;

                    public List<ItemBeanX> getItem() {
                        return item;
                    }

                    /**
                     * Adds nothing to the zone "3" row, so a list of these can be handled by code
                     * written for ItemBean.
                     */
                    public static class ItemBeanX extends _3Bean.GoodsBean.ItemBean {
                    }
                }
            }

            public static class _5Bean {
                private GoodsBeanXX goods;

                public GoodsBeanXX getGoods() {
                    return goods;
                }

                public static class GoodsBeanXX {
                    private List<ItemBeanXX> item;

                    public List<ItemBeanXX> getItem() {
                        return item;
                    }

                    public static class ItemBeanXX extends _3Bean.GoodsBean.ItemBean {
                    }
                }
            }

            public static class _6Bean {
                private GoodsBeanXXX goods;

                public GoodsBeanXXX getGoods() {
                    return goods;
                }

                public static class GoodsBeanXXX {
                    private List<ItemBeanXXX> item;

                    public List<ItemBeanXXX> getItem() {
                        return item;
                    }

                    public static class ItemBeanXXX extends _3Bean.GoodsBean.ItemBean {
                    }
                }
            }
        }
    }
}
