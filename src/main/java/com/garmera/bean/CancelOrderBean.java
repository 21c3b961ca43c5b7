package com.garmera.bean;

/** Answer of an action that only reports success (cart_add, favourites); only its presence is read. */
public class CancelOrderBean {
}
