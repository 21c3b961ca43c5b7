package com.garmera.bean;

/** act=pointcart&op=add: the answer to adding to the points cart (no field is read). */
public class JFDetailsBean {
}
