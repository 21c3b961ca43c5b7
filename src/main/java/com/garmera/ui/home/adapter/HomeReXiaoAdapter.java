/*
 * Feeds a RecyclerView with goods from one Goods1Bean: in mode 0 the first six items, and in any
 * other mode the items past the sixth when there are at least six. getItemCount computes the count
 * and also sets panduan, which onBindViewHolder and the click listener read to offset positions by
 * 6, so binding depends on getItemCount having run first, as RecyclerView ensures. Each row shows
 * image, price and name in one of two view groups chosen by mode, and a tap passes the goods id to
 * the GoodsClickListener.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.garmera.R;
import com.garmera.bean.HomeBean;
import com.garmera.ui.home.listener.GoodsClickListener;

public class HomeReXiaoAdapter extends RecyclerView.Adapter<Heng_Recycler_Holder> {
    private final Context context;
    private final HomeBean.DatasBean.Goods1Bean bean;
    /**
     * Set by getItemCount: true when mode is not 0 and there are at least six items, so positions
     * map to items from index 6 on.
     */
    private boolean panduan;
    private final GoodsClickListener shouReXiaoOnClick;
    /**
     * 0 selects the first-six view group and any other value the remaining-items group; it is only
     * set in the constructor.
     */
    private int mode = 0;
    /**
     * Item index for the current bind, recomputed on each call; for example, position 1 with
     * panduan set reads item 7.
     */
    private  int index = 0;

    public HomeReXiaoAdapter(Context context, HomeBean.DatasBean.Goods1Bean bean, GoodsClickListener shouReXiaoOnClick,int mode) {
        this.context = context;
        this.bean = bean;
        this.shouReXiaoOnClick = shouReXiaoOnClick;

        this.mode = mode;
    }

    @Override
    public Heng_Recycler_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate( R.layout.layout_heng_recycler, parent, false);
        return new Heng_Recycler_Holder(view);
    }

    @Override
    public void onBindViewHolder(Heng_Recycler_Holder holder, final int position) {

        if (panduan) {
             index = position + 6;
        } else {
             index= position;
        }

            if (mode == 0) {
                holder.gengduo.setVisibility(View.GONE);
                holder.hengxiang.setVisibility(View.VISIBLE);

                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(bean.getItem().get(index).getGoods_image())
                        .setAutoPlayAnimations(true)
                        .build();
                holder.sdv.setController(draweeController);
                // The price gets a ￥ prefix, and the name is joined with an empty string, so a
                // null name shows as the text null.
                holder.heng_tv.setText("￥" + bean.getItem().get(index).getGoods_price());
                holder.heng_name.setText(bean.getItem().get(index).getGoods_name() + "");
            } else {
                holder.gengduo.setVisibility(View.VISIBLE);
                holder.hengxiang.setVisibility(View.GONE);

                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(bean.getItem().get(index).getGoods_image())
                        .setAutoPlayAnimations(true)
                        .build();
                holder.sdv1.setController(draweeController);
                holder.heng_tv1.setText("￥" + bean.getItem().get(index).getGoods_price());
                holder.heng_name1.setText(bean.getItem().get(index).getGoods_name() + "");
            }


        // The click recomputes the index from position instead of reading the index field, which a
        // later bind may have changed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In mode 0 panduan is never set, so position is the item index.
                if (mode == 0) {
                    dian(bean.getItem().get(position).getGoods_id());

                } else {
                    // Same offset as the displayed item
                    dian(bean.getItem().get(panduan ? position + 6 : position).getGoods_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Worked values: 3 items in mode 0 gives 3. 8 items in mode 1 gives 2, with an offset of 6.
        int count = 6;

        if (mode == 0) {
            if (bean.getItem().size() < 6) {
                count = bean.getItem().size();
            }
        } else {
            if (bean.getItem().size() >= 6) {
                panduan = true;
                count = bean.getItem().size() - 6;
            } else {
                panduan = false;
                count = bean.getItem().size();
            }
        }


        return count;
    }

    private void dian(String goods_id) {

        shouReXiaoOnClick.miaoClick(goods_id);
    }
}
