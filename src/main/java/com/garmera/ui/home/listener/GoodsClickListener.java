package com.garmera.ui.home.listener;

/** Told by the home goods adapters which goods was tapped. */
public interface GoodsClickListener {
    void miaoClick(String id);
}
