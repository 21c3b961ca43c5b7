package com.garmera.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.bean.MjsBean;

import java.util.List;

/** The rules of a goods' 满即送: spend over the price, get the discount and the gift. */
public class MjsAdapter extends BaseAdapter {
    private final Context context;
    private final List<MjsBean> list;

    public MjsAdapter(Context context, List<MjsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        TextView tv = view != null ? (TextView) view : new TextView(context);
        MjsBean m = list.get(i);
        tv.setPadding(24, 12, 24, 12);
        tv.setText("满" + m.getPrice() + "元减" + m.getDiscount() + "元，送" + m.getMansong_goods_name());
        return tv;
    }
}
