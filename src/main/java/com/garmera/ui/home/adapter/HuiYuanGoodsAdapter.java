/*
 * Lists member goods in a ListView, one row per goods entry, showing the name, price, sales count
 * and an image loaded through Universal Image Loader. Rows are recycled, with a holder kept as
 * each view's tag.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmera.R;
import com.garmera.bean.HuiYuanGoodsBean;
import com.garmera.util.ImageOptions;

import java.util.List;

public class HuiYuanGoodsAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept by reference, not copied, so changes the caller makes appear only after
	 * notifyDataSetChanged.
	 */
	private final List<HuiYuanGoodsBean.DatasBean.GoodsListBean> list;

	public HuiYuanGoodsAdapter(Context context, List<HuiYuanGoodsBean.DatasBean.GoodsListBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsItemHolder holder = null;
		// A new row is inflated without a parent and given a holder tag; a recycled row reuses the
		// holder it already has.
		if (convertView == null){
			convertView = View.inflate(context,R.layout.fragment_huiyuangoods,null);
			holder = new GoodsItemHolder();
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.goodsTitle = (TextView) convertView.findViewById(R.id.goods_title);
			holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
			holder.goodsSales = (TextView) convertView.findViewById(R.id.goods_sales);

			convertView.setTag(holder);
		}else {
			holder = (GoodsItemHolder) convertView.getTag();
		}

		// The price gets a ￥ prefix and the sales count a 笔 suffix; a sales count of 12 shows as
		// 12笔.
		holder.goodsTitle.setText(list.get(position).getGoods_name());
		holder.goodsPrice.setText("￥"+list.get(position).getGoods_price());
		holder.goodsSales.setText(list.get(position).getGoods_salenum()+"笔");

		// Each bind asks for the row's current image URL to be shown in its ImageView, using
		// ImageOptions.defaultOptions().
		ImageLoader.getInstance().displayImage(list.get(position).getGoods_image_url(),
				holder.goodsImage, ImageOptions.defaultOptions());
		return convertView;
	}

	class GoodsItemHolder{
		ImageView goodsImage;
		TextView  goodsTitle;
		TextView  goodsPrice;
		TextView  goodsSales;
	}
}
