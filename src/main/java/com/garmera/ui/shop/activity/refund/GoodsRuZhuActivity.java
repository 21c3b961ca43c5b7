/*
 * Shows a goods detail page for the goods id in the launching intent and lets the user pick a
 * spec, buy, add to the cart, claim store coupons or share. initView reads the intent extras and
 * views. onResume then calls getGoodsDetailNew, whose network callback fills most shared fields:
 * spec ids and names, the spec_list lookup, stock, prices, images and store data. The bottom
 * picker built by Dialog, and the DialogClick buttons in it, read those fields, so they hold real
 * values only after a detail answer has been handled. Spec picks come back through mHandler, which
 * rebuilds the selection and can reload the page for the chosen variant. A second handler drives
 * the flash-sale countdown until onDestroy clears it.
 */
package com.garmera.ui.shop.activity.refund;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.BannerInfo;
import com.garmera.bean.CancelOrderBean;
import com.garmera.bean.DpjYhqBean;
import com.garmera.bean.GdAdressBean;
import com.garmera.bean.GetShopNumberBean;
import com.garmera.bean.GoodsDetailsBean;
import com.garmera.bean.HorListBean;
import com.garmera.bean.MjsBean;
import com.garmera.bean.MyFragmentBean;
import com.garmera.bean.SpecBean;
import com.garmera.bean.ZengPinBean;
import com.garmera.ui.MainActivity;
import com.garmera.ui.home.activity.dpj.DPJEndActivity;
import com.garmera.ui.home.activity.gdadress.GDAdressOneActivity;
import com.garmera.ui.home.adapter.YhqAdapter;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.shop.activity.PingJiaActivity;
import com.garmera.ui.shop.activity.SubmitOrderAcitvity;
import com.garmera.ui.shop.adapter.ComListviewAdapter;
import com.garmera.ui.shop.adapter.MjsAdapter;
import com.garmera.ui.shop.adapter.MyGDAdapter;
import com.garmera.ui.shop.adapter.ZengPinAdapter;
import com.garmera.util.ApiConfig;
import com.garmera.util.RedPackageDetailNavigator;
import com.garmera.util.StringUtil;
import com.garmera.view.CustomDialog;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the rows wired in initListener share the one onClick
 * switch below. Other buttons get anonymous listeners or DialogClick instances.
 */
public class GoodsRuZhuActivity extends BaseActivity implements View.OnClickListener {
    private List<ZengPinBean> zlistBean;
    private List<HorListBean> listBeen;
    private ListView detail_lv_zp;
    private LinearLayout zengping_ll_info;

