/*
 * Shows the daily sign-in page. A stored login key drives separate requests for the day count,
 * today's sign-in status, the month's sign-in log and a paged list of points goods, and their
 * callbacks fill the counter, the sign button, a month calendar and a two-column grid. Without a
 * key, the login screen opens instead. The goods page number curpage is shared by the goods
 * request, the end-of-list scroll listener and both pull-to-refresh handlers, and each moves it
 * before asking for a page. For users flagged by the "is" extra, tapping the sign button sends one
 * sign-in request and then reloads the calendar and day count, while other users are sent to
 * VipUPActivity.
 */
package com.garmera.ui.home.activity.sign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.GetLianXuQianDaoBean;
import com.garmera.bean.GetRefreshSignJiFenBean;
import com.garmera.bean.JFBean;
import com.garmera.bean.SignJiFenBean;
import com.garmera.bean.SignJournalBean;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.home.activity.sign.datepicker.MonthDateView;
import com.garmera.ui.home.adapter.RecyclerViewAdapter;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.person.activity.vipbuy.VipUPActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.JsonHelper;
import com.garmera.util.StringUtil;
import com.garmera.view.MarqueeTextView;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到页面
 */

public class SignJifenActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.FooterRefreshListener, PullToRefreshView.HeaderRefreshListener {
    private TitleWidget titleSign;
    private RecyclerView rv;
    private TextView signJifenTvNum;
    private ImageView signIvHuodongTell, signIvButton;
    private TextView signTvSigned, signTvJifen;
    private PullToRefreshView signPtrvRefresh;
    private Context context;
    private int pageTotal;//获得数据的总页数
    private String msg;
    private int status;
    private List<String> list;
    private List<String> signin_list;
    private String key;
    private int signTotalIn;
    /**
     * Goods page to request next. At 1 the grid is rebuilt rather than appended to. The scroll
     * listener and footer pull raise it, and a failed page or a header pull lowers it.
     */
    private int curpage = 1;
    private MarqueeTextView marqueeTv;
    private MonthDateView monthDateView;
    private TextView tv_date;
    private TextView tv_week;
    private TextView tv_today;
    private RecyclerViewAdapter recyclerViewAdapter;
    private String MY_RMBCost = "MY_RMBCost";
    private String TodayTime = "TodayTime";
    private boolean isQiandao = true;//判断是否是当天签到
    private LinearLayout ll_no_data;
    private List<JFBean.DatasBean.GoodsListBean> listBeen;
    private JFBean bean;
    /**
     * Suffix appended last to the goods URL. It is empty on the first load, and later pages from
     * the scroll listener pass an empty string too.
     */
    private String px_defult = "";
    /**
     * Page size is fixed in this query. getData appends the page number, the key and px.
     */
    private String defultUrl = ApiConfig.BASE_URL + "act=pointprod&op=index&keyword=&area_id=undefined&page=10";
    private TextView tv_activity_explain;

