/*
 * Shows the member's vouchers as a paged list with pull-to-refresh at both ends. Each load sends
 * the login key kept in shared preferences, the current page number and the page size to the
 * voucher list endpoint. The response sets the page total, toggles the empty-state layout, and
 * either replaces the list on page one or appends to it. Pulling the header resets to page one and
 * pulling the footer advances a page. Tapping a row stores that voucher's store id and opens
 * DPJEndActivity for it.
 */
package com.garmera.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garmera.R;
import com.garmera.bean.DjjOneBean;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.home.activity.dpj.DPJEndActivity;
import com.garmera.util.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DjjOneFragment extends Fragment implements PullToRefreshView.FooterRefreshListener, PullToRefreshView.HeaderRefreshListener {


    /**
     * 分页参数
     */
    private int page = 10;
    /**
     * One-based page index sent as curpage. The footer pull raises it, the header pull resets it,
     * and a failed request lowers it again.
     */
    private int curpage = 1;
    private DjjAdapter adapter;
    /**
     * Page count from the last response. The footer pull uses it to stop requesting past the last
     * page.
     */
    private int pageTotal;


    /**
     * The same list instance is handed to the adapter, so appending to it is enough to extend the
     * rows.
     */
    private List<DjjOneBean.DatasBean.VoucherListBean> listBeen;
    private DjjOneBean bean;
    private String store_id;


    @BindView(R.id.djj_ll_wlq)
    LinearLayout djjLlWlq;
    @BindView(R.id.djj_ll_ylq)
    LinearLayout djjLlYlq;
    @BindView(R.id.djj_lv_wlq)
    ListView djjLvWlq;
    @BindView(R.id.message_list_ptrv_refresh)
    PullToRefreshView messageListPtrvRefresh;
    @BindView(R.id.djj_img_test)
    ImageView djjImgTest;
    @BindView(R.id.djj_tv_test)
    TextView djjTvTest;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means the root view uses default layout parameters.
        View view = inflater.inflate(R.layout.djj_one, null, false);
        ButterKnife.bind(this, view);

        // Both pull gestures are registered before initView, so they are live while the first page
        // is loading.
        messageListPtrvRefresh.setOnHeaderRefreshListener(this);
        messageListPtrvRefresh.setOnFooterRefreshListener(this);

        initView();
        return view;
    }

    private void initView() {

        SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String key = sp.getString("key", null);

        // The key is read from preferences on each request, so a login saved later is picked up by
        // the next pull.
        String requesUrl = ApiConfig.BASE_URL + "act=member_voucher&op=voucher_list&key=" + key + "&curpage=" + curpage + "&page=" + page;
        OkHttpUtils.post().url(requesUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The failed page is asked for again on the next pull.
                if (curpage > 1) {
                    curpage--;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String o, int i) {
                parseVoucherList(o, i);
            }

            /**
             * 解析代金券列表
             * @param response
             * @param tag
             */
            public void parseVoucherList(String response, int tag)
            {
                Log.e("response---",response);

                Gson gson = new Gson();
                bean = new DjjOneBean();
                if (response != null) {
                    bean = gson.fromJson(response, DjjOneBean.class);

                    // A page total of zero swaps the list for the no-data layout. Any other value
                    // brings the list back, which matters after a refresh that finds data again.
                    pageTotal = bean.getPage_total();
                    // Both spinners are ended because this response may answer either a header
                    // pull or a footer pull.
                    messageListPtrvRefresh.onFooterRefreshComplete();
                    messageListPtrvRefresh.onHeaderRefreshComplete();
                    if (pageTotal == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        messageListPtrvRefresh.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        messageListPtrvRefresh.setVisibility(View.VISIBLE);
                    }


                    // Page one builds a fresh adapter over the new list, dropping whatever earlier
                    // pages had loaded.
                    if (curpage == 1) {

                        listBeen = bean.getDatas().getVoucher_list();
                        adapter = new DjjAdapter(getActivity(), listBeen);
                        djjLvWlq.setAdapter(adapter);
                    } else {
                        // Later pages extend the list the adapter already holds. This needs a
                        // page-one response to have arrived first, so that the list and adapter
                        // exist.
                        listBeen.addAll(bean.getDatas().getVoucher_list());
                        adapter.notifyDataSetChanged();
                    }

                    // The listener is set again on every response. It reads the listBeen field at
                    // click time, so it always sees the current list.
                    djjLvWlq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
                            sp.getString("key", null);
                            // the list holds every loaded page, so the clicked position indexes it
                            store_id = listBeen.get(i).getStore_id();

                            // The store id is saved under store_id in preferences and also passed
                            // as the storeId extra to DPJEndActivity.
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("store_id", store_id);
                            // commit writes synchronously, so the value is stored before the next
                            // screen starts.
                            editor.commit();

                            Intent intent = new Intent(getActivity(), DPJEndActivity.class);
                            intent.putExtra("storeId",store_id);
                            getActivity().startActivity(intent);

                        }
                    });

                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The work runs one second after the pull. The increment happens inside the runnable, so
        // each footer pull counts once.
        messageListPtrvRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                curpage++;
                // With a page total of 3 and page 3 shown, a pull makes curpage 4 and shows the
                // no-more-data toast without sending a request. Further pulls keep raising curpage
                // until a header pull resets it to 1.
                if (curpage > pageTotal) {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_LONG).show();
                } else {
                    initView();
                }
                // When a request was sent, the footer spinner stops here before the response
                // arrives, and the response handler stops it again.
                messageListPtrvRefresh.onFooterRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        messageListPtrvRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to page one makes the response replace the list instead of appending
                // to it.
                curpage = 1;
                initView();
                messageListPtrvRefresh.onHeaderRefreshComplete();
            }
        }, 1000);
    }
}