    /**
     * Sets the layout and then runs initView. initView must come before initListener, because
     * initListener dereferences the row views that initView looks up.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_goods_ru_zhu);
        initView();
    }

    /**
     * Running initView again on return re-reads the intent extras and looks up the views again. It
     * also replaces attrIdList and attrNameList with new empty lists, which the detail reload
     * started in onResume refills.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
    }

    /**
     * No field in this class carries a binding annotation; every view is looked up with
     * findViewById in initView, Dialog, show or the detail callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Banner autoplay stops while the activity is paused. It starts again only when a later detail
     * answer reaches loadBannerList, which calls startTurning.
     */
    @Override
    protected void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * Only these five rows are routed to this activity's onClick. The page buttons, the grid and
     * the service row get their listeners in setData, initView and the detail callback.
     */
    @Override
    protected void initListener() {
        details_rl_choose_attr.setOnClickListener(this);
        details_rl_pingjia_goods.setOnClickListener(this);
        details_rl_store.setOnClickListener(this);
        details_iv_choose_address.setOnClickListener(this);
        details_rl_yhj.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The coupon row opens the bottom coupon sheet. show sends the coupon request before
            // it builds the sheet.
            case R.id.details_rl_yhj:
                show();
                break;
            case R.id.details_rl_choose_attr:
                // A missing or empty login key under "whj_login" sends the user to LoginActivity
                // instead of opening the picker. The same preference key gates every purchase path
                // in this class.
                String key1 = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
                if (StringUtil.isEmpty(key1)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Dialog();
                }
                break;
            case R.id.details_rl_pingjia_goods:
                // Reviews are requested for the goods id from the "xxx_id" extra when one is
                // present. Otherwise they use xid, the id last loaded by getGoodsDetailNew.
                if (StringUtil.isEmpty(gd_ad_id)) {
                    Intent intent2 = new Intent(getActivity(), PingJiaActivity.class);
                    intent2.putExtra("goods_Id", xid);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(getActivity(), PingJiaActivity.class);
                    intent2.putExtra("goods_Id", gd_ad_id);
                    startActivity(intent2);
                }
                break;
            case R.id.details_rl_store:
                // storeId is saved under "store_id" in the login preferences with commit, which
                // writes synchronously, and is also passed as an extra. It stays null until a
                // detail answer has filled it from store_info.
                SharedPreferences sp = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("store_id", storeId);
                edit.commit();

                Intent intent = new Intent(this, DPJEndActivity.class);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * Boxed Boolean with a false default. showSelected tests it by auto-unboxing, so it must never
     * be set to null.
     */
    private Boolean updateSelected = false;

    /**
     * Builds a new bottom sheet on every call, so each tap creates a fresh Dialog and fresh views
     * instead of reusing djq_dialog. The coupon request is sent first, and its callback writes to
     * dialog_ll_mflq and dialog_lv_mflq, which this same method looks up a few lines later.
     */
    private void show() {
        getMflqInfo();
        djq_dialog = new Dialog(this, R.style.dialogdialog);
        djq_inflate = LayoutInflater.from(this).inflate(R.layout.dialog_dpj_new_djj,null);

        djq_ivClose = (ImageView) djq_inflate.findViewById(R.id.btn_cancel);
        dialog_lv_mflq = (ListView) djq_inflate.findViewById(R.id.dialog_lv_mflq);

        dialog_ll_mflq = (LinearLayout) djq_inflate.findViewById(R.id.dialog_ll_mflq);
        text_canel = (TextView) djq_inflate.findViewById(R.id.text_canel);

        djq_dialog.setContentView(djq_inflate);
        Window djq_dialogWindow = djq_dialog.getWindow();
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height docks the sheet along the
        // bottom edge at full width, sized to its contents.
        djq_dialogWindow.setGravity(Gravity.BOTTOM);
        // Only the cancel text is wired. It routes to DialogClick, whose text_canel case dismisses
        // djq_dialog.
        text_canel.setOnClickListener(new DialogClick());

        WindowManager.LayoutParams d_lp = djq_dialogWindow.getAttributes();
        d_lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        d_lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        djq_dialogWindow.setAttributes(d_lp);
        djq_dialog.show();

    }

    /**
     * Requests the store's free voucher templates ("gettype" "free") for storeId and fills the
     * sheet's list. Request errors are ignored, which leaves dialog_ll_mflq visible.
     */
    private void getMflqInfo() {
        String url = ApiConfig.baseUrl +"act=voucher&op=voucher_tpl_list";
        OkHttpUtils.post()
                .url(url)
                .addParams("gettype","free")
                .addParams("store_id",storeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }
                    @Override
                    public void onError(Call request, Exception e, int id) {

                    }

                    // Parses the whole body into DpjYhqBean. The new instance created just before
                    // is replaced at once by the Gson result.
                    public void handleResponse(String response, int id) {
                        Gson gson = new Gson();
                        yhqBean = new DpjYhqBean();
                        yhqBean = gson.fromJson(response, DpjYhqBean.class);
                        // A non-empty voucher list hides dialog_ll_mflq and shows the vouchers
                        // through a new YhqAdapter. An empty list hides the coupon row on the main
                        // page instead, so the sheet opened this time still shows dialog_ll_mflq.
                        if (yhqBean.getDatas().getVoucher_list().size() > 0) {
                            dialog_ll_mflq.setVisibility(View.GONE);
                            yhqlistBeen = yhqBean.getDatas().getVoucher_list();
                            yhqAdapter = new YhqAdapter(getActivity(), yhqlistBeen);
                            dialog_lv_mflq.setAdapter(yhqAdapter);
                            yhqAdapter.notifyDataSetChanged();
                        } else {
                            details_rl_yhj.setVisibility(View.GONE);
                        }
                    }

                });
    }

    /**
     * Last spec text built by Dialog or the spec handler, without the "默认 : " or "已选 : " prefix.
     * The close button hands it to showSelected.
     */
    private String specSummary = "";
    /**
     * Builds the spec and quantity picker from state set by the last detail answer: list,
     * attrIdList, attrNameList, imglist, goods_storage and hy_price. A new CustomDialog is created
     * on each call, and every dialog field is reassigned to its views. DialogClick and the spec
     * handler therefore act on the most recently opened picker.
     */
    private void Dialog() {
        dialog = new CustomDialog(this, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
        dialogWindow.setWindowAnimations(R.style.mystyle);
        dialog.show();

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 70 percent of the display height in pixels, truncated to an int. A 1920 px
        // display gives (int) 1344.0 = 1344 px, and the width fills the screen.
        p.height = (int) (d.getHeight() * 0.7);
        dialogWindow.setAttributes(p);

        ListView dialog_listView = (ListView) dialog.findViewById(R.id.dialog_listView);
        RelativeLayout custom_dialog_close = (RelativeLayout) dialog.findViewById(R.id.custom_dialog_close);
        dialog_root = (RelativeLayout) dialog.findViewById(R.id.dialog_root);
        dialog_goods_name = (TextView) dialog.findViewById(R.id.dialog_goods_name);
        dialog_img = (ImageView) dialog.findViewById(R.id.dialog_img);
        dialog_goods_price = (TextView) dialog.findViewById(R.id.dialog_goods_price);
        dialog_goods_nmb = (TextView) dialog.findViewById(R.id.dialog_goods_nmb);

        dialog_tv_hy_price = (TextView) dialog.findViewById(R.id.dialog_tv_hy_price);
        fuhao = (TextView) dialog.findViewById(R.id.fuhao);
        goumai_num = (RelativeLayout) dialog.findViewById(R.id.goumai_num);
        tv_item_minus_comm_detail = (Button) dialog.findViewById(R.id.tv_item_minus_comm_detail);
        tv_item_number_comm_detail = (TextView) dialog.findViewById(R.id.tv_item_number_comm_detail);
        tv_item_add_comm_detail = (Button) dialog.findViewById(R.id.tv_item_add_comm_detail);
        goods_type = (TextView) dialog.findViewById(R.id.goods_type);
        tv_cart_goods_amount = (TextView) dialog.findViewById(R.id.tv_cart_goods_amount);
        rl_cart = (RelativeLayout) dialog.findViewById(R.id.rl_cart);
        btn_buy = (Button) dialog.findViewById(R.id.btn_buy);
        btn_jion_cart = (Button) dialog.findViewById(R.id.btn_jion_cart);
        kefu_ll = (LinearLayout) dialog.findViewById(R.id.kefu_ll);
        ll_item_number_comm_detail = (LinearLayout) dialog.findViewById(R.id.ll_item_number_comm_detail);

        // Distribution mode (intent extra "fenxiao") hides the quantity row, member price, cart
        // and add-to-cart, and relabels the main button "确认". DialogClick still routes that button
        // through its btn_buy case.
        if (fenxiao) {
            goumai_num.setVisibility(View.GONE);
            dialog_tv_hy_price.setVisibility(View.GONE);
            fuhao.setVisibility(View.GONE);
            rl_cart.setVisibility(View.GONE);
            btn_jion_cart.setVisibility(View.GONE);
            btn_buy.setText("确认");
        } else {
            btn_buy.setText("立即购买");
        }


        // Tapping the picker image opens a full-screen popup of all goods images over dialog_root,
        // with an empty caption. fanHui marks it open, so the back key closes the popup instead of
        // finishing the activity. Tapping any page closes it as well.
        dialog_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fanHui = true;
                View view2 = View.inflate(GoodsRuZhuActivity.this,
                        R.layout.pop_layout, null);
                popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.showAtLocation(dialog_root, Gravity.BOTTOM, 0, 0);
                ConvenientBanner convenientBanner = (ConvenientBanner) view2.findViewById(R.id.pop_convenientBanner_detail);
                TextView tv = (TextView) view2.findViewById(R.id.text_view);
                tv.setText("");
                convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, imglist)
                        .setPointViewVisible(true)
                        .setPageIndicator(new int[]{
                                R.drawable.ic_page_indicator,
                                R.drawable.ic_page_indicator_focused
                        })
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                popupWindow.dismiss();
                                fanHui = false;
                            }
                        });
            }
        });


        // Shows the first goods image. An empty or null imglist throws here, and the catch leaves
        // the image view unchanged.
        try {
            Picasso.with(getActivity())
                    .load(imglist.get(0).getUrllink().toString().trim())
                    .placeholder(R.drawable.defult_picture).into(dialog_img);
        } catch (Exception e){

        }
        // The picker name copies the page title text rather than reading the detail data again.
        dialog_goods_name.setText(gs_name.getText().toString());
        dialog_goods_nmb.setText("库存：" + goods_storage +"件");
        // The member price line is shown only when hy_price is nonzero and the page is not in
        // distribution mode. hy_price stays 0 until a detail answer parses goods_price_member.
        if (hy_price == 0) {
            dialog_tv_hy_price.setVisibility(View.GONE);
        } else {
            if (fenxiao) {
                dialog_tv_hy_price.setVisibility(View.GONE);
            } else {
                dialog_tv_hy_price.setVisibility(View.VISIBLE);
            }
        }

        // Refreshes the cart count shown in the picker. Without a login key this call opens
        // LoginActivity, but every caller of Dialog checks the key first.
        getAddShop();

        // jArray and arrayList are replaced rather than cleared, so each opening starts from the
        // default choices and forgets picks made in an earlier picker.
        jArray = new JSONArray();
        arrayList = new ArrayList<Integer>();
        String fxString = "";
        String fxIds = "";
        // Index i is used across attrIdList, attrNameList and list, so the loop ends with the
        // shorter of attrIdList and list; a spec without nodes has no image.
        for (int i = 0; i < attrIdList.size() && list != null && i < list.size(); i++) {
            // Each row stores the spec name followed by " :" as its type, plus the i-th entries of
            // attrNameList and attrIdList as its default pick. The spec handler matches later
            // picks against this exact type string.
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", list.get(i).getName() + " :");
                obj.put("type_name", attrNameList.get(i).toString());
                obj.put("type_id", attrIdList.get(i).toString());
                jArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String type_url = list.get(i).getNodes() == null || list.get(i).getNodes().isEmpty() ? "" : list.get(i).getNodes().get(0).getImg();

            String type_name = attrNameList.get(i).toString();
            String type_id = attrIdList.get(i).toString();

            // fxString gains "name 、" for each spec. Two specs named Red and XL give "Red 、XL 、".
            fxString = fxString + type_name + " 、";
            fxIds = fxIds + type_id + "|";
        }
        // With no spec ids there is nothing to choose, so the type line is hidden and specSummary keeps
        // its previous value.
        if(jArray.length() == 0) {
            goods_type.setVisibility(View.GONE);
        }else {
            goods_type.setVisibility(View.VISIBLE);
            // Dropping the final character removes the last "、" but keeps the space before it. The
            // example becomes "默认 : Red 、XL ", and specSummary becomes "Red 、XL ".
            goods_type.setText("默认 : " + fxString.substring(0, fxString.length() - 1));

            specSummary = fxString.substring(0, fxString.length() - 1);
        }

        // updateSelected is always false at this point, because the close button sets it and showSelected
        // clears it in the same click. This call therefore never writes the label; it only keeps
        // specSummary and the flag in step.
        showSelected( specSummary );
        // Receives spec picks. ComListviewAdapter is given this handler further down, together
        // with list and the id and name lists. A message with what SWITCH_PAGE must carry type,
        // type_name, type_url and type_id in its data bundle.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SWITCH_PAGE :
                        String type = msg.getData().getString("type");
                        String type_name = msg.getData().getString("type_name");
                        String type_url = msg.getData().getString("type_url");
                        String type_id = msg.getData().getString("type_id");

                        boolean is_add = false;
                        // An entry whose type equals the message's type exactly gets the new name
                        // and id. If no entry matches, a new entry holding only type_name and
                        // type_id is appended. A sender that uses any type string other than "name
                        // :" therefore adds rows instead of replacing them.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject obj = null;
                            try {
                                obj = jArray.getJSONObject(i);
                                if (obj.get("type").equals(type)) {
                                    is_add = true;
                                    obj.put("type_name", type_name);
                                    obj.put("type_id", type_id);
                                    is_add = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!is_add) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("type_name", type_name);
                                obj.put("type_id", type_id);
                                jArray.put(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String fxString = "";
                        String fxIds = "";
                        // The summary, the id list and the sorted list are all rebuilt from every
                        // entry on each pick, so they always reflect the whole current selection.
                        arrayList = new ArrayList<Integer>();
                        sortList = new ArrayList<Integer>();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject obj = null;
                            try {
                                obj = jArray.getJSONObject(i);
                                fxString = fxString + obj.get("type_name") + " 、";
                                mtype_id = obj.get("type_id");
                                // Each type_id must be an integer string, because it goes through
                                // Integer.valueOf; mtype_id ends up holding the last entry's id.
                                arrayList.add(Integer.valueOf(String.valueOf(obj.get("type_id"))));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e("arrayList===s11==",arrayList.toString());
                        // Ids are sorted numerically so the key does not depend on pick order.
                        // Picks 12 then 5 give [5, 12], then "5|12|", and endString becomes
                        // "5|12", the key looked up in spec_list.
                        Collections.sort(arrayList);
                        for (Object s : arrayList) {
                            System.out.println(s);
                            sortList.add(Integer.valueOf(String.valueOf(s)));
                        }
                        Log.e("sortList===s22==",sortList.toString());
                        for (int i = 0; i <sortList.size(); i++) {
                            fxIds = fxIds + String.valueOf(sortList.get(i)) + "|";
                        }
                        // Applies the same trailing-character trim as the default line, this time
                        // with the "已选 : " prefix.
                        goods_type.setText("已选 : " + fxString.substring(0, fxString.length() - 1));
                        endString = fxIds.substring(0, fxIds.length() - 1);
                        try {
                            // Rebuilds the variant image URL by removing the first "_60" and
                            // joining the two pieces around it, so "a/b_60.jpg" becomes "a/b.jpg".
                            // A URL without "_60" splits into one piece, so reading index 1 throws
                            // and the catch keeps the current image.
                            String[] positionTest = type_url.split("\\_60");
                            Picasso.with(getActivity())
                                    .load(positionTest[0] + positionTest[1])
                                    .placeholder(R.drawable.defult_picture).into(dialog_img);
                        } catch (Exception e) {

                        }
                        // A matching spec_list key gives the variant's goods id. That id is stored
                        // in goodss_id and loaded as the page's goods through getGoodsDetailNew. A
                        // missing key throws JSONException, and the page stays on the current
                        // goods.
                        if (!StringUtil.isEmpty(endString)) {
                            try {
                                String goods = spec_list.getString(endString);
                                goodss_id = spec_list.getString(endString);
                                getGoodsDetailNew(goods);
                            } catch (Exception e) {

                            }

                        }

                        // specSummary follows the latest pick, but showSelected writes it to the
                        // page only after the close button has set updateSelected.
                        specSummary = fxString.substring(0, fxString.length() - 1);

                        showSelected(specSummary);
                        break;
                }
            }
        };

        // Passes the spec rows, mHandler and the id and name lists to the adapter that draws the
        // choices.
        comListviewAdapter = new ComListviewAdapter(list, this, mHandler, attrIdList, attrNameList);
        dialog_listView.setAdapter(comListviewAdapter);

        // Goods with is_virtual "1" or is_fcode "1" cannot be added to the cart from the picker.
        // For is_fcode "1" the plus and minus buttons also become INVISIBLE, which keeps their
        // space, so the quantity stays at its shown value.
        if ("1".equals(is_virtual)) {
            btn_jion_cart.setVisibility(View.GONE);
        }
        if ("1".equals(is_fcode)) {
            btn_jion_cart.setVisibility(View.GONE);
            tv_item_minus_comm_detail.setVisibility(View.INVISIBLE);
            tv_item_add_comm_detail.setVisibility(View.INVISIBLE);
        }

        // Each button gets its own DialogClick. The class holds no fields, so all instances behave
        // the same.
        custom_dialog_close.setOnClickListener(new DialogClick());
        tv_item_minus_comm_detail.setOnClickListener(new DialogClick());
        tv_item_add_comm_detail.setOnClickListener(new DialogClick());
        rl_cart.setOnClickListener(new DialogClick());
        btn_buy.setOnClickListener(new DialogClick());
        btn_jion_cart.setOnClickListener(new DialogClick());
        kefu_ll.setOnClickListener(new DialogClick());
    }

    /**
     * Picker handler created in Dialog; it stays null until the first picker opens.
     */
    private Handler mHandler;
    /**
     * Spec ids, taken from the keys of goods_info.goods_spec. Index i here lines up with
     * attrNameList and list in Dialog.
     */
    private ArrayList attrIdList;
    /**
     * Sorted copy of the picked ids, which the spec handler joins into endString.
     */
    private ArrayList<Integer> sortList;
    private ArrayList attrNameList;
    /**
     * Picked spec ids as integers, sorted in place by the spec handler.
     */
    private ArrayList<Integer> arrayList;
    /**
     * Goods image URLs from the last detail answer. Banner holders read this list by position.
     */
    private List<BannerInfo> imglist;
    private Object mtype_id;
    /**
     * The what value the spec handler acts on. Messages with any other what fall through the
     * switch without effect.
     */
    private final int SWITCH_PAGE = 291;
    private String goods_storages;
    /**
     * One object per spec row, holding its current pick as type, type_name and type_id. Dialog
     * replaces it with the defaults, and the spec handler edits it.
     */
    private JSONArray jArray = new JSONArray();
    private ComListviewAdapter comListviewAdapter;
    private String member_id;
    private WebView webView;

    /**
     * Handles every button of the picker and of the coupon sheet by view id. The login key is read
     * again on each click, so a login finished in between is seen at once.
     */
    public class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
            switch (v.getId()) {
                case R.id.text_canel:
                    djq_dialog.dismiss();
                    break;
                // Setting updateSelected just before calling showSelected makes this the one path
                // that writes specSummary to the page's 已选 line.
                case R.id.custom_dialog_close:
                    updateSelected = true;
                    showSelected(specSummary);
                    dialog.dismiss();
                    break;
                case R.id.tv_item_minus_comm_detail://减
                    // goods_nmb never drops below 1. At 1 a press makes 0, which is reset to 1
                    // with a toast, and the label is left unchanged.
                    goods_nmb --;
                    if (goods_nmb < 1) {
                        goods_nmb = 1;
                        Toast.makeText(getApplication(),"已是最低购买量",Toast.LENGTH_SHORT).show();
                    } else {
                        tv_item_number_comm_detail.setText(String.valueOf(goods_nmb));
                    }
                    break;
                case R.id.tv_item_add_comm_detail://加
                    goods_nmb++;
                    // The upper bound is the stock from the last detail answer. With goods_storage
                    // "3" and goods_nmb 3, a press makes 4, which is undone with a toast.
                    // goods_storage must be an integer string here.
                    int goods_storages = Integer.parseInt(goods_storage);
                    if (goods_nmb > goods_storages) {
                        goods_nmb -- ;
                        Toast.makeText(getApplication(),"已是最大购买量",Toast.LENGTH_SHORT).show();
                    } else {
                        tv_item_number_comm_detail.setText(String.valueOf(goods_nmb));
                    }

                    break;
                // The cart row opens MainActivity with the extra "goods_detail" set to 1, then
                // closes the picker and finishes this page.
                case R.id.rl_cart:
                    if (StringUtil.isEmpty(key)) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(GoodsRuZhuActivity.this, MainActivity.class);
                        intent.putExtra("goods_detail", 1);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                    break;
                case R.id.btn_buy:
                    if (StringUtil.isEmpty(key)) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {

                        // The stock check compares the page's stock text with "无货". That text
                        // comes from goods_hair_info.if_store_cn or from the address calculation
                        // in onGetAdress.
                        if(gs_ishave.getText().toString().equals("无货")) {
                            Toast.makeText(getActivity(),"库存不足",Toast.LENGTH_SHORT).show();
                        }else {
                            // The quantity comes from the label rather than from goods_nmb, with
                            // commas removed before parsing.
                            goodNum = Integer.parseInt(tv_item_number_comm_detail.getText().toString().replace(",", ""));

                            // virtual_limit is 0 until a detail answer sets it, so before that
                            // every quantity of 1 or more takes the "超出最大购买量" branch. With
                            // virtual_limit 5, a quantity of 3 goes on to ordering.
                            if (goodNum <= virtual_limit) {
                                Log.e("goodnum",goodNum+"===="+virtual_limit);
                                // The goods id for the order comes from one of three sources. It
                                // is the endString key from a pick, or the default id while the
                                // type line still reads "默认", or the type line text itself used as
                                // a spec_list key.
                                if (!StringUtil.isEmpty(endString)) {
                                    try {
                                        Log.e("77777",endString);
                                        goodss_id = spec_list.getString(endString);
                                        goodNum = Integer.parseInt(tv_item_number_comm_detail.getText().toString().replace(",", ""));
                                        Intent intent = new Intent(GoodsRuZhuActivity.this, SubmitOrderAcitvity.class);
                                        intent.putExtra("goodId", goodss_id);
                                        intent.putExtra("goodNum", "" + goodNum);
                                        intent.putExtra("store_id", storeId);
                                        intent.putExtra("is_virtual", is_virtual);
                                        startActivity(intent);

                                    } catch (Exception e) {

                                    }


                                } else {
                                    // With no pick made, the intent id is used, replaced by
                                    // gd_ad_id when "xxx_id" was given. This assignment also
                                    // changes id for later share requests.
                                    if (goods_type.getText().toString().trim().contains("默认")) {
                                        if (!StringUtil.isEmpty(gd_ad_id)) {
                                            id = gd_ad_id;
                                        }
                                        Log.e("11111111111", "11111111");
                                        Intent intent = new Intent(GoodsRuZhuActivity.this, SubmitOrderAcitvity.class);
                                        intent.putExtra("goodId", id);
                                        intent.putExtra("goodNum", "" + goodNum);
                                        intent.putExtra("store_id", storeId);
                                        intent.putExtra("is_virtual", is_virtual);
                                        startActivity(intent);
                                    } else {
                                        // When the type line no longer reads "默认", its trimmed
                                        // text is stored in endString and tried as a spec_list
                                        // key. If the lookup throws, nothing is ordered, and the
                                        // picker still closes below.
                                        endString = goods_type.getText().toString().trim();
                                        Log.e("66666", endString);
                                        Log.e("22222222222", "22222222");
                                        try {
                                            goodss_id = spec_list.getString(endString);
                                            Intent intent = new Intent(GoodsRuZhuActivity.this, SubmitOrderAcitvity.class);
                                            intent.putExtra("goodId", goodss_id);
                                            intent.putExtra("goodNum", "" + goodNum);
                                            intent.putExtra("store_id", storeId);
                                            intent.putExtra("is_virtual", is_virtual);
                                            startActivity(intent);
                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(),"超出最大购买量",Toast.LENGTH_SHORT).show();
                            }
                            // Closes the picker whether or not an order screen was started,
                            // including after the limit toast.
                            dialog.dismiss();
                        }
                    }
                    break;
                // Adding to the cart also needs a login key. It then applies the same stock-text
                // guard as buying, and addShopCart checks the stock text once more before sending.
                case R.id.btn_jion_cart:
                    // 加入购物车
                    if (StringUtil.isEmpty(key)) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        if(gs_ishave.getText().toString().equals("无货")) {
                            Toast.makeText(getActivity(),"库存不足",Toast.LENGTH_SHORT).show();
                        }else {
                            addShopCart();
                        }
                    }
                    break;
            }
        }
    }

    private CancelOrderBean cancelOrderBean;
    private int goodCollect;
    private int goodNum;
    private String id;
    private String store_id;
    /**
     * Sorted spec ids joined by "|", the spec_list key of the picked variant. It is null until the
     * spec handler or a purchase path sets it.
     */
    private String endString;
    private String goods_storage;
    private String is_virtual,is_fcode;
    /**
     * Goods id of the chosen variant, sent as the order or cart goods id. It keeps the last
     * successful lookup across picks.
     */
    private String goodss_id = "";
    private List<Map<String,String>> goods_spec = new ArrayList<Map<String, String>>();


    /**
     * Adds the chosen variant to the cart. The goods id comes from the picked spec key, or from
     * the type line text used as a key, and falls back to xid while goodss_id is still empty.
     */
    private void addShopCart() {

        if (StringUtil.isEmpty(endString)) {
            endString = goods_type.getText().toString().trim();
        }
        try {
            goodss_id = spec_list.getString(endString);
        } catch (Exception e) {

        }
        if (StringUtil.isEmpty(goodss_id)) {
            goodss_id = xid;
        }

        // The quantity is parsed before the stock check, so a label that is not a number throws
        // before any toast appears.
        goodNum = Integer.parseInt(tv_item_number_comm_detail.getText().toString().replace(",", ""));
        if(gs_ishave.getText().toString().equals("无货")) {
            Toast.makeText(getActivity(),"库存不足",Toast.LENGTH_SHORT).show();
        }else {
            String key = getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
            // cart_add takes key, goods_id and quantity. A "code" of "400" shows datas.error; any
            // other answer refreshes the cart count and shows a toast.
            String url = ApiConfig.baseUrl +"act=member_cart&op=cart_add";
            OkHttpUtils.post()
                    .url(url)
                    .addParams("key",key)
                    .addParams("goods_id",goodss_id)
                    .addParams("quantity", ""+goodNum)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {

                        }

                        public void handleResponse(String body, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                if(jsonObject.getString("code").equals("400")){
                                    JSONObject error = jsonObject.getJSONObject("datas");
                                    String err = error.getString("error");
                                    Toast.makeText(getActivity(),err.toString(),Toast.LENGTH_SHORT).show();
                                }else {
                                    Gson gson = new Gson();
                                    CancelOrderBean cancelOrderBean = gson.fromJson(body,
                                            CancelOrderBean.class);
                                    // Success is judged by the body parsing into CancelOrderBean.
                                    // Any exception, including a body that is not JSON, ends the
                                    // handler without a message.
                                    if (cancelOrderBean != null) {
                                        getAddShop();
                                        RedPackageDetailNavigator.showToast(GoodsRuZhuActivity.this,"已加入购物车");
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                    });
        }

    }

    /**
     * Fetches the cart count into cartGoodsNum and into the picker's tv_cart_goods_amount. It is
     * called only from Dialog and from the cart answer, after that view has been looked up.
     * Without a login key it opens LoginActivity instead.
     */
    private void getAddShop() {
        String key = getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
        String url = ApiConfig.baseUrl +"act=member_cart&op=cart_count";
        if (StringUtil.isEmpty(key)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            OkHttpUtils.post()
                    .url(url)
                    .addParams("key",key)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {

                        }

                        public void handleResponse(String body, int id) {
                            Log.d("------"," ++ " + body);
                            Gson gson = new Gson();
                            // The addCartNum field keeps the last parsed count answer. A body
                            // without datas throws at getDatas and leaves the label unchanged.
                            addCartNum = gson.fromJson(body, GetShopNumberBean.class);
                            if (addCartNum != null) {
                                cartGoodsNum = addCartNum.getDatas().getCart_count();
                                tv_cart_goods_amount.setText("" + cartGoodsNum);
                            }
                        }

                    });
        }
    }

    private String endId;

    private int cartGoodsNum;
    private GetShopNumberBean addCartNum;
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the page data through gologin, including the first one after
        // creation.
        gologin();

    }

    /**
     * Both branches reload the details with "", so getGoodsDetailNew uses the intent id. A
     * logged-in user also has the cart count fetched.
     */
    private void gologin() {
        String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
        if (StringUtil.isEmpty(key)) {
            getGoodsDetailNew("");
        } else {
            getGoodsDetailNew("");
            initShopCartNum();
        }
    }

    /**
     * Sends a user without a login key to LoginActivity; with a key the tap does nothing.
     */
    private void isShopping() {
        String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
        if (StringUtil.isEmpty(key)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }


    /**
     * Stores the cart count in cartGoodsNum without writing to any view. getAddShop is the variant
     * that also writes the picker label.
     */
    private void initShopCartNum() {
        String key = getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
        String url = ApiConfig.baseUrl +"act=member_cart&op=cart_count";
        OkHttpUtils.post()
                .url(url)
                .addParams("key",key)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {

                    }

                    public void handleResponse(String body, int id) {
                        Log.d("-----"," // " + body);
                        Gson gson = new Gson();
                        GetShopNumberBean shopNumberBean = gson.fromJson(body,GetShopNumberBean.class);
                        if(shopNumberBean != null){
                            cartGoodsNum = shopNumberBean.getDatas().getCart_count();
                        }
                    }

                });
    }

    /**
     * Fills the header banner with a 3800 ms autoplay interval. Tapping a page opens a full-screen
     * popup of the same images anchored on biao, with title as its caption. fanHui tracks the
     * popup so onKeyDown can close it, and tapping the popup closes it too.
     */
    private void loadBannerList(final List<BannerInfo> bannerInfos,final String title) {

        convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, bannerInfos)
                .startTurning(3800)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{
                        R.drawable.ic_page_indicator,
                        R.drawable.ic_page_indicator_focused
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        fanHui = true;
                        View view2 = View.inflate(GoodsRuZhuActivity.this,
                                R.layout.pop_layout, null);
                        popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.showAtLocation(biao, Gravity.BOTTOM, 0, 0);
                        ConvenientBanner convenientBanner = (ConvenientBanner) view2.findViewById(R.id.pop_convenientBanner_detail);
                        TextView tv = (TextView) view2.findViewById(R.id.text_view);
                        tv.setText(title);
                        convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                            @Override
                            public BannerImageHolder createHolder() {
                                return new BannerImageHolder();
                            }
                        }, bannerInfos)
                                .setPointViewVisible(true)
                                .setPageIndicator(new int[]{
                                        R.drawable.ic_page_indicator,
                                        R.drawable.ic_page_indicator_focused
                                })
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        popupWindow.dismiss();
                                        fanHui = false;
                                    }
                                });
                    }
                });
    }

    /**
     * Banner page view: one ImageView per page, scaled FIT_XY with adjusted view bounds.
     */
    public class BannerImageHolder implements Holder<BannerInfo> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, BannerInfo data) {
            // The launcher icon is set first and then replaced by the placeholder and the loaded
            // image. Picasso reads imglist at position rather than data, so the pages given to
            // setPages must be imglist or follow its order.
            imageView.setImageResource(R.mipmap.ic_launcher);
            Picasso.with(getActivity()).load(imglist.get(position).getUrllink()).placeholder(R.drawable.defult_picture).into(imageView);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires the page's bottom buttons and the recommendation grid. It runs right after the detail
     * request is queued, before any answer arrives. The handlers therefore read isHuiYuan and the
     * picker state at click time, not at wiring time.
     */
    private void setData() {
        details_btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", "");
                if (StringUtil.isEmpty(key)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Every logged-in user gets the picker from this button. isHuiYuan only
                    // changes its label, which isHuiYuan sets.
                    if (isHuiYuan) {
                        Dialog();
                    } else {
                        Dialog();
                    }
                }

            }
        });
        details_btn_jion_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", "");
                if (StringUtil.isEmpty(key)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // For distributors this button is labelled "分享赚钱" and requests a share image
                    // through spread_goods. For others it is labelled "立即购买" and opens the picker.
                    if (isHuiYuan) {
                        String url = "act=distributor_spread&op=spread_goods";
                        shangPinFenXiang(url);
                    } else {
                        Dialog();
                    }

                }
            }
        });

        // details_rl_cart is made visible only for distributors, and a tap opens the picker.
        details_rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", "");
                if (StringUtil.isEmpty(key)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Dialog();
                }

            }
        });


        // A recommended item opens another GoodsRuZhuActivity with that goods id in the "id"
        // extra.
        goods_gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                hBean = (HorListBean) gdAdapter.getItem(i);
                Intent intent = new Intent(getActivity(), GoodsRuZhuActivity.class);
                intent.putExtra("id", hBean.getGoods_id());
                startActivity(intent);
            }
        });
    }


    private void favoritesAdd() {
        String url = ApiConfig.baseUrl +"act=member_favorites&op=favorites_add";
        String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
        if (StringUtil.isEmpty(key)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            OkHttpUtils.post()
                    .url(url)
                    .addParams("key",key)
                    .addParams("goods_id",id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                        }
                        public void handleResponse(String body, int id) {
                            Gson gson = new Gson();

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                if(jsonObject.getString("code").equals("400")){
                                    JSONObject error = jsonObject.getJSONObject("datas");
                                    String err = error.getString("error");
                                    Toast.makeText(getActivity(),err,Toast.LENGTH_SHORT).show();
                                }else {
                                    CancelOrderBean cancelOrderBean = gson.fromJson(body, CancelOrderBean.class);
                                    if (cancelOrderBean != null) {
                                        djsc.setImageDrawable(getResources().getDrawable(R.drawable.a1));
                                        RedPackageDetailNavigator.showToast(GoodsRuZhuActivity.this,"已收藏");
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }

    }

    /**
     * 取消收藏
     */
    private void favoritesDelete() {

        String url = ApiConfig.baseUrl  +"act=member_favorites&op=favorites_del";
        String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
        OkHttpUtils.post()
                .url(url)
                .addParams("key",key)
                .addParams("fav_id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {

                    }
                    public void handleResponse(String body, int id) {
                        Gson gson = new Gson();
                        Log.e("ddddddd", body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if(jsonObject.getString("code").equals("400")){
                                JSONObject error = jsonObject.getJSONObject("datas");
                                String err = error.getString("error");
                                Toast.makeText(getActivity(),err,Toast.LENGTH_SHORT).show();
                            }else {
                                CancelOrderBean cancelOrderBean = gson.fromJson(body, CancelOrderBean.class);
                                if (cancelOrderBean != null) {
                                    djsc.setImageDrawable(getResources().getDrawable(R.drawable.a2));
                                    RedPackageDetailNavigator.showToast(GoodsRuZhuActivity.this,"已取消收藏");
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * getContext and getActivity both return this activity, so the calls through them in this
     * class refer to it.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Reads the intent extras and views and wires the listeners that need no network data. The
     * extras are "id", "store_id", "fenxiao", "xxx_id", "area_id", "two_id" and "area_name".
     * Everything else is filled by the detail answer.
     */
    private void initView() {

        title_goods_detail = (TitleWidget) findViewById(R.id.title_goods_detail);
        title_goods_detail.setTitle("商品详情");
        Intent intent = getIntent();
        // id is the goods id from the intent. The default purchase path and the share request also
        // send it, and the purchase path may overwrite it with gd_ad_id.
        id = intent.getStringExtra("id");
        store_id = intent.getStringExtra("store_id");
        // Distribution mode defaults to false when the extra is absent. It hides buying and review
        // views here and in Dialog.
        fenxiao = intent.getBooleanExtra("fenxiao", false);
        // Fresh lists on every initView. The detail answer fills them, so the picker has no spec
        // rows until that answer arrives.
        attrNameList = new ArrayList();
        attrIdList = new ArrayList();
        biao = (RelativeLayout) findViewById(R.id.biao);
        gs_Address = (TextView) findViewById(R.id.details_tv_sh_addr);
        gs_ishave = (TextView) findViewById(R.id.details_tv_sf_goods);
        gs_addressPrice = (TextView) findViewById(R.id.details_tv_yunfei);
        goods_gl = (GridView) findViewById(R.id.goods_gl);
        details_rl_cart = (RelativeLayout)findViewById(R.id.details_rl_cart);
        xiangqing_tian = (TextView) findViewById(R.id.xiangqing_tian);
        xiangqing_xiaoshi = (TextView) findViewById(R.id.xiangqing_xiaoshi);
        xiangqing_fenzhong = (TextView) findViewById(R.id.xiangqing_fenzhong);
        xiangqing_miao = (TextView) findViewById(R.id.xiangqing_miao);
        xiangqing_shijian = (LinearLayout) findViewById(R.id.xiangqing_shijian);
        details_ll_isshop = (LinearLayout) findViewById(R.id.details_ll_isshop);

        gs_name = (TextView) findViewById(R.id.details_tv_product_name);
        gs_jingle = (TextView) findViewById(R.id.details_tv_keywords);
        gs_sale = (TextView) findViewById(R.id.details_tv_sale_number);
        gs_price = (TextView) findViewById(R.id.details_tv_now_price);
        details_tv_now_price_cx = (TextView) findViewById(R.id.details_tv_now_price_cx);
        gs_marketprice = (TextView) findViewById(R.id.details_tv_orignal_price);
        sheng_price = (TextView) findViewById(R.id.sheng_price);
        details_tv_kc = (TextView) findViewById(R.id.details_tv_kc);
        details_tv_xl = (TextView) findViewById(R.id.details_tv_xl);
        details_tv_yixuan = (TextView) findViewById(R.id.details_tv_yixuan);
        details_rl_choose_attr = (RelativeLayout) findViewById(R.id.details_rl_choose_attr);
        details_rl_pingjia_goods = (RelativeLayout) findViewById(R.id.details_rl_pingjia_goods);
        details_rl_store = (RelativeLayout) findViewById(R.id.details_rl_store);
        detail_title_top_back = (ImageView) findViewById(R.id.detail_title_top_back);

        xiangqing_fenxianghuiyuan = (Button) findViewById(R.id.xiangqing_fenxianghuiyuan);

        kefu_ll_main = (LinearLayout) findViewById(R.id.kefu_ll_main);

        details_iv_choose_address = (ImageView) findViewById(R.id.details_iv_choose_address);
        webView = (WebView) findViewById(R.id.details_wv_picture_text);
        details_rl_yhj = (RelativeLayout) findViewById(R.id.details_rl_yhj);
        horizontal_ll_info = (LinearLayout) findViewById(R.id.horizontal_ll_info);
        // The top-left back view finishes the activity directly, without the popup check that
        // onKeyDown makes.
        detail_title_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        details_tv_sppj = (TextView) findViewById(R.id.details_tv_sppj);
        detail_txt_pjrs = (TextView) findViewById(R.id.detail_txt_pjrs);

        // details_ll_isshop only prompts a login when no key is stored.
        details_ll_isshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShopping();
            }
        });

        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner_detail);
        detail_txt_twxq = (TextView) findViewById(R.id.detail_txt_twxq);

        cx_txt_title = (TextView) findViewById(R.id.cx_txt_title);
        duyh_ll_info = (LinearLayout) findViewById(R.id.duyh_ll_info);
        dmyh_txt_info = (TextView) findViewById(R.id.dmyh_txt_info);
        dmyh_txt_title = (TextView) findViewById(R.id.dmyh_txt_title);

        mjs_ll_info = (LinearLayout) findViewById(R.id.mjs_ll_info);
        mjs_lv = (ListView) findViewById(R.id.mjs_lv);
        mjs_txt_title = (TextView) findViewById(R.id.mjs_txt_title);

        zp_ll_info = (LinearLayout) findViewById(R.id.zp_ll_info);
        mjs_img_img = (ImageView) findViewById(R.id.mjs_img_img);

        details_btn_jion_cart = (Button) findViewById(R.id.details_btn_jion_cart);
        details_btn_buy = (Button) findViewById(R.id.details_btn_buy);

        detail_rl_gd_adress = (RelativeLayout) findViewById(R.id.detail_rl_gd_adress);
        // The address row opens GDAdressOneActivity for the same goods id the reviews use:
        // gd_ad_id when it was given, otherwise xid.
        detail_rl_gd_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),GDAdressOneActivity.class);
                if(StringUtil.isEmpty(gd_ad_id)){
                    intent.putExtra("goods_id",xid);
                }else {
                    intent.putExtra("goods_id",gd_ad_id);
                }
                startActivity(intent);
            }
        });
        gd_ad_id = intent.getStringExtra("xxx_id");
        area_id = intent.getStringExtra("area_id");
        two_id = intent.getStringExtra("two_id");
        area_name = intent.getStringExtra("area_name");
        // With "xxx_id" set, stock and freight are requested for area two_id, and the area name
        // comes from the intent. The detail answer then leaves those three fields alone because
        // gd_ad_id is set.
        if(!StringUtil.isEmpty(gd_ad_id)) {
            onGetAdress(gd_ad_id);
            gs_Address.setText(area_name);

        }

        // Without a key, the labels take the regular-member layout at once. With a key, isHuiYuan
        // asks the server and sets the labels when it answers.
        String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", "");
        if (key == "" || "".equals(key)) {
            details_btn_jion_cart.setText("立即购买");
            details_btn_buy.setText("加入购物车");
            details_rl_cart.setVisibility(View.GONE);
        } else {
            isHuiYuan(key);
        }

        // The share request uses spread_disgoods in distribution mode and spread_goods otherwise.
        xiangqing_fenxianghuiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if (fenxiao) {
                    url = "act=distributor_spread&op=spread_disgoods";
                } else {
                    url = "act=distributor_spread&op=spread_goods";
                }

                shangPinFenXiang(url);

            }
        });



        // One listener is reused for every share, and it only shows a toast for each result.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(GoodsRuZhuActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(GoodsRuZhuActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(GoodsRuZhuActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        // Distribution mode hides stock, the page buy button, recommendations, the cart row,
        // reviews and the service row, and shows the share button.
        if (fenxiao) {
            xiangqing_fenxianghuiyuan.setVisibility(View.VISIBLE);
            kefu_ll_main.setVisibility(View.GONE);
            details_tv_kc.setVisibility(View.GONE);
            details_btn_buy.setVisibility(View.GONE);
            horizontal_ll_info.setVisibility(View.GONE);
            details_rl_cart.setVisibility(View.GONE);
            details_rl_pingjia_goods.setVisibility(View.GONE);
        }
    }

    private UMShareListener umShareListener;
    private String two_id;
    private String area_id;
    private String area_name;
    /**
     * Goods id from the "xxx_id" extra. When it is set, reviews and the address row use it, detail
     * loading falls back to it when xid is empty, and goods_hair_info is not applied.
     */
    private String gd_ad_id;
    /**
     * Share image URL from the last share answer, read by the Runnable that opens the share panel.
     */
    private String imgpath;

    /**
     * Asks the server for a share image for goods id and the stored userid, then opens the share
     * panel with QQ, QZone, WeChat moments and WeChat. A body without datas.imgpath logs the
     * JSONException and opens nothing.
     */
    private void shangPinFenXiang(String url) {
        SharedPreferences spFx = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE);
        final String userid = spFx.getString("userid", "");
        String key = spFx.getString("key", "");
        Log.d("-----","userid = " + userid + " - id = " + id);
        // The request is tagged with this activity and uses 20 s connect, read and write timeouts.
        // Errors are only logged.
        OkHttpUtils.post()
                .url(ApiConfig.baseUrl + url)
                .addParams("key", key)
                .addParams("memberid", userid)
                .addParams("goodsid", id)
                .tag(this)
                .build()
                .connTimeOut(20 * 1000)
                .readTimeOut(20 * 1000)
                .writeTimeOut(20 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        Log.d("-----"," - " + e);
                    }

                    public void handleResponse(String response, int id) {
                        Log.d("-----", "--- response = " + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject datas = obj.getJSONObject("datas");
                            imgpath = datas.getString("imgpath");
                            // The panel is opened inside runOnUiThread, and imgpath is read when
                            // the Runnable runs.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UMImage image = new UMImage(GoodsRuZhuActivity.this,imgpath);
                                    new ShareAction(getActivity()).withMedia(image)
                                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                                            .setCallback(umShareListener)
                                            .open();
                                }
                            });
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks member_index whether the logged-in user is a distributor and sets the two page button
     * labels, the cart row and isHuiYuan to match. Prices drawn by a detail answer handled before
     * this one used the earlier isHuiYuan value.
     */
    private void isHuiYuan(String key) {
        String url = ApiConfig.baseUrl +"act=member_index";
        OkHttpUtils.post()
                .url(url)
                .addParams("key",key)
                .tag(this)
                .build()
                .connTimeOut(20 * 1000)
                .readTimeOut(20 * 1000)
                .writeTimeOut(20 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {

                    }

                    public void handleResponse(String response, int id) {
                        Gson gson = new Gson();
                        MyFragmentBean tBean = gson.fromJson(response, MyFragmentBean.class);
                        // is_distributor must be an integer string. 0 marks a regular member and
                        // any other value a distributor; an answer without member info (a stale
                        // key) counts as 0. The two page buttons swap labels to match their click
                        // handlers in setData.
                        int distributor = tBean.getDatas().getMember_info() == null ? 0 : Integer.parseInt(tBean.getDatas().getMember_info().getIs_distributor());
                        if (distributor == 0) {
                            Log.d("-----", "****" + distributor);
                            // Views and the flag are changed inside runOnUiThread, so both
                            // branches apply their changes on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    details_btn_jion_cart.setText("立即购买");
                                    details_btn_buy.setText("加入购物车");
                                    details_rl_cart.setVisibility(View.GONE);
                                    isHuiYuan = false;
                                }
                            });
                        } else {
                            Log.d("-----","----" + distributor);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    details_btn_jion_cart.setText("分享赚钱");
                                    details_btn_buy.setText("立即购买");
                                    details_rl_cart.setVisibility(View.VISIBLE);
                                    isHuiYuan = true;
                                }
                            });

                        }
                    }

                });
    }

    /**
     * Loads the goods description body and renders it as rich text in detail_txt_twxq. The raw
     * body is wrapped in html and body tags, and LinkMovementMethod makes links in it tappable.
     */
    private void onTwxq(String goodsId) {
        String url = ApiConfig.baseUrl + "act=goods&op=goods_body&goods_id=" + goodsId;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {

                    }

                    public void handleResponse(String body, int id) {
                        Log.d("-----", " -- " + body);
                        content = "<html><body>" + body + "</html></body>";
                        detail_txt_twxq.setMovementMethod(LinkMovementMethod.getInstance());
                        RichText.from(content).into(detail_txt_twxq);
                        try {
                            new JSONObject(body).getString("code").equals("200");
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Writes the 已选 summary only when updateSelected is set, and always clears the flag afterwards.
     * Only the close button sets it, so the summary on the page changes when the picker is closed,
     * not on every pick.
     */
    public  void showSelected(String s) {
        if (updateSelected) {
            details_tv_yixuan.setText("已选： " + s);
        }
        updateSelected = false;
    }

    /**
     * Loads the detail for id, or for the intent "id" when id is empty, and stores that id in xid.
     * When xid is empty as well, gd_ad_id is used. The method also starts the description request
     * and calls setData before the answer arrives.
     */
    private void getGoodsDetailNew(String id) {
        String key = getActivity().getSharedPreferences("whj_login", MODE_PRIVATE).getString("key", null);
        Intent intent = getIntent();
        if(StringUtil.isEmpty(id)){
            this.xid = intent.getStringExtra("id");
        }else {
            this.xid = id;
        }
        String url;
        if(StringUtil.isEmpty(xid)){
            url = ApiConfig.baseUrl+"act=goods&op=goods_detail&goods_id=" + gd_ad_id + "&key=" + key;
            onTwxq(gd_ad_id);
        }else {
            url = ApiConfig.baseUrl+"act=goods&op=goods_detail&goods_id=" + xid + "&key=" + key;
            onTwxq(xid);
        }
        // Logs the URL cut at "&key=", so the login key stays out of the log line.
        Log.e("url_detail",url.substring(0, url.lastIndexOf("&key=")));
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {

                    }

                    // Each optional section has its own try, so a missing field skips only that
                    // section. The lookups of datas, goods_info, goods_evaluate_info,
                    // goods_hair_info, store_info, store_credit and store_ww sit in the outer try.
                    // If one of them is missing, every later section is skipped, including the
                    // spec list.
                    public void handleResponse(String body, int id) {
                        Log.d("-----"," == " + body);
                        bean = new GoodsDetailsBean();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONObject jsonData = jsonObject.getJSONObject("datas");
                            Log.e("jsonData", jsonData.toString());

                            /**商品详情*/
                            JSONObject jsonGood_info = jsonData.getJSONObject("goods_info");
                            Log.e("jsonGood_info", jsonGood_info.toString());

                            JSONObject evaluate_info1 = jsonData.getJSONObject("goods_evaluate_info");
                            Log.e("jsonEvaluate_info", evaluate_info1.toString());

                            //  限时抢购时间
                            try {
                                // goods_endtime is in seconds, and "0" hides the countdown. Any
                                // other value shows it, except in distribution mode.
                                String getGoodsEndTime = jsonGood_info.getString("goods_endtime");
                                if(Integer.parseInt(getGoodsEndTime) == 0) {
                                    xiangqing_shijian.setVisibility(View.GONE);
                                } else {
                                    if(fenxiao) {
                                        xiangqing_shijian.setVisibility(View.GONE);
                                    }else {
                                        xiangqing_shijian.setVisibility(View.VISIBLE);
                                    }
                                    // Both times become milliseconds by appending "000", are
                                    // formatted as "yyyy-MM-dd HH:mm:ss" and parsed back, so diff
                                    // is a whole number of seconds in ms. An end 90,061 s after
                                    // now gives a diff of 90,061,000, drawn as 01 day, 01 hour and
                                    // 01 minute.
                                    long nowTime  = Long.valueOf(getTime());
                                    String time1 = getGoodsEndTime + "000";
                                    String getStrTime1 = getStrTime(time1);
                                    String time2 = nowTime + "000";
                                    String getStrTime2 = getStrTime(time2);

                                    DateFormat formatt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date d1 = formatt.parse(getStrTime1);
                                    Date d2 = formatt.parse(getStrTime2);
                                    // 毫秒ms
                                    diff = d1.getTime() - d2.getTime();
                                    Log.d("+++++", "diff = " + diff + "d1 = " + d1.getTime() + " - d2 = " + d2.getTime());

                                    daoJiShi();
                                    // The first tick comes 2 s later. daoJiShi has already drawn
                                    // the starting values just above. A reload drops the pending
                                    // tick first, so one countdown runs.
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessageDelayed(0,2000);
                                }
                                // goods_spec is read inside the same try as the end time, so a
                                // missing or non-numeric goods_endtime skips it and leaves
                                // attrIdList and attrNameList as they were. A successful read
                                // clears both lists first, so a reload does not append duplicates.
                                JSONObject goods_spec = jsonGood_info.getJSONObject("goods_spec");
                                Iterator it = goods_spec.keys();
                                attrIdList.clear();
                                attrNameList.clear();
                                while(it.hasNext()){
                                    String key=(String)it.next();
                                    String value=goods_spec.getString(key);
                                    System.out.println("key: " + key + ",value" + value);
                                    Log.e("key: " + key,"value" + value);
                                    // The key and value of each goods_spec entry land at the same
                                    // index in attrIdList and attrNameList, in the order keys()
                                    // yields them.
                                    attrIdList.add(key);
                                    attrNameList.add(value);

                                    Log.e("attrIdList",attrIdList.toString());
                                    Log.e("attrNameList",attrNameList.toString());
                                }
                            } catch (Exception e) {

                            }
                            try{
                                // Reads gift_goodsname and gift_goodsid from each gift entry. An
                                // empty array hides zp_ll_info, a non-empty one shows the gift
                                // block and the promotion title, and a missing array skips the
                                // section.
                                JSONArray gift_array = jsonData.getJSONArray("gift_array");
                                detail_lv_zp = (ListView) findViewById(R.id.detail_lv_zp);
                                zengping_ll_info = (LinearLayout) findViewById(R.id.zengping_ll_info);

                                zlistBean = new ArrayList<>();
                                for (int i = 0; i < gift_array.length(); i++) {
                                    zBean = new ZengPinBean();
                                    JSONObject obj = gift_array.getJSONObject(i);
                                    String name = obj.getString("gift_goodsname");
                                    zBean.setName(name);
                                    String dId = obj.getString("gift_goodsid");
                                    zBean.setId(dId);
                                    zlistBean.add(i, zBean);
                                }
                                if (zlistBean.size() == 0) {
                                    zp_ll_info.setVisibility(View.GONE);
                                } else {
                                    zengping_ll_info.setVisibility(View.VISIBLE);
                                    cx_txt_title.setVisibility(View.VISIBLE);
                                }
                                zpAdapter = new ZengPinAdapter(getActivity(), zlistBean);
                                detail_lv_zp.setAdapter(zpAdapter);
                                zpAdapter.notifyDataSetChanged();

                                // Tapping a gift opens GoodsRuZhuActivity for the gift's goods id.
                                detail_lv_zp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        zBean = zpAdapter.getItem(i);
                                        Intent intent = new Intent(getActivity(), GoodsRuZhuActivity.class);
                                        intent.putExtra("id", zBean.getId());
                                        startActivity(intent);
                                    }
                                });
                            }catch (Exception e) {

                            }
                            /** 优惠券*/
                            try {
                                // The coupon row stays only when the voucher array has entries. An
                                // empty or missing array hides it.
                                JSONArray voucher = jsonData.getJSONArray("voucher");
                                int lengths = voucher.length();
                                if ( lengths > 0) {

                                } else {
                                    details_rl_yhj.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                Log.e("Exception_yhq", e.getMessage().toString());
                                details_rl_yhj.setVisibility(View.GONE);
                            }



                            /** 多买优惠*/
                            try {
                                // An empty "title" hides the multi-buy line. The text "直降 ¥" plus
                                // down_price, "最低" plus lower_limit and "件起" is set in either case
                                // when both fields exist.
                                if(StringUtil.isEmpty(jsonGood_info.getString("title"))) {
                                    duyh_ll_info.setVisibility(View.GONE);
                                } else {
                                    zengping_ll_info.setVisibility(View.VISIBLE);
                                    duyh_ll_info.setVisibility(View.VISIBLE);
                                    cx_txt_title.setVisibility(View.VISIBLE);
                                }
                                dmyh_txt_info.setText("直降 ¥" + jsonGood_info.getString("down_price") + "最低" + jsonGood_info.getString("lower_limit") + "件起");
                            } catch (Exception e) {
                                duyh_ll_info.setVisibility(View.GONE);
                            }
                            try {
                                dmyh_txt_title.setText(jsonGood_info.getString("title"));
                            } catch (Exception e) {

                            }

                            /** 满即送*/
                            try{
                                // A JSONObject's text is at least "{}", so once mansong_info
                                // exists its block is shown. A missing mansong_info throws into
                                // the empty catch and leaves the block as it was.
                                if(StringUtil.isEmpty(jsonData.getJSONObject("mansong_info").toString())) {
                                    mjs_ll_info.setVisibility(View.GONE);
                                } else {
                                    zengping_ll_info.setVisibility(View.VISIBLE);
                                    mjs_ll_info.setVisibility(View.VISIBLE);
                                    cx_txt_title.setVisibility(View.VISIBLE);
                                }
                                mjs_txt_title.setText("满即送");
                            } catch (Exception e) {

                            }

                            try{
                                // Each rule's fields are copied into an MjsBean. goods_image_url
                                // is optional and defaults to "", but any other missing field
                                // abandons the whole list.
                                JSONObject mansong_info = jsonData.getJSONObject("mansong_info");
                                JSONArray rules = mansong_info.getJSONArray("rules");

                                mjsBeanList = new ArrayList<>();
                                for (int i = 0; i < rules.length(); i++) {
                                    mjsBean = new MjsBean();
                                    JSONObject obj = rules.getJSONObject(i);
                                    String rule_id = obj.getString("rule_id");
                                    mjsBean.setRule_id(rule_id);
                                    String mansong_id = obj.getString("mansong_id");
                                    mjsBean.setMansong_id(mansong_id);
                                    String price = obj.getString("price");
                                    mjsBean.setPrice(price);
                                    String discount = obj.getString("discount");
                                    mjsBean.setDiscount(discount);
                                    String mansong_goods_name = obj.getString("mansong_goods_name");
                                    mjsBean.setMansong_goods_name(mansong_goods_name);
                                    String goods_id = obj.getString("goods_id");
                                    mjsBean.setGoods_id(goods_id);
                                    try {
                                        String goods_image_url = obj.getString("goods_image_url");
                                        mjsBean.setGoods_image_url(goods_image_url);
                                    } catch (Exception e) {
                                        mjsBean.setGoods_image_url("");
                                    }
                                    mjsBeanList.add(mjsBean);
                                }
                                mjsAdapter = new MjsAdapter(getActivity(), mjsBeanList);
                                mjs_lv.setAdapter(mjsAdapter);
                            } catch (Exception e) {

                            }

                            try{
                                // spec_list maps a "|"-joined sorted id string to a variant goods
                                // id. The spec handler, the buy button and addShopCart look it up.
                                // A missing spec_list keeps the previous value.
                                spec_list = jsonData.getJSONObject("spec_list");
                            }catch (Exception e){

                            }

                            gd_img_big = (ImageView) findViewById(R.id.gd_img_big);


                            /** 轮播 */

                            try{
                                // imglist is replaced with the goods_image URLs and handed to the
                                // banner, with goods_name as the popup caption. An empty array
                                // gives an empty banner.
                                JSONArray goods_image = jsonData.getJSONArray("goods_image");
                                imglist = new ArrayList<>();
                                if (goods_image.length() > 0) {
                                    for (int i = 0; i < goods_image.length(); i++) {
                                        imglist.add(new BannerInfo(goods_image.get(i).toString()));
                                    }
                                    try {
                                        Glide.with(getApplicationContext())
                                                .load(imgAttrList.get(0).getUrllink() + "?t=" + Math.random())
                                                .placeholder(R.drawable.defult_picture)
                                                .error(R.drawable.defult_picture).into(dialog_img);
                                    } catch (Exception e) {

                                    }
                                }
                                loadBannerList(imglist,jsonGood_info.getString("goods_name"));
                            } catch (Exception e){
                            }
                            try{
                                // Recommendations fill the grid. The block is shown only for a
                                // non-empty list outside distribution mode.
                                JSONArray goods_commend_list = jsonData.getJSONArray("goods_commend_list");
                                listBeen = new ArrayList<>();
                                if(goods_commend_list.length() != 0){
                                    if(fenxiao) {
                                        horizontal_ll_info.setVisibility(View.GONE);
                                    }else {
                                        horizontal_ll_info.setVisibility(View.VISIBLE);
                                    }
                                    for (int i = 0; i < goods_commend_list.length(); i++) {
                                        hBean = new HorListBean();
                                        JSONObject goods_commend = goods_commend_list.getJSONObject(i);
                                        String goods_idsss = goods_commend.getString("goods_id");
                                        hBean.setGoods_id(goods_idsss);
                                        String goods_names1 = goods_commend.getString("goods_name");
                                        hBean.setGoods_name(goods_names1);
                                        String goods_prices = goods_commend.getString("goods_price");
                                        hBean.setGoods_price(goods_prices);
                                        String goods_image_url = goods_commend.getString("goods_image_url");
                                        hBean.setGoods_image_url(goods_image_url);

                                        listBeen.add(hBean);
                                    }
                                    gdAdapter = new MyGDAdapter(getActivity(), listBeen);
                                    goods_gl.setAdapter(gdAdapter);
                                    gdAdapter.notifyDataSetChanged();
                                }else {
                                    horizontal_ll_info.setVisibility(View.GONE);
                                }
                            }catch (Exception e){
                            }

                            try {
                                // dialog_goods_name is null until a picker has been opened. Before
                                // that, the second line throws after the page title is set, and
                                // the catch keeps the title.
                                gs_name.setText(jsonGood_info.getString("goods_name"));
                                dialog_goods_name.setText(jsonGood_info.getString("goods_name"));
                            } catch (Exception e){
                            }
                            try {
                                gs_jingle.setText(jsonGood_info.getString("goods_jingle"));
                                if (StringUtil.isEmpty(gs_jingle.getText().toString().trim())) {
                                    gs_jingle.setVisibility(View.GONE);
                                } else {
                                    gs_jingle.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e){
                            }
                            try {
                                gs_sale.setText("销量：" + jsonGood_info.getString("goods_salenum") + "件");
                                details_tv_xl.setText("销量：" + jsonGood_info.getString("goods_salenum") + "件");
                            } catch (Exception e){

                            }
                            try {
                                // With goods_promotion_type "0" the picker shows goods_price.
                                // Otherwise the page adds goods_price struck through, and the
                                // picker shows goods_promotion_price. The page price uses
                                // goods_price_member for distributors and goods_price for everyone
                                // else.
                                if (jsonGood_info.getString("goods_promotion_type").equals("0")) {
                                    if (isHuiYuan) {
                                        gs_price.setText("代理:¥" + jsonGood_info.getString("goods_price_member"));
                                        gs_price.setTextColor(Color.BLACK);
                                        gs_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                                    } else {
                                        gs_price.setText("代理:¥" + jsonGood_info.getString("goods_price"));
                                        gs_price.setTextColor(Color.BLACK);
                                        gs_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                    }
                                    dialog_goods_price.setText(jsonGood_info.getString("goods_price"));
                                } else {
                                    details_tv_now_price_cx.setVisibility(View.VISIBLE);
                                    details_tv_now_price_cx.setText("¥" + jsonGood_info.getString("goods_price"));
                                    details_tv_now_price_cx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    if (isHuiYuan) {
                                        gs_price.setText("代理:¥" + jsonGood_info.getString("goods_price_member"));
                                        gs_price.setTextColor(Color.BLACK);
                                        gs_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                    } else {
                                        gs_price.setText("代理:¥" + jsonGood_info.getString("goods_price"));
                                        gs_price.setTextColor(Color.BLACK);
                                        gs_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                    }
                                    dialog_goods_price.setText(jsonGood_info.getString("goods_promotion_price"));
                                }

                            } catch (Exception e){
                            }
                            try {
                                gs_marketprice.setText(jsonGood_info.getString("goods_marketprice"));
                            } catch (Exception e){
                            }
                            try {
                                // A nonzero goods_price_member adds a saving line or a market
                                // price line. Distributors see "省" plus goods_price minus the
                                // member price to two decimals, so 99.00 and 89.50 give "省9.50".
                                // Others see goods_marketprice struck through in light gray. The
                                // picker lines written here throw if no picker has been opened,
                                // after sheng_price is set.
                                hy_price = Double.parseDouble(jsonGood_info.getString("goods_price_member"));
                                Log.e("hy_price", hy_price + "");
                                if (hy_price != 0) {
                                    String goods_price = jsonGood_info.getString("goods_price");
                                    String goods_marketprice = jsonGood_info.getString("goods_marketprice");
                                    String goods_price_member = jsonGood_info.getString("goods_price_member");
                                    if (isHuiYuan) {
                                        sheng_price.setText("省" + String.format("%.2f", Double.parseDouble(goods_price) - Double.parseDouble(goods_price_member)));
                                        sheng_price.setTextColor(Color.RED);
                                        sheng_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                        dialog_tv_hy_price.setText("代理:¥" + goods_price_member);
                                        dialog_tv_hy_price.setTextColor(Color.BLACK);
                                        dialog_tv_hy_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                    } else {
                                        sheng_price.setText("¥" + (goods_marketprice));
                                        sheng_price.setTextColor(Color.LTGRAY);
                                        sheng_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                        sheng_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        dialog_tv_hy_price.setText("代理:¥" + goods_price);
                                        dialog_tv_hy_price.setTextColor(Color.RED);
                                        dialog_tv_hy_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                    }
                                }
                            } catch (Exception e){

                            }
                            try {
                                // The stock text feeds the page, the picker and the plus button's
                                // upper bound. The picker line throws if no picker exists yet,
                                // after the page line is set.
                                goods_storage = jsonGood_info.getString("goods_storage");
                                Log.e("goods_storage",goods_storage);
                                details_tv_kc.setText("库存：" + goods_storage + "件");
                                dialog_goods_nmb.setText("库存：" + goods_storage + "件");
                            } catch (Exception e){
                            }
                            try {
                                is_virtual = jsonGood_info.getString("is_virtual");
                                // virtual_limit caps the quantity on the buy path, and getInt also
                                // accepts a numeric string. If is_virtual is missing,
                                // virtual_limit keeps its earlier value.
                                virtual_limit = jsonGood_info.getInt("virtual_limit");
                                Log.e("virtual_limit",virtual_limit+"=====");
                            } catch (Exception e) {

                            }

                            try {
                                is_fcode = jsonGood_info.getString("is_fcode");
                            } catch (Exception e) {

                            }
                            try {
                                String app_goods_spec = jsonGood_info.getString("app_goods_spec");
                                // The literal text "null" shows "已选：默认". Any other value has its
                                // "|" replaced by a space, so "Red|XL" shows as "已选：Red XL".
                                if (app_goods_spec.equals("null")) {
                                    details_tv_yixuan.setText("已选：默认");
                                } else {
                                    details_tv_yixuan.setText("已选：" + app_goods_spec.replace("|"," "));
                                }
                            } catch (Exception e){
                            }
                            try {
                                detail_txt_pjrs.setText("(" + jsonGood_info.getString("evaluation_count") + "人评价)");

                            } catch (Exception e){
                            }

                            JSONObject goods_hair_info = jsonData.getJSONObject("goods_hair_info");
                            // The shipping area, stock text and freight from goods_hair_info are
                            // applied only when gd_ad_id is empty, so onGetAdress results for a
                            // chosen area stay on screen.
                            if (StringUtil.isEmpty(gd_ad_id)) {
                                try {
                                    String area_name = goods_hair_info.getString("area_name");
                                    gs_Address.setText(area_name);
                                } catch (Exception e) {

                                }
                                try {
                                    gs_ishave.setText(goods_hair_info.getString("if_store_cn"));
                                    isHave = goods_hair_info.getString("if_store_cn");
                                } catch (Exception e){
                                }

                                try {
                                    gs_addressPrice.setText(goods_hair_info.getString("content"));
                                    details_tv_sale_kd.setText(goods_hair_info.getString("content"));
                                } catch (Exception e) {

                                }
                            }


                            // store_phone, member_id and store_id are each optional. storeId feeds
                            // the coupon request, the store row and orders.
                            JSONObject store_info = jsonData.getJSONObject("store_info");
                            try {
                                phone_kf = store_info.getString("store_phone");
                            } catch (Exception e){

                            }
                            try {
                                member_id = store_info.getString("member_id");
                            } catch (Exception e) {

                            }

                            ms_num = (TextView) findViewById(R.id.detail_tv_ms_score);
                            ms_percent = (TextView) findViewById(R.id.detail_tv_ms_grade);
                            fw_num = (TextView) findViewById(R.id.detail_tv_fw_score);
                            fw_percent = (TextView) findViewById(R.id.detail_tv_fw_grade);
                            wl_num = (TextView) findViewById(R.id.detail_tv_fh_score);
                            wl_percent = (TextView) findViewById(R.id.detail_tv_fh_grade);
                            // store_credit is required. Without it the rest of the answer is
                            // skipped, including the service row and the spec list.
                            JSONObject store_credit = store_info.getJSONObject("store_credit");
                            try {
                                storeId = store_info.getString("store_id");
                            } catch (Exception e) {

                            }
                            try {
                                JSONObject store_desccredit = store_credit.getJSONObject("store_desccredit");
                                ms_percent.setText(store_desccredit.getString("percent_text"));
                                ms_num.setText(store_desccredit.getString("credit"));
                            } catch (Exception e) {

                            }
                            try {
                                JSONObject store_servicecredit = store_credit.getJSONObject("store_servicecredit");
                                fw_percent.setText(store_servicecredit.getString("percent_text"));
                                fw_num.setText(store_servicecredit.getString("credit"));
                            } catch (Exception e) {
                            }
                            try {
                                JSONObject store_deliverycredit = store_credit.getJSONObject("store_deliverycredit");
                                wl_percent.setText(store_deliverycredit.getString("percent_text"));
                                wl_num.setText(store_deliverycredit.getString("credit"));
                            } catch (Exception e) {
                            }



                            // store_ww is read with getString, so it is required as well; a
                            // missing key ends the handler here.
                            String mhzz = store_info.getString("store_ww");
                            // The service row reads phone_kf at click time. An empty value or the
                            // text "null" gives the "商家未留下联系方式" toast. Any other value opens a
                            // confirm dialog that starts ACTION_CALL with "tel:" plus the number.
                            kefu_ll_main.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("phone_kf",phone_kf + "");
                                    if(StringUtil.isEmpty(phone_kf)) {
                                        Toast.makeText(getActivity(), "商家未留下联系方式", Toast.LENGTH_SHORT).show();
                                    } else {
                                            if (!"null".equals(phone_kf)) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setTitle("是否拨打？")
                                                        .setMessage(phone_kf)
                                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                // ACTION_CALL places the call directly instead of
                                                                // opening the dialer, and on Android it needs the
                                                                // CALL_PHONE permission.
                                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_kf));
                                                                startActivity(intent);
                                                            }
                                                        })
                                                        .setNegativeButton("否", null)
                                                        .show();
                                            } else {
                                                Toast.makeText(getActivity(), "商家未留下联系方式", Toast.LENGTH_SHORT).show();
                                            }
                                    }
                                }
                            });


                            // optJSONArray returns null when "spec" is missing. The length call
                            // then throws into the outer catch after list has become an empty
                            // list, so the picker shows no spec rows.
                            JSONArray goodsSpecArray = jsonGood_info.optJSONArray("spec");
                            list = new ArrayList<>();
                            /**新属性*/
                            for (int i = 0; i < goodsSpecArray.length(); i++) {
                                SpecBean itemSpec = new SpecBean();
                                JSONObject goodsSpecObj = goodsSpecArray.getJSONObject(i);
                                try {
                                    itemSpec.setId(goodsSpecObj.getString("id"));
                                } catch (Exception e) {
                                }

                                try {
                                    itemSpec.setName(goodsSpecObj.getString("name"));
                                } catch (Exception e) {
                                }

                                // Each spec's nodes carry id, name and img. A missing nodes array
                                // leaves that spec without a node list, but the spec is still
                                // added.
                                try {
                                    JSONArray nodes = goodsSpecObj.getJSONArray("nodes");
                                    itemlist = new ArrayList<>();
                                    for (int j = 0; j < nodes.length(); j++) {
                                        SpecBean.NodesBean nodesBean = new SpecBean.NodesBean();
                                        JSONObject nodesObj = nodes.getJSONObject(j);

                                        try {
                                            nodesBean.setId(nodesObj.getString("id"));
                                        } catch (Exception e) {
                                        }
                                        try {
                                            nodesBean.setName(nodesObj.getString("name"));
                                        } catch (Exception e) {
                                        }
                                        try {
                                            nodesBean.setImg(nodesObj.getString("img"));
                                        } catch (Exception e) {
                                        }

                                        itemlist.add(nodesBean);
                                    }
                                    itemSpec.setNodes(itemlist);
                                } catch (Exception e) {
                                }
                                // list follows the order of the spec array, and Dialog pairs list
                                // entry i with attrIdList entry i by position.
                                list.add(itemSpec);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
        // Runs right after the request is queued, before the answer. The listeners are set again
        // on every reload.
        setData();

    }

    /**
     * Node list of the spec being parsed, replaced for each spec.
     */
    private List<SpecBean. NodesBean> itemlist;
    private SpecBean. NodesBean nodesBean;
    private SpecBean itemSpec;

    /**
     * Spec rows from the last detail answer, each with its nodes. It is null before the first
     * answer, which stops Dialog's loop at once.
     */
    private List<SpecBean> list;
    /**
     * True while an image popup is open. onKeyDown and the popup's tap handler both clear it.
     */
    private boolean fanHui = false;

    private ZengPinBean zBean;
    private ZengPinAdapter zpAdapter;
    /**
     * 获取本地时间戳 10位
     */

    public String getTime() {
        // Whole seconds since the epoch, truncated. getGoodsDetailNew appends "000" to compare
        // this with the end time.
        String time = String.valueOf(System.currentTimeMillis()/1000);
        return time;
    }

    /**
     * Milliseconds left in the flash sale. It is set from the detail answer and reduced by 2000 on
     * each countdown tick.
     */
    private long diff;
    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss 格式
     */

    public String getStrTime(String cc_time) {
        String re_StrTime = null;
        // Formats a millisecond epoch string in the device's default time zone, and a non-numeric
        // string throws NumberFormatException. Both countdown times use the same zone, so their
        // difference is unaffected.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        Log.d("+++++", "时间戳 = l = " + lcc_time);
        re_StrTime = sdf.format(new Date(lcc_time));

        return re_StrTime;
    }
    /**
     * Asks the calc op for the stock and freight of gd_ad_id in area two_id and writes both to the
     * page. area_id is passed only to a log call.
     */
    private void onGetAdress(String gd_ad_id) {
        String url;
        url = ApiConfig.baseUrl +"act=goods&op=calc&goods_id=" + gd_ad_id + "&area_id=" + two_id;
        Log.e("area_id",area_id);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {

                    }
                    public void handleResponse(String body, int id) {
                        Log.d("-----"," ** " + body);
                        try {
                            Gson gson = new Gson();
                            gdaBean = new GdAdressBean();
                            gdaBean = gson.fromJson(body, GdAdressBean.class);
                            // A parse failure, or a body without datas, leaves the previous text
                            // in place.
                            gs_ishave.setText(gdaBean.getDatas().getIf_store_cn());
                            gs_addressPrice.setText(gdaBean.getDatas().getContent());

                        }catch (Exception e){

                        }
                    }
                });
    }

    private String phone_kf;//客服电话
    private GoodsDetailsBean bean;
    private GdAdressBean gdaBean;//根据市、省、区获取运费和是否有货
    private PopupWindow popupWindow;
    private TextView ms, fw, wl;
    private TextView ms_num;//描述数字分数
    private TextView ms_percent;//描述百分百
    private TextView fw_num;//服务数字分数
    private TextView fw_percent;//服务百分百
    private TextView wl_num;//物流数字分数
    private TextView wl_percent;//物流百分百
    private LinearLayout kefu_ll;
    private LinearLayout ll_item_number_comm_detail;
    private RelativeLayout dialog_root;
    private ImageView dialog_img;
    private RelativeLayout rl_cart;
    private RelativeLayout goumai_num;
    private Button btn_buy;
    private Button btn_jion_cart;
    private TextView tv_item_number_comm_detail;
    private TextView tv_cart_goods_amount, dialog_goods_price;
    private TextView goods_type, details_tv_sale_kd, details_tv_sale_kc;
    private TextView dialog_goods_nmb;
    private TextView dialog_goods_name;
    private TextView dialog_txt;
    private TextView details_tv_kc, details_tv_xl;//库存，销量
    private TextView sheng_price, details_tv_now_price_cx;
    private TextView details_tv_yixuan;
    private TextView details_tv_sppj;//商品评价
    private TextView gs_ishave, gs_Address, gs_addressPrice, dialog_tv_hy_price, fuhao;
    private Button tv_item_minus_comm_detail, tv_item_add_comm_detail;
    private TextView text_canel;
    private  TitleWidget title_goods_detail;

    private RelativeLayout details_rl_choose_attr, details_rl_pingjia_goods, details_rl_store, details_rl_yhj;
    private RelativeLayout biao;
    private YhqAdapter yhqAdapter;
    private CustomDialog dialog;
    private ConvenientBanner convenientBanner;
    private View djq_inflate;
    private Dialog djq_dialog;
    private ImageView djq_ivClose,gd_img_big;
    private ImageView djsc;
    private ImageView details_iv_choose_address;
    private LinearLayout horizontal_ll_info;
    private LinearLayout zp_ll_info, duyh_ll_info, mjs_ll_info;
    private ImageView mjs_img_img;
    private TextView mjs_txt_title;//满即送
    private TextView dmyh_txt_title, dmyh_txt_info;//多买优惠
    private String content;
    private List<BannerInfo> imgAttrList;
    private ListView mjs_lv;
    private ImageView detail_title_top_back, detail_top_back, detail_top_share;
    private RelativeLayout detail_rl_gd_adress;
    private TextView detail_txt_pjrs,detail_txt_twxq,cx_txt_title;
    private LinearLayout details_ll_isshop;
    private LinearLayout xiangqing_shijian;
    private TextView xiangqing_tian,xiangqing_xiaoshi,xiangqing_fenzhong,xiangqing_miao;
    private TextView gs_sale,gs_jingle,gs_name,gs_price,gs_marketprice;
    private GridView goods_gl;
    private MyGDAdapter gdAdapter;
    private HorListBean hBean;

    private LinearLayout kefu_ll_main;
    private Button xiangqing_fenxianghuiyuan;
    ///////优惠券
    private DpjYhqBean yhqBean;
    private List<DpjYhqBean.DatasBean.VoucherListBean> yhqlistBeen;
    private LinearLayout dialog_ll_mflq;
    private ListView dialog_lv_mflq;

    private String isHave;

    private Button details_btn_jion_cart,details_btn_buy ;

    private RelativeLayout details_rl_cart;

    private Bitmap bitmap;
    private WindowManager.LayoutParams params;
    private ArrayList<Object> list1;
    private SpecBean specBean;
    private JSONObject spec_list;
    private String storeId;
    private String type_id;
    private String xid;
    private boolean fenxiao;
    private double hy_price;
    private int virtual_limit;
    private boolean isCollect = false;
    private int goods_nmb = 1;
    private String goods_aliurl = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the countdown from touching views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Countdown ticker: it acts only on messages whose what is 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {
                // The countdown is kept by subtracting the 2,000 ms delay, not by reading the
                // clock again. The message re-posts itself with what 0 until the end time or until
                // onDestroy removes it.
                diff -= 2000;
                daoJiShi();
                // The ticker stops once diff is no longer positive. Starting from 3000, the first
                // tick leaves 1000 and posts again. The next tick leaves -1000, which daoJiShi
                // clamps to 0, so 00 is drawn in every field and no further tick follows.
                if (diff > 0) {
                    handler.sendEmptyMessageDelayed(0,2000);
                }
            }
        }
    };

    /**
     * Writes the whole days, hours and minutes of diff to the three labels, each padded to two
     * digits. Seconds are dropped.
     */
    private void daoJiShi() {
        // A negative diff is clamped to 0, which also ends the ticker at its next check.
        if (diff < 0) {
            diff = 0;
        }
        // With a diff of 90,061,000: day = 1, hour = (90,061,000 - 86,400,000) / 3,600,000 = 1,
        // and minute = (3,661,000 - 3,600,000) / 60,000 = 1.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long minute = (diff - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);
        Log.d("+++++", "days = " + day + " - hours = " + hour + " - minutes = " + minute);
        // Values of 9 or less get a leading "0". A day count of 100 or more shows three digits.
        if(day > 9){
            xiangqing_tian.setText("" + day);
        }else {
            xiangqing_tian.setText("0" + day);
        }
        if(hour > 9){
            xiangqing_xiaoshi.setText("" + hour);
        }else {
            xiangqing_xiaoshi.setText("0" + hour);
        }
        if(minute > 9){
            xiangqing_fenzhong.setText("" + minute);
        }else {
            xiangqing_fenzhong.setText("0" + minute);
        }
    }

    /**
     * The back key closes an open image popup first and otherwise finishes the activity. Both
     * cases report the key as handled, and every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (fanHui) {
                popupWindow.dismiss();
                fanHui = false;
            }else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    //立即购买是否是代理
    private boolean isHuiYuan = false;
    private List<MjsBean> mjsBeanList;
    private MjsAdapter mjsAdapter;
    private MjsBean mjsBean;
}
