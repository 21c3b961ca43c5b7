/*
 * Shows the signed-in member's browse history as a paged, pull-to-refresh list, and opens a goods
 * page when a row is tapped. initData looks for a login key in the "whj_login" preferences.
 * Without one it starts LoginActivity; with one it calls getTrace, which fetches page curpage.
 * Pulling down resets curpage to 1 and reloads, and pulling up advances curpage until it passes
 * pageTotal. The title's clear button posts a clear-all request and switches to the empty view at
 * once.
 */
package com.garmera.ui.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.MyTraceBean;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.home.adapter.MyTraceAdapter;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.StringUtil;
import com.garmera.view.LoadingDialog2;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MytraceActivity extends BaseActivity implements PullToRefreshView.FooterRefreshListener
        , PullToRefreshView.HeaderRefreshListener {
    /**
     * Goods detail URL prefix; goShop appends the goods id to it.
     */
    private static final String gUrl = ApiConfig.baseUrl + "act=goods&op=goods_detail&goods_id=";
    private ListView home_lv_trace;
    private LinearLayout ll_no_data;
    private TitleWidget title_my_trace;
    private MyTraceBean bean;
    private List<MyTraceBean.DatasBean.GoodsbrowseListBean> listBeen;
    private MyTraceAdapter adapter;
    private LoadingDialog2 mdialog;
    /**
     * page_total from the last parsed response, and 0 until one arrives. onFooterRefresh compares
     * curpage against it.
     */
    private int pageTotal;
    /**
     * 1-based page index sent as curpage. onError steps it back after a later page fails.
     */
    private int curpage = 1;
    private int page = 10;
    private MyTraceBean.DatasBean.GoodsbrowseListBean itemListBean;
    private Dialog dialog;
    private View inflate;
    private ImageView img_test;
    @BindView(R.id.ptrv_mytrace_refresh)
    PullToRefreshView ptrvMytraceRefresh;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_mytrace);
        // Must follow setContentView, because the binder finds ptrvMytraceRefresh by id among the
        // activity's views.
        ButterKnife.bind(this);
        home_lv_trace = (ListView) findViewById(R.id.home_lv_trace);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        title_my_trace = (TitleWidget) findViewById(R.id.title_my_trace);
        img_test = (ImageView) findViewById(R.id.img_test);

        title_my_trace.setTitle("浏览记录");
        title_my_trace.setTextButtonVisibility(View.VISIBLE);
        title_my_trace.setRightText("清空");
        title_my_trace.setTextButtonColor(getResources().getColor(R.color.fa_color));

        // The empty view is shown right away, without waiting for the clear request; that
        // request's answer only detaches the list adapter.
        title_my_trace.setTextButtonListener(new TitleWidget.TextButtonListener() {
            @Override
            public void onClick(View v) {
                getClearTrace();
                ll_no_data.setVisibility(View.VISIBLE);
                ptrvMytraceRefresh.setVisibility(View.GONE);
            }
        });
        ptrvMytraceRefresh.setOnHeaderRefreshListener(this);
        ptrvMytraceRefresh.setOnFooterRefreshListener(this);

    }

    private void gologin() {

        SharedPreferences sp = getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        // Without a usable login key no list request is made, and the login screen opens instead.
        if (StringUtil.isEmpty(key)){
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else {
            getTrace();
        }
    }

    @Override
    protected void initData() {
        gologin();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Shows a loading dialog, reads the login key again and GETs one page of history;
     * handleResponse dismisses the dialog and fills the list from the parsed MyTraceBean.
     */
    private void getTrace() {
        mdialog = new LoadingDialog2(this, R.layout.pop_progress);
        mdialog.show();

        SharedPreferences sp = getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        String url2 = ApiConfig.baseUrl + "act=member_goodsbrowse&op=browse_list&key=" + key + "&curpage=" + curpage + "&page=" + page;
        OkHttpUtils.get().url(url2).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mdialog.dismiss();
                // The failed page is asked for again on the next pull.
                if (curpage > 1) {
                    curpage--;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                mdialog.dismiss();
                Log.e("response--tttt", response);
                Gson gson = new Gson();
                // Gson returns null for an empty body, so bean can be null here; pageTotal then
                // keeps its earlier value.
                bean = gson.fromJson(response, MyTraceBean.class);
                if (bean != null) {
                    pageTotal = bean.getPage_total();
                }
                // A page_total of 0 means there is no history: both refresh indicators close and
                // the empty view replaces the list. Any other value shows the list.
                if (pageTotal == 0) {
                    ptrvMytraceRefresh.onFooterRefreshComplete();
                    ptrvMytraceRefresh.onHeaderRefreshComplete();
                    initXQShow(1);
                } else {
                    initXQShow(2);
                }
                if (bean != null) {
                    // Page 1 builds a new list and adapter, so a pull-down reload discards
                    // appended pages. Later pages append to listBeen and notify the adapter, so
                    // they rely on an earlier page-1 answer having created both.
                    if (curpage == 1) {
                        listBeen = bean.getDatas().getGoodsbrowse_list();
                        adapter = new MyTraceAdapter(getActivity(), listBeen);
                        home_lv_trace.setAdapter(adapter);

                    } else {
                        listBeen.addAll(bean.getDatas().getGoodsbrowse_list());
                        adapter.notifyDataSetChanged();
                    }
                    // Set again on every answer. It reads rows through the adapter field at tap
                    // time, so it uses whichever adapter is current.
                    home_lv_trace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            itemListBean = (MyTraceBean.DatasBean.GoodsbrowseListBean) adapter.getItem(position);
                            goShop(itemListBean.getGoods_id());
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes both the full detail URL and the bare goods id to GoodsRuZhuActivity.
     */
    private void goShop(String id) {
        String url = gUrl + id;
        Intent intent = new Intent(getActivity(), GoodsRuZhuActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Code 1 shows the empty view; any other value shows the list.
     */
    private void initXQShow(int code) {
        if (code == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            ptrvMytraceRefresh.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            ptrvMytraceRefresh.setVisibility(View.VISIBLE);
        }
    }

    private void getClearTrace() {
        SharedPreferences sp = getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        String url2 = ApiConfig.baseUrl + "act=member_goodsbrowse&op=browse_clearall&key=" + key + "&curpage=" + curpage + "&page=" + page;
        OkHttpUtils.post().url(url2).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                // Detaching the adapter blanks the list, while listBeen, curpage and pageTotal
                // keep their values.
                home_lv_trace.setAdapter(null);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Runs one second later. curpage is raised first and then compared with pageTotal. With
        // pageTotal 3, curpage 2 becomes 3 and page 3 is requested, while curpage 3 becomes 4 and
        // only the no-more-data toast appears.
        ptrvMytraceRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                curpage++;
                if (curpage > pageTotal) {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_LONG).show();
                } else {
                    getTrace();
                }
                // The indicator closes before getTrace's asynchronous answer arrives; the loading
                // dialog covers the wait.
                ptrvMytraceRefresh.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        ptrvMytraceRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset to 1 so that handleResponse replaces the list instead of appending to it.
                curpage = 1;
                getTrace();
                ptrvMytraceRefresh.onHeaderRefreshComplete();
            }
        }, 1000);
    }
}
