/*
 * Tests the member tab. open launches MainActivity, switches to that tab and waits for the third
 * goods grid, which is taken as the sign that the page data has loaded. The tests check the
 * banner, the notice text and the goods grids, where taps lead, the page with emptied lists, and
 * how the first member-zone cell shows its price for a distributor and for another member.
 */
package com.garmera.ui.fragment;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.bean.ZhuanQuBean;
import com.garmera.ui.MainActivity;
import com.garmera.ui.home.activity.ZhuanQuActivity;
import com.garmera.ui.home.activity.sign.SignJifenActivity;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garmera.ui.fragment.HomeFragmentTest.assertOpens;
import static com.garmera.ui.fragment.HomeFragmentTest.launch;
import static com.garmera.ui.fragment.HomeFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuiYuanFragmentTest {
    /**
     * Set by open or by the test itself, so that assertOpens checks the activity that started the
     * screen.
     */
    private MainActivity a;

    @Before
    public void setUp() {
        Backend.start();
    }

    private View open(String user) {
        a = launch(user);
        a.findViewById(R.id.tab_vip).performClick();
        View v = tab(a, HuiYuanFragment.class).getView();
        Backend.await(() -> ((GridView) v.findViewById(R.id.grid_view_3)).getAdapter() != null);
        return v;
    }

    /** The saving or struck market price of the first member-zone cell, as drawn now. */
    private static String zhuan(View v) {
        GridView g = (GridView) v.findViewById(R.id.grid_view_3);
        // getView with a null convertView builds a fresh cell, so the text follows the adapter's
        // current data and member status.
        return ((TextView) g.getAdapter().getView(0, null, g).findViewById(R.id.zhuan)).getText().toString();
    }

    /** Banner and notices, promo images, three goods grids; taps open the zone or the goods. */
    @Test
    public void memberTabShowsItsBlocksAndTapsOpenTheirScreens() {
        View v = open(null);
        Backend.await(() -> ((ViewPager) v.findViewById(R.id.huiyuan_view_pager)).getAdapter() != null);
        assertEquals("会员专享价每日更新", ((TextView) v.findViewById(R.id.marqueeTv)).getText().toString());
        GridView g1 = (GridView) v.findViewById(R.id.grid_view);
        GridView g2 = (GridView) v.findViewById(R.id.grid_view_2);
        assertEquals(3, g1.getAdapter().getCount());
        assertEquals(3, g2.getAdapter().getCount());
        g2.performItemClick(null, 0, 0);
        // The opened screen must carry the goods id of the tapped item, read back from the
        // adapter.
        String id = ((ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean) g2.getAdapter().getItem(0)).getGoods_id();
        assertEquals(id, assertOpens(a, GoodsRuZhuActivity.class).getStringExtra("id"));
        v.findViewById(R.id.image_hot).performClick();
        assertEquals("5", assertOpens(a, ZhuanQuActivity.class).getStringExtra("type"));
    }

    /** No banners and no new goods: an empty pager and empty grids, and the notices still come. */
    @Test
    public void emptyBannersAndNewGoodsShowNothing() {
        // Both lists are emptied around the launch; the inner call puts mall/new back first, then
        // the outer one restores the banners.
        Backend.emptied("home", "member_banners", () -> Backend.emptied("mall", "new", () -> {
            a = launch(null);
            a.findViewById(R.id.tab_vip).performClick();
            View v = tab(a, HuiYuanFragment.class).getView();
            // With no grid adapter to wait on, the test waits until OkHttp has no running calls
            // and then idles the main looper so that their callbacks run.
            Backend.await(() -> OkHttpUtils.client().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("会员专享价每日更新", ((TextView) v.findViewById(R.id.marqueeTv)).getText().toString());
            assertEquals(0, ((ViewPager) v.findViewById(R.id.huiyuan_view_pager)).getAdapter().getCount());
            // With no new goods, the grid's adapter is never set.
            assertNull(((GridView) v.findViewById(R.id.grid_view)).getAdapter());
        }));
    }

    @Test
    public void distributorsSeeTheMemberSavingOthersTheMarketPrice() {
        View buyer = open("buyer");
        // The cell is redrawn until its text starts with the saving mark, because the distributor
        // status comes later than the grid; a guest's cell starts with the currency sign instead.
        Backend.await(() -> zhuan(buyer).startsWith("省"));
        assertEquals("省21.40", zhuan(buyer));
        assertEquals('￥', zhuan(open("guest")).charAt(0));
    }

    /** A member who is not a distributor is led by the distributor shortcuts to the sign-in page. */
    @Test
    public void othersTapADistributorShortcutAndGetTheSignInPage() {
        View v = open("guest");
        // Clicks repeatedly until a start is queued, since a click made before the member status
        // arrives starts nothing.
        Backend.await(() -> {
            v.findViewById(R.id.tvbut3).performClick();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertOpens(a, SignJifenActivity.class);
    }
}
