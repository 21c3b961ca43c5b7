/*
 * Builds the shop tab: an auto-scrolling banner, two horizontal product rows, a vertical
 * special-offer list, and a paged goods grid, each filled from an HTTP JSON response parsed with
 * Gson. onActivityCreated, and each return from being hidden, start both loads: getDoods for the
 * banner and rows, getDoodsTwo for the grid. A single Handler drives the banner by posting a
 * delayed message that requeues itself. The distributor flag isFxs comes from the member request
 * in initData, and onClick and tuBiao read it to pick which screen a logged-in user opens. The
 * footer refresh steps the shared page counter up against the total that the grid response stores
 * in number.
 */
package com.garmera.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmera.R;
import com.garmera.bean.BannerZTInfo;
import com.garmera.bean.HomeBean;
import com.garmera.bean.MyFragmentBean;
import com.garmera.bean.ShangChengBean;
import com.garmera.bean.ShangChengSPBean;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.home.listener.ShangChengClickListener;
import com.garmera.ui.home.activity.BannerOnClickActivity;
import com.garmera.ui.home.activity.sign.SignJifenActivity;
import com.garmera.ui.home.adapter.ShangChengSPAdapter;
import com.garmera.ui.home.adapter.ShangChengTeMaiAdapter;
import com.garmera.ui.home.adapter.ShangChengXinPinAdapter;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.person.activity.distribution.MyRedPackageActivity;
import com.garmera.ui.person.activity.distribution.MyShareActivity;
import com.garmera.ui.person.activity.distribution.TeamMangerActivity;
import com.garmera.ui.person.activity.vipbuy.VipUPActivity;
import com.garmera.ui.shop.activity.GoodsTTActivity;
import com.garmera.ui.shop.activity.MoKuaiActivity;
import com.garmera.ui.shop.activity.SearchActivity;
import com.garmera.ui.shop.activity.goodlist.HengXiangActivity;
import com.garmera.ui.shop.activity.goodlist.PinPaiTeMaiActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.ImageOptions;
import com.garmera.util.StringUtil;
import com.garmera.view.MyGridview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商城
 */

public class ShangChengFragment extends Fragment implements View.OnClickListener, PullToRefreshView.FooterRefreshListener, ShangChengClickListener {

    /**
     * recycler1 and recycler2 get horizontal layouts and recycler3 a vertical one, but only inside
     * a successful getDoods response. Until then they have no adapter.
     */
    private RecyclerView recycler1;
    private RecyclerView recycler2;
    private RecyclerView recycler3;
    /**
     * One Intent field is shared by every navigation path and is overwritten on each click, so it
     * never holds a value that is needed later.
     */
    private Intent intent;
    private ViewPager view_pager;
    /**
     * Only footer (load-more) refresh is used. Each load path must call onFooterRefreshComplete,
     * on success and on error, or the footer stays in its loading state.
     */
    private PullToRefreshView shuaxin;
    private List<BannerZTInfo> m_list; // 存放轮播图的集合

    // 精品专场
    private ImageView shengqian;
    private ImageView xinpin;
    private ImageView chihuo;

    /**
     * The views at the same index in these three groups (linear_x, imagebutX, tvbutX) map to the
     * same case in onClick, so tapping anywhere in one icon group opens the same screen.
     */
    private LinearLayout linear_caichan, linear_guanli, linear_erweima, linear_hongbao;
    private ImageView imagebut1, imagebut2, imagebut3, imagebut4;
    private TextView tvbut1, tvbut2, tvbut3, tvbut4;
    private TextView tv_qiandao;
    private LinearLayout sousuo;
    private ImageView top_img_serch_old;
    /**
     * Grid of paged goods. getDoodsTwo gives it a new adapter on every successful response.
     */
    private MyGridview my_gridview;

    /**
     * Holds the most recently parsed member response. Only initData writes it.
     */
    private MyFragmentBean bean1;
    /**
     * Stays false until a member response reports a nonzero is_distributor. A click that arrives
     * before that response takes the non-distributor path.
     */
    private boolean isFxs;
    private HomeBean bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views are looked up here before any network callback can touch them.
        View view = inflater.inflate(R.layout.fragment_shangcheng, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests are asynchronous and independent, so the banner/rows and the grid can
        // arrive in either order. The grid starts with the initial page value of 10.
        getDoods();
        getDoodsTwo(page);
    }


