/*
 * Shows the user's asset screen: a balance, a sign-in day count and an avatar filled from two
 * server requests, plus rows that open related screens. initData checks a stored login key and
 * either opens LoginActivity or loads the data, and onResume reloads it each time the screen
 * returns. initView requests the asset data, shows the balance and avatar, and only then starts
 * getTotalJiFen for the day count, so the second request depends on the first succeeding. The
 * balance text is kept in Predepoit so the recharge screen gets the last value shown.
 */
package com.garmera.ui.home.activity.myproperty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.GetLianXuQianDaoBean;
import com.garmera.bean.MyMoneyBean;
import com.garmera.ui.home.activity.jfsc.JFActivity;
import com.garmera.ui.home.activity.sign.JiFenDetailActivity;
import com.garmera.ui.login.LoginActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.JsonHelper;
import com.garmera.util.LogUtil;
import com.garmera.util.StringUtil;
import com.garmera.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

/**
 * 我的财产界面
 */
public class MyMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_jf_num)
    TextView tvJfNum;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_qdh)
    TextView tvQdh;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_qcz)
    TextView tvQcz;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_yck_tx)
    TextView tvYckTx;
    @BindView(R.id.tv_djj)
    TextView tvDjj;
    @BindView(R.id.tv_hyjf)
    TextView tvHyjf;
    @BindView(R.id.tv_money_detail)
    TextView tvMoneyDetail;

    @Override
    protected void initUI() {
        // The binding must follow inflation, since it looks every id up in this layout.
        setContentView(R.layout.activity_my_money);
        ButterKnife.bind(this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a fresh asset request, so returning from a screen opened here shows
        // newly fetched values.
        initView();
    }

    @Override
    public void initData() {
        gologin();
    }

    private void gologin() {
        SharedPreferences sp = getSharedPreferences("whj_login", MODE_PRIVATE);
        String key = sp.getString("key", null);
        // A null or empty key counts as logged out; only then is LoginActivity started instead of
        // loading data.
        if (StringUtil.isEmpty(key)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            initView();
        }
    }

    /**
     * Starts empty and is replaced by the server's value on each successful asset response; a tap
     * on tv_qcz before that passes the empty string.
     */
    private String Predepoit = "";

    private void initView() {
        // Dismissed on both the success and error paths, so the dialog closes however the request
        // ends.
        final LoadingDialog loadingDialog = new LoadingDialog(this, null);
        loadingDialog.show();
        final SharedPreferences sp = getSharedPreferences("whj_login", MODE_PRIVATE);
        final String key = sp.getString("key", null);
        final String ASSET_URL = ApiConfig.baseUrl + "act=member_index&op=my_asset&key=" + key;
        // tag(this) groups the request under this activity. Connect, read and write each get 20000
        // ms, unlike the sign-day request below, which keeps the library defaults.
        OkHttpUtils.get().url(ASSET_URL).tag(this).build().connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000).execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleBalance(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the dialog is closed; the views keep their previous text and the
                // day-count request is not made.
                loadingDialog.dismiss();
            }

            private void handleBalance(String response, int id) {
                loadingDialog.dismiss();
                MyMoneyBean myMoneyBean = JsonHelper.getInstance().fromJson(response, MyMoneyBean.class);
                Predepoit = myMoneyBean.getDatas().getPredepoit();
                tvAccountMoney.setText(Predepoit);
                // Started only from here, so the day count is fetched only after a successful
                // asset response.
                getTotalJiFen(key);
                // Picasso loads the avatar URL asynchronously into ivHead, replacing whatever
                // image it held.
                Picasso.with(getActivity()).load(myMoneyBean.getDatas().getAvator()).into(ivHead);
            }
        });
    }

    //获取连续签到多少天
    private void getTotalJiFen(String key) {
        final String TOTAL_JF_URL = ApiConfig.baseUrl + "act=member_signin&op=sign_month&key=" + key;
        // Same key as the asset request, but no timeouts are set here.
        OkHttpUtils.get().url(TOTAL_JF_URL).tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleSignDays(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            private void handleSignDays(String response, int id) {
                GetLianXuQianDaoBean lianxu = JsonHelper.getInstance().fromJson(response, GetLianXuQianDaoBean.class);
                int lianxuCount = lianxu.getDatas().getDay();
                // The int day is concatenated with the suffix, so a day of 5 shows "5" followed by
                // that suffix.
                tvJfNum.setText(lianxuCount + "天");
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_qdh, R.id.tv_qcz, R.id.tv_yck_tx, R.id.tv_djj,
            R.id.tv_hyjf, R.id.tv_money_detail})
    public void onViewClicked(View view) {
        // Each clickable id opens one screen. Only tv_back closes this activity, and only tv_qcz
        // passes data along.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_qdh:
                Intent intent4 = new Intent(this, JFActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_qcz:
                Intent intent3 = new Intent(this, YCKChongZhiActivity.class);
                // Carries the balance string last shown, or the empty string if no asset response
                // has arrived yet.
                intent3.putExtra("Predepoit", Predepoit);
                LogUtil.e("***********", "zhizhizhi" + Predepoit);
                startActivity(intent3);
                break;
            case R.id.tv_yck_tx:
                Intent intent2 = new Intent(this, YCKTakeMoneyActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_djj:
                Intent intent1 = new Intent(getActivity(), DJJActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_hyjf:
                Intent intent = new Intent(this, JiFenDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_money_detail:
                Intent intent11 = new Intent(this, NewYCKDetailActivity.class);
                startActivity(intent11);
                break;
        }
    }
}
