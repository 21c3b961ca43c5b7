/*
 * Backs a ListView with the commission list handed in. It inflates item_red_package only when no
 * recycled row is offered, and fills the description, time and amount views on every call. The
 * list is stored as given, so a caller that changes it must call notifyDataSetChanged to refresh
 * the rows.
 */
package com.garmera.ui.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.R;
import com.garmera.bean.MyRedPackageBean;

import java.util.List;

/** Rows of red-packet commissions: what it was for, when, and the amount. */
public class MyRedPackageAdapter extends BaseAdapter {
    private Context context;
    private List<MyRedPackageBean.DatasBean.CommissionListBean> list;

    public MyRedPackageAdapter(Context context, List<MyRedPackageBean.DatasBean.CommissionListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list throws NullPointerException here; pass an empty list to show no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_package, parent, false);
        }
        MyRedPackageBean.DatasBean.CommissionListBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.hb_txt_desc)).setText(item.getDesc());
        ((TextView) convertView.findViewById(R.id.hb_txt_time)).setText(item.getAdd_time());
        ((TextView) convertView.findViewById(R.id.hb_txt_amount)).setText("+" + item.getAmount());
        return convertView;
    }
}
