/*
 * Maps the home page answer as a list of section holders. A reader picks the getter that matches
 * an element's index; the other section getters of that element may return null. Banner and tile
 * entries pair an image with type and data, while goods entries carry id, name, price and image.
 * Sections share shapes through subclassing, so one field change reaches every section built on
 * it.
 */
package com.garmera.bean;

import java.util.List;

/**
 * Answer of act=index. Its datas is positional: [0] the banners (adv_list), [1] goods1, [2] goods2,
 * [3] the goods grid (goods).
 */
public class HomeBean {
    /**
     * Index and getter must agree, e.g. datas.get(3).getGoods() for the grid and
     * datas.get(0).getAdv_list() for banners; get(3) on a list of three throws
     * IndexOutOfBoundsException.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Declares every section slot, so one type can hold any element of datas; fields whose keys
     * are absent stay null.
     */
    public static class DatasBean {
        private AdvListBean adv_list;
        private Home1Bean home1;
        private Home2Bean home2;
        private Home3Bean home3;
        private Home4Bean home4;
        private Goods1Bean goods1;
        private Goods2Bean goods2;
        private GoodsBean goods;

        public AdvListBean getAdv_list() {
            return adv_list;
        }

        public Home1Bean getHome1() {
            return home1;
        }

        public Home2Bean getHome2() {
            return home2;
        }

        public Home3Bean getHome3() {
            return home3;
        }

        public Home4Bean getHome4() {
            return home4;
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

        /**
         * Holds the banner entries in answer order; each entry has the same image, type and data
         * trio that BannerZTInfo keeps for a banner.
         */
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

        public static class Home1Bean {
            private String title;
            private String image;
            private String type;
            private String data;

            public String getTitle() {
                return title;
            }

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

        /**
         * Three tiles under one title, two rectangles and a square, each with its own image, type
         * and data; a missing tile leaves its three fields null.
         */
        public static class Home2Bean {
            private String title;
            private String rectangle1_image;
            private String rectangle1_type;
            private String rectangle1_data;
            private String rectangle2_image;
            private String rectangle2_type;
            private String rectangle2_data;
            private String square_image;
            private String square_type;
            private String square_data;

            public String getTitle() {
                return title;
            }

            public String getRectangle1_image() {
                return rectangle1_image;
            }

            public String getRectangle1_type() {
                return rectangle1_type;
            }

            public String getRectangle1_data() {
                return rectangle1_data;
            }

            public String getRectangle2_image() {
                return rectangle2_image;
            }

            public String getRectangle2_type() {
                return rectangle2_type;
            }

            public String getRectangle2_data() {
                return rectangle2_data;
            }

            public String getSquare_image() {
                return square_image;
            }

            public String getSquare_type() {
                return square_type;
            }

            public String getSquare_data() {
                return square_data;
            }
        }

        /**
         * A titled list of entries with the same image, type and data shape as the banner entries,
         * kept as a separate class.
         */
        public static class Home3Bean {
            private String title;
            private List<ItemBeanX> item;

            public String getTitle() {
                return title;
            }

            public List<ItemBeanX> getItem() {
                return item;
            }

            public static class ItemBeanX {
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

        /** Laid out as home2. */
        public static class Home4Bean extends Home2Bean {
        }

        /** A goods section: its items. goods1 and goods2 have the same shape. */
        public static class GoodsBean {
            /**
             * Null when the section has no title; the items keep the answer's order.
             */
            private String title;
            private List<ItemBeanXX> item;

            public String getTitle() {
                return title;
            }

            public List<ItemBeanXX> getItem() {
                return item;
            }

            public static class ItemBeanXX {
                private String goods_id;
                private String goods_name;
                /**
                 * Price is text as sent, e.g. "12.50" must go through Double.parseDouble to become
                 * 12.5 before comparing, and that call throws on null or non-numeric text.
                 */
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

        /**
         * Adds nothing to GoodsBean; the separate type gives the goods1 slot its own declared type
         * while sharing every field and getter.
         */
        public static class Goods1Bean extends GoodsBean {
        }

        /**
         * Like goods1's type, only the slot differs, so a change to GoodsBean alters goods, goods1
         * and goods2 together.
         */
        public static class Goods2Bean extends GoodsBean {
        }
    }
}
