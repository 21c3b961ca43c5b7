/*
 * Shows a paged, two-column staggered list of shop goods fetched from the server, under a title
 * taken from the launching intent's "name" extra. onCreate wires up the views and requests page 1.
 * Each pull-up on the footer waits one second, then asks for the next page while page is still
 * below the server's total_num. Responses either replace or extend the shared list, and a failed
 * or non-200 page steps page back so the same page is requested again. Tapping an item opens
 * GoodsTTActivity with that item's id.
 */
package com.garmera.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garmera.R;
import com.garmera.bean.PinPaiBean;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.home.listener.ShangChengClickListener;
import com.garmera.ui.home.adapter.PinPaiTeMaiAdapter;
import com.garmera.util.ApiConfig;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商城  ======  模块
 */
public class MoKuaiActivity extends AppCompatActivity implements PullToRefreshView.FooterRefreshListener, ShangChengClickListener {
    private RecyclerView recycler1;
    private TitleWidget title;
    private PullToRefreshView shuaxin;  //自定义的上拉下拉控件
    /**
     * The last page loaded. Page 1 replaces the list; any higher page appends to it.
     */
    private int page = 1;
    /**
     * This is the page count from the last successful response. It starts at 1, so a pull before
     * the first response arrives requests nothing.
     */
    private int total_num = 1;
    private PinPaiBean bean;
    /**
     * The adapter is built over this list, so pages appended here show up once the adapter is told
     * which range was inserted.
     */
    private List<PinPaiBean.DatasBean.GoodsListBean> list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mo_kuai);

        initView(); //初始化组件
        getHomeGoods(page);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获得商城的全部数据
     */
    public void getHomeGoods(int page) {
        String url = ApiConfig.baseUrl + "act=index&op=shop_goods_snacks&page=" + page;

        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failed page is asked for again on the next pull.
                        MoKuaiActivity.this.page = page - 1;
                        Toast.makeText(MoKuaiActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        shuaxin.onFooterRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, PinPaiBean.class);
                        if (bean.getCode() == 200) {

                            // total_num caps paging in onFooterRefresh: with total_num 3, pulls
                            // load pages 2 and 3, and a further pull only shows the no-more-data
                            // toast.
                            total_num = bean.getDatas().getTotal_num();

                            if (page == 1) {
                                list.clear();
                                list.addAll(bean.getDatas().getGoods_list());
                            } else {
                                list.addAll(bean.getDatas().getGoods_list());
                                shuaxin.onFooterRefreshComplete(); //加载完成  收起上拉控件
                            }

                            // Page 1 sets the adapter over the list; a later page only adds its
                            // items to it.
                            if (page != 1 && recycler1.getAdapter() != null) {
                                // The inserted range starts at the list size minus this page's
                                // item count: a list of 20 after a 10-item page 2 gives positions
                                // 10 to 19.
                                recycler1.getAdapter().notifyItemRangeInserted(list.size() - bean.getDatas().getGoods_list().size(), bean.getDatas().getGoods_list().size());
                            } else if (list != null && !"".equals(list) && list.size() != 0) {
                                // This branch runs for page 1, or for a later page when no adapter
                                // is set yet, and only when the list holds items; it installs a
                                // new adapter over the whole list.
                                getReXiao(list);
                            }

                        } else {
                            // A non-200 code is handled like a network error: page steps back and
                            // the footer is closed.
                            MoKuaiActivity.this.page = page - 1;
                            shuaxin.onFooterRefreshComplete();
                        }
                    }

                });
    }

    /**
     * 显示商品列表
     */
    public void getReXiao(List<PinPaiBean.DatasBean.GoodsListBean> bean) {
        // This looks up pinpai_recycler1 and stores it in recycler1, which later pages then check
        // for an adapter.
        recycler1 = (RecyclerView) findViewById(R.id.pinpai_recycler1);
        recycler1.setNestedScrollingEnabled(false);
        // Items are laid out in two vertical columns.
        recycler1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycler1.setAdapter(new PinPaiTeMaiAdapter(this, bean, this));
    }

    private void initView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        title = (TitleWidget) findViewById(R.id.title);
        title.setTitle(name);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        shuaxin = (PullToRefreshView) findViewById(R.id.mokuai_shuaxin);
        shuaxin.setOnFooterRefreshListener(this);
        shuaxin.setEnablePullTorefresh(false); //false  不开启顶部刷新时的header
    }


    /**
     * 上拉加载的事件
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // View.postDelayed runs the body on the UI thread after one second, so page and total_num
        // are read and changed there.
        shuaxin.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A total of 0 or 1 pages leaves nothing more to load, so the footer is closed
                // without a request.
                if (total_num == 0 || total_num == 1) {
                    shuaxin.onFooterRefreshComplete();
                } else {
                    // page is incremented before the request; onError or a non-200 reply steps it
                    // back.
                    if (page < total_num) {

                        page = page + 1;
                        getHomeGoods(page);
                    } else {
                        Toast.makeText(MoKuaiActivity.this, "亲, 没有更多数据了哦", Toast.LENGTH_LONG).show();
                        shuaxin.onFooterRefreshComplete(); //加载完成  收起上拉控件
                    }
                }
            }
        }, 1000);
    }

    /**
     * 点击时。点进商品详情页
     */
    @Override
    public void shangChengClick(String id) {
        // The tapped item's goods id is passed under the "id" extra.
        Intent intent = new Intent(this, GoodsTTActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
