/*
 * Shows a list of goods from JFBean in a RecyclerView, either as list rows or as grid cells, with
 * one shared type flag choosing both the layout and the binding. getItemViewType returns that flag
 * for every position, onCreateViewHolder inflates the linear layout for 0 and the grid layout for
 * any other value, and onBindViewHolder casts the holder to the matching subclass by the same
 * flag. Each item shows its name, a sign-in-days text, a struck-through original price and an
 * image, and a tap opens JFDetailsActivity with the item's pgoods_id. setType only changes the
 * flag used by later creation and binding.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.JFBean;
import com.garmera.ui.home.activity.jfsc.JFDetailsActivity;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.BaseViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private int type = 0;//默认为列表
    private List<JFBean.DatasBean.GoodsListBean> bean;


    public RecyclerViewAdapter(Context context, List<JFBean.DatasBean.GoodsListBean> bean) {
        this.bean = bean;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // No RecyclerView has this adapter yet while the constructor runs, so this notification
        // reaches no observer.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //传入不同的布局

        BaseViewHolder viewHolder = null;

        // viewType comes from getItemViewType, which is the current type flag.
        if (viewType == 0) {//如果为0返回列表数据
            View linearView = inflater.inflate(R.layout.jfsc_layout_linear, null, false);
            viewHolder = new LinearViewHolder(linearView);
        } else {//否则为网格
            View gridView = inflater.inflate(R.layout.jfsc_layout_grid_new, null, false);
            viewHolder = new GridViewHolder(gridView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewAdapter.BaseViewHolder holder, final int position) {
        // The cast relies on type still holding the value the holder was created with; both come
        // from the same field, so they agree as long as type is not changed between creating and
        // binding a holder.
        if (type == 0) {
            LinearViewHolder viewHolder = (LinearViewHolder) holder;
            viewHolder.tvName.setText(bean.get(position).getPgoods_name());
            // sign_days is joined into the text, so 7 gives 连续签到7天可兑换.
            viewHolder.tvDesc.setText("连续签到" + bean.get(position).getSign_days() + "天可兑换");
            viewHolder.tv_number.setText("原价：" + bean.get(position).getPgoods_price());
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags and draws a line
            // through the price; on a reused holder the bit is already set, so repeating it
            // changes nothing.
            viewHolder.tv_number.getPaint().setFlags(viewHolder.tv_number.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
            // defult_picture is shown until the download finishes.
            Picasso.with(mContext).load(bean.get(position).getPgoods_image()).placeholder( R.drawable.defult_picture ).into( viewHolder.iv_photo );

            // The listener captures the position it was bound at and sends that item's pgoods_id
            // as the extra id.
            viewHolder.rl_jf_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, JFDetailsActivity.class);
                    intent.putExtra("id", bean.get(position).getPgoods_id());
                    mContext.startActivity(intent);
                }
            });
        } else {//显示网格素材
            // Same data as the list branch, but the sign-in text goes into tv_price instead of a
            // description field.
            GridViewHolder viewHolder = (GridViewHolder) holder;
            viewHolder.tvName.setText(bean.get(position).getPgoods_name());
            viewHolder.tv_price.setText("连续签到" + bean.get(position).getSign_days() + "天可兑换");
            viewHolder.tv_number.setText("原价：" + bean.get(position).getPgoods_price());
            viewHolder.tv_number.getPaint().setFlags(viewHolder.tv_number.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
            Picasso.with(mContext).load(bean.get(position).getPgoods_image()).placeholder( R.drawable.defult_picture ).into( viewHolder.iv_photo );
            viewHolder.ll_jf_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, JFDetailsActivity.class);
                    intent.putExtra("id", bean.get(position).getPgoods_id());
                    mContext.startActivity(intent);
                }
            });

            // In a grid cell both the cell and its image open the details, so the image gets its
            // own listener.
            viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, JFDetailsActivity.class);
                    intent.putExtra("id", bean.get(position).getPgoods_id());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Every position has the same view type, so rows and cells are never mixed in one list.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    //此类为基本类，另外Grid和linear类需要继承与它
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for jfsc_layout_linear; the price goes in tv_num_new and the click target is the
     * RelativeLayout rl_jf_shop.
     */
    public static class LinearViewHolder extends BaseViewHolder {

        private TextView tvName;
        private TextView tvDesc;
        private TextView tv_number;
        private RelativeLayout rl_jf_shop;
        private ImageView iv_photo;

        public LinearViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            iv_photo = (ImageView) itemView.findViewById( R.id.iv_photo );
            tv_number = (TextView) itemView.findViewById(R.id.tv_num_new);
            rl_jf_shop = (RelativeLayout) itemView.findViewById(R.id.rl_jf_shop);

        }
    }

    /**
     * Holder for jfsc_layout_grid_new; the price goes in tv_number and the click target is the
     * LinearLayout ll_jf_shop.
     */
    public static class GridViewHolder extends BaseViewHolder {

        private TextView tv_number;
        private LinearLayout ll_jf_shop;
        private TextView tvName;
        private TextView tv_price;
        private ImageView iv_photo;


        public GridViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_photo = (ImageView) itemView.findViewById( R.id.iv_photo );
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            ll_jf_shop = (LinearLayout) itemView.findViewById(R.id.ll_jf_shop);

        }
    }

    /**
     * Only stores the flag; holders already created keep the layout they were inflated with.
     */
    public void setType(int type) {
        this.type = type;
    }
}
