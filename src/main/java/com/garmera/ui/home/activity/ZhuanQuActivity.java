/*
 * Shows one recommended goods section as a grid, titled by the "name" extra and chosen by the
 * "type" extra. Only "3", "4" and "5" have any effect. Each onResume fetches the item_shop
 * recommendations into bean and, when a login key is stored, the member info that sets isFxs. The
 * inner adapter reads type and isFxs from the activity on every call, so it shows the matching
 * list and switches between member-price and market-price display without being rebuilt. Tapping a
 * cell reads the goods id from bean at the same position and opens GoodsRuZhuActivity.
 */
package com.garmera.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmera.R;
import com.garmera.bean.MyFragmentBean;
import com.garmera.bean.ZhuanQuBean;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.ImageOptions;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

//全部专区-商品
public class ZhuanQuActivity extends AppCompatActivity {

    private TitleWidget title_widget;
    private GridView grid_view;
    /**
     * Last parsed item_shop answer. The click listener reads goods ids from it at tap time, so a
     * tap uses the lists of the latest answer.
     */
    private ZhuanQuBean bean;
    /**
     * Section key from the intent; the adapter and the click listener both branch on it.
     */
    private String type;
    /**
     * Distributor flag. It stays false until a member_index answer reports a nonzero
     * is_distributor.
     */
    private boolean isFxs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_qu);

        // Must run before the title is set, since it fills title_widget and grid_view.
        initView();

        // type is read once here and kept for the activity's life. getXinPin, called from onResume
        // after onCreate, depends on it.
        Intent intent = getIntent();
        String title = intent.getStringExtra("name");
        type = intent.getStringExtra("type");

        title_widget.setTitle(title);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen fetches the section again and sets a
        // fresh adapter.
        getXinPin();

        SharedPreferences sp = getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        // The default "" lets one empty check cover a missing key. Without a key, isFxs keeps its
        // current value.
        String key = sp.getString("key", "");
        if (!key.equals("")) {
            initData(key);
        }
    }

    private void getXinPin() {
        String url = ApiConfig.baseUrl + "act=index&op=item_shop";
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                Gson gson = new Gson();
                bean = gson.fromJson(response, ZhuanQuBean.class);
                // Only a code of 200 is used. All three section lists are read, whichever type is
                // shown.
                if (bean.getCode() == 200) {
                    List<ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean> item3 = bean.getDatas().getRecommend().get_$3()
                            .getGoods().getItem();
                    List<ZhuanQuBean.DatasBean.RecommendBean._4Bean.GoodsBeanX.ItemBeanX> item4 = bean.getDatas().getRecommend().get_$4()
                            .getGoods().getItem();
                    List<ZhuanQuBean.DatasBean.RecommendBean._5Bean.GoodsBeanXX.ItemBeanXX> item5 = bean.getDatas().getRecommend().get_$5()
                            .getGoods().getItem();
                    // The adapter is set only when the section-3 list is present. It gets all
                    // three lists and picks one by type itself.
                    if (item3 != null && !"".equals(item3)) {
                        if (type.equals("3")) {
                            // All three branches set the same adapter; the type is applied inside
                            // it.
                            grid_view.setAdapter(new shiPeiQi(ZhuanQuActivity.this, item3, item4, item5));
                        } else if (type.equals("4")) {
                            grid_view.setAdapter(new shiPeiQi(ZhuanQuActivity.this, item3, item4, item5));
                        } else if (type.equals("5")) {
                            grid_view.setAdapter(new shiPeiQi(ZhuanQuActivity.this, item3, item4, item5));
                        }
                    }
                }
            }
        });

        // Registered before the answer arrives. Each tap looks the list up in bean again, using
        // the same type branch as the adapter, so position indexes the list on screen. Only the id
        // extra is passed.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type.equals("3")) {
                    Intent intent = new Intent(ZhuanQuActivity.this, GoodsRuZhuActivity.class);
                    intent.putExtra("id", bean.getDatas().getRecommend().get_$3().getGoods().getItem().get(position).getGoods_id());
                    startActivity(intent);
                } else if (type.equals("4")) {
                    Intent intent = new Intent(ZhuanQuActivity.this, GoodsRuZhuActivity.class);
                    intent.putExtra("id", bean.getDatas().getRecommend().get_$4().getGoods().getItem().get(position).getGoods_id());
                    startActivity(intent);
                } else if (type.equals("5")) {
                    Intent intent = new Intent(ZhuanQuActivity.this, GoodsRuZhuActivity.class);
                    intent.putExtra("id", bean.getDatas().getRecommend().get_$5().getGoods().getItem().get(position).getGoods_id());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * POSTs the key to member_index and sets isFxs from is_distributor. For example, "0" gives
     * false, "1" gives true, and a code other than 200 gives false. Integer.parseInt throws on a
     * value that is not a whole number.
     */
    private void initData(String key) {
        String url = ApiConfig.baseUrl + "act=member_index";
        OkHttpUtils.post().url(url).addParams("key", key).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {

                Log.d("+++++", "会员  response = " + response.toString());

                MyFragmentBean bean = new MyFragmentBean();
                Gson gson = new Gson();
                bean = gson.fromJson(response, MyFragmentBean.class);
                if (bean.getCode() == 200) {
                    if (Integer.parseInt(bean.getDatas().getMember_info().getIs_distributor()) == 0) {
                        isFxs = false;
                    } else {
                        isFxs = true;
                    }
                } else {
                    isFxs = false;
                }
                // Cells drawn before this answer are drawn again with the flag.
                grid_view.invalidateViews();
            }
        });
    }

    private void initView() {
        title_widget = (TitleWidget) findViewById(R.id.title_widget);
        grid_view = (GridView) findViewById(R.id.grid_view);
    }

    /**
     * Grid adapter over the three section lists. It keeps no type of its own: every method reads
     * the activity's type, and getView also reads isFxs, so a flag change shows once the grid
     * redraws.
     */
    class shiPeiQi extends BaseAdapter {

        private List<ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean> item3;
        private List<ZhuanQuBean.DatasBean.RecommendBean._4Bean.GoodsBeanX.ItemBeanX> item4;
        private List<ZhuanQuBean.DatasBean.RecommendBean._5Bean.GoodsBeanXX.ItemBeanXX> item5;
        private Context context;

        public shiPeiQi(Context context, List<ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean> item3,
                        List<ZhuanQuBean.DatasBean.RecommendBean._4Bean.GoodsBeanX.ItemBeanX> item4,
                        List<ZhuanQuBean.DatasBean.RecommendBean._5Bean.GoodsBeanXX.ItemBeanXX> item5) {
            this.context = context;
            this.item3 = item3;
            this.item4 = item4;
            this.item5 = item5;
        }

        @Override
        public int getCount() {
            // A type other than "3", "4" or "5" gives 0, which leaves the grid empty.
            int count = 0;
            if (type.equals("3")) {
                count = item3.size();
            } else if (type.equals("4")) {
                count = item4.size();
            } else if (type.equals("5")) {
                count = item5.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Stays "" for a type other than the three sections.
            Object item = "";
            if (type.equals("3")) {
                item = item3.get(position);
            } else if (type.equals("4")) {
                item = item4.get(position);
            } else if (type.equals("5")) {
                item = item5.get(position);
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not follow a goods item when a new answer
            // reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, so flags such as the strike-through below
            // never carry over from another cell.
            View view = View.inflate(context, R.layout.ruzhu_xinpin_2_layout, null);
            ImageView image_view = (ImageView) view.findViewById(R.id.image_view);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView zhuan = (TextView) view.findViewById(R.id.zhuan);
            TextView xiaoliao = (TextView) view.findViewById(R.id.xiaoliao);

            image_view.setMaxWidth(2160);
            image_view.setMaxHeight(2160);
            // Shows the member price and the saving. The saving is goods_price minus
            // goods_price_member, so both must parse as doubles. For example, "100.00" and "88.50"
            // give 11.5, shown as "省11.50".
            if (isFxs) {
                // The three branches differ only in which list they read; images go to ImageLoader
                // with the shared ImageOptions settings.
                if (type.equals("3")) {
                    ImageLoader.getInstance().displayImage(item3.get(position).getGoods_image(), image_view, ImageOptions.getOptions());
                    name.setText(item3.get(position).getGoods_name());
                    String prices = item3.get(position).getGoods_price();
                    String members = item3.get(position).getGoods_price_member();
                    // Distributors see the member price as the main price.
                    price.setText("￥" + members);
                    double zhuans = Double.parseDouble(prices) - Double.parseDouble(members);
                    zhuan.setText("省" + String.format("%.2f", zhuans));
                    zhuan.setTextColor(Color.RED);
                } else if (type.equals("4")) {
                    ImageLoader.getInstance().displayImage(item4.get(position).getGoods_image(), image_view, ImageOptions.getOptions());
                    name.setText(item4.get(position).getGoods_name());
                    String prices = item4.get(position).getGoods_price();
                    String members = item4.get(position).getGoods_price_member();
                    price.setText("￥" + members);
                    double zhuans = Double.parseDouble(prices) - Double.parseDouble(members);
                    zhuan.setText("省" + String.format("%.2f", zhuans));
                    zhuan.setTextColor(Color.RED);
                } else if (type.equals("5")) {
                    ImageLoader.getInstance().displayImage(item5.get(position).getGoods_image(), image_view, ImageOptions.getOptions());
                    name.setText(item5.get(position).getGoods_name());
                    String prices = item5.get(position).getGoods_price();
                    String members = item5.get(position).getGoods_price_member();
                    price.setText("￥" + members);
                    double zhuans = Double.parseDouble(prices) - Double.parseDouble(members);
                    zhuan.setText("省" + String.format("%.2f", zhuans));
                    zhuan.setTextColor(Color.RED);
                }
            } else {
                // Others see goods_price, with the market price in gray and struck through. It
                // appears in the same view that shows the saving for distributors.
                if (type.equals("3")) {
                    ImageLoader.getInstance().displayImage(item3.get(position).getGoods_image(), image_view, ImageOptions.getOptions());
                    name.setText(item3.get(position).getGoods_name());
                    price.setText("￥" + item3.get(position).getGoods_price());
                    zhuan.setText("￥" + item3.get(position).getGoods_marketprice());
                    zhuan.setTextColor(Color.GRAY);
                    // OR-ing keeps the view's existing paint flags and adds the strike-through.
                    zhuan.setPaintFlags(zhuan.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (type.equals("4")) {
                    ImageLoader.getInstance().displayImage(item4.get(position).getGoods_image(), image_view, ImageOptions.getOptions());
                    name.setText(item4.get(position).getGoods_name());
                    price.setText("￥" + item4.get(position).getGoods_price());
                    zhuan.setText("￥" + item4.get(position).getGoods_marketprice());
                    zhuan.setTextColor(Color.GRAY);
                    zhuan.setPaintFlags(zhuan.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (type.equals("5")) {
                    ImageLoader.getInstance().displayImage(item5.get(position).getGoods_image(), image_view, ImageOptions.getOptions());
                    name.setText(item5.get(position).getGoods_name());
                    price.setText("￥" + item5.get(position).getGoods_price());
                    zhuan.setText("￥" + item5.get(position).getGoods_marketprice());
                    zhuan.setTextColor(Color.GRAY);
                    zhuan.setPaintFlags(zhuan.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            return view;
        }
    }
}
