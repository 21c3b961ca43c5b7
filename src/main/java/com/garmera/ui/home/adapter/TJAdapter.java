/*
 * Shows recommended goods as rows with an image, a sales count and a price, loading each image
 * with Picasso from its URL. Tapping a row's image opens GoodsDetailsActivity and passes that
 * goods id under the "id" extra. Rows reuse inflated views through a TJItemHolder stored as the
 * view's tag, and a null list shows as empty.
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
import com.garmera.bean.DPJTJBean;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.util.ApiConfig;

import java.util.List;

public class TJAdapter extends BaseAdapter {
    private Context context;
    private List<DPJTJBean.DatasBean.RecGoodsListBean> bean;
    LayoutInflater inflater;
    /**
     * Goods-detail request prefix built from ApiConfig.baseUrl.
     */
    private static final String gUrl = ApiConfig.baseUrl + "act=goods&op=goods_detail&goods_id=";

    public TJAdapter(Context context, List<DPJTJBean.DatasBean.RecGoodsListBean> bean) {
        this.context = context;
        this.bean = bean;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        return bean != null ? bean.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return bean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TJItemHolder holder;
        // Only a newly inflated row runs findViewById. A recycled row takes its holder from the
        // tag.
        if(view==null) {
            view = inflater.inflate(R.layout.item_store_tuijian, viewGroup, false);
            holder = new TJItemHolder();
            holder.goodsImage = (ImageView)view.findViewById(R.id.tuijian_imgage);
            holder.salesNumText=(TextView)view.findViewById(R.id.tuijian_txt_num);
            holder.priceText = (TextView)view.findViewById(R.id.tuijian_txt_money);
            view.setTag(holder);
        }else {
            holder = (TJItemHolder)view.getTag();
        }
        if(bean!=null){
            // Logs the whole bean and its store name at error level on every bind.
            Log.e("bean",""+String.valueOf(bean.get(position)));
            Log.e("bean",""+bean.get(position).getStore_name());
            // Picasso replaces any pending load into the same ImageView, so a recycled row ends up
            // with the current item's image.
            Picasso.with(context).load(bean.get(position).getGoods_image_url()).into(holder.goodsImage);
            // Values are turned into strings as they are; a sales count of 12 reads "已售 12", and a
            // price of 9.90 reads "¥9.90".
            holder.salesNumText.setText("已售 "+String.valueOf(bean.get(position).getGoods_salenum()));
            holder.priceText.setText("¥"+String.valueOf(bean.get(position).getGoods_price()));
            // The listener is set again on each bind with the final position, so a recycled row
            // opens the goods it now shows.
            holder.goodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent  intent = new Intent(context,GoodsDetailsActivity.class);
                    intent.putExtra("id",bean.get(position).getGoods_id());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }



    /**
     * Child views of one recommended-goods row, cached when the row is inflated.
     */
    class TJItemHolder {
        ImageView goodsImage;
        TextView salesNumText;
        TextView priceText;
        TextView extraText;
        TextView extraTextSecond;
    }

}
