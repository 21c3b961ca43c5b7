/*
 * Binds one goods group into a RecyclerView of cells, choosing between two view sets inside
 * layout_heng_recycler by style. Style 0 shows at most the first six items; any other style shows
 * only the items after the first six, or all of them when there are fewer than six. getItemCount
 * sets the offset flag that onBindViewHolder and the click handler read, so binding depends on the
 * count having been taken first, which RecyclerView does. A tap passes the item's goods id to the
 * GoodsClickListener.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.garmera.R;
import com.garmera.bean.HomeBean;
import com.garmera.ui.home.listener.GoodsClickListener;

public class HomeTuiJianAdapter extends RecyclerView.Adapter<Heng_Recycler_Holder> {

	private final Context context;
	private final HomeBean.DatasBean.Goods2Bean bean;
	private final GoodsClickListener shouReXiaoOnClick;
	private int style = 0;
	/**
	 * Set only by getItemCount when style is non-zero: true when the group has six or more items,
	 * which means every position is shifted by six.
	 */
	private boolean panduan = false;
	private int dataIndex = 0;

	public HomeTuiJianAdapter(Context context, HomeBean.DatasBean.Goods2Bean bean, GoodsClickListener shouReXiaoOnClick, int style) {
		this.context = context;
		this.bean = bean;
		this.shouReXiaoOnClick = shouReXiaoOnClick;
		this.style = style;
	}

	@Override
	public Heng_Recycler_Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(R.layout
				.layout_heng_recycler, viewGroup, false);
		Heng_Recycler_Holder holder = new Heng_Recycler_Holder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(Heng_Recycler_Holder holder, final int position) {
		// Example with ten items and style 1: the count is 4 and panduan is true, so position 0
		// reads item 6 and position 3 reads item 9.
		if (panduan) {
			dataIndex = position + 6;
		} else {
			dataIndex = position;
		}
		Log.d("-----", dataIndex + "**4 " + bean.getItem().get(dataIndex).getGoods_id());
		// Style 0 shows the hengxiang views and hides gengduo; any other style does the reverse,
		// and each group has its own image, price and name views.
		if (style == 0) {
			holder.gengduo.setVisibility(View.GONE);
			holder.hengxiang.setVisibility(View.VISIBLE);
			AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
					.setUri(bean.getItem().get(dataIndex).getGoods_image())
					.setAutoPlayAnimations(true)
					.build();
			holder.sdv.setController(controller);
			holder.heng_tv.setText("￥" + bean.getItem().get(dataIndex).getGoods_price());
			holder.heng_name.setText("" + bean.getItem().get(dataIndex).getGoods_name());

		} else {
			holder.gengduo.setVisibility(View.VISIBLE);
			holder.hengxiang.setVisibility(View.GONE);
			AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
					.setUri(bean.getItem().get(dataIndex).getGoods_image())
					.setAutoPlayAnimations(true)
					.build();
			holder.sdv1.setController(controller);
			holder.heng_tv1.setText("￥" + bean.getItem().get(dataIndex).getGoods_price());
			holder.heng_name1.setText("" + bean.getItem().get(dataIndex).getGoods_name());
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is rebuilt from the captured position because the dataIndex field
				// holds whatever the latest bind wrote, not this row's index.
				if (style == 0 || !panduan) {
					dian(bean.getItem().get(position).getGoods_id());
				} else {
					dian(bean.getItem().get(position + 6).getGoods_id());
				}
				Log.d("-----", position + "*" + dataIndex + " **3 " + bean.getItem().get(dataIndex).getGoods_id());
			}
		});
	}

	@Override
	public int getItemCount() {
		if (style == 0) {
			// Style 0 caps the count at six: 4 items give 4, 9 items give 6.
			return bean.getItem().size() < 6 ? bean.getItem().size() : 6;
		} else {
			if (bean.getItem().size() < 6) {
				panduan = false;
				return bean.getItem().size();
			} else {
				panduan = true;
				return bean.getItem().size() - 6;
			}

		}

	}

	private void dian(String goods_id) {
		Log.d("-----", "**2 " + goods_id);
		shouReXiaoOnClick.miaoClick(goods_id);
	}
}
