/*
 * Lets a logged-in member claim a voucher by typing a card password and a captcha. Once the
 * activity exists, it requests a captcha code key and checks for a saved login key, opening
 * LoginActivity if there is none. When the code key arrives, setData finds the input views and
 * loads the captcha image for that key. It also wires an image tap to reload the captcha and the
 * next button to submit. upInfo posts the login key, captcha text, code key and card password,
 * then toasts either a success message or the server's error text.
 */
package com.garmera.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.bean.ImaeCodeBean;
import com.garmera.ui.login.LoginActivity;
import com.garmera.util.ApiConfig;
import com.garmera.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class DjjTwoFragment extends Fragment {

    private EditText djj_txt_km;
    private ImageView djj_img_yzm;  //验证码图片
    private EditText djj_edit_word;
    private TextView djj_txt_next;  //下一步

    /**
     * Code key from the last makecodekey response. The captcha image and the submission both use
     * it, so they refer to the same captcha.
     */
    private String codeKey;
    private ImaeCodeBean imgBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acitivity_djj_two, null, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The code key request runs asynchronously, so the login check below happens before its
        // response arrives.
        getKeyCode();
        gologin();
    }

    private void gologin() {
        //检查key  如果为空  就跳转到登录界面
        SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String keyCode = sp.getString("key", null);
        // A missing or empty key opens the login screen on top of this one; nothing here waits for
        // the login to finish.
        if (StringUtil.isEmpty(keyCode)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    private void getKeyCode() {
        String url = ApiConfig.BASE_URL + "act=seccode&op=makecodekey";
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String o, int i) {
                parseKeyCodeResponse(o, i);
            }

            public void parseKeyCodeResponse(String response, int tag) {
                Gson gson = new Gson();
                imgBean = new ImaeCodeBean();
                if (response != null) {
                    imgBean = gson.fromJson(response, ImaeCodeBean.class);
                    // Without a code key, setData never runs, so no captcha is loaded and no
                    // listeners are attached.
                    if (imgBean.getDatas().getCodekey() != null) {
                        codeKey = imgBean.getDatas().getCodekey();
                        setData(codeKey);
                    }
                }
            }
        };

        OkHttpUtils.get().url(url).build().execute(stringCallback);
    }

    /**
     * 设置数据
     *
     * @param codeKey
     */
    private void setData(final String codeKey) {

        // Views are found through the hosting activity, so they must be in its hierarchy by the
        // time the code key response arrives.
        djj_txt_km = (EditText) getActivity().findViewById(R.id.djj_txt_km);
        djj_img_yzm = (ImageView) getActivity().findViewById(R.id.djj_img_yzm);
        djj_edit_word = (EditText) getActivity().findViewById(R.id.djj_edit_word);
        djj_txt_next = (TextView) getActivity().findViewById(R.id.djj_txt_next);
        djj_txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        final String imgUrl = ApiConfig.BASE_URL + "act=seccode&op=makecode&k=" + imgBean.getDatas().getCodekey();

        // NO_STORE keeps the captcha response out of Picasso's disk cache, so a later load fetches
        // it anew.
        Picasso.with(getActivity()).load(imgUrl).networkPolicy(NetworkPolicy.NO_STORE).into(djj_img_yzm);
        djj_img_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gologin();
                // The random t parameter makes each tap's URL distinct, for example one ending in
                // &t=0.4172. Picasso therefore loads a new captcha rather than reusing the image
                // cached for the previous URL. Each tap also repeats the login check.
                Picasso.with(getActivity()).load(imgUrl + "&t=" + (Math.random())).networkPolicy(NetworkPolicy.NO_STORE).into(djj_img_yzm);
            }
        });

        djj_txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upInfo();
            }
        });
    }

    /**
     * 提交卡密领取代金券
     */
    private void upInfo() {

        SharedPreferences sp = getActivity().getSharedPreferences("whj_login", Context.MODE_PRIVATE);
        String keyCode = sp.getString("key", null);

        String url = ApiConfig.BASE_URL + "act=member_voucher&op=voucher_pwex";
        // The captcha and card password are read when the button is tapped, so the request carries
        // the current text of both fields.
        OkHttpUtils.post().url(url).addParams("key", keyCode).addParams("captcha", djj_edit_word.getText().toString())
                .addParams("codekey", codeKey).addParams("pwd_code", djj_txt_km.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String o, int i) {
                parseUpResponse(o, i);
            }

            public void parseUpResponse(String response, int tag) {
                // A body that is not JSON, or lacks code, datas or error, lands in the empty catch
                // and shows no toast.
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a code of 200 counts as success; any other code shows the error text
                    // from the datas object.
                    if (object.getString("code").equals("200")) {
                        Toast.makeText(getActivity(), "已领取代金券", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject datas = object.getJSONObject("datas");
                        Toast.makeText(getActivity(), datas.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }
        });
    }
}
