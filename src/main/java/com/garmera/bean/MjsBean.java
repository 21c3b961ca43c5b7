/*
 * Holds one rule as text fields filled through setters; only price, discount and the gift goods
 * name can be read back, while the ids and image URL have setters alone.
 */
package com.garmera.bean;

/** One rule of a goods' 满即送 (spend over price: discount off and a gift). */
public class MjsBean {
    private String rule_id;
    private String mansong_id;
    /**
     * Price and discount are text, so a threshold check needs parsing first, e.g. a price "100"
     * must become 100 before comparing it with an order total.
     */
    private String price;
    private String discount;
    private String mansong_goods_name;
    private String goods_id;
    private String goods_image_url;

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMansong_goods_name() {
        return mansong_goods_name;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public void setMansong_id(String mansong_id) {
        this.mansong_id = mansong_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setMansong_goods_name(String mansong_goods_name) {
        this.mansong_goods_name = mansong_goods_name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }
}
