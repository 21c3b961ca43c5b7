package com.garmera.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.BannerZTInfo;
import com.garmera.bean.HomeBean;
import com.garmera.bean.MyFragmentBean;
import com.garmera.component.MyGridView;
import com.garmera.component.NoScrollListView;
import com.garmera.ui.home.listener.GoodsClickListener;
import com.garmera.ui.home.activity.BannerOnClickActivity;
import com.garmera.ui.home.activity.MyCollectActivity;
import com.garmera.ui.home.activity.MytraceActivity;
import com.garmera.ui.home.activity.dpj.DPJActivity;
import com.garmera.ui.home.activity.jfsc.JFActivity;
import com.garmera.ui.home.activity.myorder.ShopOrderActivity;
import com.garmera.ui.home.activity.myproperty.MyMoneyActivity;
import com.garmera.ui.home.activity.sign.SignJifenActivity;
import com.garmera.ui.home.activity.zhuanti.ZTWebActivity;
import com.garmera.ui.home.activity.zhuanti.ZhuanTiActivity;
import com.garmera.ui.home.adapter.HomeReXiaoAdapter;
import com.garmera.ui.home.adapter.HomeTuiJianAdapter;
import com.garmera.ui.home.adapter.SixAdapter;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.person.activity.ApplyCreditActivity;
import com.garmera.ui.person.activity.message.MessageSystemActivity;
import com.garmera.ui.person.activity.vipbuy.VipUPActivity;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.ui.shop.activity.SearchActivity;
import com.garmera.ui.shop.activity.goodlist.GoodListActivity;
import com.garmera.ui.shop.activity.goodlist.HengXiangActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.StringUtil;
import com.garmera.view.ObservableScrollView;
import com.garmera.view.ScrollViewListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Home tab. Its views are looked up through the host activity, so they exist only once the layout
 * is attached. Banner auto-rotation runs on the handler. The bottom goods grid pages in steps of
 * 26.
 */
public class HomeFragment extends Fragment implements GoodsClickListener {
    private LinearLayout linearlayout_scrollview;
    private ImageButton home_btn_category;
    private TextView home_txt_category;
    private ObservableScrollView home_sv_all;
    private ScrollView scView;

    private LinearLayout home_ll_title;
    private LinearLayout home_top_img_serch;
    private ImageView home_top_img_dd;
    private ImageView home_top_img_qr;
    private ImageView jiaru;

    private ImageButton home_btn_order;
    private TextView home_txt_order;

    private ImageButton home_btn_mall;
    private TextView home_txt_mall;

    private ImageButton home_btn_money;
    private TextView home_txt_money;

    private ImageButton home_btn_register;
    private TextView home_txt_register;

    private ImageButton home_btn_integral;
    private TextView home_txt_integral;

    private ImageButton home_btn_store;
    private TextView home_txt_store;

    private ImageButton home_btn_trace;
    private TextView home_txt_trace;

    private TextView rexiao1;
    private ImageView rexiao;
    private TextView tuijian1;
    private ImageView tuijian;
    private TextView meiyou;

    private NoScrollListView listView;
    private MyGridView my_gridview;
    private LinearLayout jiazai;


    /**
     * Unread message count exactly as the server sends it. Only "0" selects the no-badge icons.
     */
    private String messageNum = "";
    private List<BannerZTInfo> m_list;

    /**
     * Pending jump to run when member info arrives: 0 none, 1 sign-in page, 2 credit application.
     * It is reset to 0 once used, so a later refresh does not navigate again.
     */
    private int tiaoZhuan = 0;

    private Intent intent = null;
    /**
     * Number of grid goods shown. It starts at 26, grows by 26 per bottom reach, and shiPeiQi caps
     * it at the list size.
     */
    private int index = 26;
    private SixAdapter sixAdapter;