    /**
     * The page2 value is appended to the query as is. A successful response replaces the grid
     * contents rather than appending to them.
     */
    public void getDoodsTwo(int page2) {

        String url = ApiConfig.baseUrl + "act=index&op=shop_price_extend&page=" + page2;

        OkHttpUtils.get().url(url).tag(getActivity()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request only ends the footer spinner. The list and number keep their
                // previous values, so the next pull retries from the same page.
                shuaxin.onFooterRefreshComplete();
            }

            @Override
            public void onResponse(String response, int i) {

                handleGoodsResponse(response, i);
            }

            public void handleGoodsResponse(String res, int i) {
                Log.d("+++++", "精品商城50 + res = " + res);
                Gson gson = new Gson();
                // The footer is completed before parsing, so it finishes even if the code check
                // below fails.
                shuaxin.onFooterRefreshComplete();
                ShangChengSPBean bean = gson.fromJson(res, ShangChengSPBean.class);

                // getDatas().getGoods_list() is read before the code check, so the response must
                // carry a datas object whatever its code is.
                List<ShangChengSPBean.DatasBean.GoodsListBean> goods_list = bean.getDatas().getGoods_list();

                if (bean.getCode() == 200) {

                    // Stores the server total as a string. onFooterRefresh parses it later to
                    // decide whether another page exists.
                    number = bean.getDatas().getNumber();

                    // Clearing before addAll makes the grid show exactly the latest response's
                    // goods. With page 20, the grid shows that response's list, not page 10's list
                    // plus page 20's.
                    list_goods.clear();
                    list_goods.addAll(goods_list);
                    // hasNavigationBar is evaluated once per response and passed to the new
                    // adapter.
                    ShangChengSPAdapter adapter = new ShangChengSPAdapter(getActivity(), list_goods, ShangChengFragment.this, hasNavigationBar());
                    my_gridview.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Errors are only logged, so the banner and rows keep whatever they showed before.
     */
    public void getDoods() {
        String url = ApiConfig.baseUrl + "act=index&op=shop_index";

        OkHttpUtils.get().url(url).tag(getActivity()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("-----", "精品商城 + onError - Exception = " + e);
            }

            @Override
            public void onResponse(String response, int i) {
                handleIndexResponse(response, i);
            }

            public void handleIndexResponse(String res, int i) {
                Log.d("-----", "精品商城 + response = " + res);
                Gson gson = new Gson();
                ShangChengBean bean = gson.fromJson(res, ShangChengBean.class);
                if (bean.getCode() == 200) {

                    // The recommend array is read by position: index 0 must hold adv_list, index 1
                    // goods1 and index 2 goods2. The response needs at least three entries.
                    ShangChengBean.DatasBean.RecommendBean.AdvListBean list = bean.getDatas().getRecommend().get(0).getAdv_list();
                    loadBannerList(list);

                    // Both goods1 and goods2 go to each row's adapter, and the integer argument (1
                    // or 2) selects which one that row shows.
                    ShangChengBean.DatasBean.RecommendBean.Goods1Bean goods1 = bean.getDatas().getRecommend().get(1).getGoods1();
                    ShangChengBean.DatasBean.RecommendBean.Goods2Bean goods2 = bean.getDatas().getRecommend().get(2).getGoods2();

                    Log.d("+++++", "goods1 = " + goods1.getItem().size() + " - goods2 = " + goods2.getItem().size());

                    // A row gets an adapter only when it has more than one item. With zero or one
                    // item, the row keeps its earlier adapter, or stays empty on the first load.
                    if (goods1.getItem().size() > 1) {
                        recycler1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        ShangChengXinPinAdapter adapter1 = new ShangChengXinPinAdapter(getActivity(), goods1,
                                goods2, 1, true, ShangChengFragment.this);
                        recycler1.setAdapter(adapter1);
                    }
                    if (goods2.getItem().size() > 1) {
                        recycler2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        ShangChengXinPinAdapter adapter2 = new ShangChengXinPinAdapter(getActivity(), goods1,
                                goods2, 2, true, ShangChengFragment.this);
                        recycler2.setAdapter(adapter2);
                    }

                    List<List<ShangChengBean.DatasBean.GoodsListBean>> goods_list = bean.getDatas().getGoods_list();

                    // The layout manager is set unconditionally, but the adapter is attached only
                    // when goods_list holds more than one group. The same one-item rule applies
                    // here as for the rows.
                    recycler3.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                    Log.d("+++++", "goods_list = " + goods_list.size());

                    if (goods_list.size() > 1) {
                        ShangChengTeMaiAdapter adapter3 = new ShangChengTeMaiAdapter(getActivity(), goods_list, ShangChengFragment.this);
                        recycler3.setAdapter(adapter3);

                    }

                }
            }
        });
    }


    /**
     * 轮播图
     *
     * @param list
     */
    private void loadBannerList(final ShangChengBean.DatasBean.RecommendBean.AdvListBean list) {

        // A new adapter is created on every index response. The pager then rebuilds its pages from
        // the new adv_list.
        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The pager reports an effectively endless page count so the banner can keep
                // advancing forward. instantiateItem maps each page back onto the real images with
                // position % size. For example, with 3 images, position 7 shows image 1. With no
                // images there are no pages.
                return list.getItem().isEmpty() ? 0 : Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews themselves, so identity comparison is enough.
                return view == object;
            }

            // Only called while adv_list holds at least one item, because the modulo divides by the
            // item count. Each page gets a new ImageView, which destroyItem removes again.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
//                        1.创建对象
                ImageView view = new ImageView(getActivity());
//        2.设置图片
                ImageLoader.getInstance().displayImage(list.getItem().get(position % list.getItem().size()).getImage(),
                        view, ImageOptions.getOptions());
                // FIT_XY stretches each banner image to the page. The max width and height only
                // cap the view's size when adjustViewBounds is in effect.
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setAdjustViewBounds(true);
                view.setMaxWidth(1080);
                view.setMaxHeight(2160);
                // Touch handling pauses auto-scroll for the whole gesture and decides on release
                // whether it was a tap or a drag.
                view.setOnTouchListener(new View.OnTouchListener() {
                    private float startX, startY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Clearing queued messages on down and on every move stops the
                                // pager from advancing under the user's finger.
                                handler.removeCallbacksAndMessages(null);
                                startX = event.getX();
                                startY = event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                handler.removeCallbacksAndMessages(null);
                                break;
                            case MotionEvent.ACTION_UP:

                                float endX = event.getX();
                                float endY = event.getY();

                                // This runs before the branches below, so each of them queues
                                // exactly one restart message, a tap too.
                                handler.removeCallbacksAndMessages(null);
                                // The release point must differ from the press point by less than
                                // 3 pixels on each axis to count as a tap. For example, a press at
                                // (100,50) and release at (102,51) is a tap, while a release at
                                // (110,50) is off by 10 on X and counts as a drag.
                                if (!(startX - 3 < endX) || !(endX < startX + 3)) {
                                    handler.sendEmptyMessageDelayed(0, 4000); // 重新开始轮播
                                } else if (!(startY - 3 < endY) || !(endY < startY + 3)) {
                                    handler.sendEmptyMessageDelayed(0, 4000); // 重新开始轮播
                                } else {
                                    // A tap opens the same banner screen no matter which image was
                                    // touched. No item data is put in the intent.
                                    intent = new Intent(getActivity(), BannerOnClickActivity.class);
                                    startActivity(intent);
                                    handler.sendEmptyMessageDelayed(0, 4000); // 重新开始轮播
                                }

                                break;
                            case MotionEvent.ACTION_CANCEL:
                                // A cancelled gesture, for example when the pager takes over the
                                // swipe, still restarts the 4-second auto-scroll.
                                handler.sendEmptyMessageDelayed(0, 4000); // 重新开始轮播
                                break;
                        }
                        return true;// 已经处理点击事件,不走系统惯有的点击事件
                    }
                });
