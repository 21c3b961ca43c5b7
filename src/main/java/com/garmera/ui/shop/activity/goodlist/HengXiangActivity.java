/*
 * Shows recommended goods in a two-column staggered grid, under a title taken from the launching
 * intent. onCreate reads the "is" flag and the "name" extra, then requests the shop index. The
 * response handler picks two recommendation groups, and getReXiao builds the adapter; the flag
 * chooses the mode value passed to it. Taps from the adapter arrive through either listener
 * interface, and both open GoodsTTActivity with the goods id.
 */
package com.garmera.ui.shop.activity.goodlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.garmera.R;
import com.garmera.bean.ShangChengBean;
import com.garmera.ui.home.listener.GoodsClickListener;
import com.garmera.ui.home.listener.ShangChengClickListener;
import com.garmera.ui.home.adapter.ShangChengXinPinAdapter;
import com.garmera.ui.shop.activity.GoodsTTActivity;
import com.garmera.util.ApiConfig;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HengXiangActivity extends AppCompatActivity implements ShangChengClickListener, GoodsClickListener {

    private TitleWidget title;
    private RecyclerView recycler1;

    /**
     * Set from the "is" extra and false when it is absent; it picks adapter mode 1 or 2.
     */
    private boolean listType = false;

    private ShangChengBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heng_xiang);

        Intent item = getIntent();
        boolean isList = item.getBooleanExtra("is", false);
        String name = item.getStringExtra("name");
        listType = isList;

        title = (TitleWidget) findViewById(R.id.title);
        title.setTitle(name);
        getHomeGoods();
    }

    /**
     * Asynchronous request; failures are ignored and the grid stays empty.
     */
    public void getHomeGoods() {
        String url_home_goods_all = ApiConfig.baseUrl + "act=index&op=shop_index";
        OkHttpUtils
                .get()
                .url(url_home_goods_all)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, ShangChengBean.class);
                        if (bean.getCode() == 200) {
                            // Reads goods1 from recommend entry 1 and goods2 from entry 2, so the
                            // list needs at least three entries or get throws
                            // IndexOutOfBoundsException.
                            ShangChengBean.DatasBean.RecommendBean.Goods1Bean goods1Bean = bean.getDatas().getRecommend().get(1).getGoods1();
                            ShangChengBean.DatasBean.RecommendBean.Goods2Bean goods2Bean = bean.getDatas().getRecommend().get(2).getGoods2();

                            // Only goods1 is tested for null; goods2 is passed on as it is.
                            if (goods1Bean != null && !"".equals(goods1Bean)) {
                                getReXiao(goods1Bean, goods2Bean);
                            }
                        }
                    }
                });

    }

    /**
     * Both branches use the same two-column vertical layout and differ only in the mode argument:
     * 1 when listType is true, 2 otherwise.
     */
    public void getReXiao(ShangChengBean.DatasBean.RecommendBean.Goods1Bean goods1Bean, ShangChengBean.DatasBean.RecommendBean.Goods2Bean goods2Bean) {
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);

        if (listType) {
            recycler1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recycler1.setAdapter(new ShangChengXinPinAdapter(this, goods1Bean, goods2Bean, 1, false, this));
        } else {
            recycler1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recycler1.setAdapter(new ShangChengXinPinAdapter(this, goods1Bean, goods2Bean, 2, false, this));
        }
    }

    /**
     * Both click callbacks open GoodsTTActivity with the tapped id as the "id" extra.
     */
    @Override
    public void miaoClick(String id) {
        Intent intent = new Intent(this, GoodsTTActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void shangChengClick(String id) {
        Intent intent = new Intent(this, GoodsTTActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

}
