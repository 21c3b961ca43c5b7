/*
 * Shows product cards in a RecyclerView from one of two recommendation lists, chosen by listType.
 * With showMore set, getItemCount caps the list at five products plus one trailing "more" cell,
 * and onBindViewHolder finds that cell using the same cap. Without showMore, every product is
 * shown and the large image_view2 is used instead of image_view. All taps go through click() to
 * the ShangChengClickListener: a product tap sends its goods id, and a "more" tap sends "1" or "2"
 * depending on the list.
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
import com.garmera.bean.ShangChengBean;
import com.garmera.ui.home.listener.ShangChengClickListener;
import com.garmera.util.ImageOptions;

import java.util.List;

//新品adapter
public class ShangChengXinPinAdapter extends RecyclerView.Adapter<ShangChengXinPinAdapter.XinPinViewHolder> {

    /**
     * Binds one of two recommendation lists. listType 1 selects goods1 and any other value selects
     * goods2.
     */
    private final Context context;
    //商城新品
    private final ShangChengBean.DatasBean.RecommendBean.Goods1Bean goods1;
    /**
     * Only read when listType is not 1; goods1 is ignored in that case.
     */
    private final ShangChengBean.DatasBean.RecommendBean.Goods2Bean goods2;
    private final int listType;
    /**
     * Switches between the capped layout with a trailing "more" cell and the full list with large
     * images; getItemCount and onBindViewHolder both branch on it.
     */
    private final boolean showMore;
    /**
     * Receives every click from this adapter through click().
     */
    private final ShangChengClickListener shangChengInterface;


    public ShangChengXinPinAdapter(Context context, ShangChengBean.DatasBean.RecommendBean.Goods1Bean goods1, ShangChengBean.DatasBean.RecommendBean.Goods2Bean goods2, int listType, boolean showMore, ShangChengClickListener shangChengInterface) {
        this.context = context;
        this.goods1 = goods1;
        this.goods2 = goods2;
        this.listType = listType;
        this.showMore = showMore;
        this.shangChengInterface = shangChengInterface;
    }

    @Override
    public XinPinViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card take the RecyclerView's layout
        // params without being added to it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_xinpin_adapter, parent, false);
        return new XinPinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(XinPinViewHolder holder, final int position) {

        if (showMore) {
            if (listType == 1) {

                // The "more" cell sits just past the last shown product: index 5 when the list
                // holds five or more items, otherwise index size. For example, 3 items put it at
                // position 3, and 7 items put it at position 5.
                if (position == (goods1.getItem().size() > 4 ? 5 : goods1.getItem().size())) {
                    //最后一个
                    holder.linear_shangpin.setVisibility(View.GONE);
                    // Every other branch sets both of these visibilities because holders are
                    // recycled and a cell may previously have been the "more" cell.
                    holder.image_gengduo.setVisibility(View.VISIBLE);
                } else {
                    holder.linear_shangpin.setVisibility(View.VISIBLE);
                    holder.image_gengduo.setVisibility(View.GONE);
                    final List<ShangChengBean.DatasBean.RecommendBean.Goods1Bean.ItemBeanX> item = goods1.getItem();
                    // Image loading is asynchronous; ImageOptions supplies the shared display
                    // options.
                    ImageLoader.getInstance().displayImage(item.get(position).getGoods_image(), holder.image_view, ImageOptions.getOptions());

                    holder.name.setText(item.get(position).getGoods_name());
                    // Prices are shown as the raw string from the bean with the yuan suffix; the
                    // market price below is shown next to it.
                    holder.whj_price.setText(item.get(position).getGoods_price() + "元");
                    holder.tt_price.setText(item.get(position).getGoods_marketprice() + "元");

                    holder.tt_price.setVisibility(View.VISIBLE);
                    // goods_alitype must be a decimal integer string: Integer.parseInt throws on
                    // null or other text, and any value other than 1 or 2 hides both badges.
                    String goods_alitype = item.get(position).getGoods_alitype();
                    //1是天猫 2是淘宝
                    if (1 == Integer.parseInt(goods_alitype)) {
                        holder.tianmao.setVisibility(View.VISIBLE);
                        holder.taobao.setVisibility(View.GONE);
                    } else if (2 == Integer.parseInt(goods_alitype)) {
                        holder.taobao.setVisibility(View.VISIBLE);
                        holder.tianmao.setVisibility(View.GONE);
                    } else {
                        holder.tianmao.setVisibility(View.GONE);
                        holder.taobao.setVisibility(View.GONE);
                    }


                    // The listener captures this bind's position and looks up the goods id only
                    // when tapped.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String goods_id = item.get(position).getGoods_id();
                            click(goods_id);
                        }
                    });


                }

                // This is set on every bind, but the button is visible only in the "more" cell;
                // "1" tells the listener which list to expand.
                holder.image_gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click("1");
                    }
                });


            } else {
                List<ShangChengBean.DatasBean.RecommendBean.Goods2Bean.ItemBeanXX> item = goods2.getItem();
                // Same cap as the goods1 branch above, applied to goods2.
                if (position == (goods2.getItem().size() > 4 ? 5 : goods2.getItem().size())) {
                    //最后一个
                    holder.linear_shangpin.setVisibility(View.GONE);
                    holder.image_gengduo.setVisibility(View.VISIBLE);
                } else {
                    holder.linear_shangpin.setVisibility(View.VISIBLE);
                    holder.image_gengduo.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(item.get(position).getGoods_image(), holder.image_view, ImageOptions.getOptions());

                    holder.name.setText(item.get(position).getGoods_name());
                    holder.whj_price.setText(item.get(position).getGoods_price() + "元");
                    holder.tt_price.setText(item.get(position).getGoods_marketprice() + "元");

                    holder.tt_price.setVisibility(View.VISIBLE);
                    String goods_alitype = item.get(position).getGoods_alitype();
                    //1是天猫 2是淘宝
                    if (1 == Integer.parseInt(goods_alitype)) {
                        holder.tianmao.setVisibility(View.VISIBLE);
                        holder.taobao.setVisibility(View.GONE);
                    } else if (2 == Integer.parseInt(goods_alitype)) {
                        holder.taobao.setVisibility(View.VISIBLE);
                        holder.tianmao.setVisibility(View.GONE);
                    } else {
                        holder.tianmao.setVisibility(View.GONE);
                        holder.taobao.setVisibility(View.GONE);
                    }


                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String goods_id = item.get(position).getGoods_id();
                            click(goods_id);
                        }
                    });


                }
                // "2" identifies the goods2 list to the listener, in the same way "1" does for
                // goods1.
                holder.image_gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click("2");
                    }
                });


            }
        } else {
            // No "more" cell here, so position always indexes directly into the chosen list.
            if (listType == 1) {
                List<ShangChengBean.DatasBean.RecommendBean.Goods1Bean.ItemBeanX> item = goods1.getItem();
                ImageLoader.getInstance().displayImage(item.get(position).getGoods_image(), holder.image_view2, ImageOptions.getOptions());
                holder.image_view2.setVisibility(View.VISIBLE);
                // Limits the large image's size; image_view is hidden so that only one picture
                // shows per card.
                holder.image_view2.setMaxWidth(1080);
                holder.image_view2.setMaxHeight(1090);
                holder.image_view.setVisibility(View.GONE);

                holder.name.setText(item.get(position).getGoods_name());
                holder.whj_price.setText(item.get(position).getGoods_price() + "元");
                holder.tt_price.setText(item.get(position).getGoods_marketprice() + "元");
                String goods_alitype = item.get(position).getGoods_alitype();
                holder.tt_price.setVisibility(View.VISIBLE);
                //1是天猫 2是淘宝
                if (1 == Integer.parseInt(goods_alitype)) {
                    holder.tianmao.setVisibility(View.VISIBLE);
                    holder.taobao.setVisibility(View.GONE);
                } else if (2 == Integer.parseInt(goods_alitype)) {
                    holder.taobao.setVisibility(View.VISIBLE);
                    holder.tianmao.setVisibility(View.GONE);
                } else {
                    holder.tianmao.setVisibility(View.GONE);
                    holder.taobao.setVisibility(View.GONE);
                }

                // A tap on the whole card sends the goods id, the same as in the capped layout.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goods_id = item.get(position).getGoods_id();
                        click(goods_id);
                    }
                });
            } else {
                // Same binding as the goods1 branch, with goods2's item type.
                List<ShangChengBean.DatasBean.RecommendBean.Goods2Bean.ItemBeanXX> item = goods2.getItem();
                ImageLoader.getInstance().displayImage(item.get(position).getGoods_image(), holder.image_view2, ImageOptions.getOptions());
                holder.image_view2.setVisibility(View.VISIBLE);
                holder.image_view2.setMaxWidth(1080);
                holder.image_view2.setMaxHeight(1090);
                holder.image_view.setVisibility(View.GONE);

                holder.name.setText(item.get(position).getGoods_name());
                holder.whj_price.setText(item.get(position).getGoods_price() + "元");
                holder.tt_price.setText(item.get(position).getGoods_marketprice() + "元");
                holder.tt_price.setVisibility(View.VISIBLE);
                String goods_alitype = item.get(position).getGoods_alitype();
                //1是天猫 2是淘宝
                if (1 == Integer.parseInt(goods_alitype)) {
                    holder.tianmao.setVisibility(View.VISIBLE);
                    holder.taobao.setVisibility(View.GONE);
                } else if (2 == Integer.parseInt(goods_alitype)) {
                    holder.taobao.setVisibility(View.VISIBLE);
                    holder.tianmao.setVisibility(View.GONE);
                } else {
                    holder.tianmao.setVisibility(View.GONE);
                    holder.taobao.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goods_id = item.get(position).getGoods_id();
                        click(goods_id);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 unless the displayed list holds at least one item. getItem() on its bean must
        // not return null.
        if ((listType == 1 ? goods1.getItem() : goods2.getItem()).size() >= 1) {
            // With showMore, the count adds one slot for the "more" cell.
            if (showMore) {
                //比五多一个
                if (listType == 1) {
                    // A list of 7 returns 6 (five products and "more"), and a list of 3 returns 4
                    // (three products and "more").
                    return goods1.getItem().size() > 4 ? 6 : goods1.getItem().size() + 1;
                } else {
                    return goods2.getItem().size() > 4 ? 6 : goods2.getItem().size() + 1;
                }
            } else {
                // All items are counted, with no extra cell.
                return listType == 1 ? goods1.getItem().size() : goods2.getItem().size();
            }
        } else {
            return 0;
        }

    }

    /**
     * Every click path funnels through this method; shangChengInterface must be non-null.
     */
    private void click(String s) {
        shangChengInterface.shangChengClick(s);
    }

    /**
     * Holds the card's views so that binding doesn't repeat findViewById; it covers both image
     * variants, the product area and the "more" image.
     */
    class XinPinViewHolder extends RecyclerView.ViewHolder {


        private ImageView image_view;
        private ImageView image_view2;
        private TextView name;
        private TextView whj_price;
        private TextView tt_price;
        private ImageView taobao;
        private ImageView tianmao;
        private ImageView image_gengduo;
        private LinearLayout linear_shangpin;

        public XinPinViewHolder(View itemView) {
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
