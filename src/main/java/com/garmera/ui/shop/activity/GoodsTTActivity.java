/*
 * Shows the details of one shop item whose id comes from the launching Intent and sends the buyer
 * to an outside shopping app or an in-app web page to buy it. onResume reads a saved login key and
 * calls getData, which fires two independent HTTP requests: one for the item's data, parsed into
 * the banner, prices, coupon, similar items and a countdown, and one for its HTML description. The
 * countdown is shared state: diff is set from the response, then the handler lowers it every two
 * seconds and daoJiShi redraws the day, hour and minute fields from it. Button and coupon taps
 * read the link stored by the parse step, so they only launch the outside app after a response has
 * arrived.
 */
package com.garmera.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.garmera.R;
import com.garmera.bean.BannerInfo;
import com.garmera.bean.GoodsDetailsBean;
import com.garmera.bean.HorListBean;
import com.garmera.component.NoScrollGridView;
import com.garmera.component.NoScrollListView;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.shop.activity.refund.WebViewActivity;
import com.garmera.ui.shop.adapter.MyGDAdapter;
import com.garmera.util.ImageOptions;
import com.garmera.util.StringUtil;
import com.garmera.util.ApiConfig;
import com.garmera.view.TitleWidget;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class GoodsTTActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleWidget title_goods_detail;
    private ImageView detail_title_top_back, gd_img_big, xiangqing_taobao,xiangqing_tianmao;
    private ConvenientBanner convenientBanner_detail;
    private String id, content;
    private Object data;
    private TextView xiangqing_tian, xiangqing_xiaoshi, xiangqing_fenzhong, xiangqing_miao,tv_lingquan;
    private LinearLayout xiangqing_shijian;
    private RelativeLayout lingquan_relative;
    private ImageView lingquan_image_view;
    private TextView dmyh_txt_title, dmyh_txt_info, details_tv_product_name, details_now_price_sign, details_tv_now_price;
    private TextView details_tv_price_hy, details_tv_xl,  details_tv_orignal_price, details_tv_sale_number;
    /**
     * Milliseconds left until the item's end time; parseDetail sets it, the handler lowers it and
     * daoJiShi clamps it at zero before drawing.
     */
    private long diff;
    private WebView details_wv_picture_text;
    private LinearLayout duyh_ll_info, mjs_ll_info, zp_ll_info, horizontal_ll_info, zengping_ll_info,details_ll_isshop;
    private TextView details_tv_yunfei, details_tv_store_name_old;
    private ScrollView detail_scrollv;
    private RelativeLayout goods_ll_top,details_rl_pingjia_goods;
    private GoodsDetailsBean bean;
    private List<BannerInfo> imglist;
    private Button details_btn_buy;
    private TextView cx_txt_title, mjs_txt_title, mjs_txt_info, details_tv_songzhi, details_tv_sh_addr, details_tv_sf_goods;
    private NoScrollListView mjs_lv, detail_lv_zp;
    private RelativeLayout detail_rl_gd_adress, biao, details_rl_store;
    private ImageView details_iv_choose_address;
    private TextView details_tv_yixuan, detail_txt_twxq;
    private ImageView details_iv_attr_index, detail_iv_store_sign;
    private TextView detail_tv_ms_score, detail_tv_ms_grade, detail_tv_fw_score, detail_tv_fw_grade;
    private TextView detail_tv_fh_score, detail_tv_fh_grade;
    private NoScrollGridView goods_gl;
    private List<HorListBean> listBeen;
    private HorListBean hBean;
    private MyGDAdapter gdAdapter;
    private PopupWindow popupWindow;
    /**
     * Set to true when the full-screen image popup opens and back to false when it is closed by
     * tapping an image inside it.
     */
    private boolean fanHui;
    /**
     * Message 0 is the only one handled; it drives the countdown every 2000 ms until the end time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick subtracts a fixed 2000 ms rather than rereading the clock, and the chain
            // stops itself. With diff at 5000 the ticks give 3000 and 1000, then -1000, which
            // daoJiShi clamps to 0, so no further message is sent.
            switch (msg.what) {
                case 0:
                    //修改时间
                    diff = diff - 2000;
                    daoJiShi();//重新调用方法
                    // 再次给handler发消息
                    if (diff > 0) {
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Link used by the buy button and the coupon text; it starts empty, so taps before the detail
     * response arrives launch nothing when the outside app is installed.
     */
    private String goods_aliurl="";
    private String goods_favourable="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_tt);
        // Also filled when a similar item is tapped, which starts a new instance of this activity;
        // if the extra is missing, string concatenation puts the text null into the request URL.
        id = getIntent().getStringExtra("id");
        initView();
    }

    /**
     * Requests the item detail with the login key and fills the views from the reply; it runs on
     * every onResume, so coming back to the screen refetches everything. The description request
     * is started here too, and the two replies can arrive in either order because they touch
     * different views.
     */
    @SuppressWarnings("deprecation")
    public void getData(String key) {
        String URL_GOODS_DETAILS = ApiConfig.baseUrl + "act=goods&op=goods_detail&goods_id=" + id + "&key=" + key;
        // Separate request for the HTML description, sent without the key.
        onTwxq(id);
        Log.d("+++++", " 淘宝天猫 - 详情 - URL = " + URL_GOODS_DETAILS);
        OkHttpUtils.get()
                .url(URL_GOODS_DETAILS)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                    }

                    @Override
                    public void onResponse(String arg0, int arg1) {
                        parseDetail(arg0, arg1);
                    }

                    // Any exception that reaches the outer catch stops parsing silently, leaving
                    // every view after the failing step unfilled; the banner and similar-goods
                    // blocks have their own catches so their failures do not stop the later steps.
                    private void parseDetail(String response, int arg1) {
                        Log.d("+++++", " == " + response);
                        bean = new GoodsDetailsBean();
                        try {
                            // Missing keys or non-numeric fields throw JSONException or
                            // NumberFormatException here and below, which the outer catch
                            // swallows.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject datas = jsonObject.getJSONObject("datas");
                            JSONObject goods_info = datas.getJSONObject("goods_info");
                            JSONObject goods_evaluate_info = datas.getJSONObject("goods_evaluate_info");

                            goods_aliurl =goods_info.getString("goods_aliurl");
                            // This field keeps the goods_favourable text from the item; the local
                            // variable of the same name declared further down holds the coupon
                            // price and shadows it only inside this method.
                            goods_favourable=goods_info.getString("goods_favourable");

                            String goods_alitype = goods_info.getString("goods_alitype");
                            // Type 1 shows one store badge, type 2 the other, and any other number
                            // hides both badges and the market-price text.
                            if (1 == Integer.parseInt(goods_alitype)) {
                                xiangqing_tianmao.setVisibility(View.VISIBLE);
                                xiangqing_taobao.setVisibility(View.GONE);
                            }else if (2 == Integer.parseInt(goods_alitype)) {
                                xiangqing_taobao.setVisibility(View.VISIBLE);
                                xiangqing_tianmao.setVisibility(View.GONE);
                            }else {
                                xiangqing_taobao.setVisibility(View.GONE);
                                xiangqing_tianmao.setVisibility(View.GONE);
                                details_tv_price_hy.setVisibility(View.GONE);
                            }
                            String goods_endtime = goods_info.getString("goods_endtime");
                            // An end time of 0 means no countdown; a value outside the int range
                            // throws and ends the parse.
                            if (Integer.parseInt(goods_endtime) == 0) {
                                xiangqing_shijian.setVisibility(View.GONE);
                            } else {
                                xiangqing_shijian.setVisibility(View.VISIBLE);
                                //时间戳
                                String timestramp = getTime();

                                // Appending three zeros turns the seconds value into milliseconds
                                // before formatting. Both times then go through the same text
                                // pattern and back, so their difference is the real gap: an end
                                // time 3600 s after now gives a diff of 3600000 ms, shown as 00
                                // days, 01 hours, 00 minutes.
                                String s1 = getStrTime(goods_endtime + "000");
                                String s2 = getStrTime(timestramp + "000");
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date d1 = df.parse(s1);
                                Date d2 = df.parse(s2);

                                //差值单位为毫秒
                                diff = d1.getTime() - d2.getTime();

                                Log.d("+++++", "diff = " + diff + "d1 = " + d1.getTime() + " - d2 = " + d2.getTime());

                                // Draws the first value at once instead of waiting two seconds for
                                // the first tick.
                                daoJiShi();

                                // Clears any pending tick before starting a new one, so a refetch
                                // on resume does not start a second chain that would lower diff
                                // twice as fast.
                                handler.removeMessages(0);
                                handler.sendEmptyMessageDelayed(0, 2000); // 每两秒刷新一次倒计时
                            }
                            // The market price is drawn as grey struck-through text at 15sp, even
                            // when the type branch above has hidden it.
                            details_tv_price_hy.setText("\u00A5" + goods_info.getString("goods_marketprice"));
                            details_tv_price_hy.setTextColor(Color.LTGRAY);
                            details_tv_price_hy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            details_tv_price_hy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
                            details_tv_xl.setText("销量：" + goods_info.getString("goods_salenum") + "件");
                            // When the coupon price reads as the text null, the whole coupon block
                            // is hidden; otherwise the price is shown on top of the coupon image.
                            String goods_favourable=goods_info.getString("goods_favourable_price");
                            Log.d("+++++", " 商品详情 - goods_favourable_price = " + goods_favourable);
                            if (goods_favourable != "null" && !goods_favourable.equals("null")){
                                tv_lingquan.setText(goods_favourable);
                            }else {
                                lingquan_relative.setVisibility(View.GONE);
                            }
                            String model = Build.MODEL;
                            if (hasNavigationBar()){

                            }
                            lingquan_image_view.setMaxWidth(1080);
                            lingquan_image_view.setMaxHeight(2160);
                            // Pushes the coupon text into the image: left padding is 7/11 of the
                            // image width and top padding 2/13 of its height, so a 1100 by 1300 px
                            // image gives 700 px and 200 px. Both are 0 if the image has not been
                            // laid out yet.
                            tv_lingquan.setPadding(7 * lingquan_image_view.getWidth()/11,2*lingquan_image_view.getHeight()/13,0,0);
                            try {
                                // Every element of the array is used as an image URL string; an
                                // empty array gives an empty banner.
                                JSONArray imageArray = datas.getJSONArray("goods_image");
                                imglist = new ArrayList<BannerInfo>();
                                if (imageArray.length() > 0) {
                                    for (int i = 0; i < imageArray.length(); i++) {
                                        imglist.add(new BannerInfo(imageArray.get(i).toString()));
                                    }
                                }
                                // The item name is passed along so the full-screen popup can show
                                // it under the enlarged images.
                                loadBannerList(imglist, goods_info.getString("goods_name"));
                            } catch (Exception e) {
                            }
                            //商品名字
                            details_tv_product_name.setText(goods_info.getString("goods_name"));
                            //商品价格
                            details_tv_now_price.setText(goods_info.getString("goods_price_member"));

                            //相似推荐
                            try {
                                // Each recommended item becomes one HorListBean with its id, name,
                                // price and image URL, in response order.
                                JSONArray commendArray = datas.getJSONArray("goods_commend_list");
                                listBeen = new ArrayList<HorListBean>();
                                // An empty list hides the whole similar-items section, and no
                                // adapter is set for the grid.
                                if (commendArray.length() != 0) {
                                    for (int m = 0; m < commendArray.length(); m++) {
                                        hBean = new HorListBean();
                                        JSONObject jsonObject10 = commendArray.getJSONObject(m);
                                        String id = jsonObject10.getString("goods_id");
                                        hBean.setGoods_id(id);
                                        String goods_name = jsonObject10.getString("goods_name");
                                        hBean.setGoods_name(goods_name);
                                        String goods_price = jsonObject10.getString("goods_price");
                                        hBean.setGoods_price(goods_price);
                                        String goods_image_url = jsonObject10.getString("goods_image_url");
                                        hBean.setGoods_image_url(goods_image_url);
                                        listBeen.add(hBean);
                                    }
                                    // The adapter is created only here, and the grid click handler
                                    // reads items back from it.
                                    gdAdapter = new MyGDAdapter(GoodsTTActivity.this, listBeen);
                                    goods_gl.setAdapter(gdAdapter);
                                    gdAdapter.notifyDataSetChanged();
                                } else {
                                    horizontal_ll_info.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }

                        } catch (Exception e) {
                        }
                    }

                });
    }


    // 真实屏幕高度是否大于可用显示高度
    private boolean hasNavigationBar() {
        // Reports whether the device's real screen height is larger than the height given to the
        // app, which is the case when system bars take space.
        boolean flag=false;
        Display display1 = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int screenHeight1 = 0;
        try {
            // getRealMetrics is called through reflection; if the lookup or call fails, the real
            // height stays 0 and the method returns false.
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display1, dm);
            screenHeight1 = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The older getHeight gives the usable display height, which excludes the space taken by
        // system bars.
        int h_screen = getWindowManager().getDefaultDisplay().getHeight() ;
        if (screenHeight1 - h_screen > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * Finds every view by its layout id, so it must run after setContentView and before getData,
     * because the parse step writes to these fields.
     */
    private void initView() {
        title_goods_detail = (TitleWidget) findViewById(R.id.title_goods_detail);
        title_goods_detail.setTitle("商品详情");
        detail_title_top_back = (ImageView) findViewById(R.id.detail_title_top_back);
        convenientBanner_detail = (ConvenientBanner) findViewById(R.id.convenientBanner_detail);
        gd_img_big = (ImageView) findViewById(R.id.gd_img_big);
        xiangqing_tian = (TextView) findViewById(R.id.xiangqing_tian);
        xiangqing_xiaoshi = (TextView) findViewById(R.id.xiangqing_xiaoshi);
        tv_lingquan = (TextView) findViewById(R.id.tv_lingquan);
        lingquan_image_view = (ImageView) findViewById(R.id.lingquan_image_view);
        lingquan_relative = (RelativeLayout) findViewById(R.id.lingquan_relative);
        xiangqing_fenzhong = (TextView) findViewById(R.id.xiangqing_fenzhong);
        xiangqing_miao = (TextView) findViewById(R.id.xiangqing_miao);
        xiangqing_shijian = (LinearLayout) findViewById(R.id.xiangqing_shijian);
        details_tv_product_name = (TextView) findViewById(R.id.details_tv_product_name);
        details_now_price_sign = (TextView) findViewById(R.id.details_now_price_sign);
        details_tv_now_price = (TextView) findViewById(R.id.details_tv_now_price);
        xiangqing_tianmao =(ImageView) findViewById(R.id.xiangqing_tianmao);
        xiangqing_taobao =(ImageView) findViewById(R.id.xiangqing_taobao);
        details_tv_price_hy = (TextView) findViewById(R.id.details_tv_price_hy);
        details_tv_xl = (TextView) findViewById(R.id.details_tv_xl);
        details_tv_orignal_price = (TextView) findViewById(R.id.details_tv_orignal_price);
        details_tv_sale_number = (TextView) findViewById(R.id.details_tv_sale_number);
        cx_txt_title = (TextView) findViewById(R.id.cx_txt_title);
        dmyh_txt_title = (TextView) findViewById(R.id.dmyh_txt_title);
        dmyh_txt_info = (TextView) findViewById(R.id.dmyh_txt_info);
        duyh_ll_info = (LinearLayout) findViewById(R.id.duyh_ll_info);
        mjs_txt_title = (TextView) findViewById(R.id.mjs_txt_title);
        mjs_txt_info = (TextView) findViewById(R.id.mjs_txt_info);
        mjs_lv = (NoScrollListView) findViewById(R.id.mjs_lv);
        mjs_ll_info = (LinearLayout) findViewById(R.id.mjs_ll_info);
        detail_lv_zp = (NoScrollListView) findViewById(R.id.detail_lv_zp);
        zp_ll_info = (LinearLayout) findViewById(R.id.zp_ll_info);
        zengping_ll_info = (LinearLayout) findViewById(R.id.zengping_ll_info);
        details_tv_songzhi = (TextView) findViewById(R.id.details_tv_songzhi);
        details_tv_sh_addr = (TextView) findViewById(R.id.details_tv_sh_addr);
        details_tv_sf_goods = (TextView) findViewById(R.id.details_tv_sf_goods);
        details_iv_choose_address = (ImageView) findViewById(R.id.details_iv_choose_address);
        details_tv_yunfei = (TextView) findViewById(R.id.details_tv_yunfei);
        detail_rl_gd_adress = (RelativeLayout) findViewById(R.id.detail_rl_gd_adress);
        details_tv_yixuan = (TextView) findViewById(R.id.details_tv_yixuan);
        details_iv_attr_index = (ImageView) findViewById(R.id.details_iv_attr_index);
        detail_iv_store_sign = (ImageView) findViewById(R.id.detail_iv_store_sign);
        details_tv_store_name_old = (TextView) findViewById(R.id.details_tv_store_name_old);
        details_rl_store = (RelativeLayout) findViewById(R.id.details_rl_store);
        detail_tv_ms_score = (TextView) findViewById(R.id.detail_tv_ms_score);
        detail_tv_ms_grade = (TextView) findViewById(R.id.detail_tv_ms_grade);
        detail_tv_fw_score = (TextView) findViewById(R.id.detail_tv_fw_score);
        detail_tv_fw_grade = (TextView) findViewById(R.id.detail_tv_fw_grade);
        detail_tv_fh_score = (TextView) findViewById(R.id.detail_tv_fh_score);
        detail_tv_fh_grade = (TextView) findViewById(R.id.detail_tv_fh_grade);
        detail_txt_twxq = (TextView) findViewById(R.id.detail_txt_twxq);
        goods_gl = (NoScrollGridView) findViewById(R.id.goods_gl);
        horizontal_ll_info = (LinearLayout) findViewById(R.id.horizontal_ll_info);
        details_wv_picture_text = (WebView) findViewById(R.id.details_wv_picture_text);
        detail_scrollv = (ScrollView) findViewById(R.id.detail_scrollv);
        goods_ll_top = (RelativeLayout) findViewById(R.id.goods_ll_top);
        details_btn_buy = (Button) findViewById(R.id.details_btn_buy);
        details_ll_isshop = (LinearLayout) findViewById(R.id.details_ll_isshop);
        biao = (RelativeLayout) findViewById(R.id.biao);
        details_rl_pingjia_goods = (RelativeLayout) findViewById(R.id.details_rl_pingjia_goods);

        //商品相似
        goods_gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped item from the adapter and opens another copy of this screen for
                // that goods id.
                hBean = (HorListBean) gdAdapter.getItem(position);
                Intent intent = new Intent(GoodsTTActivity.this, GoodsTTActivity.class);
                intent.putExtra("id", hBean.getGoods_id());
                startActivity(intent);
            }
        });

        // All four listeners go to this activity's onClick, which switches on the view id.
        details_btn_buy.setOnClickListener(this);
        tv_lingquan.setOnClickListener(this);
        detail_title_top_back.setOnClickListener(this);
        details_rl_pingjia_goods.setOnClickListener(this);
    }

    /**
     * Fills the top banner with the item images, turning the page every 3800 ms. Tapping a page
     * opens a full-screen popup with a second banner over the same list and the item title;
     * tapping an image in the popup closes it.
     */
    private void loadBannerList(final List<BannerInfo> imglist, final String title) {
        convenientBanner_detail.setPages(
                new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, imglist)
                .startTurning(3800)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        fanHui = true;
                        View contentView = View.inflate(GoodsTTActivity.this, R.layout.pop_layout, null);
                        // The popup fills the whole window and is anchored to the bottom of the
                        // biao layout.
                        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.showAtLocation(biao, Gravity.BOTTOM, 0, 0);
                        ConvenientBanner convenientBanner = (ConvenientBanner) contentView.findViewById(R.id.pop_convenientBanner_detail);
                        TextView text_view = (TextView) contentView.findViewById(R.id.text_view);
                        text_view.setText(title);
                        // The popup banner shares the image list with the top one but has no
                        // automatic page turning.
                        convenientBanner.setPages(
                                new CBViewHolderCreator<BannerImageHolder>() {
                                    @Override
                                    public BannerImageHolder createHolder() {
                                        return new BannerImageHolder();
                                    }
                                }, imglist)
                                .setPointViewVisible(true)
                                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The popup is read from the field, so this closes the
                                        // most recently opened one.
                                        popupWindow.dismiss();
                                        fanHui = false;
                                    }

                                });
                    }

                });
    }


    /**
     * Loads the item's description and renders it as rich text in the description TextView.
     */
    @SuppressWarnings("deprecation")
    private void onTwxq(String id) {
        String GOODS_DETAILS_U = ApiConfig.baseUrl + "act=goods&op=goods_body&goods_id=" + id;
        OkHttpUtils.get()
                .url(GOODS_DETAILS_U)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                    }

                    @Override
                    public void onResponse(String arg0, int arg1) {
                        parseBody(arg0, arg1);
                    }

                    private void parseBody(String response, int arg1) {
                        Log.d("-----", " -- " + response);
                        // Wraps the raw response in html and body tags so RichText can parse it as
                        // one document.
                        content = "<html><body>" + response + "</html></body>";
                        // LinkMovementMethod makes links in the rendered text respond to taps.
                        detail_txt_twxq.setMovementMethod(LinkMovementMethod.getInstance());
                        RichText.from(content).into(detail_txt_twxq);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("code");
                            boolean b = status.equals("200");
                        } catch (Exception e) {
                        }
                    }

                });
    }


    /**
     * 当前时间戳（秒）
     */
    public String getTime() {
        // Returns the current Unix time in whole seconds as text: integer division drops the
        // milliseconds, so 1500 ms gives 1.
        long code = 0;
        String codeStr = String.valueOf(code);
        code = System.currentTimeMillis();
        codeStr = String.valueOf(code / 1000);
        return codeStr;
    }


    public String getStrTime(String timeStamp) {
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input must be a decimal millisecond count; Long.valueOf throws NumberFormatException
        // otherwise.
        long l = Long.valueOf(timeStamp);
        Log.d("+++++", "时间戳 = l = " + l);
        // SimpleDateFormat uses the device's default time zone, and the parse in parseDetail uses
        // the same zone, so the two cancel out.
        timeString = sdf.format(new Date(l));
        return timeString;
    }


    /**
     * Splits diff into days, hours and minutes and pads each below 10 with one leading zero;
     * seconds are not shown. For example, 90061000 ms is 1 day, 1 hour and 1 minute, shown as
     * "01", "01", "01". Values of 10 or more are shown as is, so 123 days shows "123". A past end
     * time shows "00".
     */
    private void daoJiShi() {
        // Clamps an end time in the past to zero, so every field reads 00 instead of a negative
        // number.
        if (diff < 0) {
            diff = 0;
        }
        // One day is 86400000 ms; hours and minutes come from what remains after whole days and
        // whole hours are removed.
        long days = (diff / (1000 * 60 * 60 * 24));
        long hours = ((diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        Log.d("+++++", "days = " + days + " - hours = " + hours + " - minutes = " + minutes);
        if (days > 9) {
            xiangqing_tian.setText(days + "");
        } else {
            xiangqing_tian.setText("0" + days);
        }
        if (hours > 9) {
            xiangqing_xiaoshi.setText(hours + "");
        } else {
            xiangqing_xiaoshi.setText("0" + hours);
        }
        if (minutes > 9) {
            xiangqing_fenzhong.setText(minutes + "");
        } else {
            xiangqing_fenzhong.setText("0" + minutes);
        }
    }






    /**
     * Builds one page of a banner: a view is made once per page, and each update loads an image
     * into it.
     */
    public class BannerImageHolder implements Holder<BannerInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The view is kept in a field because UpdateUI writes into the one it created.
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerInfo data) {
            // Shows the launcher icon until the image loads. The URL is taken from the activity's
            // imglist at this position rather than from the data argument; both refer to the same
            // list passed in by parseDetail.
            imageView.setImageResource(R.mipmap.ic_launcher);
            ImageLoader.getInstance().displayImage(imglist.get(position).getUrllink(), imageView, ImageOptions.getOptions());
        }
    }

    //包名检测
    private static boolean checkPackage(String packageName) {
        // Treats an app as installed when its private data directory under /data/data exists.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Back closes the screen, the rating row opens the review list with this goods id, and the buy
     * button and the coupon text share the same purchase logic.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.detail_title_top_back: //后退
            finish();
                break;
            case R.id.details_rl_pingjia_goods: //评价
            Intent intent = new Intent(GoodsTTActivity.this, PingJiaActivity.class);
                intent.putExtra("goods_Id", id);
                startActivity(intent);
                break;

            // If the outside app is missing, a toast is shown and the link opens in
            // WebViewActivity, even when the link is still empty. If the app is present, it is
            // launched only when the link is non-empty and not the text null.
            case R.id.details_btn_buy:
                //判断淘宝是否存在：
                if (!checkPackage("com.taobao.taobao")) {
                    Toast.makeText(GoodsTTActivity.this, "请安装淘宝APP",Toast.LENGTH_SHORT).show();
                    Intent intent3 = new Intent(GoodsTTActivity.this, WebViewActivity.class);
                    intent3.putExtra("webUrl",goods_favourable);
                    startActivity(intent3);
                    return;
                } else {
                    // The equals call comes before the null check, so a null link would throw
                    // here; the field starts as an empty string and the parse step assigns it the
                    // getString result.
                    if (!goods_favourable.equals("") && goods_favourable != null && !goods_favourable.equals("null")) {
                        Toast.makeText(GoodsTTActivity.this, "正在跳转淘宝, 请稍后...", Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent();
                        intent2.setAction("Android.intent.action.VIEW");
                        Uri content_url = Uri.parse(goods_favourable);
                        intent2.setData(content_url);
                        // Names the outside app's browser activity directly, so the Intent goes to
                        // that component instead of through a chooser.
                        intent2.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        startActivity(intent2);
                    }
                }
                break;
            // Same steps as the buy button, using the same link.
            case R.id.tv_lingquan:
                if (!checkPackage("com.taobao.taobao")) {
                    Toast.makeText(GoodsTTActivity.this, "请安装淘宝APP",Toast.LENGTH_SHORT).show();
                    Intent intent3 = new Intent(GoodsTTActivity.this, WebViewActivity.class);
                    intent3.putExtra("webUrl",goods_favourable);
                    startActivity(intent3);
                    return;
                } else {
                    if (!goods_favourable.equals("") && goods_favourable != null && !goods_favourable.equals("null")) {
                        Toast.makeText(GoodsTTActivity.this, "正在跳转淘宝, 请稍后...", Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent();
                        intent2.setAction("Android.intent.action.VIEW");
                        Uri content_url = Uri.parse(goods_favourable);
                        intent2.setData(content_url);
                        intent2.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        startActivity(intent2);
                    }
                }

                break;
        }
    }

    /**
     * Stops the countdown so no tick updates views after the activity is gone, and closes a popup
     * that is still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login key is stored in the private whj_login preferences under the name key.
        SharedPreferences preferences = getSharedPreferences("whj_login",
                MODE_PRIVATE);
        String key = preferences.getString("key", null);
        // With no key the login screen opens and this screen finishes; it does not come back here
        // on its own after login.
        if (StringUtil.isEmpty(key)) {

            // 跳转到登陆页面
            Intent intent = new Intent(GoodsTTActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The first load happens here rather than in onCreate, so a login made elsewhere is
            // used on the next resume.
            getData(key);
        }
    }
}
