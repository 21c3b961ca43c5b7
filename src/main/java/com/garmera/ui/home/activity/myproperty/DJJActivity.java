/*
 * Shows a screen with two tab rows above a FrameLayout, where each tab displays one of two
 * fragments inside that container. onCreate binds the views, sets the title, picks up any
 * fragments the fragment manager already holds under tags "1" and "2", then checks for a stored
 * login key. Without a key it starts LoginActivity. With one it shows the first tab. Clicking a
 * row recolors the two labels, swaps which underline view is visible and calls initFragment.
 * initFragment hides both fragments, then adds or shows the chosen one in a single transaction.
 * Fragments are created lazily, and this class only hides and shows them afterwards, so each keeps
 * its state across tab switches.
 */
package com.garmera.ui.home.activity.myproperty;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmera.R;
import com.garmera.ui.home.fragment.DjjOneFragment;
import com.garmera.ui.home.fragment.DjjTwoFragment;
import com.garmera.ui.login.LoginActivity;
import com.garmera.util.StringUtil;
import com.garmera.view.TitleWidget;

public class DJJActivity extends AppCompatActivity {
    @BindView(R.id.djj_title_top)
    TitleWidget djjTitleTop;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_xy_djj)
    LinearLayout llXyDjj;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_lq_djj)
    LinearLayout llLqDjj;
    @BindView(R.id.framelayout_djj)
    FrameLayout framelayoutDjj;
    private FragmentManager fragmentManager;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_djj);
        // Must follow setContentView, because binding looks the ids up in the inflated layout;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        djjTitleTop.setTitle("店铺代金券");
        // initFragment and hideFragment use this field, so it must be set before gologin can reach
        // them.
        fragmentManager = getSupportFragmentManager();
        // Fragments restored with the saved state are taken back, so no second copy is added.
        m_PracticalityFragment = (DjjOneFragment) fragmentManager.findFragmentByTag("1");
        m_fictitiousFragment = (DjjTwoFragment) fragmentManager.findFragmentByTag("2");
        // With no key, only LoginActivity is started; this activity stays underneath with an empty
        // container and no tab chosen.
        gologin();
    }

    /**
     * 检查是否登录
     */
    private void gologin() {
        // Same preferences file and key that MyMoneyActivity reads; a null or empty value counts
        // as logged out.
        SharedPreferences sp = getSharedPreferences("whj_login", MODE_PRIVATE);
        String key = sp.getString("key", null);
        if (StringUtil.isEmpty(key)) {
            Intent intent = new Intent(DJJActivity.this, LoginActivity.class);
            startActivity(intent);
        }else {
            initFragment(1);
        }
    }

    private DjjOneFragment m_PracticalityFragment;
    private DjjTwoFragment m_fictitiousFragment;
    /**
     * Holds the last value passed to initFragment, which the calls in this class keep to 1 or 2.
     */
    private int position;//记录选项卡记录

    /**
     * 初始化选项卡
     * @param whichFragment
     */
    private void initFragment(int whichFragment) {
        //开启事务
        FragmentTransaction fragemntTransaction = fragmentManager.beginTransaction();
        //隐藏所有Fragment
        hideFragment(fragemntTransaction);

        // 将该选项卡设置被选中
        position = whichFragment;
        // Both fragments were hidden just above, so at most one ends up visible. The first switch
        // from 1 to 2 hides fragment 1 and adds fragment 2. Switching back hides 2 and shows 1
        // without recreating it. Any other value matches no case, so the commit only hides.
        switch (position) {
            case 1:
                if (m_PracticalityFragment == null) {
                    m_PracticalityFragment = new DjjOneFragment();
                    // The tag must match the findFragmentByTag lookup in onCreate, or a restored
                    // fragment would not be found and a second copy would be added.
                    fragemntTransaction.add(R.id.framelayout_djj, m_PracticalityFragment, "1");
                } else {
                    //如果不为空，直接将它显示出来
                    fragemntTransaction.show(m_PracticalityFragment);
                }
                break;
            case 2:
                if (m_fictitiousFragment == null) {
                    m_fictitiousFragment = new DjjTwoFragment();
                    fragemntTransaction.add(R.id.framelayout_djj, m_fictitiousFragment, "2");
                } else {
                    //如果不为空，直接将它显示出来
                    fragemntTransaction.show(m_fictitiousFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it at once.
        fragemntTransaction.commit();

    }

    /**
     * @param fragmentTransaction 作用：隐藏所有Fragment
     *                            这里要注意的是：因为在初始化的时候，需要知道哪些Fragment为空
     *                            哪些Fragment不为空，所以这里只是隐藏不为空的Fragmengt
     */
    public void hideFragment(FragmentTransaction fragmentTransaction) {
        // 第一个Fragment不为空，则隐藏
        if (m_PracticalityFragment != null) {
            // Only non-null fragments are hidden; a null one was never added to this transaction's
            // manager.
            fragmentTransaction.hide(m_PracticalityFragment);
        }

        // 第二个Fragment不为空，则隐藏
        if (m_fictitiousFragment != null) {
            fragmentTransaction.hide(m_fictitiousFragment);
        }
    }

    /**
     * Both rows arrive here. The chosen tab's label gets title_bg_gold and the other gets
     * select_color. Only the chosen tab's underline view stays visible, and then its fragment is
     * shown.
     */
    @OnClick({R.id.ll_xy_djj, R.id.ll_lq_djj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xy_djj:
                text1.setTextColor(text1.getResources().getColor(R.color.title_bg_gold));
                text2.setTextColor(text2.getResources().getColor(R.color.select_color));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                initFragment(1);
                break;
            case R.id.ll_lq_djj:
                text1.setTextColor(text1.getResources().getColor(R.color.select_color));
                text2.setTextColor(text2.getResources().getColor(R.color.title_bg_gold));
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                initFragment(2);
                break;
        }
    }
}
