/*
 * Backs a list of browsed goods: each row is inflated once from item_trace, its image and two text
 * views are cached in a ViewHolder stored as the row's tag, and every later call only refills
 * those views for the given position. The row image is loaded through Picasso from the item's
 * image URL and falls back to a default drawable on error. The name and promotion price are shown
 * as given. goShop builds a detail query from gUrl and a goods id and opens GoodsDetailsActivity
 * with it.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.MyTraceBean;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.util.ApiConfig;

import java.util.List;

public class MyTraceAdapter extends BaseAdapter{

    private Context context;
    private List<MyTraceBean.DatasBean.GoodsbrowseListBean> bean;

    LayoutInflater inflater;

    /**
     * Prefix ending in "goods_id=", so appending an id completes the query: id "100" gives
     * BASE_URL + "act=goods&op=goods_detail&goods_id=100".
     */
    private static final String gUrl = ApiConfig.BASE_URL
            + "act=goods&op=goods_detail&goods_id=";

    public MyTraceAdapter(Context context, List<MyTraceBean.DatasBean.GoodsbrowseListBean> bean) {
        this.context = context;
        this.bean = bean;
        inflater = LayoutInflater.from(context);

        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks for getItem or getView on it.
        return bean!=null?bean.size():0;
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow index and change when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The parent is passed so the row gets its layout params, but the row is not attached
            // here because the list attaches it itself.
            convertView = inflater.inflate(R.layout.item_trace, parent, false);
            holder = new ViewHolder();
            holder.goodsImage = (ImageView) convertView
                    .findViewById(R.id.mytrace_img_sssss);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.mytrace_txt_name);
            holder.goodsPrice = (TextView) convertView
                    .findViewById(R.id.mytrace_txt_price);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set in the branch above, so the cast holds
            // for every row this adapter created.
            holder = (ViewHolder) convertView.getTag();
        }

        if(bean!=null) {

            String id = bean.get(position).getGoods_id();

                // Picasso loads asynchronously; a new into() on a reused ImageView replaces that
                // view's earlier pending request, so a stale image does not land in a reused row.
                Picasso.with(context).load(bean.get(position).getGoods_image_url())
                        .error(R.drawable.defult_picture)
                        .into(holder.goodsImage);
            holder.goodsName.setText(
                    bean.get(position).getGoods_name()
            );
            holder.goodsPrice.setText(
                    bean.get(position).getGoods_promotion_price()
            );

        }
        return convertView;
    }




    /**
     * Sends both the full query URL under "url" and the bare id under "id".
     */
    private void goShop(String goodsID) {

        final String url = gUrl + goodsID;
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", goodsID);
        context.startActivity(intent);
    }


    class ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
    }
}
