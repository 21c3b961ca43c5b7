/*
 * Shows the detail page for one item redeemed with accumulated sign-in days and runs its
 * redemption flow. onCreate calls getData, which fetches the item by the intent's "id" and, once
 * parsed into bean, lets setData fill the views. The redeem button opens a quantity dialog (show,
 * DialogOnClick). Confirming it calls duGoods to add the item to the point cart, then
 * getTotalJiFen to compare the member's sign-in days with the days required. Redemption continues
 * to JFEndActivity only after fenXiang is set by a share through Fanxiang and umShareListener;
 * otherwise the user is asked to share first.
 */
package com.garmera.ui.home.activity.jfsc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.GetLianXuQianDaoBean;
import com.garmera.bean.JFDetailBean;
import com.garmera.bean.JFDetailsBean;
import com.garmera.util.ApiConfig;
import com.garmera.util.ImageOptions;
import com.garmera.util.JsonHelper;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JFDetailsActivity extends BaseActivity {

    /**
     * Parsed item detail; set in getData's callback and read by setData, show and the image popup,
     * so those only work after the detail response has arrived.
     */
    private JFDetailBean bean;
    private JFDetailsBean ssbean;

    /**
     * The item id and login key are appended to this prefix in getData.
     */
    private String mainUrl = ApiConfig.BASE_URL + "act=pointprod&op=pinfo&id=";
    private TitleWidget jidetail_title_top;
    private TextView jidetail_txt_name, jidetail_img_jf, jidetail_img_jfyj, jidetail_txt_ljdh, jidetail_img_sy, jidetail_img_info;
    private ImageView jidetail_img_photo;
    /**
     * Days required per unit as sent by the server; kept as a string and parsed with
     * Integer.parseInt each time a total is computed.
     */
    String sign_days;
    TextView dh_product_price;
    /**
     * Quantity chosen in the dialog, starting at 1; it is a field that show() does not reset, so
     * reopening the dialog keeps the last quantity.
     */
    private int num = 1;
    private UMShareListener umShareListener;
    private PopupWindow popupWindow;
    /**
     * True while the full-screen image popup is open, so the back key closes the popup instead of
     * finishing the activity.
     */
    private boolean fanHui = false;
    private String goods_id;
    private LinearLayout ralative;
    private int biao, ts;
    private Dialog dialog;
    private View inflate;
    private Button cart_minus_btn;
    private Button cart_plus_btn;
    private TextView tv_cart_count;
    private String imgpath;
    private int signTotalIn;
    /**
     * Item id saved from the detail response and sent as "id" in the share request made by
     * Fanxiang.
     */
    private String pgoods_id;
    /**
     * Whether a share has started or succeeded; getTotalJiFen checks it to decide between opening
     * JFEndActivity and asking the user to share.
     */
    private boolean fenXiang = false;

    /**
     * Left empty; views are looked up in setData only once the detail response arrives.
     */
    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_detail);
        TextView viewById = (TextView) findViewById(R.id.fanxiang);

        getData();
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
     * 获取详情数据
     */
    private void getData() {
        // The login key saved under "key" in the "whj_login" preferences is sent with each request
        // here; null is used when none is stored.
        SharedPreferences whj_login = getActivity().getSharedPreferences(
                "whj_login", Activity.MODE_PRIVATE);
        String key = whj_login.getString("key", null);

        goods_id = getIntent().getStringExtra("id");
        // Without an "id" extra no request is made and the page keeps its unfilled layout.
        if (goods_id != null) {
            String url = mainUrl + goods_id + "&key=" + key;
            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response, id);
                }

                public void handleResponse(String response, int id) {
                    Gson gson = new Gson();
                    bean = new JFDetailBean();
                    // If the response is null, bean stays an empty JFDetailBean and setData is not
                    // called.
                    if (response != null) {
                        bean = gson.fromJson(response, JFDetailBean.class);
                        // The page is filled only when the parsed datas contains a non-null
                        // goods_commend_list; otherwise nothing is shown.
                        if (bean.getDatas().getGoods_commend_list() != null) {
                            pgoods_id = bean.getDatas().getGoods_info().getPgoods_id();

                            setData();
                        }
                    }

                }
            });
        }

    }

    /**
     * 填充页面
     */
    private void setData() {
        jidetail_title_top = (TitleWidget) findViewById(R.id.jidetail_title_top);
        jidetail_title_top.setTitle("兑换商品详情");
        ralative = (LinearLayout) findViewById(R.id.biao);
        jidetail_img_photo = (ImageView) findViewById(R.id.jidetail_img_photo);
        jidetail_txt_name = (TextView) findViewById(R.id.jidetail_txt_name);
        jidetail_img_jf = (TextView) findViewById(R.id.jidetail_img_jf);
        jidetail_img_jfyj = (TextView) findViewById(R.id.jidetail_img_jfyj);
        jidetail_img_sy = (TextView) findViewById(R.id.jidetail_img_sy);
        jidetail_img_info = (TextView) findViewById(R.id.jidetail_img_info);

        jidetail_txt_name.setText(bean.getDatas().getGoods_info().getPgoods_name() + "");
        jidetail_img_jf.setText("天数兑换 : " + bean.getDatas().getGoods_info().getSign_days() + "天");
        jidetail_img_jfyj.setText("原价 : ¥" + bean.getDatas().getGoods_info().getPgoods_price());
        jidetail_img_sy.setText("剩余 ：" + bean.getDatas().getGoods_info().getPgoods_storage() + "件");
        // Draws the original price with a strikethrough line.
        jidetail_img_jfyj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader.getInstance().displayImage(bean.getDatas().getGoods_info().getPgoods_image(), jidetail_img_photo, ImageOptions.defaultOptions());
        jidetail_img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the popup as open before showing it so onKeyDown dismisses it on back.
                fanHui = true;
                View view = View.inflate(JFDetailsActivity.this, R.layout.pop_image_layout, null);
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The LinearLayout only supplies the window to attach to; the popup fills the
                // whole screen.
                popupWindow.showAtLocation(ralative, Gravity.BOTTOM, 0, 0);
                ImageView view1 = (ImageView) view.findViewById(R.id.image_view);
                TextView tv = (TextView) view.findViewById(R.id.text_view);
                tv.setText(bean.getDatas().getGoods_info().getPgoods_name() + "");
                Picasso.with(getActivity()).load(bean.getDatas().getGoods_info().getPgoods_image()).placeholder(R.drawable.defult_picture).into(view1);

                // Tapping the enlarged image closes the popup and clears the flag, matching what
                // the back key does.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        fanHui = false;
                    }
                });

            }
        });
        String body = "<html><body>" + bean.getDatas().getGoods_info().getPgoods_body() + "</html></body>";
        // Makes links inside the rich-text body clickable; without a movement method, taps on link
        // spans do nothing.
        jidetail_img_info.setMovementMethod(LinkMovementMethod.getInstance());

        RichText.from(body).into(jidetail_img_info);
        jidetail_txt_ljdh = (TextView) findViewById(R.id.jidetail_txt_ljdh);
        // Each tap opens a new quantity dialog built from the current bean.
        jidetail_txt_ljdh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                show(bean);
            }
        });


    }

    /**
     * 点击立即兑换后调用
     */

    @SuppressLint("WrongConstant")
    private void show(final JFDetailBean bean) {
        // Stored in a field so the share handler in Fanxiang can dismiss this dialog later.
        dialog = new Dialog(this, R.style.dialogdialog);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goods_attr, null);
        //关联
        ImageView mImage = (ImageView) inflate.findViewById(R.id.dh_img_picture);
        TextView name = (TextView) inflate.findViewById(R.id.tv_product_name);
        dh_product_price = (TextView) inflate.findViewById(R.id.dh_product_price);
        ImageView btn_cancel = (ImageView) inflate.findViewById(R.id.btn_cancel);
        TextView kucun = (TextView) inflate.findViewById(R.id.tv_kucun);
        TextView txt_dudetails = (TextView) inflate.findViewById(R.id.dh_txt_du);

        //关联数据
        Picasso.with(getActivity()).load(bean.getDatas().getGoods_info().getPgoods_image()).placeholder(R.drawable.defult_picture).into(mImage);
        name.setText(bean.getDatas().getGoods_info().getPgoods_name());
        sign_days = bean.getDatas().getGoods_info().getSign_days();

        // Required days are sign_days times num; for example sign_days "7" and num 3 show "天数兑换 :
        // 21天". A non-numeric sign_days makes parseInt throw NumberFormatException.
        dh_product_price.setText("天数兑换 : " + Integer.parseInt(sign_days) * num + "天");

        kucun.setText("剩余 ：" + bean.getDatas().getGoods_info().getPgoods_storage() + "件");
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        cart_minus_btn = (Button) inflate.findViewById(R.id.cart_minus_btn);
        cart_plus_btn = (Button) inflate.findViewById(R.id.cart_plus_btn);
        tv_cart_count = (TextView) inflate.findViewById(R.id.tv_cart_count);
        tv_cart_count.setText(String.valueOf(num));

        //给加减号设置事件
        cart_minus_btn.setOnClickListener(new DialogOnClick());
        cart_plus_btn.setOnClickListener(new DialogOnClick());


        txt_dudetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item id, the chosen quantity and the total days, which is used later
                // to check the member's sign-in days.
                duGoods(bean.getDatas().getGoods_info().getPgoods_id(), num, Integer.parseInt(sign_days) * num);

            }
        });


        dialog.setContentView(inflate);

        // Pins the dialog to the bottom of the screen at full width and content height, giving it
        // a bottom-sheet layout.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * dialog事件
     */
    private class DialogOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both buttons change the shared num field, and the label and count are refreshed from
            // it.
            switch (v.getId()) {
                case R.id.cart_minus_btn:
                    // Decrement first, then undo if it went below 1: at num 1 a tap makes it 0,
                    // shows the toast and restores 1, leaving the labels as they were.
                    num--;
                    if (num < 1) {
                        Toast.makeText(getApplication(), "已是最低购买量", Toast.LENGTH_SHORT).show();
                        num = 1;

                    } else {
                        dh_product_price.setText("天数兑换 : " + Integer.parseInt(sign_days) * num + "天");
                        tv_cart_count.setText(String.valueOf(num));

                    }
                    break;


                case R.id.cart_plus_btn:
                    // Each tap adds one and recomputes the total; with sign_days "7" going from 3
                    // to 4 shows 28天.
                    num++;
                    dh_product_price.setText("天数兑换 : " + Integer.parseInt(sign_days) * num + "天");
                    tv_cart_count.setText(String.valueOf(num));

                    break;
            }
        }
    }

    /**
     * 兑换商品
     *
     * @param goodsid  要兑换商品的id
     * @param quantity 兑换商品的数量
     * @param total    兑换所需的天数
     */
    private void duGoods(String goodsid, int quantity, final int total) {
        SharedPreferences sp = getSharedPreferences("whj_login", Activity.MODE_PRIVATE);
        final String key = sp.getString("key", null);
        Log.d("---", "pgid=" + goodsid + "*//quantity=" + quantity);

        // Adds the item to the point cart; only if the server does not answer with code "400" does
        // the flow go on to check the sign-in days.
        OkHttpUtils.post().url(ApiConfig.BASE_URL + "act=pointcart&op=add")
                .addParams("key", key)
                .addParams("pgid", goodsid)
                .addParams("quantity", quantity + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                Log.d("---", id + "-*-" + response);
                ssbean = new JFDetailsBean();
                new Gson();
                Log.e("sssss", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getString throws if "code" is missing, and a "400" reply without a "datas"
                    // object leads to a NullPointerException; both are caught below, so neither
                    // the error toast nor the day check happens.
                    String code = jsonObject.getString("code");
                    JSONObject jsonDatas = jsonObject.optJSONObject("datas");
                    // Code "400" carries a message in datas.error, which is shown as a toast and
                    // stops the flow.
                    if (code.equals("400")) {
                        String error = jsonDatas.getString("error");

                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                    } else {
                        getTotalJiFen(key, total);
                    }
                } catch (Exception e) {
                }


            }
        });

    }


    /**
     * 获取用户累计签到天数
     */
    private void getTotalJiFen(String key, final int total) {
        // Asks the server for the member's sign-in record; the key travels in the query string.
        String url = ApiConfig.BASE_URL + "act=member_signin&op=sign_month&key=" + key;

        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {

                    GetLianXuQianDaoBean getLianXuQianDaoBean = JsonHelper.getInstance()
                            .fromJson(response,
                                    GetLianXuQianDaoBean.class);
                    // The day count from this record is what is compared with the total required.
                    signTotalIn = getLianXuQianDaoBean.getDatas().getDay();
                    // For example 20 days against a total of 21 shows the "not enough days" toast;
                    // 21 or more lets the flow continue.
                    if (signTotalIn < total) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(JFDetailsActivity.this, "你的兑换天数不够", Toast.LENGTH_SHORT).show();

                            }
                        });


                    } else {

                        // A share recorded earlier lets the user go straight to JFEndActivity with
                        // the item id; otherwise the share prompt is shown.
                        if (fenXiang) {

                            Intent intent = new Intent(getActivity(), JFEndActivity.class);
                            intent.putExtra("goods_id", goods_id);
                            startActivity(intent);
                        } else {
                            Fanxiang();

                        }

                    }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });

    }
    /**
     * Prompts the user to share before redeeming. Choosing "分享" closes the quantity dialog, posts
     * the key, user id and pgoods_id to the spread endpoint to get an image path, then opens the
     * share panel with that image. umShareListener is assigned right after the prompt is shown, so
     * it exists by the time the user taps the button and the panel opens.
     */
    private void Fanxiang() {
        new AlertDialog.Builder(this).setTitle("请先分享后再兑换").setNeutralButton("分享", new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // Qualified with the class name because the click callback's own
                                // dialog parameter hides the field; this closes the quantity
                                // dialog, not the prompt.
                                JFDetailsActivity.this.dialog.dismiss();
                                SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Activity.MODE_PRIVATE);

                                // Unlike the other requests, missing values default to an empty
                                // string here.
                                final String key = sp.getString("key", "");
                                final String userid = sp.getString("userid", "");

                                Log.d("++++++", "签到分享 = url = " + ApiConfig.BASE_URL + "act=distributor_spread&op=spread_dis&memberid=" + userid + "&id=" + pgoods_id);
                                // Connect, read and write timeouts are each 20000 ms for this
                                // request.
                                OkHttpUtils.post().url(ApiConfig.BASE_URL + "act=distributor_spread&op=spread_dis")
                                        .addParams("key", key)
                                        .addParams("memberid", userid)
                                        .addParams("id", pgoods_id)
                                        .tag(this).build().connTimeOut(20000)
                                        .readTimeOut(20000)
                                        .writeTimeOut(20000).execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.d("-----", " - " + e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        handleResponse(response, id);
                                    }

                                    public void handleResponse(String response, int id) {
                                        Log.d("-----", " ** " + response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // getJSONObject throws JSONException if "datas" or
                                            // "imgpath" is missing; that case is only printed, and
                                            // no share panel opens.
                                            JSONObject object = jsonObject.getJSONObject("datas");
                                            imgpath = object.getString("imgpath");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UMImage image = new UMImage(JFDetailsActivity.this,  imgpath);
                                                    // The panel lists QQ, QZone, WeChat Moments and
                                                    // WeChat; the outcome goes to umShareListener.
                                                    new ShareAction(getActivity()).withMedia(image).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                                                            .open();
                                                }
                                            });
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        });

                    }
                }

        ).setNegativeButton("取消", null).

                show();
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("-----", share_media + "分享开始啦");
                String s = share_media + "";
                // Compares the platform's string form; starting a share to QQ or QZone already
                // sets fenXiang, while other platforms set it only in onResult.
                if (s.equals("QQ") || s.equals("QZONE")) {
                    fenXiang = true;

                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                // A successful share sets the flag and goes straight to JFEndActivity with the
                // same item id used by getTotalJiFen.
                fenXiang = true;
                Log.d("-----", "分享成功啦");
                Toast.makeText(JFDetailsActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(getActivity(), JFEndActivity.class);
                intent.putExtra("goods_id", goods_id);

                startActivity(intent);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.d("-----", "分享失败啦");
                // A failed or cancelled share clears the flag, so the next redemption attempt asks
                // for a share again.
                fenXiang = false;
                Toast.makeText(JFDetailsActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

                Log.d("-----", "分享取消了");
                fenXiang = false;
                Toast.makeText(JFDetailsActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();

            }
        };


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it closes the image popup if fanHui is set, otherwise it
        // finishes the activity; other keys go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (fanHui) {
                popupWindow.dismiss();
                fanHui = false;
            } else {
                finish();
            }

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }
}
