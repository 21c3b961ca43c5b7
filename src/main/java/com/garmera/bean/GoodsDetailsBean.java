package com.garmera.bean;

/** A goods detail; GoodsRuZhuActivity only makes one. */
public class GoodsDetailsBean {
}
