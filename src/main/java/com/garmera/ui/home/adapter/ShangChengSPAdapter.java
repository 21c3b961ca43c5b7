/*
 * Fills list rows with goods from ShangChengSPBean and passes taps to a ShangChengClickListener as
 * the goods id. getView inflates one of two row layouts, keeps its views in a GoodsItemHolder tag,
 * then sets image, name, both prices and, from goods_alitype, which icon and whether the market
 * price appear. Images load through the shared Universal Image Loader instance with the
 * ImageOptions display options.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmera.R;
import com.garmera.bean.ShangChengSPBean;
import com.garmera.ui.home.listener.ShangChengClickListener;
import com.garmera.util.ImageOptions;

import java.util.List;

public class ShangChengSPAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShangChengSPBean.DatasBean.GoodsListBean> list_goods;
    private final ShangChengClickListener shangChengInterface;
    /**
     * Read only on one device model, to pick the alternate row layout.
     */
    private final boolean navigationBar;

    public ShangChengSPAdapter(Context context, List<ShangChengSPBean.DatasBean.GoodsListBean> goods_list, ShangChengClickListener shopping_interface, boolean navigationBar) {
        this.context = context;
        this.list_goods = goods_list;
        this.shangChengInterface = shopping_interface;
        this.navigationBar=navigationBar;
    }

    @Override
    public int getCount() {
        return list_goods.size();
    }

    @Override
    public Object getItem(int i) {
        return list_goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     *  封装Holder用于多次数据加载
     */
    class GoodsItemHolder  {
        ImageView goodsImageView;
        TextView goodsNameView;
        TextView whjPriceView;
        TextView ttPriceView;
        ImageView taobaoIcon;
        ImageView tianmaoIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = null ;
        GoodsItemHolder holder = null;
        if (convertView == null) {
            // The layout choice applies to new rows only; a recycled convertView keeps its layout,
            // which is the same for the whole adapter since navigationBar is final.
            if (Build.MODEL.equals("FRD-AL10")) {//针对虚拟导航按钮适配
                if (navigationBar) {
                    view = View.inflate(context, R.layout.fragment_shangcheng_sp_2, null);
                } else {
                    view = View.inflate(context, R.layout.fragment_shangcheng_sp, null);
                }
            } else {
                view = View.inflate(context, R.layout.fragment_shangcheng_sp, null);
            }

            holder = new GoodsItemHolder();
            holder.goodsImageView = (ImageView) view.findViewById(R.id.image_view);
            holder.goodsNameView = (TextView) view.findViewById(R.id.tv_name);
            holder.whjPriceView = (TextView) view.findViewById(R.id.whj_price);
            holder.ttPriceView = (TextView) view.findViewById(R.id.tt_price);
            holder.taobaoIcon = (ImageView) view.findViewById(R.id.taobao);
            holder.tianmaoIcon = (ImageView) view.findViewById(R.id.tianmao);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GoodsItemHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(list_goods.get(position).getGoods_image_url(),
                holder.goodsImageView, ImageOptions.getDisplayOptions());
        holder.goodsNameView.setText(list_goods.get(position).getGoods_name());
        // Both prices are shown as the value followed by 元, so 99 gives 99元.
        holder.whjPriceView.setText(list_goods.get(position).getGoods_price() + "元");
        holder.ttPriceView.setText(list_goods.get(position).getGoods_marketprice() + "元");
        // goods_alitype must parse as an integer; a null or non-numeric value makes
        // Integer.parseInt throw and the row is not returned.
        String goods_alitype = list_goods.get(position).getGoods_alitype();

        // 1 shows the tianmao icon, 2 the taobao icon, both with the market price; any other
        // number hides both icons and the market price.
        if (1 == Integer.parseInt(goods_alitype)) {
            holder.taobaoIcon.setVisibility(View.GONE);
            holder.tianmaoIcon.setVisibility(View.VISIBLE);
            holder.ttPriceView.setVisibility(View.VISIBLE);
        } else if (2 == Integer.parseInt(goods_alitype)) {
            holder.tianmaoIcon.setVisibility(View.GONE);
            holder.taobaoIcon.setVisibility(View.VISIBLE);
            holder.ttPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.tianmaoIcon.setVisibility(View.GONE);
            holder.taobaoIcon.setVisibility(View.GONE);
            holder.ttPriceView.setVisibility(View.GONE);
        }

        // A listener is set on each bind so the captured position matches the row currently shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClick(list_goods.get(position).getGoods_id());
            }
        });

        return view;
    }

    /**
     * 点击事件的个接口
     */
    private void myClick(String id) {
        shangChengInterface.shangChengClick(id);
    }
}
