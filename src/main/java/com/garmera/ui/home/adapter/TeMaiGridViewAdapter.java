/*
 * Fills a grid of goods cells with an image, a name, a sale price and a market price, plus a Tmall
 * or Taobao badge chosen from the goods' alitype. Images go through the shared Universal Image
 * Loader instance with ImageOptions.defaultOptions(). The goods list is set once at construction,
 * and each cell reuses its views through a TeMaiItemHolder stored as the tag.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmera.R;
import com.garmera.bean.ShangChengBean;
import com.garmera.util.ImageOptions;

import java.util.List;

public class TeMaiGridViewAdapter extends BaseAdapter {
    /**
     * Keeps the caller's list reference, so later changes to that list show once the grid is
     * notified.
     */
    private final List<ShangChengBean.DatasBean.GoodsListBean> goodsList;
    private final Context context;

    public TeMaiGridViewAdapter(Context context, List<ShangChengBean.DatasBean.GoodsListBean> goods_list) {
        this.context = context;
        this.goodsList = goods_list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeMaiItemHolder holder;
        // A new cell inflates layout_pinpai_adapter and caches its views. A reused cell takes the
        // holder from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_pinpai_adapter, null);
            holder = new TeMaiItemHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.whjPriceText = (TextView) convertView.findViewById(R.id.whj_price);
            holder.ttPriceText = (TextView) convertView.findViewById(R.id.tt_price);
            holder.taobaoIcon = (ImageView) convertView.findViewById(R.id.taobao);
            holder.tmallIcon = (ImageView) convertView.findViewById(R.id.tianmao);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.image_gengduo);
            holder.productLayout=(LinearLayout)convertView.findViewById(R.id.linear_shangpin);
            convertView.setTag(holder);
        } else {
            holder = (TeMaiItemHolder) convertView.getTag();
        }
        // Loads the goods image with the app's default display options.
        ImageLoader.getInstance().displayImage(goodsList.get(position).getGoods_image_url(), holder.imageView, ImageOptions.defaultOptions());
        holder.nameText.setText(goodsList.get(position).getGoods_name());
        // Both prices get the 元 suffix; a price of 59 and a market price of 99 read "59元" and
        // "99元".
        holder.whjPriceText.setText(goodsList.get(position).getGoods_price() + "元");
        holder.ttPriceText.setText(goodsList.get(position).getGoods_marketprice() + "元");
        // Made visible on every bind, so a recycled cell always shows the market price.
        holder.ttPriceText.setVisibility(View.VISIBLE);
        // 1 marks a Tmall item, 2 a Taobao item
        String goods_alitype = goodsList.get(position).getGoods_alitype();
        // goods_alitype must parse as an integer, or Integer.parseInt throws NumberFormatException
        // out of getView. Each branch sets both icons, so a recycled cell never keeps the previous
        // item's badge.
        if(1==Integer.parseInt(goods_alitype)){
            holder.tmallIcon.setVisibility(View.VISIBLE);
            holder.taobaoIcon.setVisibility(View.GONE);
        }else if(2==Integer.parseInt(goods_alitype)){
            holder.taobaoIcon.setVisibility(View.VISIBLE);
            holder.tmallIcon.setVisibility(View.GONE);
        }else {
            holder.tmallIcon.setVisibility(View.GONE);
            holder.taobaoIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * Child views of one grid cell, looked up only when the cell is inflated.
     */
    class TeMaiItemHolder {
        public ImageView imageView;
        public TextView nameText;
        public TextView whjPriceText;
        public TextView ttPriceText;
        public ImageView taobaoIcon;
        public ImageView tmallIcon;
        public ImageView moreIcon;
        public LinearLayout productLayout;
    }

}
