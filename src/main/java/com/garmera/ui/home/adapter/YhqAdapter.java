/*
 * Turns each voucher into one simple_list_item_1 row by overriding getView, while ArrayAdapter
 * still inflates and recycles the TextView.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmera.bean.DpjYhqBean;

import java.util.List;

/** A store's vouchers in the goods detail's voucher dialog: value, threshold and end date. */
public class YhqAdapter extends ArrayAdapter<DpjYhqBean.DatasBean.VoucherListBean> {
    public YhqAdapter(Context context, List<DpjYhqBean.DatasBean.VoucherListBean> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        TextView tv = (TextView) super.getView(i, view, parent);
        DpjYhqBean.DatasBean.VoucherListBean v = getItem(i);
        // Builds two lines in one TextView: price 10, title T, limit 99 and end date E give "¥10
        // T", then "满99元可用，有效期至E". A getter that returns null prints as "null".
        tv.setText("¥" + v.getVoucher_t_price() + " " + v.getVoucher_t_title() + "\n满" + v.getVoucher_t_limit()
                + "元可用，有效期至" + v.getVoucher_t_end_date());
        return tv;
    }
}
