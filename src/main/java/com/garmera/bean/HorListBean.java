/*
 * Holds one similar-goods entry with a getter and a setter for each field, so code can fill it one
 * value at a time.
 */
package com.garmera.bean;

/** One goods of goods_detail's goods_commend_list (similar goods). */
public class HorListBean {
    private String goods_id;
    private String goods_name;
    /**
     * Price stays text; the setters store the given value as is, null included, with no checks.
     */
    private String goods_price;
    private String goods_image_url;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }
}
