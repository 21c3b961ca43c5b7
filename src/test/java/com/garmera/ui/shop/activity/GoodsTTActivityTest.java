/*
 * Tests GoodsTTActivity, the goods detail screen, opened with an "id" extra. open logs in and
 * waits until both the name and the detail text are filled, since both come from async answers;
 * text, shown and page read views. The goods id picks the case: 100 is Tmall with a coupon and a
 * future end time, 101 is Taobao with no countdown, 102 has no member price or coupon, and 107 has
 * an end time in the past. The tests also check the banner popup, the buy, review and
 * similar-goods links, and that the countdown handler stops.
 */
package com.garmera.ui.shop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.shop.activity.refund.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsTTActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    private GoodsTTActivity open(String id) {
        Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        GoodsTTActivity a = Robolectric.buildActivity(GoodsTTActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // Waits on both fields because each is filled by an async answer, and asserting earlier
        // would see empty text.
        Backend.await(() -> text(a, R.id.details_tv_product_name).length() > 0 && text(a, R.id.detail_txt_twxq).length() > 0);
        return a;
    }

    private static String text(GoodsTTActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first page of a banner (its pager is its first child). */
    private static View page(View banner) {
        // A banner's child 0 is its pager, and the pager's child 0 is the first page view.
        return ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
    }

    private static int shown(GoodsTTActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void withoutTheKeyTheLoginOpens() {
        // With no login the screen must start LoginActivity and finish itself.
        GoodsTTActivity a = Robolectric.buildActivity(GoodsTTActivity.class,
                new Intent().putExtra("id", "100")).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** A Tmall goods with a coupon and an end time; the banner's popup; buy, reviews, similar goods. */
    @Test
    public void showsTheGoodsAndLeadsOn() {
        GoodsTTActivity a = open("100");
        assertEquals("保温杯", text(a, R.id.details_tv_product_name));
        assertEquals("8.91", text(a, R.id.details_tv_now_price));
        assertEquals("\u00A514.85", text(a, R.id.details_tv_price_hy));
        assertEquals("销量：3件", text(a, R.id.details_tv_xl));
        assertEquals("10元券", text(a, R.id.tv_lingquan));
        assertEquals(View.VISIBLE, shown(a, R.id.xiangqing_tianmao));
        assertEquals(View.GONE, shown(a, R.id.xiangqing_taobao));
        assertEquals(View.VISIBLE, shown(a, R.id.xiangqing_shijian));
        // Expected days come from the fixed end time in milliseconds: whole days left, integer
        // division by 86,400,000 ms per day, so 2.7 days left shows as "2".
        long days = (1924992000000L - System.currentTimeMillis()) / 86400000L;
        assertEquals(String.valueOf(days), text(a, R.id.xiangqing_tian));
        assertTrue(text(a, R.id.detail_txt_twxq).contains("家居好物店"));

        // Tapping the first banner page opens a popup titled with the goods name; idling lets the
        // popup's own banner build before its first page is tapped, which must dismiss the popup.
        page(a.findViewById(R.id.convenientBanner_detail)).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("保温杯", ((TextView) pop.getContentView().findViewById(R.id.text_view)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        page(pop.getContentView().findViewById(R.id.pop_convenientBanner_detail)).performClick();
        assertFalse(pop.isShowing());

        a.findViewById(R.id.details_btn_buy).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
        // Buy opens WebViewActivity with a URL ending in goods_id=100.
        assertTrue(buy.getStringExtra("webUrl").endsWith("goods_id=100"));

        a.findViewById(R.id.details_rl_pingjia_goods).performClick();
        // The review row passes the goods id under the key goods_Id.
        assertEquals("100", shadowOf(a).getNextStartedActivity().getStringExtra("goods_Id"));

        GridView similar = (GridView) a.findViewById(R.id.goods_gl);
        assertEquals(9, similar.getAdapter().getCount()); // the other goods of gc_id 1
        // The first similar item is goods 104, opened as a new GoodsTTActivity.
        similar.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsTTActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("id"));
    }

    @Test
    public void badgeCountdownAndCouponFollowTheGoods() {
        GoodsTTActivity taobao = open("101");
        assertEquals(View.VISIBLE, shown(taobao, R.id.xiangqing_taobao));
        assertEquals(View.GONE, shown(taobao, R.id.xiangqing_tianmao));
        assertEquals(View.GONE, shown(taobao, R.id.xiangqing_shijian));

        GoodsTTActivity plain = open("102");
        assertEquals(View.GONE, shown(plain, R.id.xiangqing_taobao));
        assertEquals(View.GONE, shown(plain, R.id.xiangqing_tianmao));
        // Goods 102 also hides the member price and the whole coupon row.
        assertEquals(View.GONE, shown(plain, R.id.details_tv_price_hy));
        assertEquals(View.GONE, shown(plain, R.id.lingquan_relative));
    }

    /** A past end time shows 00 and the countdown stops; leaving the screen stops it too. */
    @Test
    public void countdownStopsAtTheEndAndWhenLeft() {
        GoodsTTActivity past = open("107");
        assertEquals("00", text(past, R.id.xiangqing_tian));
        assertEquals("00", text(past, R.id.xiangqing_fenzhong));
        // After two more seconds no message 0 is queued, so an ended countdown does not schedule
        // itself again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(past.handler.hasMessages(0));

        ActivityController<GoodsTTActivity> c = Robolectric.buildActivity(GoodsTTActivity.class,
                new Intent().putExtra("id", "100")).setup();
        // For goods 100 a what-0 message is pending while the countdown runs; after pause, stop
        // and destroy none is left, so leaving the screen removes it.
        Backend.await(() -> c.get().handler.hasMessages(0));
        c.pause().stop().destroy();
        assertFalse(c.get().handler.hasMessages(0));
    }
}
