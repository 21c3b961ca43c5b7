/*
 * Backs a grid with the similar-goods list. It inflates item_gd_goods only when no recycled cell
 * is given, and refills the picture, name and price on each call. Pictures load through Universal
 * Image Loader's shared instance with the app's common options, so each cell shows defult_picture
 * while loading and when loading fails.
 */
package com.garmera.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmera.R;
import com.garmera.bean.HorListBean;
import com.garmera.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** Similar goods of a goods detail page: picture, name and price in a grid cell. */
public class MyGDAdapter extends BaseAdapter {
    private final Context context;
    private final List<HorListBean> list;

    public MyGDAdapter(Context context, List<HorListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gd_goods, parent, false);
        }
        HorListBean item = list.get(position);
        ImageLoader.getInstance().displayImage(item.getGoods_image_url(),
                (ImageView) convertView.findViewById(R.id.gd_goods_img), ImageOptions.getOptions());
        ((TextView) convertView.findViewById(R.id.gd_goods_name)).setText(item.getGoods_name());
        ((TextView) convertView.findViewById(R.id.gd_goods_price)).setText("\u00A5" + item.getGoods_price());
        return convertView;
    }
}
