package com.garmera.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.bean.ZengPinBean;

import java.util.List;

/** The gifts of a goods, one name a row. */
public class ZengPinAdapter extends BaseAdapter {
    private final Context context;
    private final List<ZengPinBean> list;

    public ZengPinAdapter(Context context, List<ZengPinBean> list) {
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
        tv.setPadding(24, 12, 24, 12);
        tv.setText("赠 " + list.get(i).getName());
        return tv;
    }
}
