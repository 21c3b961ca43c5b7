/*
 * Exercises the home tab of MainActivity against the local backend. The helpers launch the
 * activity, optionally after storing a login key, find a tab fragment by class, and run the main
 * looper until an expected activity start or adapter shows up. The tests cover the first page of
 * goods and paging, an emptied banner list, the badge and title fade, and which screens the
 * shortcuts open for a distributor, another member and a visitor with no key. The HuiYuan and
 * ShangCheng tests reuse launch, tab and assertOpens.
 */
package com.garmera.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.MainActivity;
import com.garmera.ui.home.activity.MyCollectActivity;
import com.garmera.ui.home.activity.myproperty.MyMoneyActivity;
import com.garmera.ui.home.activity.sign.SignJifenActivity;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.person.activity.message.MessageSystemActivity;
import com.garmera.ui.person.activity.vipbuy.VipUPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** The launcher, after logging {@code user} in (none when null). */
    static MainActivity launch(String user) {
        // Logging in first puts the key in shared preferences before the activity and its
        // fragments start.
        if (user != null) {
            Backend.login(RuntimeEnvironment.getApplication(), user);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The tab fragment of class {@code c} (Glide adds a fragment of its own beside them). */
    static <T extends Fragment> T tab(MainActivity a, Class<T> c) {
        // Returns the first fragment of that class; an AssertionError naming the class means no
        // such fragment was added, for example because its tab was not clicked yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        throw new AssertionError(c);
    }

    /** The next screen started, once there is one. */
    static Intent next(Activity a) {
        // peek waits without consuming; get then removes the intent, so each assertOpens call sees
        // the next start in order and cannot match an earlier one twice.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Checks that the next screen started is {@code screen}; returns its intent. */
    static Intent assertOpens(Activity a, Class<?> screen) {
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static int icon(Activity a) {
        // The resource id the drawable was built from, which tells the badge icons apart.
        return shadowOf(((ImageView) a.findViewById(R.id.home_top_img_dd)).getDrawable()).getCreatedFromResId();
    }

    private static GridView grid(Activity a) {
        GridView grid = (GridView) a.findViewById(R.id.my_gridview);
        // Goods arrive asynchronously, so the wait lasts until the adapter has been set.
        Backend.await(() -> grid.getAdapter() != null);
        return grid;
    }

    /** The banner, the 天天秒杀 and 商城推荐 strips and the first 26 goods of the grid. */
    @Test
    public void homeShowsBannerStripsAndTheFirstGoods() {
        MainActivity a = launch(null);
        // The first page holds 26 goods, and the loading marker stays visible because more may
        // follow.
        assertEquals(26, grid(a).getAdapter().getCount());
        assertNotNull(((ViewPager) a.findViewById(R.id.view_pager)).getAdapter());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recycler1)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recycler2)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.jiazai).getVisibility());
    }

    @Test
    public void noBannersShowAnEmptyPager() {
        // The list is emptied before launch so the first request already gets it empty; it is put
        // back when the lambda ends.
        Backend.emptied("home", "banners", () -> {
            MainActivity a = launch(null);
            ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
            Backend.await(() -> pager.getAdapter() != null);
            assertEquals(0, pager.getAdapter().getCount());
        });
    }

    @Test
    public void theGridGrowsBy26AtTheBottomAndSaysNoMoreAtTheEnd() {
        MainActivity a = launch(null);
        GridView grid = grid(a);
        ScrollView sv = (ScrollView) a.findViewById(R.id.home_sv_all);
        // After scrolling past the end, the lifted finger leads to the next page. That takes the
        // grid from 26 to 40, less than a full 26 more, so the no-more marker replaces the loader.
        sv.scrollTo(0, 100000);
        sv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(40, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.meiyou).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.jiazai).getVisibility());
    }

    /** The shortcuts open their screens, the badge shows unread messages, the title fades in. */
    @Test
    public void shortcutsOpenTheirScreensAndTheTitleShowsTheUnreadBadge() {
        MainActivity a = launch("buyer");
        // Waiting for xiaoxi_55 means the logged-in state has reached the top icon before anything
        // is clicked.
        Backend.await(() -> icon(a) == R.drawable.xiaoxi_55);
        a.findViewById(R.id.home_btn_category).performClick();
        assertEquals("88", assertOpens(a, MyCollectActivity.class).getStringExtra("m_flag"));
        a.findViewById(R.id.home_txt_money).performClick();
        assertOpens(a, MyMoneyActivity.class);
        a.findViewById(R.id.home_top_img_dd).performClick();
        assertOpens(a, MessageSystemActivity.class);
        ScrollView sv = (ScrollView) a.findViewById(R.id.home_sv_all);
        // The scroll sits inside the wait because the view can reach 300 only once enough content
        // has been laid out.
        Backend.await(() -> { sv.scrollTo(0, 300); return sv.getScrollY() == 300; });
        sv.scrollTo(0, 100);
        // At scrollY 100 the title alpha is 100 within 1; at 300 it is fully opaque (255) and the
        // icon has switched to xiaoxi_44.
        assertEquals(100, a.findViewById(R.id.home_ll_title).getBackground().getAlpha(), 1);
        sv.scrollTo(0, 300);
        assertEquals(255, a.findViewById(R.id.home_ll_title).getBackground().getAlpha());
        assertEquals(R.drawable.xiaoxi_44, icon(a));
    }

    /** A distributor doesn't see the join image, and sign-in opens the sign-in page. */
    @Test
    public void aDistributorSignsIn() {
        MainActivity a = launch("buyer");
        // jiaru turning GONE shows that the distributor status has been applied before sign-in is
        // tapped.
        Backend.await(() -> a.findViewById(R.id.jiaru).getVisibility() == View.GONE);
        a.findViewById(R.id.home_btn_register).performClick();
        assertTrue(assertOpens(a, SignJifenActivity.class).getBooleanExtra("is", false));
    }

    @Test
    public void othersSeeTheJoinImageAndSignInLeadsToVip() {
        MainActivity a = launch("guest");
        a.findViewById(R.id.home_txt_register).performClick();
        assertOpens(a, VipUPActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.jiaru).getVisibility());
    }

    @Test
    public void withoutAKeyTheGatedShortcutsOfEachTabOpenLogin() {
        MainActivity a = launch(null);
        a.findViewById(R.id.home_btn_trace).performClick();
        // With no key stored, each gated shortcut starts LoginActivity, and the top icon ends up
        // as xiaoxi_66.
        assertOpens(a, LoginActivity.class);
        a.findViewById(R.id.tab_shop).performClick();
        tab(a, ShangChengFragment.class).getView().findViewById(R.id.imagebut2).performClick();
        assertOpens(a, LoginActivity.class);
        a.findViewById(R.id.tab_vip).performClick();
        tab(a, HuiYuanFragment.class).getView().findViewById(R.id.huiyuan_tv_qiandao).performClick();
        assertOpens(a, LoginActivity.class);
        assertEquals(R.drawable.xiaoxi_66, icon(a));
    }
}