    private RecyclerView recycler1;
    private RecyclerView recycler2;
    private HomeBean bean;
    private List<HomeBean.DatasBean.AdvListBean.ItemBean> imageBean;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset paging so a recreated view starts at the first page again.
        index = 26;
        initView();
        getMessage();

    }

    private ViewPager view_pager;
    private int currentImgIndex;
    /**
     * Message 0 moves the pager one page and re-posts itself after 4000 ms, so one send starts an
     * endless loop. removeCallbacksAndMessages(null) is the only way to stop it. Each extra send
     * made without removing first adds a second, parallel loop.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);
                handler.sendEmptyMessageDelayed(0, 4000);

            }
        }

        ;
    };
    private boolean isFxs = false;


    /**
     * The adapter maps every position with position % list.size(), so an empty list gets no pages
     * at all.
     */
    private void loadBannerList(final List<BannerZTInfo> list) {
        // 适配器
        /**
         * 无限轮播讲解： 判断 当用户滑倒第一张我们的list集合数据的最后一张图片的时候，我们立即滑到第二次显示的最后一
         * 张，然后赶紧让用户看不出来，并且重新播放，规则写好了二次播放数据源的顺序就OK了
         */

        view_pager.setAdapter(new PagerAdapter() {
            @Override
            // 可以循环滑动
            public int getCount() {
                // A huge count lets the pager start far from 0 (see onResume) and be swiped both
                // ways. Example: with 3 banners, position 10000 shows item 10000 % 3 = 1, the
                // second banner.
                return list.isEmpty() ? 0 : Integer.MAX_VALUE;
            }

            // 是否由对象生成menwo界面
            @Override
            public boolean isViewFromObject(View arg0, Object o) {
                return arg0 == o;
            }

            // 初始化一个view
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // container viewPager

                ImageView im = new ImageView(getActivity());
                im.setScaleType(ImageView.ScaleType.FIT_XY);// 设置显示图像的方式
                Picasso.with(getActivity()).load(list.get(position % list.size()).getUrllink()).error(R.drawable.defult_picture).into(im);

                // 触摸属性
                im.setOnTouchListener(new OnTouchListener() {

                    private float startX;
                    private float startY;

                    // 触屏事件处理
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // 移动的时候
                            case MotionEvent.ACTION_MOVE:
                                // 移动图波取消播放
                                handler.removeCallbacksAndMessages(null);
                                break;
                            // 按下的时候
                            case MotionEvent.ACTION_DOWN:
                                // 按下时取消播放
                                handler.removeCallbacksAndMessages(null);
                                // Down position is kept to compare with the up position.
                                startX = event.getX();
                                startY = event.getY();
                                break;

                            case MotionEvent.ACTION_UP:
                                float endX = event.getX();
                                float endY = event.getY();
                                if ((startX - 3 < endX) && (endX < startX + 3)) {// 判断点击
                                    if ((startY - 3 < endY) && (endY < startY + 3)) {// 判断点击
                                        // 执行点击事件
                                        intent = new Intent(getActivity(), BannerOnClickActivity.class);
                                        startActivity(intent);
                                    } else {
                                        handler.sendEmptyMessageDelayed(0, 4000);
                                    }
                                } else {
                                    handler.sendEmptyMessageDelayed(0, 4000);
                                }
                                // This removal also drops any message posted just above, so after
                                // ACTION_UP the rotation stays stopped until ACTION_CANCEL,
                                // onResume or onHiddenChanged posts again.
                                handler.removeCallbacksAndMessages(null);
                                break;
                            // When the ViewPager takes over a swipe, the child image receives
                            // ACTION_CANCEL, which restarts rotation.
                            case MotionEvent.ACTION_CANCEL:
// 移动图波播放
                                handler.sendEmptyMessageDelayed(0, 4000);
                                break;

                            default:
                                break;
                        }

                        // Returning true from ACTION_DOWN is what makes the later MOVE/UP/CANCEL
                        // events reach this listener.
                        return true;// 直接处理事件
                    }
                });
                // Every view added here must be the object returned, because destroyItem removes
                // it by that reference and isViewFromObject compares the two.
                container.addView(im);

                return im;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Runs from onActivityCreated and again on every onResume. Each run re-registers all listeners
     * and requests the home goods again. The login key is read once per run, and the listeners use
     * that snapshot, so a login made elsewhere takes effect at the next resume.
     */
    private void initView() {
        jiaru = (ImageView) getActivity().findViewById(R.id.jiaru);
        Glide.with(getActivity()).load(R.drawable.jiaruhuiyuan).diskCacheStrategy(DiskCacheStrategy.ALL).into(jiaru);
        listView = (NoScrollListView) getActivity().findViewById(R.id.home_lv_goods);
        my_gridview = (MyGridView) getActivity().findViewById(R.id.my_gridview);
        linearlayout_scrollview = (LinearLayout) getActivity().findViewById(R.id.linearlayout_scrollview);
        meiyou = (TextView) getActivity().findViewById(R.id.meiyou);
        jiazai = (LinearLayout) getActivity().findViewById(R.id.jiazai);
        SharedPreferences 会员登录 = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        // Null when the user is not logged in. Every member-only entry checks this first and opens
        // LoginActivity instead.
        final String key = 会员登录.getString("key", null);
        view_pager = (ViewPager) getActivity().findViewById(R.id.view_pager);
        // Asynchronous: bean stays null until the response is parsed.
        getHomeGoods();

        jiaru.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    isNoFxs();
                }

            }
        });

        /*顶部搜索框*/
        home_top_img_serch = (LinearLayout) getActivity().findViewById(R.id.home_top_img_serch);
        home_top_img_serch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
            }
        });

        //信息
        home_top_img_dd = (ImageView) getActivity().findViewById(R.id.home_top_img_dd);
        home_top_img_dd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MessageSystemActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });


        //我的收藏
        home_btn_category = (ImageButton) getActivity().findViewById(R.id.home_btn_category);
        home_btn_category.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MyCollectActivity.class);
                    intent.putExtra("m_flag", "88");
                    getActivity().startActivity(intent);
                }
            }
        });
        home_txt_category = (TextView) getActivity().findViewById(R.id.home_txt_category);
        home_txt_category.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MyCollectActivity.class);
                    intent.putExtra("m_flag", "88");
                    getActivity().startActivity(intent);
                }
            }
        });


