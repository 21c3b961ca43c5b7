/*
 * Lists goods for a price type in a two-column staggered grid, titled from the "name" extra. Type
 * "4" turns on footer load-more and fetches pages through getData, adding each page to one shared
 * list. Any other type disables both pull gestures and loads a single page through getHomeGoods.
 * Both paths render through getReXiao with PinPaiTeMaiAdapter. For load-more, onFooterRefresh
 * advances page and getData rolls it back when a request fails, so page and total_num together
 * decide whether another request is made. Goods taps open GoodsTTActivity with the id.
 */
package com.garmera.ui.shop.activity.goodlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garmera.R;
import com.garmera.bean.PinPaiBean;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.home.listener.GoodsClickListener;
import com.garmera.ui.home.listener.ShangChengClickListener;
import com.garmera.ui.home.adapter.PinPaiTeMaiAdapter;
import com.garmera.ui.shop.activity.GoodsTTActivity;
import com.garmera.util.ApiConfig;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PinPaiTeMaiActivity extends AppCompatActivity implements PullToRefreshView.FooterRefreshListener, ShangChengClickListener, GoodsClickListener {

    private TitleWidget title;
    private RecyclerView recycler1;
    private PullToRefreshView shuaxin;

    /**
     * page is the last page loaded. total_num comes from each response and acts as the page
     * count that load-more compares against.
     */
    private int page = 1;
    private int total_num = 1;

    /**
     * Price type from the intent; it selects paged or single-page mode and is inserted into the
     * single-page URL.
     */
    private String type;

    /**
     * Every page loaded so far in paged mode; the adapter is given this object when page 1
     * arrives.
     */
    private List<PinPaiBean.DatasBean.GoodsListBean> list = new ArrayList<>();

    private PinPaiBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinpai_temai);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String name = intent.getStringExtra("name");

        this.title = (TitleWidget) findViewById(R.id.pinpai_title);
        this.title.setTitle(name);
        this.shuaxin = (PullToRefreshView) findViewById(R.id.pinpai_shuaxin);
        // A null or any other type takes the else branch, since equals on the literal handles
        // null.
        if (type == "4" || "4".equals(type)) {
            this.shuaxin.setOnFooterRefreshListener(this);
            this.shuaxin.setEnablePullTorefresh(false);

            getData(page);
        } else {
            this.shuaxin.setEnablePullLoadMoreDataStatus(false);
            this.shuaxin.setEnablePullTorefresh(false);

            getHomeGoods();
        }
    }

    /**
     * The parameter shadows the field, so the callbacks compare and roll back using the page this
     * request asked for.
     */
    public void getData(final int page) {
        String url = ApiConfig.baseUrl + "act=index&op=shop_save_price_type&page=" + page;
        Log.d("+++++", "URL= " + url);

        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failed page is asked for again on the next pull.
                        PinPaiTeMaiActivity.this.page = page - 1;
                        Toast.makeText(PinPaiTeMaiActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        shuaxin.onFooterRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("+++++", "品牌专区 - response= " + response);
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, PinPaiBean.class);
                        if (bean.getCode() == 200) {
                            // total_num is refreshed from every successful response, so load-more
                            // uses the latest count.
                            total_num = bean.getDatas().getTotal_num();
                            // Page 1 replaces the list contents; later pages append to it and also
                            // end the footer spinner.
                            if (page == 1) {
                                list.clear();
                                list.addAll(bean.getDatas().getGoods_list());
                            } else {
                                list.addAll(bean.getDatas().getGoods_list());
                                shuaxin.onFooterRefreshComplete();
                            }

                            // Page 1 builds the adapter over the list; a later page only adds its
                            // items to it.
                            if (page != 1 && recycler1 != null) {
                                // The range starts where the new items begin. Example: with 10
                                // items loaded, a page of 6 makes the size 16, so 6 items are
                                // announced as inserted at position 10.
                                recycler1.getAdapter().notifyItemRangeInserted(list.size() - bean.getDatas().getGoods_list().size(), bean.getDatas().getGoods_list().size());
                            } else if (list != null && !"".equals(list) && list.size() != 0) {
                                getReXiao(list);
                            }
                        } else {
                            // A non-200 code rolls back page as a network error does, so the same
                            // page is asked for on the next pull.
                            PinPaiTeMaiActivity.this.page = page - 1;
                            shuaxin.onFooterRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Always asks for page 1 of the given type; errors are ignored and an empty list shows
     * nothing.
     */
    public void getHomeGoods() {
        String url = ApiConfig.baseUrl + "act=index&op=shop_price_type&type=" + type + "&page=1";
        Log.d("+++++", "URL= " + url);

        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("+++++", "品牌专区 - response= " + response);
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, PinPaiBean.class);
                        if (bean.getCode() == 200) {
                            List<PinPaiBean.DatasBean.GoodsListBean> goods_list = bean.getDatas().getGoods_list();
                            if (goods_list != null && !"".equals(goods_list) && goods_list.size() != 0) {
                                getReXiao(goods_list);
                            }
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field: getData passes the shared list, and getHomeGoods passes its
     * own response list. Both branches build the same layout and adapter.
     */
    public void getReXiao(List<PinPaiBean.DatasBean.GoodsListBean> list) {
        recycler1 = (RecyclerView) findViewById(R.id.pinpai_recycler1);
        recycler1.setNestedScrollingEnabled(false);
        if (type == "4" || "4".equals(type)) {
            recycler1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recycler1.setAdapter(new PinPaiTeMaiAdapter(this, list, this));
        } else {
            recycler1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recycler1.setAdapter(new PinPaiTeMaiAdapter(this, list, this));
        }
    }

    /**
     * Both click callbacks open GoodsTTActivity with the tapped id as the "id" extra.
     */
    @Override
    public void miaoClick(String id) {
        Intent i = new Intent(this, GoodsTTActivity.class);
        i.putExtra("id", id);
        startActivity(i);
    }

    @Override
    public void shangChengClick(String id) {
        Intent i = new Intent(this, GoodsTTActivity.class);
        i.putExtra("id", id);
        startActivity(i);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Waits 1000 ms before deciding. A total_num of 0 or 1 means a single page, so the footer
        // just closes; otherwise a new page loads while page is below total_num. Example: with
        // total_num 3, two pulls load pages 2 and 3, and a third pull shows the no-more toast.
        shuaxin.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((total_num == 0) || (total_num == 1)) {
                    shuaxin.onFooterRefreshComplete();
                } else if (page < total_num) {
                    page++;
                    getData(page);
                } else {
                    Toast.makeText(PinPaiTeMaiActivity.this, "亲, 没有更多数据了", Toast.LENGTH_LONG).show();
                    shuaxin.onFooterRefreshComplete();
                }
            }
        }, 1000);
    }
}
