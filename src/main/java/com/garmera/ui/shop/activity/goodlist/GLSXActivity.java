/*
 * Lets the user pick goods filters and hands them back to the caller as a result intent. The
 * search keyword arrives as the "ksw" extra and is sent back unchanged as "ksw_back". Three chips
 * flip their own flags and styling, and two edit fields hold a price range. Tapping the address
 * field fetches an area list from the server and opens it in a popup. Picking an area stores its
 * id and calls onSxinfo, which replaces the confirm handler with one that also puts that id, so
 * the handler set in initUI is used only until an area is chosen. Confirm fills the intent with
 * query fragments, sets RESULT_OK and finishes.
 */
package com.garmera.ui.shop.activity.goodlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.bean.OneCityBean;
import com.garmera.ui.shop.adapter.GLSXAdapter;
import com.garmera.util.ApiConfig;
import com.garmera.util.StringUtil;
import com.garmera.view.TitleWidget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GLSXActivity extends BaseActivity {


    /**
     * Keyword from the launching intent; it is read only when confirm is tapped, so it is set
     * before any click can use it.
     */
    private String keyword;

    private EditText glsx_edit_min;
    private EditText glsx_edit_max;
    private TextView glsx_txt_zp;
    private TextView glsx_txt_xszk;
    private TextView glsx_txt_xn;
    private TextView glsx_edit_adress;
    private TextView glsx_txt_agree;
    /**
     * Rebuilt each time the area popup opens.
     */
    private GLSXAdapter adapter;

    private TitleWidget glsx_title_top;
    /**
     * The area-list request URL never changes, so each tap on the address field repeats the same
     * request.
     */
    private String oneUrl = ApiConfig.baseUrl+"act=area&op=area_list&area_id=0";
    private OneCityBean bean;
    /**
     * Area entries from the latest response; the popup adapter is built over them.
     */
    private List<OneCityBean.DatasBean.AreaListBean> listBean;
    /**
     * Id of the picked area; it stays null until a popup row is tapped.
     */
    private String xarea_id = null;
    /**
     * Chip flags flipped by the chip click handlers and read by both confirm handlers to decide
     * which query fragments to add.
     */
    private boolean isSelect1 = false;
    private boolean isSelect2 = false;
    private boolean isSelect3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent item = getIntent();
        keyword = item.getStringExtra("ksw");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Inflates the layout and wires every click handler; the confirm handler set here stays in
        // place until onSxinfo replaces it.
        setContentView(R.layout.activity_gl_sx);
        glsx_title_top = (TitleWidget) findViewById(R.id.glsx_title_top);
        glsx_title_top.setTitle("商品筛选");
        glsx_edit_min = (EditText) findViewById(R.id.glsx_edit_min);
        glsx_edit_max = (EditText) findViewById(R.id.glsx_edit_max);
        glsx_txt_zp = (TextView) findViewById(R.id.glsx_txt_zp);
        glsx_txt_xszk = (TextView) findViewById(R.id.glsx_txt_xszk);
        glsx_txt_xn = (TextView) findViewById(R.id.glsx_txt_xn);
        glsx_edit_adress = (TextView) findViewById(R.id.glsx_edit_adress);
        glsx_edit_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCityOne();
            }
        });
        glsx_txt_zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the chip: selected shows the gold rounded background with white
                // text, unselected shows the gray frame with select_color text.
                if(isSelect1){
                    glsx_txt_zp.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_zp.setTextColor(getResources().getColor(R.color.select_color));
                    isSelect1 =false;
                }else{
                    glsx_txt_zp.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_zp.setTextColor(getResources().getColor(R.color.white));
                    isSelect1 =true;
                }
            }
        });
        // Same toggle as the first chip, kept in isSelect2.
        glsx_txt_xszk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSelect2){
                    glsx_txt_xszk.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_xszk.setTextColor(getResources().getColor(R.color.select_color));
                    isSelect2=false;
                }else{
                    glsx_txt_xszk.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_xszk.setTextColor(getResources().getColor(R.color.white));
                    isSelect2=true;
                }

            }
        });
        // Same toggle again, kept in isSelect3.
        glsx_txt_xn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSelect3){
                    glsx_txt_xn.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_xn.setTextColor(getResources().getColor(R.color.select_color));
                    isSelect3=false;
                }else{
                    glsx_txt_xn.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_xn.setTextColor(getResources().getColor(R.color.white));
                    isSelect3=true;
                }
            }
        });
        glsx_txt_agree = (TextView) findViewById(R.id.glsx_txt_agree);
        glsx_txt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the result intent. Only selected chips add extras, so a caller reading
                // "zp", "xszk" or "xn" gets null for unselected ones.
                Intent item = new Intent();
                if(StringUtil.isEmpty(keyword)){
                    item.putExtra("ksw_back","");
                }else{
                    item.putExtra("ksw_back",keyword);
                }

                // Chip styling is set again to match each flag before the screen finishes.
                if(isSelect1){
                    glsx_txt_zp.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_zp.setTextColor(getResources().getColor(R.color.white));
                    item.putExtra("zp","&gift=1");
                }else{
                    glsx_txt_zp.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_zp.setTextColor(getResources().getColor(R.color.select_color));
                }
                if(isSelect2){
                    glsx_txt_xszk.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_xszk.setTextColor(getResources().getColor(R.color.white));
                    item.putExtra("xszk","&xianshi=1");
                }else{
                    glsx_txt_xszk.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_xszk.setTextColor(getResources().getColor(R.color.select_color));
                }
                if(isSelect3){
                    glsx_txt_xn.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_xn.setTextColor(getResources().getColor(R.color.white));
                    item.putExtra("xn","&virtual=1");
                }else{
                    glsx_txt_xn.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_xn.setTextColor(getResources().getColor(R.color.select_color));
                }
                // getText().toString() is never null, so both price extras are always put, and an
                // empty field gives the bare "&price_from=" or "&price_to=". Example: with the
                // gift and virtual chips on, min 10 and max empty, the extras are zp "&gift=1", xn
                // "&virtual=1", min "&price_from=10" and max "&price_to=".
                if(glsx_edit_min.getText().toString()!=null){
                    item.putExtra("min","&price_from="+glsx_edit_min.getText().toString());
                }
                if(glsx_edit_max.getText().toString()!=null){
                    item.putExtra("max","&price_to="+glsx_edit_max.getText().toString());
                }
                // RESULT_OK and the intent go back to the activity that started this one for a
                // result; finish closes the filter screen.
                setResult(Activity.RESULT_OK,item);
                getActivity().finish();
            }
        });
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

    /**
     * Fetches the area list asynchronously. A non-null response is parsed into OneCityBean, and
     * the popup opens under the address field if the area list is present. A failed request does
     * nothing, so no popup appears.
     */
    private void getCityOne(){
        OkHttpUtils
                .get()
                .url(oneUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gsonOne = new Gson();
                        bean = new OneCityBean();
                        if(response!=null){
                            bean = gsonOne.fromJson(response,OneCityBean.class);
                            if(bean.getDatas().getArea_list()!=null){
                                listBean = bean.getDatas().getArea_list();
                                showPopupWindow(glsx_edit_adress);
                            }
                        }
                    }
                });
    }
        /**
         * Shows the area list as a wrap-content dropdown anchored to the given view. The true
         * constructor argument makes the window focusable.
         */
        private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_list_sxadress, null);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));

        ListView listView = (ListView) contentView.findViewById(R.id.sx_change_one);
        // A new adapter over listBean is created on each opening, so the rows come from the most
        // recent response.
        adapter = new GLSXAdapter(getActivity(),listBean);
        listView.setAdapter(adapter);
        // A row tap writes the area name into the address field, keeps its id, closes the popup
        // and hands the id to onSxinfo. Picking again installs another confirm handler carrying
        // the newer id.
        adapter.setsubClickListener(new GLSXAdapter.SubClickListener() {
            @Override
            public void onSubClick(View view, String names, String ids, int pos) {
                 glsx_edit_adress.setText(names);
                 xarea_id  = ids;
                 //获取筛选信息
                popupWindow.dismiss();
                onSxinfo(xarea_id);
            }
        });


        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);
    }
    /**
     * Replaces the confirm handler so the result carries the picked area as "id" beside
     * "ksw_back". For the xn chip it sets only the text colour, not the background.
     */
    private void onSxinfo(final String id){
        Log.e("dddddd",id);
        glsx_txt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent item = new Intent();
                // The "id" extra is put only when the id is non-null. The remaining extras are
                // built as in the initUI handler.
                if(id!=null){
                    item.putExtra("id",id);
                }
                item.putExtra("ksw_back",StringUtil.isEmpty(keyword)?"":keyword);
                if(isSelect1){
                    glsx_txt_zp.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_zp.setTextColor(getResources().getColor(R.color.white));
                    item.putExtra("zp","&gift=1");
                }else{
                    glsx_txt_zp.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_zp.setTextColor(getResources().getColor(R.color.select_color));
                }
                if(isSelect2){
                    glsx_txt_xszk.setBackground(getResources().getDrawable(R.drawable.gold_round));
                    glsx_txt_xszk.setTextColor(getResources().getColor(R.color.white));
                    item.putExtra("xszk","&xianshi=1");
                }else{
                    glsx_txt_xszk.setBackground(getResources().getDrawable(R.drawable.gray_frame_shape));
                    glsx_txt_xszk.setTextColor(getResources().getColor(R.color.select_color));
                }
                if(isSelect3){
                    glsx_txt_xn.setTextColor(getResources().getColor(R.color.white));
                    item.putExtra("xn","&virtual=1");
                }else{
                    glsx_txt_xn.setTextColor(getResources().getColor(R.color.select_color));
                }
                if(glsx_edit_min.getText().toString()!=null){
                    item.putExtra("min","&price_from="+glsx_edit_min.getText().toString());
                }
                if(glsx_edit_max.getText().toString()!=null){
                    item.putExtra("max","&price_to="+glsx_edit_max.getText().toString());
                }
                setResult(Activity.RESULT_OK,item);
                getActivity().finish();
            }
        });
    }
}
