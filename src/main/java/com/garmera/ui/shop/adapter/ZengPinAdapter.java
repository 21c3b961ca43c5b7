/*
 * Lists a goods' gifts in simple_list_item_1 rows, each name prefixed with "赠 ", while
 * ArrayAdapter inflates and recycles the TextView.
 */
package com.garmera.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmera.bean.ZengPinBean;

import java.util.List;

/** The gifts of a goods, one name a row. */
public class ZengPinAdapter extends ArrayAdapter<ZengPinBean> {
    public ZengPinAdapter(Context context, List<ZengPinBean> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        TextView tv = (TextView) super.getView(i, view, parent);
        // A gift whose name is null shows as "赠 null".
        tv.setText("赠 " + getItem(i).getName());
        return tv;
    }
}
