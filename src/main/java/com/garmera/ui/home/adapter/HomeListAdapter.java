/*
 * Feeds a ListView with the home screen's rows, one row per HomeBean.DatasBean entry passed to
 * setData. getItemViewType picks one of six layouts from whichever section of the entry is
 * non-null. getView inflates that layout once, caches its child views in a Holder object stored as
 * the view's tag, and fills it on each bind. Banner images get click listeners that, at click
 * time, read the entry's type and data strings and hand them to isGo, which starts the goods
 * detail, keyword search, web or special-topic screen through the adapter's context. The list
 * field is read by every callback, so setData must run before the ListView asks for a count.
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

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.HomeBean;
import com.garmera.ui.home.activity.zhuanti.ZTWebActivity;
import com.garmera.ui.home.activity.zhuanti.ZhuanTiActivity;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.ui.shop.activity.goodlist.GoodListActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.StringUtil;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    /**
     * Backing entries, null until setData runs; getCount, getItem, getItemViewType, getView and
     * the click listeners all dereference it.
     */
    private List<HomeBean.DatasBean> list;
    /**
     * Type of the row being bound by the latest getView call; it is overwritten on each call and
     * only read within that call.
     */
    private int currentType;
    /**
     * Type ids must run from 0 to TYPE_COUNT - 1, because ListView uses them to index its
     * recycled-view pools; TYPE_COUNT 6 covers ids 0 to 5.
     */
    private final static int TYPE_HOME1 = 0;
    private final static int TYPE_HOME2 = 1;
    private final static int TYPE_HOME3 = 2;
    private final static int TYPE_HOME4 = 3;
    private final static int TYPE_GOODS = 4;
    private final static int TYPE_ADV = 5;
    private final static int TYPE_COUNT = 6;
    /**
     * Prefix for the goods detail address; goShop appends the goods id, so id 100 gives BASE_URL
     * followed by act=goods&op=goods_detail&goods_id=100.
     */
    private static final String gUrl = ApiConfig.BASE_URL + "act=goods&op=goods_detail&goods_id=";
    private Context context;
    /**
     * Set in the constructor and set again from the same context before every inflation in
     * getView.
     */
    LayoutInflater inflater;
    HomeBean homeBean;
    /**
     * Grid adapters built anew on every bind of a TYPE_HOME2 or TYPE_GOODS row; these fields keep
     * only the most recent one.
     */
    private TwoAdapter twoAdapter;
    private SixAdapter sixAdapter;
    /**
     * Item lists read from the entry during the latest bind and handed to the grid adapters.
     */
    private List<HomeBean.DatasBean.Home3Bean.ItemBeanX> twoBean;
    private List<HomeBean.DatasBean.GoodsBean.ItemBeanXX> sixBean;
    private HomeBean.DatasBean.GoodsBean.ItemBeanXX itemSixBean;

    public HomeListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference, not a copy, so later changes to it reach the rows only
     * after another notifyDataSetChanged; the call here refreshes them at once.
     */
    public void setData(List<HomeBean.DatasBean> Data) {
        list = Data;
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

    /**
     * Lets ListView keep a separate recycle pool for each of the six layouts; it must equal the
     * highest type id plus one.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int typeId = 0;
        // Sections are checked in a fixed order, so an entry with several sections is drawn by the
        // first match: adv_list before home1, home1 before home3, and so on. An entry with none of
        // them falls to TYPE_GOODS even when its goods section is null. The mapping is crossed:
        // getHome3 leads to TYPE_HOME2 and getHome2 to TYPE_HOME3, and getView reads those same
        // getters for each type.
        if (list.get(position).getAdv_list() != null) {
            typeId = TYPE_ADV;
        } else if (list.get(position).getHome1() != null) {
            typeId = TYPE_HOME1;
        } else if (list.get(position).getHome3() != null) {
            typeId = TYPE_HOME2;
        } else if (list.get(position).getHome2() != null) {
            typeId = TYPE_HOME3;
        } else if (list.get(position).getHome4() != null) {
            typeId = TYPE_HOME4;
        } else {
            typeId = TYPE_GOODS;
        }
        return typeId;
    }

    /**
     * Builds or reuses the row view, then binds it. ListView hands back only a convertView that
     * was made for the same view type, which is what makes the tag casts in the reuse branch
     * valid.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder for currentType gets set; the others stay null and nothing below touches
        // them.
        HolderTwo holderTwo = null;

        HolderThree holderThree = null;
        HolderFour holderFour = null;
        HolderFive holderFive = null;
        HolderOne holderOne = null;
        currentType = getItemViewType(position);
        // First use of this row view: inflate the layout for its type, look up its children once,
        // and keep them in the tag so later binds skip findViewById.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            switch (currentType) {
                case TYPE_HOME1:
                    convertView = inflater.inflate(R.layout.item_shop_one, parent, false);
                    holderOne = new HolderOne();
                    holderOne.image = (ImageView) convertView.findViewById(R.id.home_item_one);
                    holderOne.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title_one);
                    holderOne.title = (TextView) convertView.findViewById(R.id.title_one);
                    convertView.setTag(holderOne);
                    break;
                case TYPE_HOME2:
                    convertView = inflater.inflate(R.layout.item_shop_two, parent, false);
                    holderTwo = new HolderTwo();
                    holderTwo.title = (TextView) convertView.findViewById(R.id.title_two);
                    holderTwo.gridView = (GridView) convertView.findViewById(R.id.two_lv);
                    holderTwo.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title_two);
                    convertView.setTag(holderTwo);
                    break;
                case TYPE_HOME3:
                    convertView = inflater.inflate(R.layout.item_shop_three, parent, false);
                    holderThree = new HolderThree();
                    holderThree.imageOne = (ImageView) convertView.findViewById(R.id.home_img_three_one);
                    holderThree.imageTwo = (ImageView) convertView.findViewById(R.id.home_img_three_two);
                    holderThree.imageThree = (ImageView) convertView.findViewById(R.id.home_img_three_three);
                    holderThree.title = (TextView) convertView.findViewById(R.id.title_three);
                    holderThree.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title_three);
                    convertView.setTag(holderThree);
                    break;
                case TYPE_HOME4:
                    convertView = inflater.inflate(R.layout.item_shop_four, parent, false);
                    holderFour = new HolderFour();
                    holderFour.imageOne = (ImageView) convertView.findViewById(R.id.home_img_four_one);
                    holderFour.imageTwo = (ImageView) convertView.findViewById(R.id.home_img_four_two);
                    holderFour.imageThree = (ImageView) convertView.findViewById(R.id.home_img_four_three);
                    holderFour.title = (TextView) convertView.findViewById(R.id.title_four);
                    holderFour.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title_fpur);
                    convertView.setTag(holderFour);
                    break;
                case TYPE_GOODS:
                    convertView = inflater.inflate(R.layout.item_shop_five, parent, false);
                    holderFive = new HolderFive();
                    holderFive.imageOne = (ImageView) convertView.findViewById(R.id.home_img_five_one);
                    holderFive.imageTwo = (ImageView) convertView.findViewById(R.id.home_img_five_two);
                    holderFive.imageThree = (ImageView) convertView.findViewById(R.id.home_img_five_three);
                    holderFive.imageFour = (ImageView) convertView.findViewById(R.id.home_img_five_four);
                    holderFive.sixGrid = (GridView) convertView.findViewById(R.id.six_lv);
                    holderFive.title = (TextView) convertView.findViewById(R.id.title_goods);
                    holderFive.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title_goods);
                    convertView.setTag(holderFive);
                    break;
                // Ad rows get no holder and no tag, and nothing is bound into them below, so a
                // reused ad view is returned unchanged.
                case TYPE_ADV:
                    convertView = inflater.inflate(R.layout.item_adv, parent, false);
                    break;
            }

        } else {
            // Reused view: recover the holder stored when it was inflated. TYPE_ADV has no case
            // here because it has no holder.
            switch (currentType) {
                case TYPE_HOME1:
                    holderOne = (HolderOne) convertView.getTag();
                    break;
                case TYPE_HOME2:
                    holderTwo = (HolderTwo) convertView.getTag();
                    break;
                case TYPE_HOME3:
                    holderThree = (HolderThree) convertView.getTag();
                    break;
                case TYPE_HOME4:
                    holderFour = (HolderFour) convertView.getTag();
                    break;
                case TYPE_GOODS:
                    holderFive = (HolderFive) convertView.getTag();
                    break;
            }

        }


        // Binding step: fills the holder for the row's type from the matching section of the entry
        // at position.
        switch (currentType) {
            //插入广告
            case TYPE_ADV:

                break;
            case TYPE_HOME1:
                if (list.size() > 0) {
                    // A title that StringUtil.isEmpty rejects hides the whole title bar; otherwise
                    // the bar is shown and the text set. Both branches are needed because a
                    // recycled view may carry the other state.
                    if (StringUtil.isEmpty(list.get(position).getHome1().getTitle())) {
                        holderOne.titleLayout.setVisibility(View.GONE);
                    } else {
                        holderOne.titleLayout.setVisibility(View.VISIBLE);
                        holderOne.title.setText(list.get(position).getHome1().getTitle());
                    }
                    // Picasso loads the image into the view and shows defult_picture if the load
                    // fails.
                    Picasso.with(context).load(list.get(position).getHome1().getImage()).error(R.drawable.defult_picture).into(holderOne.image);
                    // The listener captures position and re-reads the entry when tapped, so it
                    // routes by whatever the list holds at that moment. Exceptions from isGo, such
                    // as one from a null type, are caught and dropped.
                    holderOne.image.setOnClickListener(new View.OnClickListener() {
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
                // With no item list, the grid's adapter is cleared so a recycled row does not show
                // the previous entry's items; the title bar is left as it was.
                if (list.get(position).getHome3().getItem() != null) {
                    if (StringUtil.isEmpty(list.get(position).getHome3().getTitle())) {
                        holderTwo.titleLayout.setVisibility(View.GONE);
                    } else {
                        holderTwo.titleLayout.setVisibility(View.VISIBLE);
                        holderTwo.title.setText(list.get(position).getHome3().getTitle());
                    }
                    twoBean = list.get(position).getHome3().getItem();
                    // A fresh TwoAdapter is built on every bind, including rebinds of the same
                    // row.
                    twoAdapter = new TwoAdapter(context, twoBean);
                    holderTwo.gridView.setAdapter(twoAdapter);
                } else {
                    holderTwo.gridView.setAdapter(null);
                }
                break;
            case TYPE_HOME3:
                if (StringUtil.isEmpty(list.get(position).getHome2().getTitle())) {
                    holderThree.titleLayout.setVisibility(View.GONE);
                } else {
                    holderThree.titleLayout.setVisibility(View.VISIBLE);
                    holderThree.title.setText(list.get(position).getHome2().getTitle());
                }

                // Each of the three slots is filled only when its data string is non-null. A slot
                // whose data is null keeps the image and listener from the view's previous
                // binding.
                String rectangle1_data = list.get(position).getHome2().getRectangle1_data();
                String rectangle2_data = list.get(position).getHome2().getRectangle2_data();
                String square_data = list.get(position).getHome2().getSquare_data();

                if (rectangle1_data != null) {
                    // Slot mapping for this layout: rectangle1 goes to imageThree, rectangle2 to
                    // imageTwo and square to imageOne.
                    Picasso.with(context).load(list.get(position).getHome2().getRectangle1_image()).error(R.drawable.defult_picture).into(holderThree.imageThree);

                    holderThree.imageThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                isGo(list.get(position).getHome2().getRectangle1_type(), list.get(position).getHome2().getRectangle1_data());
                            } catch (Exception e) {
                            }
                        }
                    });

                }
                if (rectangle2_data != null) {
                    Picasso.with(context).load(list.get(position).getHome2().getRectangle2_image()).error(R.drawable.defult_picture).into(holderThree.imageTwo);
                    holderThree.imageTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                isGo(list.get(position).getHome2().getRectangle2_type(), list.get(position).getHome2().getRectangle2_data());
                            } catch (Exception e) {
                            }
                        }
                    });

                }
                if (square_data != null) {
                    Picasso.with(context).load(list.get(position).getHome2().getSquare_image()).error(R.drawable.defult_picture).into(holderThree.imageOne);
                    holderThree.imageOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                isGo(list.get(position).getHome2().getSquare_type(), list.get(position).getHome2().getSquare_data());
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                break;
            // Home4 uses a different slot mapping from TYPE_HOME3: rectangle1 goes to imageThree,
            // rectangle2 to imageOne and square to imageTwo, each filled only when its data string
            // is non-null.
            case TYPE_HOME4:
                if (StringUtil.isEmpty(list.get(position).getHome4().getTitle())) {
                    holderFour.titleLayout.setVisibility(View.GONE);
                } else {
                    holderFour.titleLayout.setVisibility(View.VISIBLE);
                    holderFour.title.setText(list.get(position).getHome4().getTitle());
                }

                String rectangle11_data = list.get(position).getHome4().getRectangle1_data();
                String rectangle22_data = list.get(position).getHome4().getRectangle2_data();
                String square_data1 = list.get(position).getHome4().getSquare_data();

                if (rectangle11_data != null) {
                    Picasso.with(context).load(list.get(position).getHome4().getRectangle1_image()).error(R.drawable.defult_picture).into(holderFour.imageThree);
                    try {
                        holderFour.imageThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isGo(list.get(position).getHome4().getRectangle1_type(), list.get(position).getHome4().getRectangle1_data());

                            }
                        });
                    } catch (Exception e) {
                    }
                }
                if (rectangle22_data != null) {
                    Picasso.with(context).load(list.get(position).getHome4().getRectangle2_image()).error(R.drawable.defult_picture).into(holderFour.imageOne);

                    holderFour.imageOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                isGo(list.get(position).getHome4().getRectangle2_type(), list.get(position).getHome4().getRectangle2_data());
                            } catch (Exception e) {
                            }
                        }
                    });


                }

                if (square_data1 != null) {
                    Picasso.with(context).load(list.get(position).getHome4().getSquare_image()).error(R.drawable.defult_picture).into(holderFour.imageTwo);
                    holderFour.imageTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                isGo(list.get(position).getHome4().getSquare_type(), list.get(position).getHome4().getSquare_data());
                            } catch (Exception e) {
                            }
                        }
                    });


                }
                break;

            case TYPE_GOODS:
                // An entry that fell through to TYPE_GOODS with no goods section is left unbound,
                // so a reused view keeps its previous content.
                if (list.get(position).getGoods() != null) {
                    if (StringUtil.isEmpty(list.get(position).getGoods().getTitle())) {

                        holderFive.titleLayout.setVisibility(View.GONE);
                    } else {
                        holderFive.titleLayout.setVisibility(View.VISIBLE);
                        holderFive.title.setText(list.get(position).getGoods().getTitle());
                    }

                    sixBean = list.get(position).getGoods().getItem();
                    // The third argument is the item count, or 0 when the goods section has no
                    // item list; for example, a list of 4 items passes 4.
                    sixAdapter = new SixAdapter(context, sixBean, sixBean == null ? 0 : sixBean.size());
                    holderFive.sixGrid.setAdapter(sixAdapter);

                }
                break;

        }


        // Never null here, since every type id from 0 to 5 has an inflate case above.
        return convertView;

    }

    //商品跳转
    private void goShop(String id) {
        // Opens GoodsDetailsActivity with both the full detail address and the bare id as extras.
        String guurl = gUrl + id;
        Intent it = new Intent(context, GoodsDetailsActivity.class);
        it.putExtra("url", guurl);
        it.putExtra("id", id);
        context.startActivity(it);
    }

    //link跳转
    private void goUrl(String url) {
        // Opens ZTWebActivity with the link, unchanged, under the url extra.
        Intent it = new Intent(context, ZTWebActivity.class);
        it.putExtra("url", url);
        context.startActivity(it);

    }

    //关键字搜索
    private void goSerch(String key) {
        // Opens GoodListActivity with the data as the keywords extra.
        Intent it = new Intent(context, GoodListActivity.class);
        it.putExtra("keywords", key);
        context.startActivity(it);
    }

    //专题跳转
    private void goZT(String id) {
        // Opens ZhuanTiActivity with the data under the special extra.
        Intent it = new Intent(context, ZhuanTiActivity.class);
        it.putExtra("special", id);
        context.startActivity(it);
    }

    //跳转判断
    private void isGo(String type, String data) {

        // Routes a tap by its type string: goods, keyword, url and special each start one screen
        // with data. The checks are independent, any other type does nothing, and a null type
        // throws because equals is called on it.
        if (type.equals("goods")) {
            goShop(data);
        }

        if (type.equals("keyword")) {
            goSerch(data);
        }
        if (type.equals("url")) {
            goUrl(data);
        }

        if (type.equals("special")) {
            goZT(data);
        }
    }

    /**
     * View cache for item_shop_one rows; getView sets only titleLayout, title and image, and the
     * other fields stay null.
     */
    class HolderOne {
        LinearLayout titleLayout;
        TextView title;
        ImageView image;
        TextView textOne;
        TextView textTwo;
    }

    /**
     * View cache for item_shop_two rows; only titleLayout, title and gridView are set.
     */
    class HolderTwo {
        LinearLayout titleLayout;
        TextView title;
        GridView gridView;
        ImageView imageOne;
        TextView textOne;
        TextView textTwo;
        ImageView imageTwo;
        TextView textThree;
        TextView textFour;
    }

    /**
     * View cache for item_shop_three rows; only the title views and the three image views are set.
     */
    class HolderThree {
        LinearLayout titleLayout;
        TextView title;
        ImageView imageOne;
        TextView textOne;
        TextView textTwo;
        ImageView imageTwo;
        TextView textThree;
        TextView textFour;
        ImageView imageThree;
        TextView textFive;
        TextView textSix;
    }

    /**
     * View cache for item_shop_four rows; only the title views and the three image views are set.
     */
    class HolderFour {
        LinearLayout titleLayout;
        TextView title;
        ImageView imageOne;
        TextView textOne;
        TextView textTwo;
        ImageView imageTwo;
        TextView textThree;
        TextView textFour;
        ImageView imageThree;
        TextView textFive;
        TextView textSix;
    }

    /**
     * View cache for item_shop_five rows; the title views, four images and sixGrid are looked up,
     * but the bind step fills only the title and the grid.
     */
    class HolderFive {
        LinearLayout titleLayout;
        TextView title;
        ImageView imageOne;
        TextView textOne;
        TextView textTwo;
        ImageView imageTwo;
        TextView textThree;
        TextView textFour;
        ImageView imageThree;
        TextView textFive;
        TextView textSix;
        ImageView imageFour;
        TextView textSeven;
        TextView textEight;
        GridView sixGrid;

    }
}
