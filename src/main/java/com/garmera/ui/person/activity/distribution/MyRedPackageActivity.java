/*
 * Shows the signed-in user's commission list in a paged, pull-to-refresh ListView, with the total
 * shown above it. gologin, reached from initData, reads the saved login key and either opens
 * LoginActivity or requests the current page through initView. Every request, whether first load,
 * pull-down or pull-up, goes through initView. Its callback replaces the list and adapter for page
 * 1 and appends to the same list for later pages. curpage and pageTotal are shared by the refresh
 * handlers and the callback: curpage advances before a load-more request and steps back when a
 * later page fails.
 */
package com.garmera.ui.person.activity.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.MyRedPackageBean;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.person.adapter.MyRedPackageAdapter;
import com.garmera.util.ApiConfig;
import com.garmera.util.JsonHelper;
import com.garmera.util.RedPackageDetailNavigator;
import com.garmera.util.StringUtil;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyRedPackageActivity extends BaseActivity implements PullToRefreshView.FooterRefreshListener, PullToRefreshView.HeaderRefreshListener {

    @BindView(R.id.title_hb_detail)
    TitleWidget titleHbDetail;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.lv_hb_detail)
    ListView lvHbDetail;
    @BindView(R.id.ptrv_hb_refresh)
    PullToRefreshView ptrvHbRefresh;
    @BindView(R.id.tv_yj_take_money)
    TextView tvYjTakeMoney;
    @BindView(R.id.img_test)
    ImageView imgTest;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Id of the last tapped row, handed to the detail screen.
     */
    private String mId;

    private MyRedPackageBean bean;
    private String message;
    private int result;
    private MyRedPackageAdapter adapter;
    private List<MyRedPackageBean.DatasBean.CommissionListBean> list;
    /**
     * page is sent as the page parameter and stays 10; curpage is the page number last requested,
     * starting at 1.
     */
    private int page = 10;
    private int curpage = 1;
    private String level = "all";
    /**
     * Set from each response and caps how far onFooterRefresh may advance curpage.
     */
    private int pageTotal;
    private String moneyTotal;
    private String id;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_red_package);
        ButterKnife.bind(this);

        titleHbDetail.setTitle("我的红包");
        ptrvHbRefresh.setOnFooterRefreshListener(this);
        ptrvHbRefresh.setOnHeaderRefreshListener(this);
    }

    /**
     * When StringUtil.isEmpty reports the stored key empty, the login screen opens and nothing is
     * loaded; otherwise the page in curpage is fetched with that key.
     */
    private void gologin() {
        SharedPreferences sp = getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        if (StringUtil.isEmpty(key)) {
            Intent it = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(it);
        } else {
            initView(key, curpage);
        }
    }

    /**
     * 网络请求
     */
    private void initView(String key, final int pageNo) {
        // The level parameter is fixed at all here, whatever the level field holds.
        String url = ApiConfig.BASE_URL + "act=dis_levelaward&" +
                "page=&page=" + page + "&curpage=" + pageNo +
                "&key=" + key + "&level=all";

        Log.e("wwwwwwwwwwwwww", pageNo + "ppppppppppppppppppppppppppppppppp");

        // The response arrives later; pageNo is captured so the callback knows which page it
        // answers, even if curpage has moved on meanwhile.
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The failed page is asked for again on the next pull.
                if (pageNo > 1) {
                    // For example, a failed page 3 sets curpage back to 2, so the next pull-up
                    // asks for 3 again; a failed page 1 leaves curpage unchanged.
                    curpage--;
                }
                Toast.makeText(MyRedPackageActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                parseRedPackageResponse(response, id);
            }

            public void parseRedPackageResponse(String str, int id3) {
                // When fromJson yields null, the method returns before touching any view or the
                // list.
                bean = JsonHelper.getInstance().fromJson(str, MyRedPackageBean.class);
                if (bean == null) {
                    return;
                }
                pageTotal = bean.getPage_total();
                moneyTotal = bean.getDatas().getTotal();
                tvTotalMoney.setText(moneyTotal);
                // Both indicators are completed whichever pull started this request.
                ptrvHbRefresh.onFooterRefreshComplete();
                ptrvHbRefresh.onHeaderRefreshComplete();

                // The empty state follows pageTotal from the server rather than the list size:
                // zero pages hides the list and shows llNoData.
                if (pageTotal == 0) {
                    lvHbDetail.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    lvHbDetail.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                if (bean != null) {
                    // Page 1 replaces list and builds a fresh adapter, so a pull-down discards
                    // earlier pages; later pages append to list and notify the existing adapter,
                    // which needs a page-1 response to have set both first.
                    if (pageNo == 1) {

                        list = bean.getDatas().getCommission_list();
                        adapter = new MyRedPackageAdapter(MyRedPackageActivity.this, list);
                        lvHbDetail.setAdapter(adapter);
                    } else {
                        list.addAll(bean.getDatas().getCommission_list());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

        gologin();
        Log.e("xxxxxxxxxxxxxxxxx", "" + curpage);
    }

    @Override
    protected void initListener() {

        //提现
        tvYjTakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyRedPackageActivity.this, TakeMoneyActivity.class);
                startActivity(intent);
            }
        });

        //红包详情
        lvHbDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes list directly, so rows and list entries line up one-to-one.
                mId = list.get(i).getId();
                RedPackageDetailNavigator.open(MyRedPackageActivity.this, mId);
            }
        });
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
    public void onFooterRefresh(PullToRefreshView view) {
        // The key is read when the pull starts; the request itself runs after a 1000 ms delay.
        SharedPreferences sp = getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        final String key = sp.getString("key", null);
        ptrvHbRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // curpage moves on before the bound check: with pageTotal 3 and curpage 3 it
                // becomes 4, the toast shows and no request is sent.
                curpage++;
                if (curpage > pageTotal) {
                    Toast.makeText(MyRedPackageActivity.this, "没有更多数据了", Toast.LENGTH_LONG).show();
                } else {
                    initView(key, curpage);
                }

                // The indicator is completed right away; the callback completes it again when a
                // response arrives.
                ptrvHbRefresh.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        SharedPreferences sp = getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        final String key = sp.getString("key", null);
        ptrvHbRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 1 makes the callback rebuild the list and adapter from scratch.
                curpage = 1;
                initView(key, curpage);
                ptrvHbRefresh.onHeaderRefreshComplete();
            }
        }, 1000);
    }
}
