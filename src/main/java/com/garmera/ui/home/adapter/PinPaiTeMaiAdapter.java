/*
 * RecyclerView adapter for a goods list. Each item shows an image loaded through Universal Image
 * Loader, a name, a price and a market price with a "元" suffix, and one of two badge icons chosen
 * by the item's goods_alitype code. Tapping an item passes its goods id to the
 * ShangChengClickListener given at construction. The view lookups happen once per holder, so
 * binding only sets values and visibility.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmera.R;
import com.garmera.bean.PinPaiBean;
import com.garmera.ui.home.listener.ShangChengClickListener;
import com.garmera.util.ImageOptions;

import java.util.List;

public class PinPaiTeMaiAdapter extends RecyclerView.Adapter<PinPaiTeMaiAdapter.PinPaiViewHolder> {

    private final Context context;
    private final List<PinPaiBean.DatasBean.GoodsListBean> goods_list;
    private final ShangChengClickListener shangChengInterface;

    public PinPaiTeMaiAdapter(Context context,     List<PinPaiBean.DatasBean.GoodsListBean> goods_list,
            ShangChengClickListener
                    shangChengInterface) {
        this.context = context;
        this.goods_list = goods_list;
        this.shangChengInterface = shangChengInterface;
    }

    @Override
    public PinPaiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_xinpin_adapter,parent,false);
        PinPaiViewHolder pinPaiViewHolder = new PinPaiViewHolder(view);
        return pinPaiViewHolder;
    }

    @Override
    public void onBindViewHolder(PinPaiViewHolder holder, final int position) {
        // Uses the shared ImageLoader singleton, which needs its configuration set before any
        // display call, together with the app's common display options.
        ImageLoader.getInstance().displayImage(goods_list.get(position).getGoods_image_url(),
                holder.image_view2, ImageOptions.getDisplayOptions());

        holder.image_view2.setVisibility(View.VISIBLE);
        // These caps take effect only when the ImageView adjusts its view bounds, which the layout
        // decides.
        holder.image_view2.setMaxWidth(1080);
        holder.image_view2.setMaxHeight(1090);

        // Visibility is set on every bind because holders are recycled: image_view2 is shown and
        // image_view hidden each time.
        holder.image_view.setVisibility(View.GONE);
        holder.name.setText(goods_list.get(position).getGoods_name());
        // Both prices get the same suffix; a price of "59" shows as "59元".
        holder.whj_price.setText(goods_list.get(position).getGoods_price() + "元");
        holder.tt_price.setText(goods_list.get(position).getGoods_marketprice() + "元");
        //1 表示天猫，2表示淘宝
        String goods_alitype = goods_list.get(position).getGoods_alitype();
        // parseInt throws NumberFormatException on a null or non-numeric code. For a numeric code
        // other than 1 or 2, neither branch runs, so the badges and tt_price keep the visibility
        // the recycled holder last had.
        if (1 == Integer.parseInt(goods_alitype)){
            holder.tianmao.setVisibility(View.VISIBLE);
            holder.tt_price.setVisibility(View.VISIBLE);
            holder.taobao.setVisibility(View.GONE);
        }else if (2 == Integer.parseInt(goods_alitype)){
            holder.taobao.setVisibility(View.VISIBLE);
            holder.tt_price.setVisibility(View.VISIBLE);
            holder.tianmao.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind. The captured position is used to read the list
        // at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //每一个条目点击的逻辑
                String goods_id = goods_list.get(position).getGoods_id();
                click(goods_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods_list.size();
    }

    /**
     * Forwards the id to the listener from the constructor, which must be non-null by the time an
     * item is tapped.
     */
    private void click(String goods_id) {
        shangChengInterface.shangChengClick(goods_id);
    }

    class  PinPaiViewHolder extends RecyclerView.ViewHolder{
        private ImageView image_view;
        private ImageView image_view2;
        private TextView name;
        private TextView whj_price;
        private TextView tt_price;
        private ImageView taobao;
        private ImageView tianmao;
        private ImageView image_gengduo;
        private LinearLayout linear_shangpin;

        /**
         * Every child view is looked up once here, so onBindViewHolder does no findViewById calls.
         */
        public PinPaiViewHolder(View itemView) {
            super(itemView);

            image_view = (ImageView) itemView.findViewById(R.id.image_view);
            image_view2 = (ImageView) itemView.findViewById(R.id.image_view2);
            name = (TextView) itemView.findViewById(R.id.name);
            whj_price = (TextView) itemView.findViewById(R.id.whj_price);
            tt_price = (TextView) itemView.findViewById(R.id.tt_price);

            taobao = (ImageView) itemView.findViewById(R.id.taobao);
            tianmao = (ImageView) itemView.findViewById(R.id.tianmao);
            image_gengduo = (ImageView) itemView.findViewById(R.id.image_gengduo);
            linear_shangpin = (LinearLayout) itemView.findViewById(R.id.linear_shangpin);
        }
    }
}
