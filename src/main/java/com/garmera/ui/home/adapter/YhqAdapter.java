package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.bean.DpjYhqBean;

import java.util.List;

/** A store's vouchers in the goods detail's voucher dialog: value, threshold and end date. */
public class YhqAdapter extends BaseAdapter {
    private final Context context;
    private final List<DpjYhqBean.DatasBean.VoucherListBean> list;

    public YhqAdapter(Context context, List<DpjYhqBean.DatasBean.VoucherListBean> list) {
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
        DpjYhqBean.DatasBean.VoucherListBean v = list.get(i);
        tv.setPadding(24, 16, 24, 16);
        tv.setText("¥" + v.getVoucher_t_price() + " " + v.getVoucher_t_title() + "\n满" + v.getVoucher_t_limit()
                + "元可用，有效期至" + v.getVoucher_t_end_date());
        return tv;
    }
}
