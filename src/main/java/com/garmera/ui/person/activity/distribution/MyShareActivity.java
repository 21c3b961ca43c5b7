/*
 * Shows the user's promotion image fetched from the server and lets them share it through the
 * Umeng share panel. initUI inflates the layout, starts getImageUrl and wires both the title's
 * right button and fenxiang_but to shareApp. getImageUrl posts the saved login key; its callback
 * stores the parsed WxBean in bean, loads the image path into share_img_share with Picasso and
 * sizes fenxiang_but from the image view's current size. shareApp reads bean, so a share needs
 * that response to have been parsed. onActivityResult forwards every result to UMShareAPI.
 */
package com.garmera.ui.person.activity.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.WxBean;
import com.garmera.util.ApiConfig;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyShareActivity extends BaseActivity {
    private TitleWidget shareTitle;
    private WxBean bean;
    /**
     * Endpoint for the image request; the login key goes in the POST body, not in this URL.
     */
    private String shareUrl = ApiConfig.BASE_URL + "act=distributor_spread&op=spread_wap";
    private ImageView share_img_share;
    private TextView fenxiang_but;

    /**
     * Holds the listener of the most recent share; each shareApp call replaces it.
     */
    private UMShareListener umShareListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_person_fxshare);
        shareTitle = (TitleWidget) findViewById(R.id.share_title);
        shareTitle.setTitle("推广二维码");
        // The request starts before share_img_share and fenxiang_but are looked up, and the
        // callback uses both, so it must not run before this method has returned.
        getImageUrl();
        share_img_share = (ImageView) findViewById(R.id.share_img_share);
        fenxiang_but = (TextView) findViewById(R.id.fenxiang_but);

        shareTitle.setRightButtonVisibility(View.VISIBLE);
        shareTitle.setRightButtonBackground(R.drawable.f3);
        shareTitle.setJumpListener(new TitleWidget.JumpListener() {
            @Override
            public void onJump(View v) {
                shareApp();
            }
        });

        fenxiang_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
    }

    /**
     * Shares the image path from the last successfully parsed response held in bean, and does
     * nothing until one has arrived.
     */
    private void shareApp() {
        if (bean == null || bean.getDatas() == null) {
            return;
        }
        String image = bean.getDatas().getImgpath();
        // The UMImage is built from the image path string exactly as the server returned it.
        UMImage umImage = new UMImage(this, image);

        // setDisplayList limits the panel to four targets: QQ, QZone, WeChat Moments and WeChat.
        new ShareAction(this)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN
                )
                .setCallback(umShareListener = new UMShareListener() {
                    /**
                     * 分享开始的回调
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.d("-----", "分享开始" + platform);
                    }

                    /**
                     * 分享成功的回调
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        Log.d("-----", "成功了" + platform);

                    }

                    /**
                     * 分享失败的回调
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Log.d("-----", "失败" + platform + "  *  " + t);
                    }

                    /**
                     * 分享取消的回调
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                        Log.d("-----", "取消了" + platform);
                    }
                })
                .open();
    }


    private void getImageUrl() {
        // With no stored login, mKey is null and is still added as the key parameter.
        String mKey = getActivity().getSharedPreferences("whj_login",
                Context.MODE_PRIVATE).getString("key", null);
        OkHttpUtils
                .post()
                .url(shareUrl)
                .addParams("key", mKey)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        parseWxResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void parseWxResponse(String str, int id2) {
                        Gson gson = new Gson();
                        // Any exception in parsing or in the view updates below is caught and
                        // dropped, so a bad body leaves the image and the button unchanged.
                        bean = new WxBean();
                        try {
                            bean = gson.fromJson(str, WxBean.class);
                            // Dereferences datas before any view work, so a response without datas
                            // goes straight to the catch.
                            bean.getDatas().getImgpath();

                            Picasso.with(getActivity()).load(bean.getDatas().getImgpath()).into(share_img_share);
                            // Button geometry comes from the image view's current size: for a 900
                            // by 1300 view, the left margin is 300, the bottom margin 50, the
                            // width 300 and the height 76, by integer division. Before the view is
                            // laid out, its size reads 0 and all four values are 0.
                            setMargins(fenxiang_but, share_img_share.getWidth() / 3, 0, 0, share_img_share.getHeight() / 26);
                            fenxiang_but.setWidth(share_img_share.getWidth() / 3);
                            fenxiang_but.setHeight(share_img_share.getHeight() / 17);
                        } catch (Exception e) {

                        }
                    }

                });
    }


    /**
     * Does nothing unless the view's layout params support margins; requestLayout makes the new
     * margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to UMShareAPI only after the default handling in super.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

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
}