    private boolean isFxs;//是否有分销商标识

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sign_jifen);
        // Read once here and checked by the sign button. gologin reads the same extra again for
        // its own branch.
        isFxs = getIntent().getBooleanExtra("is",false);
        titleSign = (TitleWidget) findViewById(R.id.title_sign);
        signJifenTvNum = (TextView) findViewById(R.id.sign_jifen_tv_num);
        signIvHuodongTell = (ImageView) findViewById(R.id.sign_iv_huodong_tell);
        signIvButton = (ImageView) findViewById(R.id.sign_iv_button);
        signTvSigned = (TextView) findViewById(R.id.sign_tv_signed);
        signTvJifen = (TextView) findViewById(R.id.sign_tv_jifen);
        signPtrvRefresh = (PullToRefreshView) findViewById(R.id.sign_ptrv_refresh);
        tv_activity_explain = (TextView) findViewById(R.id.tv_activity_explain);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        rv = (RecyclerView) findViewById(R.id.recyclerView);
        marqueeTv = (MarqueeTextView) findViewById(R.id.marqueeTv);

        // Nested scrolling is turned off so the grid does not join the nested scroll of its
        // parent.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

        signIvHuodongTell.setOnClickListener(this);
        signIvButton.setOnClickListener(this);
        tv_activity_explain.setOnClickListener(this);
        // This activity handles both pull directions itself, through onHeaderRefresh and
        // onFooterRefresh.
        signPtrvRefresh.setOnFooterRefreshListener(this);
        signPtrvRefresh.setOnHeaderRefreshListener(this);
        titleSign.setTitle("每日签到");
    }

    @Override
    protected void initData() {
        // Both pull-to-refresh handlers also call this, so each pull sends all four requests
        // again.
        gologin();
    }

    /**
     * Reads the login key from the whj_login preferences into the key field, which later requests
     * reuse. A missing or empty key opens LoginActivity and loads nothing. Both branches of the is
     * check send the same four requests in the same order. Their responses may arrive in any
     * order, since each one updates only its own views.
     */
    private void gologin() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("whj_login", Activity.MODE_PRIVATE);
        key = sharedPreferences.getString("key", null);
        if (StringUtil.isEmpty(key)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            boolean is = getIntent().getBooleanExtra("is", false);//是否是分销商
            if (is) {
                getTotalJiFen(key);
                getSignJiFen(key);
                getSignJournal(key);
                getData(px_defult);

            } else {
                getTotalJiFen(key);
                getSignJiFen(key);
                getSignJournal(key);
                getData(px_defult);
            }


        }
    }

    /**
     * Requests the goods page held in curpage. Each call also replaces the scroll listener and
     * reloads the marquee lines. Only page 1 creates an adapter, so a later page depends on
     * listBeen and recyclerViewAdapter from an earlier page-1 response.
     */
    private void getData(String px) {
        SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Activity.MODE_PRIVATE);
        String key = sp.getString("key", null);
        // The key is placed before px. The log below prints the URL without the page number and
        // the key.
        String url = defultUrl + "&curpage=" + curpage + "&key=" + key + px;
        Log.d("-----*/", "url = " + defultUrl + px);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The failed page is asked for again on the next pull.
                if (curpage > 1) {
                    curpage--;
                }
                Toast.makeText(SignJifenActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                Log.d("-----*/", "// " + response);

                Gson gson = new Gson();
                bean = new JFBean();

                if (response != null) {

                    bean = gson.fromJson(response, JFBean.class);

                    // pageTotal bounds both the scroll listener and the footer pull. With a total
                    // of 3, page 4 is never requested.
                    pageTotal = bean.getPage_total();
                    // Page 1 replaces the adapter and sets a fresh two-column grid. A later page's
                    // goods, when there are any, are appended.
                    if (curpage == 1) {
                        // Later pages append to listBeen, the list handed to this adapter, and
                        // then notify it.
                        listBeen = bean.getDatas().getGoods_list();
                        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), listBeen);
                        recyclerViewAdapter.setType(1);
                        rv.setLayoutManager(new GridLayoutManager(SignJifenActivity.this, 2));
                        rv.setAdapter(recyclerViewAdapter);
                    } else if (bean.getDatas().getGoods_list() != null) {

                        listBeen.addAll(bean.getDatas().getGoods_list());

                        recyclerViewAdapter.notifyDataSetChanged();
                    }

                    // An empty or missing list hides the grid and shows the no-data view instead.
                    if (listBeen == null || listBeen.size() == 0) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }

                }

            }
        });

        // setOnScrollListener replaces the listener from the previous getData call, so only one is
        // active even though this runs once per page.
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set from the last scroll delta. It is true only when the last movement was downward
            // (dy > 0).
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("lastVisibleItem", "" + newState);
                // curpage advances when a downward scroll stops at the end of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingToLast && !recyclerView.canScrollVertically(1)) {

                    curpage++;
                    // curpage is raised before this check. With pageTotal 3, a stop at the end of
                    // page 3 makes it 4, and no request is sent.
                    if (curpage <= pageTotal) {

                        getData("");

                        recyclerViewAdapter.notifyDataSetChanged();

                    }

                }
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid
                // set by page 1. The block below only logs.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    if (isSlidingToLast) {
                        Log.e("lastVisibleItem", "" + isSlidingToLast);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
            }
        });
        // The marquee lines come from a separate request that is not paged, and every getData call
        // fetches them again.
        String urlTell = ApiConfig.BASE_URL + "act=index&op=get_qd_list";
        OkHttpUtils.get().url(urlTell).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String responseText, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    int code = jsonObject.getInt("code");
                    // Any code other than 200 leaves the marquee as it was. A non-string element
                    // in order_list would throw ClassCastException at the cast below, which the
                    // JSONException catch does not handle.
                    if (code == 200) {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        JSONArray arr = datas.getJSONArray("order_list");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            String text = (String) arr.get(i);
                            list.add(text);
                        }
                        marqueeTv.setTextArraysAndClickListener(list, new MarqueeTextView.MarqueeTextViewClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Opens VipUPActivity and finishes this page, so going back does not return here.
     */
    private void isNoFxs() {
        startActivity(new Intent(getActivity(), VipUPActivity.class));
        finish();
    }

    /**
     * 查询今天是否已签到
     */
    private void getSignJiFen(String key) {
        String url = ApiConfig.BASE_URL + "act=member_signin&op=checksignin&key=" + key;
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                SignJiFenBean signJiFenBean = JsonHelper.getInstance().fromJson(response, SignJiFenBean.class);
                // status 1 enables the button with the sign texts. status 0 shows the server msg
                // and disables it. Any other value leaves the button and texts as they were.
                status = signJiFenBean.getDatas().getStatus();
                msg = signJiFenBean.getDatas().getMsg();
                //0 已签到，1未签到
                if (status == 1) {//未签到（true）
                    signTvSigned.setText("签到");
                    signTvJifen.setText("+1天");
                    signIvButton.setEnabled(true);
                }
                if (status == 0) {//已签到（false）
                    signTvSigned.setText(msg);
                    signTvJifen.setText("坚持哦！");
                    signIvButton.setEnabled(false);
                }

            }
        });
    }

    /**
     * 获得累计计分
     */
    private void getTotalJiFen(String key) {
        // Uses the same sign_month query as getSignJournal but reads only the day count. A day
        // value of 8 shows 8天.
        String url = ApiConfig.BASE_URL + "act=member_signin&op=sign_month&key=" + key;

        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String json, int id) {
                GetLianXuQianDaoBean getLianXuQianDaoBean = JsonHelper.getInstance().fromJson(json, GetLianXuQianDaoBean.class);
                signTotalIn = getLianXuQianDaoBean.getDatas().getDay();

                signJifenTvNum.setText(signTotalIn + "天");
            }
        });
    }

    /**
     * 获得签到日历
     */
    private void getSignJournal(String key) {
        String url = ApiConfig.BASE_URL + "act=member_signin&op=sign_month&key=" + key;
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String json, int id) {
                SignJournalBean signJournalBean = JsonHelper.getInstance().fromJson(json, SignJournalBean.class);
                // Both refresh indicators are closed here, whichever pull or sign-in started the
                // reload, and even when the response is null.
                signPtrvRefresh.onHeaderRefreshComplete();
                signPtrvRefresh.onFooterRefreshComplete();
                if (signJournalBean != null) {
                    // The month's log is not paged, so each response replaces the list and
                    // redraws the calendar, whatever page the goods are on.
                    list = signJournalBean.getDatas().getList_log();

                    qianDaoRiLi(signJournalBean);
                }
            }
        });
    }

    //日历
    private void qianDaoRiLi(SignJournalBean signJournalBean) {


        // After this, signin_list and list hold the same log from one response.
        signin_list = signJournalBean.getDatas().getList_log();
        Log.d("-----*/", " */*/ " + signin_list.toString());

        List<Integer> qiandaoTime = new ArrayList<>();

        // Each entry is split on '-', and its first three parts are joined as text before parsing,
        // so leading zeros in later parts are kept: "5-07-09" becomes 50709. An entry with fewer
        // than three parts, or with a non-digit part, throws and stops this callback before the
        // calendar is set.
        for (int i = 0; i < signin_list.size(); i++) {
            String[] ss = signin_list.get(i).split("-");
            int date = Integer.parseInt(ss[0] + ss[1] + ss[2]);
            qiandaoTime.add(date);
        }
        // 日历设置
        monthDateView = (MonthDateView) findViewById(R.id.monthDateView);
        tv_date = (TextView) findViewById(R.id.date_text);
        tv_week = (TextView) findViewById(R.id.week_text);
        tv_today = (TextView) findViewById(R.id.tv_today);
        monthDateView.setTextView(tv_date, tv_week);
        monthDateView.setDaysHasThingList(qiandaoTime);
        monthDateView.setDateClick(new MonthDateView.DateClickListener() {
            @Override
            public void onDateClick() {
                Toast.makeText(getApplication(),
                        "点击了：" + monthDateView.getmSelDate(), Toast.LENGTH_SHORT)
                        .show();
            }
        });
        monthDateView.setDateTouch(new MonthDateView.DateTouchListener() {
            @Override
            public void onDateTouch(String direction) {
                // A touch direction of L calls onRightClick and R calls onLeftClick. Any other
                // string does nothing.
                if (direction.equals("L")) {
                    monthDateView.onRightClick();

                }

                if (direction.equals("R")) {
                    monthDateView.onLeftClick();

                }
            }
        });
        // Re-set on each calendar refresh, so the today label always points at the current
        // monthDateView.
        setOnlistener();


    }

    private void setOnlistener() {
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthDateView.setTodayToView();
            }
        });
    }

    /**
     * All listeners are set in initUI, so this hook does nothing.
     */
    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroy() {

        // Marquee resources are released before the base class tears down the activity.
        marqueeTv.releaseResources();
        super.onDestroy();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_iv_huodong_tell://活动说明
            case R.id.tv_activity_explain:
                // The icon and the explain text open the same rules dialog, and its OK button has
                // no listener, so it only closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(SignJifenActivity.this).setTitle("活动说明")
                        .setMessage("\n    1、每人每天最多签到一次，连续签到8天以上可到兑换商城免费兑换商品。\n" +
                                "    2、网站可根据活动举办的实际情况，在法律允许的范围内，对本活动规则变动或调整。\n" +
                                "    3、对不正当手段（包括但不限于作弊、扰乱系统、实施网络攻击等）参与活动的用户，网站有权禁止其参与活动，取消其获奖资格（如奖励已发放，网站有权追回）。\n" +
                                "    4、活动期间，如遭遇自然灾害、网络攻击或系统故障等不可抗拒因素导致活动暂停举办，网站无需承担赔偿责任或进行补偿。\n").setPositiveButton("确定", null).show();

                break;
            case R.id.sign_iv_button://点击签到
                // isFxs comes from the launching intent, not from the server status. getSignJiFen
                // only sets whether the button is enabled.
                if (isFxs) {
                    // The button is disabled and isQiandao is cleared before signin_add is sent,
                    // so repeated taps send only one request. A failed request sets both back.
                    if (isQiandao) {
                        signTvSigned.setText("已签到");
                        signTvJifen.setText("坚持哦！");
                        signIvButton.setEnabled(false);
                        isQiandao = false;
                        getRefreshTotalJiFen(key);
                    }
                } else {
                    Toast toast = Toast.makeText(this, "您还没有参加签到活动, 参加活动后才可以签到哦 !", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // Unlike isNoFxs, this leaves the sign page open under VipUPActivity.
                    Intent intent = new Intent(getActivity(), VipUPActivity.class);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    /**
     * 点击签到后，刷新签到页面
     */
    private void getRefreshTotalJiFen(String key) {
        // Sends the signin_add request. On error, the unsigned texts, the enabled button and
        // isQiandao are all restored, so the user can tap again.
        String url = ApiConfig.BASE_URL + "act=member_signin&op=signin_add&key=" + key;
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isQiandao = true;
                signTvSigned.setText("签到");
                signTvJifen.setText("+1天");
                signIvButton.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                GetRefreshSignJiFenBean signJiFenBean = JsonHelper.getInstance().fromJson(response, GetRefreshSignJiFenBean.class);

                String point = "" + signJiFenBean.getDatas().getPoint();

                // Sign-in succeeded, so the calendar and the day count are reloaded.
                isQiandao = true;
                // isQiandao is true again, but the button stays disabled because getSignJiFen is
                // not called here. It becomes enabled only when a later reload reports status 1.
                getSignJournal(SignJifenActivity.this.key);
                getTotalJiFen(SignJifenActivity.this.key);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        signPtrvRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // curpage is raised before the check. At pageTotal 2, a pull from page 2 makes it
                // 3 and shows the no-more toast without a request.
                curpage++;
                if (curpage > pageTotal) {
                    Toast.makeText(SignJifenActivity.this, "没有更多数据了", Toast.LENGTH_LONG).show();
                } else {
                    // initData sends all four requests. Only the goods request uses the new
                    // curpage, and the others reload the same data.
                    initData();
                }
                signPtrvRefresh.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // After the 1000 ms delay, curpage returns to 1, so the goods response replaces the list.
        signPtrvRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                curpage = 1;
                initData();
                // The indicator is closed as soon as the requests are sent, before any response
                // arrives. getSignJournal closes it again when its own response comes back.
                signPtrvRefresh.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