//积分
        home_btn_integral = (ImageButton) getActivity().findViewById(R.id.home_btn_integral);
        home_btn_integral.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), JFActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        home_txt_integral = (TextView) getActivity().findViewById(R.id.home_txt_integral);
        home_txt_integral.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), JFActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });


//店铺
        home_btn_store = (ImageButton) getActivity().findViewById(R.id.home_btn_store);
        home_btn_store.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    // The stored sc_id is emptied before the store page opens. commit() writes
                    // synchronously, so the new activity reads the cleared value.
                    clearId();
                    intent = new Intent(getActivity(), DPJActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        home_txt_store = (TextView) getActivity().findViewById(R.id.home_txt_store);
        home_txt_store.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    clearId();
                    intent = new Intent(getActivity(), DPJActivity.class);
                    getActivity().startActivity(intent);
                }

            }
        });


//积分签到

        home_btn_register = (ImageButton) getActivity().findViewById(R.id.home_btn_register);
        home_btn_register.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    // The target page depends on distributor status, so the jump is recorded here
                    // and taken in parseMemberInfo after member info returns.
                    tiaoZhuan = 1;
                    initData(key);
                }

            }
        });
        home_txt_register = (TextView) getActivity().findViewById(R.id.home_txt_register);
        home_txt_register.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    tiaoZhuan = 1;
                    initData(key);
                }

            }
        });


//超级vip
        home_btn_mall = (ImageButton) getActivity().findViewById(R.id.home_btn_mall);
        home_btn_mall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), VipUPActivity.class);
                    startActivity(intent);
                }

            }
        });
        home_txt_mall = (TextView) getActivity().findViewById(R.id.home_txt_mall);
        home_txt_mall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), VipUPActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });


//订单
        home_btn_order = (ImageButton) getActivity().findViewById(R.id.home_btn_order);
        home_btn_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), ShopOrderActivity.class);
                    // The tag is written synchronously before the order activity starts, so that
                    // activity can read 1.
                    saveTag(1);
                    startActivity(intent);
                }

            }
        });
        home_txt_order = (TextView) getActivity().findViewById(R.id.home_txt_order);
        home_txt_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), ShopOrderActivity.class);
                    saveTag(1);
                    startActivity(intent);
                }

            }
        });


//我的钱包
        home_btn_money = (ImageButton) getActivity().findViewById(R.id.home_btn_money);
        home_btn_money.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MyMoneyActivity.class);
                    startActivity(intent);
                }

            }
        });
        home_txt_money = (TextView) getActivity().findViewById(R.id.home_txt_money);
        home_txt_money.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MyMoneyActivity.class);
                    startActivity(intent);
                }
            }
        });


