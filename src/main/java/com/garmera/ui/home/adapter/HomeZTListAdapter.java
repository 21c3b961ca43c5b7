/*
 * Renders a vertical list of home sections, where the non-null part of each entry decides its row
 * type, layout and holder. getItemViewType picks the type; getView inflates a layout and caches a
 * holder on first use, or reads the holder back from a recycled row, then binds titles, Picasso
 * images and nested grid adapters for that type. Image taps pass a type string and a value to
 * isGo, which opens the goods detail, keyword list, web page or special page. setData supplies the
 * list and must be called before the adapter is asked for a count, since getCount reads the list
 * directly.
 */
package com.garmera.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.HomeBean;
import com.garmera.bean.ZhuanTiBean;
import com.garmera.ui.home.activity.zhuanti.ZTWebActivity;
import com.garmera.ui.home.activity.zhuanti.ZhuanTiActivity;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.ui.shop.activity.goodlist.GoodListActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.StringUtil;

import java.util.List;

public class HomeZTListAdapter extends BaseAdapter {
	/**
	 * These are the row types returned by getItemViewType. ListView needs each type to lie in
	 * 0..TYPE_COUNT-1, so adding a type means raising TYPE_COUNT too.
	 */
	private static final int TYPE_HOME1 = 0;
	private static final int TYPE_HOME2 = 1;
	private static final int TYPE_HOME3 = 2;
	private static final int TYPE_HOME4 = 3;
	private static final int TYPE_GOODS = 4;
	private static final int TYPE_ADV = 5;
	private static final int TYPE_COUNT = 6;
	/**
	 * Created in the constructor, and created again from the context whenever a new row is
	 * inflated.
	 */
	LayoutInflater inflater;
	private Context context;
	/**
	 * Goods detail URL prefix; goShop appends the goods id to it.
	 */
	private static final String gUrl = ApiConfig.baseUrl + "act=goods&op=goods_detail&goods_id=";
	private List<ZhuanTiBean.DatasBean.ListBean> list;
	/**
	 * Set at the start of every getView call and read only within that call.
	 */
	private int currentType;
	/**
	 * twoBean/twoAdapter and sixBean/sixAdapter are rebuilt each time a row of their type is
	 * bound, so they hold whichever row was bound last.
	 */
	private List<ZhuanTiBean.DatasBean.ListBean.Home3Bean.ItemBeanX> twoBean;
	private TwoZTAdapter twoAdapter;
	private List<ZhuanTiBean.DatasBean.ListBean.GoodsBean.ItemBeanXX> sixBean;
	private SixZTAdapter sixAdapter;
	HomeBean homeBean;

	public HomeZTListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference without copying it, then redraws. getCount, getItem and getView
	 * all index into this list.
	 */
	public void setData(List<ZhuanTiBean.DatasBean.ListBean> list) {
		this.list = list;
		// 刷新页面
		notifyDataSetChanged();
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
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// The first non-null part wins, checked in the order adv_list, home1, home3, home2, home4,
		// with goods as the fallback when all are null. home3 maps to TYPE_HOME2 and home2 to
		// TYPE_HOME3, so an entry with both home1 and home3 renders as TYPE_HOME1.
		return list.get(position).getAdv_list() != null ? TYPE_ADV : list.get(position).getHome1() != null ? TYPE_HOME1
				: list.get(position).getHome3() != null ? TYPE_HOME2 : list.get(position).getHome2() != null ? TYPE_HOME3
						: list.get(position).getHome4() != null ? TYPE_HOME4 : TYPE_GOODS;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder that matches currentType gets assigned; the others stay null and are not
		// read for this row.
		HomeOneViewHolder oneHolder = null;
		HomeThreeViewHolder threeHolder = null;
		HomeTwoViewHolder twoHolder = null;
		GoodsViewHolder goodsHolder = null;
		HomeFourViewHolder fourHolder = null;

		currentType = getItemViewType(position);
		// A fresh row gets its layout and a holder set as its tag. A recycled row has the same
		// type, because ListView recycles by getItemViewType, so the tag cast in the else branch
		// matches.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			switch (currentType) {
			case TYPE_HOME1:
				convertView = inflater.inflate(R.layout.item_shop_one, parent,
						false);
				oneHolder = new HomeOneViewHolder();
				oneHolder.homeImage = (ImageView) convertView
						.findViewById(R.id.home_item_one);
				oneHolder.titleLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_title_one);
				oneHolder.title = (TextView) convertView
						.findViewById(R.id.title_one);
				convertView.setTag(oneHolder);
				break;
			case TYPE_HOME2:
				convertView = inflater.inflate(R.layout.item_shop_two, parent,
						false);
				twoHolder = new HomeTwoViewHolder();

