/*
 * Builds a member home screen from server data: an endlessly paging image banner with a text
 * marquee, two promo images, two three-item goods rows, a full recommended-goods list and shortcut
 * buttons that open member pages. getHomeGoods, getImages and getXinPin each fetch one endpoint
 * under ApiConfig.baseUrl and fill their views in the response callback. They run once the
 * activity exists and again whenever the fragment is shown, while initData fetches member info on
 * resume and on show to set isFxs. isFxs then decides which page a shortcut opens and whether
 * shiPeiQi rows show member prices. The Handler runs the banner's four-second advance loop, which
 * touch, hiding and onDestroy cancel.
 */
package com.garmera.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmera.R;
import com.garmera.bean.BannerZTInfo;
import com.garmera.bean.HuiYuanLunBoBean;
import com.garmera.bean.MyFragmentBean;
import com.garmera.bean.ZhuanQuBean;
import com.garmera.ui.home.activity.BannerOnClickActivity;
import com.garmera.ui.home.activity.ZhuanQuActivity;
import com.garmera.ui.home.activity.sign.SignJifenActivity;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.person.activity.distribution.MyRedPackageActivity;
import com.garmera.ui.person.activity.distribution.MyShareActivity;
import com.garmera.ui.person.activity.distribution.TeamMangerActivity;
import com.garmera.ui.person.activity.vipbuy.VipUPActivity;
import com.garmera.ui.shop.activity.SearchActivity;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;
import com.garmera.util.ImageOptions;
import com.garmera.util.StringUtil;
import com.garmera.util.ApiConfig;
import com.garmera.view.MarqueeTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiYuanFragment extends Fragment implements View.OnClickListener {

    private TextView tv_title1;

    private ViewPager view_pager;
    //luobo
    private HuiYuanLunBoBean bean;
    /**
     * Rebuilt from scratch on every home response; the pager adapter keeps a reference to the list
     * it was handed, not to this field.
     */
    private List<BannerZTInfo> m_list;

    private LinearLayout sousuo,linear_caichan,linear_guanli,linear_erweima,linear_hongbao;
    /**
     * Last parsed goods response; the three grid click listeners read it at click time, so a
     * position is looked up in the newest data rather than in the data the adapter was built from.
     */
    private ZhuanQuBean zhunbean;
    private TextView tv_qiandao;
    private ImageView imagebut1,imagebut2,imagebut3,imagebut4;

    private TextView tvbut1,tvbut2,tvbut3,tvbut4;

    private Intent intent;
    /**
     * Stays null until initData's response has been parsed; isNoFxs treats null as "member info
     * not loaded yet" and fetches it instead of navigating.
     */
    private MyFragmentBean bean1;
    private ImageView image_save,image_hot;
    private TextView gengduo;
    private MarqueeTextView marqueeTv;
    /**
     * Message 0 drives the banner: each one moves the pager forward one page and posts the next
     * message 4000 ms later, so the loop keeps going until removeCallbacksAndMessages(null) clears
     * the queue.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);
                handler.sendEmptyMessageDelayed(0, 4000);
            }
        }
    };
    private GridView grid_view,grid_view_2,grid_view_3;
    /**
     * True only after a member-info response with code 200 reports is_distributor other than 0; it
     * starts false and is recomputed by every initData response.
     */
    private boolean isFxs = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v  = inflater.inflate(R.layout.huiyuan_fragment_layout, container, false);
        initView(v);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The three requests are independent, and each one fills only its own views whenever its
        // response arrives, so their order here carries no meaning.
        super.onActivityCreated(savedInstanceState);
        tv_title1.setText("网红街商城");
        getHomeGoods();
        getImages();
        getXinPin();

    }

    /**
     * Fetches the URLs of the two promo images and loads them into image_hot and image_save;
     * failures are ignored, so both views keep whatever they showed before.
     */
    public void getImages() {
        String url = ApiConfig.baseUrl + "act=index&op=get_image";
        OkHttpUtils.get().url(url).tag(getActivity()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                loadImages(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            public void loadImages(String response, int id) {
                Log.d("+++++","商家商品 - - response = "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other code leaves the images untouched, and a missing "datas", "hot" or
                    // "save" key throws JSONException, which is only printed.
                    if(jsonObject.getInt("code") == 200){
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String hot = datas.getString("hot");
                        String save = datas.getString("save");
                        ImageLoader.getInstance().displayImage(hot,image_hot, ImageOptions.getOptions());
                        ImageLoader.getInstance().displayImage(save,image_save, ImageOptions.getOptions());
                        image_hot.setMaxWidth(2160);
                        image_hot.setMaxHeight(4320);
                        image_save.setMaxWidth(2160);
                        image_save.setMaxHeight(4320);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches two goods lists and splits the first across grid_view and grid_view_2, three per
     * row, while grid_view_3 shows the second list in full; it also sets the click listeners that
     * open GoodsRuZhuActivity.
     */
    private void getXinPin() {
        String url = ApiConfig.baseUrl + "act=index&op=item_shop";
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                loadGoods(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            public void loadGoods(String response, int id) {

                Gson gson = new Gson();
                zhunbean = gson.fromJson(response, ZhuanQuBean.class);
                if (zhunbean.getCode() == 200) {
                    // item comes from the _$3 group and feeds the two three-column rows; item6
                    // comes from the _$6 group and feeds grid_view_3.
                    final List<ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean> item = zhunbean.getDatas().getRecommend().get_$3().getGoods().getItem();
                    final List<ZhuanQuBean.DatasBean.RecommendBean._6Bean.GoodsBeanXXX.ItemBeanXXX> item6 = zhunbean.getDatas().getRecommend().get_$6().getGoods().getItem();
                    // This early return also skips grid_view_3, so an empty _$3 list leaves the
                    // _$6 list unshown even if it has goods.
                    if (item == null || item.isEmpty()) {
                        return;//如果没有 直接返回不做任何处理
                    }
                    int size = item.size();//商品大小
                    // With 2 items the first row's count is 2, and grid_view_2 is hidden because
                    // the first row holds everything.
                    if (size <= 3) {
                        Log.d("+++++","item = "+item.toString());
                        grid_view.setAdapter(new shiPeiQi(getActivity(),item,item6,0,size,3));
                        grid_view_2.setVisibility(View.GONE);
                    } else if (size < 6) {
                        Log.d("+++++","item6 = "+item6.toString());
                        grid_view.setAdapter(new shiPeiQi(getActivity(),item,item6,0,0,3));
                        grid_view_2.setAdapter(new shiPeiQi(getActivity(),item,item6,3,size - 3,3));
                    } else {
                        grid_view.setAdapter(new shiPeiQi(getActivity(),item,item6,0,0,3));
                        grid_view_2.setAdapter(new shiPeiQi(getActivity(),item,item6,3,0,3));
                    }
                    // Type 6 makes the adapter ignore offset and count and show every item6 entry.
                    grid_view_3.setAdapter(new shiPeiQi(getActivity(),item,item6,0,0,6));
                }
            }
        });

        // These listeners are set as soon as the request is sent, without waiting for the
        // response, and they resolve positions through zhunbean when tapped.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent=new Intent(getActivity(), GoodsRuZhuActivity.class);
                intent.putExtra("id", zhunbean.getDatas().getRecommend().get_$3().getGoods().getItem().get(position).getGoods_id());
                startActivity(intent);
            }
        });
        grid_view_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent=new Intent(getActivity(), GoodsRuZhuActivity.class);
                // The +3 mirrors the offset of 3 given to grid_view_2's adapter, so position 0 in
                // that row opens item 3.
                intent.putExtra("id", zhunbean.getDatas().getRecommend().get_$3().getGoods().getItem().get(position + 3).getGoods_id());
                startActivity(intent);
            }
        });
        grid_view_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent=new Intent(getActivity(), GoodsRuZhuActivity.class);
                intent.putExtra("id", zhunbean.getDatas().getRecommend().get_$6().getGoods().getItem().get(position).getGoods_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the banner entries and marquee texts; only a failure is logged, and a response that
     * parses to null changes nothing.
     */
    public void getHomeGoods() {
        String url = ApiConfig.baseUrl + "act=index&op=member_index";
        OkHttpUtils.get().url(url).tag(getActivity()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                loadHomeData(response,i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("-----","加入会员 + onError - Exception = "+e);
            }

            public void loadHomeData(String response, int id) {
                Gson gson = new Gson();
                bean = gson.fromJson(response, HuiYuanLunBoBean.class);
                Log.d("-----","加入会员 + response = "+response);
                //轮播
                if(bean != null){

                    m_list = new ArrayList<>();
                    try {
                        // Only the first lb entry is used; each of its adv_list items becomes one
                        // BannerZTInfo built from its image, type and data.
                        for (int i = 0; i < bean.getDatas().getLb().get(0).getAdv_list().getItem().size(); i++) {

                            m_list.add(new BannerZTInfo(bean.getDatas().getLb().get(0).getAdv_list()
                                    .getItem().get(i).getImage(),
                                    bean.getDatas().getLb().get(0).getAdv_list().getItem().get(i).getType(),
                                    bean.getDatas().getLb().get(0).getAdv_list().getItem().get(i).getData()));
                        }
                        // The pager is replaced only when every item built without error; a
                        // missing level in the chain jumps to the catch and keeps the old banner
                        // and marquee.
                        loadBannerList(m_list);
                        //拿到滚动广告数组
                        List<String> textArray = bean.getDatas().getGg();
                        //刷新滚动广告设置滚动名称
                        marqueeTv.setTextArraysAndClickListener(textArray, new MarqueeTextView.MarqueeTextViewClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                    } catch (Exception e) {
                        Log.d("-----","加入会员 + catch - Exception = "+e);
                    }

                }
            }
        });
    }

    /**
     * Installs an endless-looking pager over list and starts the auto-scroll timer. Every page
     * index is taken modulo the list's size, so an empty list gives a pager without pages.
     */
    private void loadBannerList(final List<BannerZTInfo> list) {
        Log.d("-----","加入会员 +  lsit = "+list);

        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Integer.MAX_VALUE pages let the user and the timer keep moving forward without
                // reaching an end, and a count of 0 keeps instantiateItem from running a modulo by
                // zero.
                return list.isEmpty() ? 0 : Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                ImageView view = new ImageView(getActivity());
                // The page index wraps onto the list: with 4 entries, page 10 shows entry 10 % 4 =
                // 2.
                ImageLoader.getInstance().displayImage(list.get(position % list.size()).getUrllink(), view,ImageOptions.getOptions());
                view.setScaleType(ImageView.ScaleType.FIT_XY);//设置轮播图的样式
                view.setAdjustViewBounds(true);
                //限制图片大小
                view.setMaxWidth(1080);
                view.setMaxHeight(2160);

                // Any touch on a banner page halts the auto-advance loop, and lifting the finger
                // restarts it, so the pager does not jump while being dragged.
                view.setOnTouchListener(new View.OnTouchListener() {
                    private float x1, y1;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
//当按下handler停止
                                handler.removeCallbacksAndMessages(null);
                                x1 = event.getX();
                                y1 = event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                handler.removeCallbacksAndMessages(null);
                                break;
                            case MotionEvent.ACTION_UP:
                                float x2 = event.getX();
                                float y2 = event.getY();

                                handler.removeCallbacksAndMessages(null);
                                // A release counts as a tap only if it lands within 3 px of the
                                // press on both axes, both bounds strict: a press at x 100
                                // released at 102 is a tap, released at 104 it is a swipe and only
                                // restarts the timer.
                                if (!(x1 - 3 < x2) || !(x2 < x1 + 3)) {
                                    handler.sendEmptyMessageDelayed(0, 4000);
                                } else if (!(y1 - 3 < y2) || !(y2 < y1 + 3)) {
                                    handler.sendEmptyMessageDelayed(0, 4000);
                                } else {
                                    // A tap opens BannerOnClickActivity without passing the page's
                                    // BannerZTInfo.
                                    intent=new Intent(getActivity(), BannerOnClickActivity.class);
                                    startActivity(intent);
                                    handler.sendEmptyMessageDelayed(0, 4000);
                                }
                                break;
                            // A cancelled gesture never reaches ACTION_UP, so the loop is
                            // restarted here instead.
                            case MotionEvent.ACTION_CANCEL:
                                handler.sendEmptyMessageDelayed(0, 4000);
                                break;
                        }
                        return true;
                    }
                });
                container.addView(view);//把图片加载到容器中
                return view;
            }

            // The pager hands back the ImageView that instantiateItem returned as the key object,
            // so it can be removed directly.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //要求销毁视图
                container.removeView((View) object);
            }
        });
        // Starts the loop; each later call of this method posts one more message 0 alongside any
        // still pending.
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    /**
     * Every clickable view is routed to this fragment's onClick, which dispatches on the view id.
     */
    private void initView(View v) {
        tv_title1 = (TextView) v.findViewById(R.id.tv_title1);
        sousuo=(LinearLayout) v.findViewById(R.id.huiyuan_sousuo);
        view_pager = (ViewPager) v.findViewById(R.id.huiyuan_view_pager);

        tv_qiandao=(TextView)v.findViewById(R.id.huiyuan_tv_qiandao);
        linear_caichan=(LinearLayout)v.findViewById(R.id.huiyuan_linear_caichan);
        linear_guanli=(LinearLayout)v.findViewById(R.id.huiyuan_linear_guanli);
        linear_erweima=(LinearLayout)v.findViewById(R.id.huiyuan_linear_erweima);
        linear_hongbao=(LinearLayout)v.findViewById(R.id.huiyuan_linear_hongbao);
        imagebut1=(ImageView)v.findViewById(R.id.imagebut1);
        imagebut2=(ImageView)v.findViewById(R.id.imagebut2);
        imagebut3=(ImageView)v.findViewById(R.id.imagebut3);
        imagebut4=(ImageView)v.findViewById(R.id.imagebut4);
        tvbut1=(TextView)v.findViewById(R.id.tvbut1);
        tvbut2=(TextView)v.findViewById(R.id.tvbut2);
        tvbut3=(TextView)v.findViewById(R.id.tvbut3);
        tvbut4=(TextView)v.findViewById(R.id.tvbut4);

        grid_view = (GridView) v.findViewById(R.id.grid_view);
        grid_view_2 = (GridView) v.findViewById(R.id.grid_view_2);
        grid_view_3 = (GridView) v.findViewById(R.id.grid_view_3);
        image_save = (ImageView) v.findViewById(R.id.image_save);
        image_hot = (ImageView) v.findViewById(R.id.image_hot);
        gengduo = (TextView) v.findViewById(R.id.gengduo);
        marqueeTv = (MarqueeTextView) v.findViewById(R.id.marqueeTv);

        image_save.setOnClickListener(this);
        image_hot.setOnClickListener(this);
        gengduo.setOnClickListener(this);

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
    }

    @Override
    public void onClick(View view) {

        // The login key is read anew on each click, so a login or logout made elsewhere takes
        // effect on the next tap.
        String key = getActivity().getSharedPreferences("whj_login",getActivity().MODE_PRIVATE).getString("key",null);
        switch (view.getId()){
            case R.id.huiyuan_linear_hongbao:
                // The red-envelope, team and share shortcuts open their own page for a distributor
                // and SignJifenActivity for anyone else.
                tuBiao(key,MyRedPackageActivity.class,SignJifenActivity.class);
                break;
            case R.id.huiyuan_linear_caichan:
                // Both targets are the same class, so here only the login check changes the
                // outcome.
                tuBiao(key,VipUPActivity.class,VipUPActivity.class);
                break;
            case R.id.huiyuan_tv_qiandao:
                tiaoQianDao(key);
                break;
            case R.id.huiyuan_linear_guanli:
                tuBiao(key,TeamMangerActivity.class,SignJifenActivity.class);
                break;
            case R.id.huiyuan_linear_erweima:
                tuBiao(key,MyShareActivity.class,SignJifenActivity.class);
                break;
            case R.id.imagebut1:
                tuBiao(key,VipUPActivity.class,VipUPActivity.class);
                break;
            case R.id.imagebut2:
                tuBiao(key,TeamMangerActivity.class,SignJifenActivity.class);
                break;
            case R.id.imagebut3:
                tuBiao(key,MyShareActivity.class,SignJifenActivity.class);
                break;
            case R.id.imagebut4:
                tuBiao(key,MyRedPackageActivity.class,SignJifenActivity.class);
                break;
            case R.id.tvbut1:
                tuBiao(key,VipUPActivity.class,VipUPActivity.class);
                break;
            case R.id.tvbut2:
                tuBiao(key,TeamMangerActivity.class,SignJifenActivity.class);
                break;
            case R.id.tvbut3:
                tuBiao(key,MyShareActivity.class,SignJifenActivity.class);
                break;
            case R.id.tvbut4:
                tuBiao(key,MyRedPackageActivity.class,SignJifenActivity.class);
                break;
            case R.id.huiyuan_sousuo:
                intent=new Intent(getActivity(), SearchActivity.class);
                // Starts the search page with a "type" extra; the same activity is started through
                // getActivity() rather than through the fragment.
                intent.putExtra("type","精品");
                getActivity().startActivity(intent);
                break;
            case R.id.image_save:
                intent = new Intent(getActivity(), ZhuanQuActivity.class);
                // ZhuanQuActivity picks its section from the "type" extra: "4" here, "5" for the
                // hot image, "3" for the more-link, each paired with a display name.
                intent.putExtra("type", "4");
                intent.putExtra("name", "聚划算");
                startActivity(intent);
                break;
            case R.id.image_hot:
                intent = new Intent(getActivity(), ZhuanQuActivity.class);
                intent.putExtra("type", "5");
                intent.putExtra("name", "热销专区");
                startActivity(intent);
                break;
            case R.id.gengduo:
                intent = new Intent(getActivity(), ZhuanQuActivity.class);
                //控制跳哪一个实体类
               intent.putExtra("type", "3");
                intent.putExtra("name", "今日新品");
                startActivity(intent);
                break;



        }
    }

    /**
     * Signing in is required before the sign-in page; it opens with the current isFxs in the "is"
     * extra, which may still be false if member info has not arrived yet.
     */
    private void tiaoQianDao(String key) {
        if(StringUtil.isEmpty(key)){
            intent=new Intent(getActivity(),LoginActivity.class);
            getActivity().startActivity(intent);
        }else {
            intent=new Intent(getActivity(),SignJifenActivity.class);
            intent.putExtra("is", isFxs);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Without a stored key this opens LoginActivity; with one it opens classA for a distributor
     * and classB through isNoFxs for anyone else.
     */
    private void tuBiao(String key, Class classA, Class classB) {
        // An empty key, whether absent or stored as empty, sends the user to log in before any
        // member page.
        if(StringUtil.isEmpty(key)){

            intent=new Intent(getActivity(),LoginActivity.class);
            getActivity().startActivity(intent);
        }else if (!isFxs) {
            isNoFxs(classB);
        }else {
            intent=new Intent(getActivity(),classA);
            startActivity(intent);
        }
    }

    /**
     * Posts the login key to the member endpoint and derives isFxs from the reply; the log line
     * writes only whether a key is present, not its value.
     */
    private void initData(String key) {
        String url= ApiConfig.baseUrl+"act=member_index";
        Log.d("---","-"+(key == null ? "" : "***"));
        OkHttpUtils.post().url(url).addParams("key",key).tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                loadMemberInfo(response,i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            public void loadMemberInfo(String response, int id) {
                Log.d("+++++","会员  response = "+response.toString());
                bean1=new MyFragmentBean();
                Gson gson=new Gson();
                bean1=gson.fromJson(response,MyFragmentBean.class);
                if(bean1.getCode()==200){
                    // The flag arrives as a numeric string: "0" means not a distributor and any
                    // other number means one; a non-numeric value throws from parseInt.
                    if(Integer.parseInt(bean1.getDatas().getMember_info().getIs_distributor())==0){//不是分销商
                        isFxs = false;
                    }else {
                        isFxs = true;
                    }

                }else {
                    // Any code other than 200 resets the flag, so a rejected key is treated like
                    // an ordinary member.
                    isFxs = false;
                }
            }
        });
    }
    /**
     * With member info loaded this opens the page; without it the tap only starts initData, so the
     * user must tap again once the reply has set bean1 and isFxs.
     */
    private void isNoFxs(Class classA) {
        if(bean1!=null){
            intent=new Intent(getActivity(),classA);
            startActivity(intent);
        }else {
            // Unlike onClick this reads the key with an empty-string default, which still posts
            // the request when no key is stored.
            String key=getActivity().getSharedPreferences("whj_login",getActivity().MODE_PRIVATE).getString("key","");
            initData(key);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Member info is refreshed only when a key is stored, so a logged-out user keeps the
        // previous isFxs value.
        String key = getActivity().getSharedPreferences("whj_login", getActivity().MODE_PRIVATE).getString("key", null);
        if (!StringUtil.isEmpty(key)) {
            initData(key);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stopping the loop while hidden keeps the pager from advancing off screen.
        if (hidden) { //隐藏
            //注销定时滚动handler
            handler.removeCallbacksAndMessages(null);
        } else { //显示
            // Showing again reloads every section and member info; the banner timer is cleared
            // here and starts again only when the new home response reaches loadBannerList.
            getHomeGoods();
            getImages();
            getXinPin();
            initData(getActivity().getSharedPreferences("whj_login", getActivity().MODE_PRIVATE).getString("key", ""));
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroy() {
        // Clearing the queue first stops a pending message 0 from paging a view being torn down;
        // the marquee then frees its own resources.
        handler.removeCallbacksAndMessages(null);
        marqueeTv.releaseResources();
        super.onDestroy();
    }

    /**
     * Grid adapter over the goods lists: type 3 shows a window of up to three _$3 items starting
     * at offset, type 6 shows the whole item6 list with pricing that depends on isFxs.
     */
    class shiPeiQi extends BaseAdapter {
        private final int count;
        private final int type;
        private int offset;
        private List<ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean> item;
        private List<ZhuanQuBean.DatasBean.RecommendBean._6Bean.GoodsBeanXXX.ItemBeanXXX> item6;
        private Context context;

        /**
         * offset shifts the start within item; count 0 means "three items", so callers pass 0 for
         * a full row and a real count only for a shorter one.
         */
        public shiPeiQi(Context context, List<ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean> item, List<ZhuanQuBean.DatasBean.RecommendBean._6Bean.GoodsBeanXXX.ItemBeanXXX> item6, int offset, int count, int type) {            //offset 偏移量声明的全局变量，为了传值进来，为了改变数据源
            this.context = context;
            this.item = item;
            this.item6 = item6;
            this.offset = offset;
            this.count = count;
            this.type = type;

        }

        @Override
        public int getCount() {
            // For type 3, count 0 gives 3 and a positive count is used as is; the caller must
            // leave at least offset + getCount() items in item, which the size checks in getXinPin
            // ensure.
            return type == 6 ? item6.size() : (count == 0 ? 3 : count);    //count控制数据源的个数  gridview中控制显示多少条数据  &&修改这里就可以控制gridview中一共显示多少条数据源
        }

        @Override
        public Object getItem(int i) {
            // Returns the same object getView draws, so index i maps to item offset + i for type
            // 3.
            return type == 6 ? item6.get(i) : item.get(offset + i);
        }

        @Override
        public long getItemId(int i) {
            return type == 6 ? i : offset + i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Each call inflates a fresh row and ignores the view argument, so rows are never
            // reused; a type other than 3 or 6 returns that argument unchanged.
            switch (type) {
                case 3:
                    view = View.inflate(context, R.layout.ruzhu_xinpin_layout, null);
                    ImageView image_view = (ImageView) view.findViewById(R.id.image_view);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    TextView price = (TextView) view.findViewById(R.id.price);
                    TextView xiaoliao = (TextView) view.findViewById(R.id.xiaoliao);

                    // Index i is shifted by offset so the second row reads items 3 onward from the
                    // shared list.
                    ImageLoader.getInstance().displayImage(item.get(offset + i).getGoods_image(), image_view, ImageOptions.getOptions());
                    name.setText(item.get(offset + i).getGoods_name());
                    price.setText("￥" + item.get(offset + i).getGoods_price());
                    // The sales label is a fixed number and does not come from the item.
                    xiaoliao.setText("销量:" + 954);
                    break;
                case 6:
                    view = View.inflate(context, R.layout.ruzhu_xinpin_2_layout, null);
                    ImageView image_view_2 = (ImageView) view.findViewById(R.id.image_view);
                    TextView name_2 = (TextView) view.findViewById(R.id.name);
                    TextView price_2 = (TextView) view.findViewById(R.id.price);
                    TextView xiaoliao_2 = (TextView) view.findViewById(R.id.xiaoliao);
                    TextView but = (TextView) view.findViewById(R.id.goumai_but);
                    TextView tv_price = (TextView) view.findViewById(R.id.zhuan);

                    image_view_2.setMaxWidth(2160);
                    image_view_2.setMaxHeight(2160);

                    // For type 6 the adapter is built with offset 0, so offset + i equals i and
                    // stays in step with getItem.
                    ImageLoader.getInstance().displayImage(item6.get(offset + i).getGoods_image(), image_view_2, ImageOptions.getOptions());
                    name_2.setText(item6.get(offset + i).getGoods_name());
                    // isFxs is read when the row is drawn, so rows drawn before member info
                    // arrives use the ordinary-price layout until they are drawn again.
                    if (isFxs) {
                        String goodsPrice = item6.get(offset + i).getGoods_price();
                        String memberPrice = item6.get(offset + i).getGoods_price_member();
                        price_2.setText("￥" + memberPrice);
                        // Distributors see the member price and the saving in red: a price of
                        // "100.00" and a member price of "88.00" give "省12.00".
                        tv_price.setText("省" + String.format("%.2f", Double.parseDouble(goodsPrice) - Double.parseDouble(memberPrice)));
                        tv_price.setTextColor(Color.RED);
                    } else {
                        // Other members see the ordinary price, with the market price struck
                        // through in gray as the reference.
                        price_2.setText("￥" + item6.get(offset + i).getGoods_price());
                        tv_price.setText("￥" + item6.get(offset + i).getGoods_marketprice());
                        tv_price.setTextColor(Color.GRAY);
                        tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    // The buy label is made visible on every type-6 row, whatever the pricing
                    // branch.
                    but.setVisibility(View.VISIBLE);
                    break;
            }
            return view;
        }
    }
}
