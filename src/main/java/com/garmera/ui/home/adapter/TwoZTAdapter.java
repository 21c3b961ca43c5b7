/*
 * Lists topic-page image tiles from the two_end layout and turns a tap into an activity launch
 * chosen by the item's type string. "goods" goes to GoodsDetailsActivity with a built detail URL
 * and the id, "keyword" to GoodListActivity as search keywords, "url" to ZTWebActivity, and
 * "special" to ZhuanTiActivity. getView binds only the image and a fresh click listener; isGo then
 * hands the item's data to the matching go* method. A null list shows no tiles.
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
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.ZhuanTiBean;
import com.garmera.ui.home.activity.zhuanti.ZTWebActivity;
import com.garmera.ui.home.activity.zhuanti.ZhuanTiActivity;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.ui.shop.activity.goodlist.GoodListActivity;
import com.garmera.util.ApiConfig;

import java.util.List;

/**
 * Same rows and tap routing as TwoAdapter, fed by ZhuanTiBean home3 items.
 */
public class TwoZTAdapter extends BaseAdapter {
    private Context context;
    private List<ZhuanTiBean.DatasBean.ListBean.Home3Bean.ItemBeanX> imageList;
    LayoutInflater inflater;
    /**
     * Goods-detail URL prefix; goShop appends the goods id to it.
     */
    private static final String gUrl = ApiConfig.baseUrl + "act=goods&op=goods_detail&goods_id=";
    public TwoZTAdapter(Context context, List<ZhuanTiBean.DatasBean.ListBean.Home3Bean.ItemBeanX> home3List) {
        this.context = context;
        this.imageList = home3List;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        // A null list yields zero tiles.
        return imageList != null ? imageList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return imageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TwoZTItemHolder holder;
        // A new tile inflates two_end and caches its views. A recycled tile reuses the holder from
        // its tag.
        if(view==null) {
            view = inflater.inflate(R.layout.two_end, viewGroup, false);
            holder = new TwoZTItemHolder();
            holder.imageView = (ImageView)view.findViewById(R.id.end_two_image);
            holder.nameText = (TextView) view.findViewById(R.id.end_two_name);
            holder.priceText = (TextView)view.findViewById(R.id.end_two_price);
            view.setTag(holder);
        }else {
            holder = (TwoZTItemHolder)view.getTag();
        }
        ZhuanTiBean.DatasBean.ListBean.Home3Bean.ItemBeanX imagesBean = imageList.get(position);
        String data = imagesBean.getData();
        // Falls back to defult_picture when loading the image fails.
        Picasso.with(context).load(imageList.get(position).getImage()).error(R.drawable.defult_picture).into(holder.imageView);
        // A new listener is set on each bind and captures the final position, so a reused tile
        // opens its current item.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while routing is caught and ignored, and the tap then does
                // nothing. For example, a null type makes equals throw.
                try {
                    isGo(imageList.get(position).getType(),imageList.get(position).getData());
                }catch (Exception e){

                }
            }
        });
        return view;
    }

    private void goShop(String data) {
        // With data "42" the URL is gUrl + "42". Both this URL and the raw id go to the activity.
        String url = gUrl +data;
        Intent intent =new Intent(context,GoodsDetailsActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("id",data);
        context.startActivity(intent);
    }

    private void goUrl(String data) {
        // Toasts the raw data string, then opens it in ZTWebActivity.
        Toast.makeText(context,data,Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context,ZTWebActivity.class);
        intent.putExtra("url",data);
        context.startActivity(intent);

    }

    private void goSerch(String data) {
        // The data string is passed as search keywords under the "keywords" extra.
        Toast.makeText(context,data,Toast.LENGTH_SHORT).show();
        Intent intent =new Intent(context,GoodListActivity.class);
        intent.putExtra("keywords",data);
        context.startActivity(intent);

    }

    private void goZT(String data) {
        Toast.makeText(context,data,Toast.LENGTH_SHORT).show();
        Intent intent =new Intent(context,ZhuanTiActivity.class);
        intent.putExtra("special",data);
        context.startActivity(intent);

    }

    // Opens the target that matches the item's link type
    private void isGo(String key,String data){
        // Matching is exact and case-sensitive, and types outside the four listed open nothing.
        // Only one branch can match a given key, so a tap starts at most one activity.
        if(key.equals("goods")){
            goShop(data);
        }
        if(key.equals("keyword")){
            goSerch(data);
        }
        if(key.equals("url")){
            goUrl(data);
        }
        if(key.equals("special")){
            goZT(data);
        }
    }

    /**
     * Cached child views of one tile.
     */
    class TwoZTItemHolder {
        ImageView imageView;
        TextView nameText;
        TextView priceText;
    }

}