				twoHolder.twoGrid = (GridView) convertView
						.findViewById(R.id.two_lv);
				twoHolder.titleLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_title_two);
				twoHolder.title = (TextView) convertView.findViewById(R.id.title_two);

				convertView.setTag(twoHolder);
				break;
			case TYPE_HOME3:
				convertView = inflater.inflate(R.layout.item_shop_three,
						parent, false);
				threeHolder = new HomeThreeViewHolder();
				threeHolder.imageOne = (ImageView) convertView
						.findViewById(R.id.home_img_three_one);
				threeHolder.imageTwo = (ImageView) convertView
						.findViewById(R.id.home_img_three_two);
				threeHolder.imageThree = (ImageView) convertView
						.findViewById(R.id.home_img_three_three);
				threeHolder.title = (TextView) convertView
						.findViewById(R.id.title_three);
				threeHolder.titleLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_title_three);
				convertView.setTag(threeHolder);
				break;
			case TYPE_HOME4:
				convertView = inflater.inflate(R.layout.item_shop_four,
						parent, false);
				fourHolder = new HomeFourViewHolder();
				fourHolder.imageOne = (ImageView) convertView
						.findViewById(R.id.home_img_four_one);
				fourHolder.imageTwo = (ImageView) convertView
						.findViewById(R.id.home_img_four_two);
				fourHolder.imageThree = (ImageView) convertView
						.findViewById(R.id.home_img_four_three);
				fourHolder.title = (TextView) convertView
						.findViewById(R.id.title_four);
				fourHolder.titleLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_title_fpur);
				convertView.setTag(fourHolder);
				break;
			case TYPE_GOODS:
				convertView = inflater.inflate(R.layout.item_shop_five, parent,
						false);
				goodsHolder = new GoodsViewHolder();
				goodsHolder.image1 = (ImageView) convertView
						.findViewById(R.id.home_img_five_one);
				goodsHolder.image2 = (ImageView) convertView
						.findViewById(R.id.home_img_five_two);
				goodsHolder.image3 = (ImageView) convertView
						.findViewById(R.id.home_img_five_three);
				goodsHolder.image4 = (ImageView) convertView
						.findViewById(R.id.home_img_five_four);
				goodsHolder.sixGrid = (GridView) convertView
						.findViewById(R.id.six_lv);
				goodsHolder.goodsTitle = (TextView) convertView
						.findViewById(R.id.title_goods);
				goodsHolder.titleLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_title_goods);
				convertView.setTag(goodsHolder);


				break;
			// Advert rows get no holder and no binding below, and the reuse branch has no case for
			// them, so the inflated item_adv is returned as is.
			case TYPE_ADV:
				convertView = inflater.inflate(R.layout.item_adv, parent,false);

				break;
			default:
				break;
			}
		} else {
			switch (currentType) {
			case TYPE_HOME1:
				oneHolder = (HomeOneViewHolder) convertView.getTag();
				break;
			case TYPE_HOME2:
				twoHolder = (HomeTwoViewHolder) convertView.getTag();
				break;
			case TYPE_HOME3:
				threeHolder = (HomeThreeViewHolder) convertView.getTag();
				break;
			case TYPE_HOME4:
				fourHolder = (HomeFourViewHolder) convertView.getTag();

				break;
			case TYPE_GOODS:
				goodsHolder = (GoodsViewHolder) convertView.getTag();
				break;
			}
		}
		switch (currentType) {
		case TYPE_HOME1:
			// A title that StringUtil.isEmpty reports as empty hides the title bar. Otherwise the
			// bar is shown and filled, which also resets a recycled row that had hidden it.
			if (list.size() > 0) {
				if (StringUtil.isEmpty(list.get(position).getHome1().getTitle())) {
					oneHolder.titleLayout.setVisibility(View.GONE);
				} else {
					oneHolder.titleLayout.setVisibility(View.VISIBLE);
					oneHolder.title.setText(list.get(position).getHome1().getTitle());
				}
				Picasso.with(context).load(list.get(position).getHome1().getImage()).error(R.drawable.defult_picture).into(oneHolder.homeImage);
				// Any exception from isGo, such as one from a null type string, is caught, and the
				// tap then does nothing.
				oneHolder.homeImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							isGo(list.get(position).getHome1().getType(), list.get(position).getHome1().getData());
						} catch (Exception e) {

						}
					}
				});
			}
			break;
		case TYPE_HOME2:
			// With no items, the row's grid is emptied.
			if (list.get(position).getHome3().getItem() != null) {
				if (StringUtil.isEmpty(list.get(position).getHome3().getTitle())) {
					twoHolder.titleLayout.setVisibility(View.GONE);
				} else {
					twoHolder.titleLayout.setVisibility(View.VISIBLE);
					twoHolder.title.setText(list.get(position).getHome3().getTitle());
				}

				// A new TwoZTAdapter is built on every bind, so scrolling this row back into view
				// rebuilds its grid.
				twoBean = list.get(position).getHome3().getItem();
				twoAdapter = new TwoZTAdapter(context, twoBean);
				twoHolder.twoGrid.setAdapter(twoAdapter);

			} else {
				twoHolder.twoGrid.setAdapter(null);
			}
			break;
		case TYPE_HOME3:
			// TYPE_HOME3 rows draw from the home2 part, as chosen in getItemViewType.
			if (StringUtil.isEmpty(list.get(position).getHome2().getTitle())) {
				threeHolder.titleLayout.setVisibility(View.GONE);
			} else {
				threeHolder.titleLayout.setVisibility(View.VISIBLE);
				threeHolder.title.setText(list.get(position).getHome2().getTitle());
			}

			// Each image is loaded and made clickable only when its data value is non-null; otherwise
			// a recycled view keeps its previous image and listener.
			String rectangle1_data = list.get(position).getHome2().getRectangle1_data();
			String rectangle2_data = list.get(position).getHome2().getRectangle2_data();
			String square_data = list.get(position).getHome2().getSquare_data();
			// The slots map rectangle1 to imageThree, rectangle2 to imageTwo and square to
			// imageOne.
			if (rectangle1_data != null) {
				Picasso.with(context).load(list.get(position).getHome2().getRectangle1_image()).error(R.drawable.defult_picture).into(threeHolder.imageThree);
				threeHolder.imageThree.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							isGo(list.get(position).getHome2().getRectangle1_type(), list.get(position).getHome2().getRectangle1_data());
						} catch (Exception e){

						}
					}
				});

			}
			if (rectangle2_data != null) {
				Picasso.with(context).load(list.get(position).getHome2().getRectangle2_image()).error(R.drawable.defult_picture).into(threeHolder.imageTwo);
				threeHolder.imageTwo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							isGo(list.get(position).getHome2().getRectangle2_type(), list.get(position).getHome2().getRectangle2_data());
						} catch (Exception e){

						}
					}
				});
			}
			if (square_data != null) {
				Picasso.with(context).load(list.get(position).getHome2().getSquare_image()).error(R.drawable.defult_picture).into(threeHolder.imageOne);
				threeHolder.imageOne.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							isGo(list.get(position).getHome2().getSquare_type(), list.get(position).getHome2().getSquare_data());
						} catch (Exception e){

						}
					}
				});
			}

			break;
		case TYPE_HOME4:
			if (StringUtil.isEmpty(list.get(position).getHome4().getTitle())) {
				fourHolder.titleLayout.setVisibility(View.GONE);
			} else {
				fourHolder.titleLayout.setVisibility(View.VISIBLE);
				fourHolder.title.setText(list.get(position).getHome4().getTitle());
			}

			// The per-image null rule is the same as in the home2 row, but the mapping differs:
			// rectangle1 goes to imageThree, rectangle2 to imageOne and square to imageTwo.
			String rectangle1_data4 = list.get(position).getHome4().getRectangle1_data();
			String rectangle2_data4 = list.get(position).getHome4().getRectangle2_data();
			String square_data4 = list.get(position).getHome4().getSquare_data();
			if (rectangle1_data4 != null) {
				Picasso.with(context).load(list.get(position).getHome4().getRectangle1_image()).error(R.drawable.defult_picture).into(fourHolder.imageThree);
				fourHolder.imageThree.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							isGo(list.get(position).getHome4().getRectangle1_type(), list.get(position).getHome4().getRectangle1_data());
						} catch (Exception e){

						}
					}
				});

			}
			if (rectangle2_data4 != null) {
				Picasso.with(context).load(list.get(position).getHome4().getRectangle2_image()).error(R.drawable.defult_picture).into(fourHolder.imageOne);
				fourHolder.imageOne.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							isGo(list.get(position).getHome4().getRectangle2_type(), list.get(position).getHome4().getRectangle2_data());
						} catch (Exception e){

						}
					}
				});
			}
			if (square_data4 != null) {
				Picasso.with(context).load(list.get(position).getHome4().getSquare_image()).error(R.drawable.defult_picture).into(fourHolder.imageTwo);
				fourHolder.imageTwo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							isGo(list.get(position).getHome4().getSquare_type(), list.get(position).getHome4().getSquare_data());
						} catch (Exception e){

						}
					}
				});
			}

			break;

		case TYPE_GOODS:
			// With no goods part, nothing is bound, and a recycled row keeps its previous title
			// and grid. Otherwise the grid gets a new SixZTAdapter over the goods items on every
			// bind.
			if (list.get(position).getGoods() != null) {
				if (StringUtil.isEmpty(list.get(position).getGoods().getTitle())) {
					goodsHolder.titleLayout.setVisibility(View.GONE);
				} else {
					goodsHolder.titleLayout.setVisibility(View.VISIBLE);
					goodsHolder.goodsTitle.setText(list.get(position).getGoods().getTitle());
				}

				sixBean = list.get(position).getGoods().getItem();
				sixAdapter = new SixZTAdapter(context, sixBean);
				goodsHolder.sixGrid.setAdapter(sixAdapter);
			}
			break;
		}
		return convertView;
	}

	/**
	 * Holders cache the views looked up at inflation and are stored as the row's tag, so later
	 * binds skip findViewById.
	 */
	class HomeOneViewHolder {
		LinearLayout titleLayout;
		TextView title;
		ImageView homeImage;
		TextView caption;
		TextView subtitle;
	}

	class HomeTwoViewHolder {
		LinearLayout titleLayout;
		TextView title;
		ImageView image1;
		TextView caption1;
		TextView subtitle1;
		ImageView image2;
		TextView caption2;
		TextView subtitle2;
		GridView twoGrid;
	}

	class HomeThreeViewHolder {
		LinearLayout titleLayout;
		TextView title;
		ImageView imageOne;
		TextView caption1;
		TextView subtitle1;
		ImageView imageTwo;
		TextView caption2;
		TextView subtitle2;
		ImageView imageThree;
		TextView caption3;
		TextView subtitle3;
	}

	class HomeFourViewHolder {
		LinearLayout titleLayout;
		TextView title;
		ImageView imageOne;
		TextView caption1;
		TextView subtitle1;
		ImageView imageTwo;
		TextView caption2;
		TextView subtitle2;
		ImageView imageThree;
		TextView caption3;
		TextView subtitle3;
	}

	class GoodsViewHolder {
		LinearLayout titleLayout;
		ImageView image1;
		TextView caption1;
		TextView subtitle1;
		ImageView image2;
		TextView caption2;
		TextView subtitle2;
		ImageView image3;
		TextView caption3;
		TextView subtitle3;
		ImageView image4;
		TextView caption4;
		TextView subtitle4;
		TextView goodsTitle;
		GridView sixGrid;
	}


	//商品
	private void goShop(String goods_id) {
		// Passes both the full detail URL and the bare id; an id of 42 gives gUrl followed by 42.
		String id_url = gUrl + goods_id;
		Intent intent = new Intent(context, GoodsDetailsActivity.class);
		intent.putExtra("url", id_url);
		intent.putExtra("id", goods_id);
		context.startActivity(intent);
	}

	//url
	private void goUrl(String url) {
		// Shows the URL in a toast, then opens it in ZTWebActivity under the url extra.
		Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(context, ZTWebActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	//商品列表页
	private void goSerch(String keyword) {
		// The keyword is shown in a toast and sent to GoodListActivity as the keywords extra.
		Toast.makeText(context, keyword, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(context, GoodListActivity.class);
		intent.putExtra("keywords", keyword);
		context.startActivity(intent);
	}

	//专题
	private void goZT(String specialId) {
		// The special id is shown in a toast and passed to ZhuanTiActivity as the special extra.
		Toast.makeText(context, specialId, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(context, ZhuanTiActivity.class);
		intent.putExtra("special", specialId);
		context.startActivity(intent);
	}

	/**
	 * Checks the type against goods, keyword, url and special in separate ifs. The four strings
	 * are distinct, so at most one branch runs, and an unknown type opens nothing. A null gotype
	 * throws at the first equals, and every caller here catches that.
	 */
	private void isGo(String gotype,String goId){
		if (gotype.equals("goods")) {//商品
			goShop(goId);
		}
		if (gotype.equals("keyword")) {//搜索
			goSerch(goId);
		}
		if (gotype.equals("url")) {//网页
			goUrl(goId);
		}
		if (gotype.equals("special")) {//专题
			goZT(goId);
		}
	}
}
