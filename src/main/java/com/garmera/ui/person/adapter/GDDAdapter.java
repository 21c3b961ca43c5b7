/*
 * Lists one store's goods from the order-confirmation bean, one simple_list_item_1 row each, and
 * relies on ArrayAdapter to inflate and recycle the rows.
 */
package com.garmera.ui.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmera.bean.NewSubmitPayBean;

import java.util.List;

/** The goods of one store on the order confirmation: name, price and number, one row each. */
public class GDDAdapter extends ArrayAdapter<NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean> {

    /**
     * The third argument is never read; this overload builds exactly what the two-argument
     * constructor builds.
     */
    public GDDAdapter(Context context, List<NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean> goods, List<String> list) {
        this(context, goods);
    }

    public GDDAdapter(Context context, List<NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean> goods) {
        super(context, android.R.layout.simple_list_item_1, goods);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView tv = (TextView) super.getView(i, view, viewGroup);
        NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean g = getItem(i);
        // Name "T恤", price 59.00 and number 2 give the row "T恤  ¥59.00  ×2", with two spaces
        // between the parts.
        tv.setText(g.getGoods_name() + "  ¥" + g.getGoods_price() + "  ×" + g.getGoods_num());
        return tv;
    }
}