//        3.添加
                container.addView(view);
//        4.把该view返回
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 删除
                View view = (View) object;
                // Removes the ImageView that instantiateItem added, which keeps the container from
                // growing as the endless page count scrolls by.
                container.removeView(view);
            }
        });
        // 发送一条4秒的延时消息
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    /**
     * Each message with what 0 moves the pager forward one page and queues the next one 4000 ms
     * later, so the loop never stops by itself. Only removeCallbacksAndMessages(null) ends it,
     * which is called in onHiddenChanged, onDestroy and the touch listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) { // 无论延时多长时间, 在规定时间内回来的消息对应就是0号消息
                // 切图一下
                // 获取当前条目
                int item = view_pager.getCurrentItem();
                // 条目+1
                item++;
                // 重新设置
                view_pager.setCurrentItem(item);
                // 发空消息, 4秒后再切图
                handler.sendEmptyMessageDelayed(0, 4000);
            }
        }
    };

    private void initView(View view) {
        top_img_serch_old = (ImageView) view.findViewById(R.id.top_img_serch_old);
        sousuo = (LinearLayout) view.findViewById(R.id.shangcheng_sousuo);
        shuaxin = (PullToRefreshView) view.findViewById(R.id.shangcheng_shuaxin);
        shuaxin.setOnFooterRefreshListener(this);
        // Disables the header pull, leaving only the footer load-more that this fragment
        // implements.
        shuaxin.setEnablePullTorefresh(false);
        shengqian = (ImageView) view.findViewById(R.id.shangcheng_shengqian);
        xinpin = (ImageView) view.findViewById(R.id.shangcheng_xinpin);
        chihuo = (ImageView) view.findViewById(R.id.shangcheng_chihuo);

        // The large tile is capped to a square and the two smaller tiles to half that height, in
        // pixels.
        shengqian.setMaxWidth(1080);
        shengqian.setMaxHeight(1080);

        xinpin.setMaxWidth(1080);
        chihuo.setMaxWidth(1080);
        xinpin.setMaxHeight(540);
        chihuo.setMaxHeight(540);

        view_pager = (ViewPager) view.findViewById(R.id.view_pager);
        recycler1 = (RecyclerView) view.findViewById(R.id.shangcheng_recycler1);
        recycler2 = (RecyclerView) view.findViewById(R.id.shangcheng_recycler2);
        recycler3 = (RecyclerView) view.findViewById(R.id.shangcheng_recycler3);
        my_gridview = (MyGridview) view.findViewById(R.id.my_gridview);

        linear_caichan = (LinearLayout) view.findViewById(R.id.huiyuan_linear_caichan);
        linear_guanli = (LinearLayout) view.findViewById(R.id.huiyuan_linear_guanli);
        linear_erweima = (LinearLayout) view.findViewById(R.id.huiyuan_linear_erweima);
        linear_hongbao = (LinearLayout) view.findViewById(R.id.huiyuan_linear_hongbao);
        imagebut1 = (ImageView) view.findViewById(R.id.imagebut1);
        imagebut2 = (ImageView) view.findViewById(R.id.imagebut2);
        imagebut3 = (ImageView) view.findViewById(R.id.imagebut3);
        imagebut4 = (ImageView) view.findViewById(R.id.imagebut4);
        tvbut1 = (TextView) view.findViewById(R.id.tvbut1);
        tvbut2 = (TextView) view.findViewById(R.id.tvbut2);
        tvbut3 = (TextView) view.findViewById(R.id.tvbut3);
        tvbut4 = (TextView) view.findViewById(R.id.tvbut4);
        tv_qiandao = (TextView) view.findViewById(R.id.shangcheng_tv_qiandao);

        // Every clickable view routes to the single onClick below, keyed by view id.
        tv_qiandao.setOnClickListener(this);

        linear_caichan.setOnClickListener(this);
        linear_guanli.setOnClickListener(this);
        linear_erweima.setOnClickListener(this);
        linear_hongbao.setOnClickListener(this);
        imagebut1.setOnClickListener(this);
        imagebut2.setOnClickListener(this);
        imagebut3.setOnClickListener(this);
        imagebut4.setOnClickListener(this);
        tvbut1.setOnClickListener(this);
        tvbut2.setOnClickListener(this);
        tvbut3.setOnClickListener(this);
        tvbut4.setOnClickListener(this);
        sousuo.setOnClickListener(this);
        xinpin.setOnClickListener(this);
        shengqian.setOnClickListener(this);
        chihuo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The login key is read fresh on each click, with null as the default. A logout takes
        // effect without reloading the fragment.
        SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        switch (v.getId()) {
            // 搜索条
            case R.id.shangcheng_sousuo:
                intent = new Intent(getActivity(), SearchActivity.class);
                // Opens search with a fixed type string. Search needs no login.
                intent.putExtra("type", "领券");
                getActivity().startActivity(intent);
                break;
            // 签到
            case R.id.shangcheng_tv_qiandao:
                tiaoQianDao(key);
                break;
            case R.id.huiyuan_linear_caichan:
            case R.id.imagebut1:
            case R.id.tvbut1:
                // Both targets are VipUPActivity. A distributor gets it with m_flag "88", anyone
                // else without that extra.
                tuBiao(key, VipUPActivity.class, VipUPActivity.class);
                break;

            case R.id.huiyuan_linear_guanli:
            case R.id.imagebut2:
            case R.id.tvbut2:
                // Groups 2 to 4 send non-distributors to SignJifenActivity instead of their own
                // screen.
                tuBiao(key, TeamMangerActivity.class, SignJifenActivity.class);
                break;
            case R.id.huiyuan_linear_erweima:
            case R.id.imagebut3:
            case R.id.tvbut3:
                tuBiao(key, MyShareActivity.class, SignJifenActivity.class);
                break;
            case R.id.huiyuan_linear_hongbao:
            case R.id.imagebut4:
            case R.id.tvbut4:
                tuBiao(key, MyRedPackageActivity.class, SignJifenActivity.class);
                break;
            // 精品专场
            // 超级省钱
            case R.id.shangcheng_shengqian:

                // Each fixed tile passes a constant type and/or name. These are the same extras
                // shangChengClick uses for its numbered ids.
                intent = new Intent(getActivity(), PinPaiTeMaiActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("name", "超级省钱");
                startActivity(intent);

                break;
            // 今日新品
            case R.id.shangcheng_xinpin:
                intent = new Intent(getActivity(), HengXiangActivity.class);
                intent.putExtra("is", true);
                intent.putExtra("name", "今日新品");
                startActivity(intent);
                break;

            // 吃货天堂
            case R.id.shangcheng_chihuo:

                intent = new Intent(getActivity(), MoKuaiActivity.class);
                intent.putExtra("name", "吃货天堂");
                startActivity(intent);

                break;
        }
    }

    /**
     * With no login key the user goes to login. Otherwise the sign-in screen opens with the
     * current distributor flag, which may still be the default false if the member response has
     * not arrived.
     */
    private void tiaoQianDao(String key) {
        if (StringUtil.isEmpty(key)) {
            intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            intent = new Intent(getActivity(), SignJifenActivity.class);
            intent.putExtra("is", isFxs); // 是分销商. 传true
            getActivity().startActivity(intent);
        }
    }

    /**
     * 图标
     *
     * @param key
     */
    private void tuBiao(String key, Class vip, Class actiity) {

        // A missing or empty login key always sends the user to login first. Otherwise a
        // distributor gets the vip class with m_flag "88", and anyone else the actiity class.
        if (StringUtil.isEmpty(key)) {
            intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);

        } else if (!isFxs) {
            isNoFxs(actiity);
        } else {

            intent = new Intent(getActivity(), vip);
            intent.putExtra("m_flag", "88");
            startActivity(intent);
        }
    }

    /**
     * 不是分销商
     */
    private void isNoFxs(Class activity) {
        // Opens the given class with no extras.
        intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    /**
     * The member request runs its callback against this fragment's fields. A failure is ignored
     * and leaves isFxs unchanged, as does a response whose code is not 200.
     */
    private void initData(String key) {
        String url = ApiConfig.baseUrl + "act=member_index";
        OkHttpUtils.post().url(url).addParams("key", key).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                handleMemberResponse(response, i);
            }

            public void handleMemberResponse(String responseStr, int i) {
                bean1 = new MyFragmentBean();
                Gson gson = new Gson();
                bean1 = gson.fromJson(responseStr, MyFragmentBean.class);
                if (bean1.getCode() == 200) {
                    // is_distributor arrives as a string and must parse as an integer. 0 means not
                    // a distributor, and any other value, such as 1, means a distributor.
                    int isDistributor = Integer.parseInt(bean1.getDatas().getMember_info().getIs_distributor());
                    if (isDistributor == 0) {
                        isFxs = false; // 不是分销商
                    } else {
                        isFxs = true; // 是分销商.传true到下个界面
                    }
                }
            }
        });


    }


    /**
     * Hiding only stops the banner loop. Showing again reloads both lists and the member info and
     * clears any queued banner messages. The loop then restarts once the next index response
     * reaches loadBannerList.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            handler.removeCallbacksAndMessages(null);
        } else {
            getDoods();
            getDoodsTwo(page);
            SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
            // Unlike onResume, this path calls initData even when no key is stored, sending an
            // empty key.
            initData(sp.getString("key", ""));
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member info is refreshed on every resume, but only when a non-empty login key is
        // stored.
        SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        if (!StringUtil.isEmpty(key)) {
            initData(key);
        }
    }

    /**
     * Compares the full physical display height with the usable display height. For example, a
     * real height of 1920 with 1794 usable gives a difference of 126, which means true. If the
     * reflective call fails, realHeight stays 0, the difference is negative, and the result is
     * false.
     */
    private boolean hasNavigationBar() {
        boolean navigationBar = false;
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        int realHeight = 0;
        try {
            // getRealMetrics is looked up by reflection, so a missing method lands in the catch
            // instead of failing at class load.
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        int heightDiff = realHeight - getActivity().getWindowManager().getDefaultDisplay().getHeight();
        if (heightDiff > 0) {
            navigationBar = true;
        }
        return navigationBar;
    }

    @Override
    public void onDestroy() {
        // Removes pending banner messages so the self-requeuing loop does not keep running once
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void shangChengClick(String id) {

        Log.d("+++++", "精品商城 - 跳转 - id = " + id);

        // Ids "1" to "5" map to fixed list screens, and any other id is treated as a goods id. The
        // id must parse as an integer, since each branch calls Integer.parseInt.
        if (1 == Integer.parseInt(id)) {
            intent = new Intent(getActivity(), HengXiangActivity.class);
            intent.putExtra("is", true);
            intent.putExtra("name", "今日新品");
            startActivity(intent);

        } else if (2 == Integer.parseInt(id)) {
            intent = new Intent(getActivity(), HengXiangActivity.class);
            intent.putExtra("is", false);
            intent.putExtra("name", "爆款推荐");
            startActivity(intent);

        } else if (3 == Integer.parseInt(id)) {
            intent = new Intent(getActivity(), PinPaiTeMaiActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("name", "10元区");
            startActivity(intent);

        } else if (4 == Integer.parseInt(id)) {
            intent = new Intent(getActivity(), PinPaiTeMaiActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("name", "30元区");
            startActivity(intent);

        } else if (5 == Integer.parseInt(id)) {
            intent = new Intent(getActivity(), PinPaiTeMaiActivity.class);
            intent.putExtra("type", "3");
            intent.putExtra("name", "50元区");
            startActivity(intent);

        } else {
            // A local Intent is used here, so this branch leaves the shared intent field
            // untouched.
            Intent intent = new Intent(getActivity(), GoodsTTActivity.class);

            intent.putExtra("id", id);

            startActivity(intent);
        }
    }

    /**
     * Starts at 10 and grows by 10 on each successful footer check. It is shared by every call to
     * getDoodsTwo, including reloads from onHiddenChanged, which reuse the current value.
     */
    private int page = 10;
    List<ShangChengSPBean.DatasBean.GoodsListBean> list_goods = new ArrayList<>();

    /**
     * Empty until the first successful grid response. While empty, footer refreshes end without
     * loading.
     */
    private String number = "";

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The check runs 1000 ms after the pull, on the main thread through the view's message
        // queue.
        shuaxin.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!number.equals("")) {
                    // With number "35": page 10 becomes 20, then 30, then 40, loading each in
                    // turn. At 40 the check 40 < 35 fails, so the toast shows and the footer
                    // completes.
                    if (page < Integer.parseInt(number)) {
                        page = page + 10;
                        // The footer stays in its loading state until getDoodsTwo's callback
                        // completes it.
                        getDoodsTwo(page);
                    } else {
                        Toast.makeText(getActivity(), "亲, 没有更多数据了", Toast.LENGTH_LONG).show();
                        shuaxin.onFooterRefreshComplete();
                    }
                } else {
                    shuaxin.onFooterRefreshComplete();
                }
            }
        }, 1000);
        Log.d("+++++", "++++++++++++++++1");
    }
}
