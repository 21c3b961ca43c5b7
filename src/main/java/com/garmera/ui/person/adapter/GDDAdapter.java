package com.garmera.ui.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.bean.NewSubmitPayBean;

import java.util.List;

/** The goods of one store on the order confirmation: name, price and number, one row each. */
public class GDDAdapter extends BaseAdapter {
    private Context context;
    private List<NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean> goods;

    public GDDAdapter(Context context, List<NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean> goods, List<String> list) {
        this(context, goods);
    }

    public GDDAdapter(Context context, List<NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        NewSubmitPayBean.DatasBean.StoreCartListBean.GoodsListBean g = goods.get(i);
        ((TextView) view).setText(g.getGoods_name() + "  ¥" + g.getGoods_price() + "  ×" + g.getGoods_num());
        return view;
    }
}
