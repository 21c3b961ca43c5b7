/*
 * Shows the goods of one order from DDZPBean as rows of item_jfend_list, each with image, name,
 * price and quantity. The order state string and the if_lock flag, fixed in the constructor,
 * decide in getView whether the refund text is made visible. The refund and return texts both
 * start DDTHActivity with the row's rec_id as order_goods_id and its order_id. A null list counts
 * as empty.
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
import com.garmera.bean.DDZPBean;
import com.garmera.ui.shop.activity.refund.DDTHActivity;

import java.util.List;

public class SCDhXqAdapter extends BaseAdapter{

    private List<DDZPBean.DatasBean.OrderInfoBean.GoodsListBean> bean;
    private Context context;
    LayoutInflater inflater;
    private String state;
    /**
     * state and if_lock are set once per adapter, so they apply to every row alike.
     */
    private boolean if_lock;

    public SCDhXqAdapter(Context context, List<DDZPBean.DatasBean.OrderInfoBean.GoodsListBean> bean,String state ,boolean if_lock) {
        this.context=context;
        this.bean = bean;
        this.state = state;
        this.if_lock = if_lock;
        inflater=LayoutInflater.from(context);
        notifyDataSetChanged();
    }
    /**
     * 封装Holder用于多次数据加载
     */
    class OrderItemHolder  {
        ImageView imageView;
        TextView goodsNameView;
        TextView priceView;
        TextView quantityView;
        TextView refundView;//申请退款
        TextView returnView;//申请退货
    }
    @Override
    public int getCount() {
        // A null list reports zero rows.
        return bean!=null?bean.size():0;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        OrderItemHolder holder = null;
        // Views are looked up once per inflated row and kept in the tag holder for reuse.
        if (null == convertView) {
            // Inflating against viewGroup with attachToRoot false gives the row the parent's
            // layout params without adding it.
            convertView = inflater.inflate(R.layout.item_jfend_list, viewGroup, false);
            holder = new OrderItemHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.jfdd_img_goods_end_one);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.jfdd_txt_goods_end_one);
            holder.priceView = (TextView) convertView.findViewById(R.id.jfdd_txt_sign_end_one);
            holder.quantityView = (TextView) convertView.findViewById(R.id.jfdd_txt_num_end_one);
            holder.refundView = (TextView) convertView.findViewById(R.id.tktk_one);
            holder.returnView = (TextView) convertView.findViewById(R.id.thth_one);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }
        if (bean != null){
            // error falls back to defult_picture when the load fails.
            Picasso.with(context).load(bean.get(position).getImage_url()).error(R.drawable.defult_picture).into( holder.imageView );
            holder.goodsNameView.setText(bean.get(position).getGoods_name());
            // The price value is appended as is after the ¥ sign.
            holder.priceView.setText("¥" + bean.get(position).getGoods_price());
            holder.quantityView.setText("数量：" + bean.get(position).getGoods_num());
            // Logs if_lock and state joined, so false and "30" print as false30.
            Log.e("if_lock",if_lock+state);
            // Refund is shown only when not locked and state is exactly "30"; state must be
            // non-null here, or equals is called on null.
            if (!if_lock && state.equals("30")){
                holder.refundView.setVisibility(View.VISIBLE);
            }
            // Listeners are set on every bind and replace the previous one, so a recycled row
            // opens the goods of its current position.
            holder.refundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DDTHActivity.class);
                    intent.putExtra("order_goods_id", bean.get(position).getRec_id());
                    intent.putExtra("order_id", bean.get(position).getOrder_id());
                    context.startActivity(intent);
                }
            });
            // Return uses the same activity and extras as refund.
            holder.returnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DDTHActivity.class);
                    intent.putExtra("order_goods_id", bean.get(position).getRec_id());
                    intent.putExtra("order_id", bean.get(position).getOrder_id());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

}
