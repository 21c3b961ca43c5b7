/*
 * Feeds a ListView or GridView with goods cells showing an image, a name and a price, and opens
 * GoodsDetailsActivity when a cell is tapped. The number of cells is the index passed in rather
 * than the list size. getView reuses row views through a tag-stored holder, and each tap builds a
 * detail URL from gUrl plus the goods id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garmera.R;
import com.garmera.bean.HomeBean;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.util.ApiConfig;

import java.util.List;

public class SixAdapter extends BaseAdapter {

    /**
     * Detail URL prefix; the goods id is appended to it in goShop.
     */
    private static final String gUrl = ApiConfig.BASE_URL + "act=goods&op=goods_detail&goods_id=";
    private Context context;
    private List<HomeBean.DatasBean.GoodsBean.ItemBeanXX> imageList;
    LayoutInflater inflater;
    /**
     * Number of cells to show; it must not exceed imageList.size(), or imageList.get throws during
     * getView.
     */
    private int index;


    public SixAdapter(Context context, List<HomeBean.DatasBean.GoodsBean.ItemBeanXX> imageList, int index) {
        this.context=context;
        this.imageList=imageList;
        this.index=index;
        inflater= LayoutInflater.from(context);
        notifyDataSetChanged();
    }




    @Override
    public int getCount() {
        // Returns the caller's index, so callers can show only the first index entries of a longer
        // list.
        return index;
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
       SixHolder holder;
        // A fresh row is inflated and its views are cached in a tag; recycled rows reuse that
        // holder.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.six_end,parent,false);
            holder=new SixHolder();
            holder.draweeImage=(SimpleDraweeView) convertView.findViewById(R.id.main_simple_drawee_view);
            holder.nameText=(TextView) convertView.findViewById(R.id.six_txt_name);
            holder.priceText=(TextView) convertView.findViewById(R.id.six_txt_price);
            holder.layout=(LinearLayout)convertView.findViewById(R.id.six_ll);
            convertView.setTag(holder);
        }else {
            holder=(SixHolder) convertView.getTag();
        }
        final String id=imageList.get(position).getGoods_id();
        // Fresco loads the image URI, and setAutoPlayAnimations starts animated images as soon as
        // they load.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(imageList.get(position).getGoods_image())
                .setAutoPlayAnimations(true)
                .build();
        holder.draweeImage.setController(draweeController);
        holder.nameText.setText(imageList.get(position).getGoods_name());
        holder.priceText.setText(imageList.get(position).getGoods_price());
        // The id is captured when the row is bound, so a tap opens the goods that was bound to
        // this row.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or starting the activity is swallowed, and the tap
                // then does nothing.
                try {
                    goShop(id);
                }catch (Exception e){
                    
                }
            }
        });


        return convertView;
    }
    private void goShop(String id) {
        // For example, id "42" gives gUrl followed by "42"; both the full URL and the bare id go
        // to the activity as extras.
        String url=gUrl+id;
        Intent intent=new Intent(context,GoodsDetailsActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("id",id);
        Log.e("iiiiid",id);
        context.startActivity(intent);
    }
    class SixHolder{
        SimpleDraweeView draweeImage;
        ImageView imageView;
        TextView nameText;
        TextView priceText;
        LinearLayout layout;
    }

}
