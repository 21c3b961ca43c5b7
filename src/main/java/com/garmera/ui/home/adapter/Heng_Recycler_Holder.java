/*
 * Looks up, once per inflated cell, the two alternate forms plus the picture and text views used
 * by each form, so a binding adapter can fill them without calling findViewById again.
 */
package com.garmera.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garmera.R;

/** A cell of the home page's goods strips: two forms (hengxiang, gengduo), one shown at a time. */
public class Heng_Recycler_Holder extends RecyclerView.ViewHolder {
    View hengxiang, gengduo;
    SimpleDraweeView sdv, sdv1;
    TextView heng_tv, heng_name, heng_tv1, heng_name1;

    public Heng_Recycler_Holder(View itemView) {
        super(itemView);
        hengxiang = itemView.findViewById(R.id.hengxiang);
        gengduo = itemView.findViewById(R.id.gengduo);
        // The casts assume that these ids name a SimpleDraweeView and TextViews in the layout; a
        // different view type under one of these ids throws ClassCastException here.
        sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
        sdv1 = (SimpleDraweeView) itemView.findViewById(R.id.sdv1);
        heng_tv = (TextView) itemView.findViewById(R.id.heng_tv);
        heng_name = (TextView) itemView.findViewById(R.id.heng_name);
        heng_tv1 = (TextView) itemView.findViewById(R.id.heng_tv1);
        heng_name1 = (TextView) itemView.findViewById(R.id.heng_name1);
    }
}
