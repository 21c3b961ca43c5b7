package com.garmera.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmera.bean.MjsBean;

import java.util.List;

/** The rules of a goods' 满即送: spend over the price, get the discount and the gift. */
public class MjsAdapter extends ArrayAdapter<MjsBean> {
    public MjsAdapter(Context context, List<MjsBean> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        TextView tv = (TextView) super.getView(i, view, parent);
        MjsBean m = getItem(i);
        tv.setText("满" + m.getPrice() + "元减" + m.getDiscount() + "元，送" + m.getMansong_goods_name());
        return tv;
    }
}
