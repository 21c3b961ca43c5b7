package com.garmera.bean;

/** The goods detail screens only make one; they read the detail answer with org.json. */
public class GoodsDetailsBean {
}