//我的足迹
        home_btn_trace = (ImageButton) getActivity().findViewById(R.id.home_btn_trace);
        home_btn_trace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MytraceActivity.class);
                    getActivity().startActivity(intent);
                }

            }
        });
        home_txt_trace = (TextView) getActivity().findViewById(R.id.home_txt_trace);
        home_txt_trace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(key)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MytraceActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });

        rexiao1 = (TextView) getActivity().findViewById(R.id.rexiao1);
        rexiao = (ImageView) getActivity().findViewById(R.id.rexiao);
        rexiao1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), HengXiangActivity.class);
                intent.putExtra("is", true);
                intent.putExtra("name", "天天秒杀");
                startActivity(intent);
            }
        });

        rexiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), HengXiangActivity.class);
                intent.putExtra("is", true);
                intent.putExtra("name", "天天秒杀");
                startActivity(intent);
            }
        });
        tuijian1 = (TextView) getActivity().findViewById(R.id.tuijian1);
        tuijian = (ImageView) getActivity().findViewById(R.id.tuijian);
        tuijian1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), HengXiangActivity.class);
                intent.putExtra("is", false);
                intent.putExtra("name", "商城推荐");
                startActivity(intent);
            }
        });
        tuijian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), HengXiangActivity.class);
                intent.putExtra("is", false);
                intent.putExtra("name", "商城推荐");
                startActivity(intent);
            }
        });
        home_top_img_qr = (ImageView) getActivity().findViewById(R.id.home_top_img_qr);
        home_ll_title = (LinearLayout) getActivity().findViewById(R.id.home_ll_title);
        // mutate() gives this background its own state, so the alpha change does not reach other
        // views sharing the same drawable. The title bar starts fully transparent.
        home_ll_title.getBackground().mutate().setAlpha(0);
        home_sv_all = (ObservableScrollView) getActivity().findViewById(R.id.home_sv_all);
        home_sv_all.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Within the first 200 px the scroll offset is used directly as alpha (range
                // 0-255). Example: y = 100 gives alpha 100, about 39 % opaque. Past 200 it jumps
                // to 255.
                if (y <= 200) {
                    home_ll_title.getBackground().mutate().setAlpha(y);
                    home_top_img_qr.setImageDrawable(getResources().getDrawable(R.drawable.e3));
                    if (StringUtil.isEmpty(key)) {
                        home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_66));
                    } else {
                        // A logged-in user with any count other than "0" gets the badge icon.
                        if (messageNum.equals("0")) {
                            home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_66));
                        } else {
                            home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_55));
                        }
                    }
                    home_top_img_serch.setBackgroundResource(R.drawable.e1);
                } else {
                    home_ll_title.getBackground().mutate().setAlpha(255);
                    home_top_img_qr.setImageDrawable(getResources().getDrawable(R.drawable.e17));
                    if (StringUtil.isEmpty(key)) {
                        home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiao_33));
                    } else {
                        if (messageNum.equals("0")) {
                            home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiao_33));
                        } else {
                            home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_44));
                        }
                    }
                    home_top_img_serch.setBackgroundResource(R.drawable.e16);
                }

            }
        });
        home_sv_all.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height. Example: 3000 - 1800 = 1200. Returning false leaves normal scrolling
                    // to the scroll view.
                    if (home_sv_all.getScrollY() == (linearlayout_scrollview.getHeight() - home_sv_all.getHeight())) {
                        onLoad();
                    }

                }
                return false;
            }
        });
        // For a logged-in user, member info decides whether the join image shows. Otherwise it is
        // always shown.
        if (!StringUtil.isEmpty(key)) {
            initData(key);
        } else {
            jiaru.setVisibility(View.VISIBLE);
        }
    }

    private void initData(String key) {
        String url = ApiConfig.baseUrl + "act=member_index";
        OkHttpUtils.post().url(url)
                .addParams("key", key)
                .tag(this).build().connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (tiaoZhuan != 0) {
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
                tiaoZhuan = 0;
            }

            @Override
            public void onResponse(String response, int id) {
                parseMemberInfo(response, id);
            }

            private void parseMemberInfo(String string, int id) {
                Gson gson = new Gson();
                Log.d("-----", "response = " + string);

                try {
                    MyFragmentBean myFragmentBean = gson.fromJson(string, MyFragmentBean.class);
                    // is_distributor must be numeric. A parse failure or a missing field throws
                    // into the catch below, which leaves visibility, isFxs and tiaoZhuan
                    // unchanged.
                    int i1 = Integer.parseInt(myFragmentBean.getDatas().getMember_info().getIs_distributor());
                    if (i1 == 0) {
                        jiaru.setVisibility(View.VISIBLE);
                        isFxs = false;
                        // For a non-distributor, any pending jump (sign-in or credit) leads to the
                        // VIP upgrade page instead.
                        if (tiaoZhuan != 0) {
                            isNoFxs();
                            tiaoZhuan = 0;
                        }

                    } else {
                        jiaru.setVisibility(View.GONE);
                        isFxs = true;
                        // Only distributors reach the sign-in page (with the flag passed as "is")
                        // or the credit application.
                        if (tiaoZhuan == 1) {
                            intent = new Intent(getActivity(), SignJifenActivity.class);
                            intent.putExtra("is", isFxs);
                            getActivity().startActivity(intent);
                            tiaoZhuan = 0;
                        } else if (tiaoZhuan == 2) {
                            intent = new Intent(getActivity(), ApplyCreditActivity.class);
                            getActivity().startActivity(intent);
                            tiaoZhuan = 0;
                        }

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void isNoFxs() {
        intent = new Intent(getActivity(), VipUPActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fills the two horizontal lists: goods1 goes into recycler1 and goods2 into recycler2. Item
     * taps come back through miaoClick because this fragment is the listener.
     */
    public void getReXiao(HomeBean.DatasBean.Goods1Bean goods1, HomeBean.DatasBean.Goods2Bean goods2) {
        recycler1 = (RecyclerView) getActivity().findViewById(R.id.recycler1);
        // 第一：默认初始化
        recycler1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // 第二：设置adapter
        recycler1.setAdapter(new HomeReXiaoAdapter(getActivity(), goods1, this, 0));
        recycler2 = (RecyclerView) getActivity().findViewById(R.id.recycler2);
        // 第一：默认初始化
        recycler2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // 第二：设置adapter
        recycler2.setAdapter(new HomeTuiJianAdapter(getActivity(), goods2, this, 0));
    }

    @Override
    public void miaoClick(String id) {
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);

    }

    /**
     * Shows 26 more grid goods, for example 26 to 52. shiPeiQi clamps the value at the end of the
     * list.
     */
    public void onLoad() {

        index += 26;
        shiPeiQi();
    }

    /**
     * Rebuilds views and listeners, refreshes the unread count, and puts the pager at 10000 so
     * swiping left works at once. It then starts a rotation loop, and onStop stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        getMessage();
        view_pager.setCurrentItem(10000);
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requires bean to have at least four datas entries. Entry 3 holds the grid goods. Example
     * with 60 items: 26, then 52, then 78 clamped to 60, when the "no more" text replaces the
     * loading row. A new adapter limited to index is set each time.
     */
    private void shiPeiQi() {
        if (index >= bean.getDatas().get(3).getGoods().getItem().size()) {
            index = bean.getDatas().get(3).getGoods().getItem().size();
            meiyou.setVisibility(View.VISIBLE);
            jiazai.setVisibility(View.GONE);
        } else {
            meiyou.setVisibility(View.GONE);
            jiazai.setVisibility(View.VISIBLE);
        }
        sixAdapter = new SixAdapter(getActivity(), bean.getDatas().get(3).getGoods().getItem(), index);
        my_gridview.setAdapter(sixAdapter);
    }

    public void getHomeGoods() {
        String url = ApiConfig.baseUrl + "act=index";
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseHomeGoods(response, id);
            }

            private void parseHomeGoods(String response, int id) {

                Gson gson = new Gson();
                // Gson gives null for an empty body, which the check below handles.
                bean = gson.fromJson(response, HomeBean.class);
                if (bean != null) {
                    Log.d("-----", "精品商城 - response = " + response);
                    shiPeiQi();

                    m_list = new ArrayList<>();
                    // The response is positional: entry 0 holds banners, 1 holds goods1, 2 holds
                    // goods2 and 3 holds the grid goods.
                    HomeBean.DatasBean.Goods1Bean goods1 = bean.getDatas().get(1).getGoods1();
                    HomeBean.DatasBean.Goods2Bean goods2 = bean.getDatas().get(2).getGoods2();
                    if (goods1 != null || !"".equals(goods1)) {
                        getReXiao(goods1, goods2);
                    }
                    // If the banner section is missing or malformed, the exception skips only the
                    // banner, after the lists above are already filled.
                    try {
                        for (int i = 0; i < bean.getDatas().get(0).getAdv_list().getItem().size(); i++) {
                            m_list.add(new BannerZTInfo(bean.getDatas().get(0).getAdv_list().getItem().get(i).getImage(),
                                    bean.getDatas().get(0).getAdv_list().getItem().get(i).getType(),
                                    bean.getDatas().get(0).getAdv_list().getItem().get(i).getData()));
                        }
                        loadBannerList(m_list);
                    } catch (Exception e) {

                    }

                }
            }
        });
    }

    private void goShop(String good_id) {
        intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("id", good_id);
        getActivity().startActivity(intent);

    }

    private void goUrl(String url) {
        Toast.makeText(getActivity(), url, Toast.LENGTH_SHORT).show();
        intent = new Intent(getActivity(), ZTWebActivity.class);
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
    }

    private void goSerch(String keywords) {
        Toast.makeText(getActivity(), keywords, Toast.LENGTH_SHORT).show();
        intent = new Intent(getActivity(), GoodListActivity.class);
        intent.putExtra("keywords", keywords);
        getActivity().startActivity(intent);
    }

    private void goZT(String special) {
        Toast.makeText(getActivity(), special, Toast.LENGTH_SHORT).show();
        intent = new Intent(getActivity(), ZhuanTiActivity.class);
        intent.putExtra("special", special);
        getActivity().startActivity(intent);
    }

    /**
     * Banner action by type: "goods", "keyword", "url" or "special". Any other type does nothing.
     * A null type throws.
     */
    private void isGo(String type, String data) {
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
     * Writes an empty sc_id into the login preferences. commit() is synchronous.
     */
    private void clearId() {
        SharedPreferences 会员登录 = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        Editor editor = 会员登录.edit();
        editor.putString("sc_id", "");
        editor.commit();
    }

    private void saveTag(int tag) {
        SharedPreferences preferences = getActivity().getSharedPreferences("tag", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt("tag", tag);
        editor.commit();
    }

    /**
     * Without a login key the message icon only follows the scroll position. With a key the count
     * is fetched, but the icon is set here only when the view is scrolled to the top. In a
     * scrolled state, the next scroll event applies messageNum.
     */
    private void getMessage() {
        SharedPreferences 会员登录 = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = 会员登录.getString("key", null);
        if (StringUtil.isEmpty(key)) {
            if (home_sv_all.getScrollY() == 0) {
                home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_66));
            } else {
                home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiao_33));
            }
        } else {
            OkHttpUtils.post().url(ApiConfig.baseUrl + "act=member_index&op=message_count ")
                    .addParams("key", key).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            parseMessageCount(response, id);
                        }

                        private void parseMessageCount(String response, int id) {

                            Log.e("response", response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                // code is compared as a string. datas is stored as the raw count
                                // string.
                                if (obj.getString("code").equals("200")) {
                                    messageNum = obj.getString("datas");
                                    if (home_sv_all.getScrollY() == 0) {
                                        if (messageNum.equals("0")) {
                                            home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_66));
                                        } else {
                                            home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_55));
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops rotation whenever the fragment leaves the screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hide and show do not trigger onResume, so this restarts or stops rotation and refreshes the
     * grid footer and header by itself. A show posts a new loop; a hide clears all pending
     * messages.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            handler.removeCallbacksAndMessages(null);
        } else {
            handler.sendEmptyMessageDelayed(0, 4000);
        }

        // bean is null until the home goods arrive, and the catch covers that case.
        try {
            if (index >= bean.getDatas().get(3).getGoods().getItem().size()) {
                index = bean.getDatas().get(3).getGoods().getItem().size();
                meiyou.setVisibility(View.VISIBLE);
                jiazai.setVisibility(View.GONE);
            } else {
                meiyou.setVisibility(View.GONE);
                jiazai.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        getMessage();
        SharedPreferences 会员登录 = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = 会员登录.getString("key", null);
        // Away from the top the title must stay opaque, so the scrolled-state header is
        // re-applied. At the top, getMessage has already set the icon.
        if (home_sv_all.getScrollY() != 0) {
            home_ll_title.getBackground().mutate().setAlpha(255);
            home_top_img_qr.setImageDrawable(getResources().getDrawable(R.drawable.e17));
            if (StringUtil.isEmpty(key)) {
                home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiao_33));
            } else {
                if (messageNum.equals("0")) {
                    home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiao_33));
                } else {
                    home_top_img_dd.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi_44));
                }
            }
            home_top_img_serch.setBackgroundResource(R.drawable.e16);
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onStop has already cleared pending messages. Any later post on the handler would throw
        // NullPointerException.
        handler = null;

    }

    /**
     * True when the package is installed. GET_UNINSTALLED_PACKAGES also matches apps removed with
     * their data kept. A null or empty name gives false.
     */
    public boolean checkPackage(String packageName) {
        boolean find = false;
        if (packageName == null || "".equals(packageName)) {
            return find;
        }
        try {
            PackageManager manager = getActivity().getPackageManager();
            manager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            find = true;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return find;
    }
}
