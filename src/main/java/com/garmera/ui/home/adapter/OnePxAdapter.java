/*
 * Shows recommended goods, one row per item, with the goods image, a sales count and a price. Rows
 * reuse inflated views through a ViewHolder kept in the view tag. Each bind also attaches a click
 * listener to the image, which opens GoodsDetailsActivity with the goods id and store id of that
 * position. A null list is treated as empty.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.DPJCollectBean;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;

import java.util.List;

public class OnePxAdapter extends BaseAdapter {

    private Context context;
    private List<DPJCollectBean.DatasBean.GoodsListBean> bean;

    LayoutInflater inflater;

    public OnePxAdapter(Context context, List<DPJCollectBean.DatasBean.GoodsListBean> bean) {
        this.context = context;
        this.bean = bean;

        inflater = LayoutInflater.from(context);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning zero for a null list keeps getItem and getView from being called against it.
        return bean != null ? bean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached, since the list adds
            // the row itself.
            convertView = inflater.inflate(R.layout.item_store_tuijian, parent, false);
            holder = new ViewHolder();
            holder.goodsImage = (ImageView) convertView
                    .findViewById(R.id.tuijian_imgage);
            holder.salesText = (TextView) convertView
                    .findViewById(R.id.tuijian_txt_num);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.tuijian_txt_money);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (bean != null) {
            // Logs the item, then its store name and goods id, under the tag "bean" on every bind.
            Log.e("bean",""+String.valueOf(bean.get(position)));
            Log.e("bean",bean.get(position).getStore_name()+bean.get(position).getGoods_id());


            Picasso.with(context).load(bean.get(position).getGoods_image_url())
                    .into(holder.goodsImage);
            // The count is appended after a fixed prefix: a salenum of "25" shows as "已售 25".
            holder.salesText.setText("已售 " + bean.get(position).getGoods_salenum());
            // A price of "9.90" shows as "¥9.90".
            holder.priceText.setText("¥" + bean.get(position).getGoods_price());

            // A new listener is set on every bind and replaces the one from the row's previous
            // position. The position is captured, but the list is read at click time, so the click
            // uses whatever item sits at that index when tapped.
            holder.goodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Extras "id" and "store" carry the goods and store ids read from the clicked
                    // position.
                    Intent su = new Intent(context, GoodsDetailsActivity.class);
                    su.putExtra("id",
                            (bean.get(position).getGoods_id()));
                    su.putExtra("store",
                            (bean.get(position).getStore_id()));
                    Log.e("ididid",
                            (bean.get(position).getGoods_id()));
                    context.startActivity(su);
                }
            });

        }
        return convertView;
    }

    class ViewHolder {
        TextView thirdText;
        TextView fourthText;
        ImageView goodsImage;
        TextView salesText;
        TextView priceText;
    }
}
