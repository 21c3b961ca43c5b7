/*
 * Feeds a ListView with goods cells from a topic list: each cell shows an image, a name and a
 * price, and a tap on the image opens GoodsDetailsActivity. The count follows the list size, and a
 * null list gives zero cells. getView reuses rows through a tag-stored holder and loads images
 * with Picasso.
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
import com.garmera.bean.ZhuanTiBean;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.util.ApiConfig;

import java.util.List;

public class SixZTAdapter extends BaseAdapter {
    /**
     * Detail URL prefix; goShop appends the goods id to it.
     */
    private static final String gUrl = ApiConfig.BASE_URL + "act=goods&op=goods_detail&goods_id=";


    private Context context;
    private List<ZhuanTiBean.DatasBean.ListBean.GoodsBean.ItemBeanXX>imageList;
    LayoutInflater inflater;
    public SixZTAdapter(Context context, List<ZhuanTiBean.DatasBean.ListBean.GoodsBean.ItemBeanXX> imageList) {
        this.context=context;
        this.imageList=imageList;
        inflater= LayoutInflater.from(context);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter instead of failing.
        return imageList!=null?imageList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SixZTHolder holder;
        if (convertView ==null){
            // Only a fresh inflate creates the holder; recycled rows read it back from the tag.
            convertView =inflater.inflate(R.layout.six_end,parent,false);
            holder=new SixZTHolder();
            holder.image=(ImageView) convertView.findViewById(R.id.six_img_one);
            holder.nameText=(TextView) convertView.findViewById(R.id.six_txt_name);
            holder.priceText=(TextView) convertView.findViewById(R.id.six_txt_price);
            convertView.setTag(holder);
        }else {
            holder=(SixZTHolder) convertView.getTag();
        }
        final String id=imageList.get(position).getGoods_id();
        // Picasso shows defult_picture when the image fails to load.
        Picasso.with(context).load(imageList.get(position).getGoods_image()).error(R.drawable.defult_picture).into(holder.image);
        holder.nameText.setText(imageList.get(position).getGoods_name());
        holder.priceText.setText(imageList.get(position).getGoods_price());
        // Only the image responds to taps; the name and price text do not.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    goShop(id);
                }catch (Exception e){

                }
            }
        });




        return convertView;
    }

    class SixZTHolder{
        ImageView image;
        TextView nameText;
        TextView priceText;

    }
    /**
     * Sends both the full detail URL and the raw goods id to the detail screen.
     */
    private void goShop(String goodsId) {
        String url=gUrl+goodsId;

        Intent intent=new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("id",goodsId);
        context.startActivity(intent);

    }


}
