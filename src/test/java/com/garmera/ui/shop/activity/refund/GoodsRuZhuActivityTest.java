/*
 * Drives GoodsRuZhuActivity under Robolectric against Backend, with a logged-in user, a stored key
 * or no one. open() logs in when a user is given, sets up the page through a kept
 * ActivityController and returns once the goods name shows. The tests then press views, open the
 * spec picker (a CustomDialog) and read texts, toasts, dialogs and the next started intent. Some
 * tests restart the page through the controller, or pass a started intent on to a new activity, as
 * the address pick and its return do.
 */
package com.garmera.ui.shop.activity.refund;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.home.activity.gdadress.GDAdressOneActivity;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.shop.activity.SubmitOrderAcitvity;
import com.garmera.view.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsRuZhuActivityTest {
    /**
     * Holds the controller of the page opened last, so a test can replay its lifecycle; each
     * open() replaces it.
     */
    private ActivityController<GoodsRuZhuActivity> controller;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Opens the page as {@code user} (null: logged out) and waits for the goods of {@code name}. */
    private GoodsRuZhuActivity open(String user, Intent intent, String name) {
        // A null user skips login, so only what is already stored in the whj_login preferences
        // decides the role.
        if (user != null) {
            Backend.login(RuntimeEnvironment.getApplication(), user);
        }
        controller = Robolectric.buildActivity(GoodsRuZhuActivity.class, intent).setup();
        GoodsRuZhuActivity a = controller.get();
        // open() returns only once the name field shows the expected goods. Checks that read
        // fields right after open() rely on that answer having arrived.
        Backend.await(() -> name.equals(text(a, R.id.details_tv_product_name)));
        return a;
    }

    /**
     * Opens the page with only the goods id as an extra.
     */
    private GoodsRuZhuActivity open(String user, String id, String name) {
        return open(user, new Intent().putExtra("id", id), name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * The tap on the spec row must show a CustomDialog, or the cast fails. For a visitor the same
     * tap starts LoginActivity instead, so picker() is used only when logged in or with a stored
     * key.
     */
    private static CustomDialog picker(GoodsRuZhuActivity a) {
        a.findViewById(R.id.details_rl_choose_attr).performClick();
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    private static void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The countdown's days, hours and minutes, in minutes. */
    private static long minutesLeft(Activity a) {
        // Folds the countdown's three fields into minutes; for example 1 day, 2 hours and 3
        // minutes give 1440 + 120 + 3 = 1563.
        return Long.parseLong(text(a, R.id.xiangqing_tian)) * 1440 + Long.parseLong(text(a, R.id.xiangqing_xiaoshi)) * 60
                + Long.parseLong(text(a, R.id.xiangqing_fenzhong));
    }

    /** Goods, distributor price, stock, countdown, gifts, promotions, store, recommendations, body; back closes the image popup first. */
    @Test
    public void showsTheGoodsAndBackClosesTheImagePopupFirst() {
        GoodsRuZhuActivity a = open("buyer", "100", "保温杯");
        // For "buyer" the left button reads 分享赚钱, which marks the distributor role.
        Backend.await(() -> "分享赚钱".equals(text(a, R.id.details_btn_jion_cart)));
        // The page is taken through pause, stop, restart, start and resume. The price checks below
        // are awaited only after this, so the page must still show the goods once it comes back.
        controller.pause().stop().restart().start().resume();
        // The distributor price 8.91 and the retail price 9.90 give the saving 9.90 - 8.91 = 0.99,
        // shown as 省0.99.
        Backend.await(() -> "代理:¥8.91".equals(text(a, R.id.details_tv_now_price)));
        assertEquals("¥9.90", text(a, R.id.details_tv_now_price_cx));
        assertEquals("省0.99", text(a, R.id.sheng_price));
        assertEquals("库存：5件", text(a, R.id.details_tv_kc));
        assertEquals(View.VISIBLE, a.findViewById(R.id.xiangqing_shijian).getVisibility());
        assertEquals(1, ((ListView) a.findViewById(R.id.detail_lv_zp)).getAdapter().getCount());
        assertEquals("直降 ¥1.00最低2件起", text(a, R.id.dmyh_txt_info));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mjs_ll_info).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.horizontal_ll_info).getVisibility());
        assertEquals("4.9", text(a, R.id.detail_tv_ms_score));
        Backend.await(() -> text(a, R.id.detail_txt_twxq).contains("家居好物店 出品"));

        // The banner's first child is its ViewPager. Pages exist only after the banner images are
        // set, hence the wait for children.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner_detail)).getChildAt(0);
        Backend.await(() -> banner.getChildCount() > 0);
        // Tapping a banner page opens the image popup.
        banner.getChildAt(0).performClick();
        // The first back key must close the popup and leave the page open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        // With the popup gone, the second back key finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /** The member check: a non-distributor buys and adds to cart; a stale key and a visitor get the same roles, and a visitor is sent to log in. */
    @Test
    public void nonDistributorsBuyAndVisitorsAreSentToLogIn() {
        // "guest" is logged in but is not a distributor. Such a user gets a buy button, an
        // add-to-cart button and no cart row, and the distributor price equals the retail 9.90.
        GoodsRuZhuActivity a = open("guest", "100", "保温杯");
        Backend.await(() -> "立即购买".equals(text(a, R.id.details_btn_jion_cart)));
        assertEquals("加入购物车", text(a, R.id.details_btn_buy));
        assertEquals(View.GONE, a.findViewById(R.id.details_rl_cart).getVisibility());
        assertEquals("代理:¥9.90", text(a, R.id.details_tv_now_price));
        // For a non-distributor, buying opens the spec picker rather than the order screen.
        a.findViewById(R.id.details_btn_jion_cart).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        // A key the server does not accept is stored, and the page is opened with no login. It
        // must still give the non-distributor buttons.
        a.getSharedPreferences("whj_login", 0).edit().putString("key", "stale").commit();
        GoodsRuZhuActivity s = open(null, "100", "保温杯");
        Backend.await(() -> "立即购买".equals(text(s, R.id.details_btn_jion_cart)));

        // With the preferences cleared the user is a visitor. The label can be read at once, as
        // open() has already waited for the goods.
        a.getSharedPreferences("whj_login", 0).edit().clear().commit();
        GoodsRuZhuActivity v = open(null, "100", "保温杯");
        assertEquals("立即购买", text(v, R.id.details_btn_jion_cart));
        // For a visitor, pressing buy starts LoginActivity.
        v.findViewById(R.id.details_btn_buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
    }

    /** A spec pick reloads that combination; buy opens the order with goods, number and store. */
    @Test
    public void aSpecPickReloadsTheCombinationAndBuyOpensTheOrder() {
        GoodsRuZhuActivity a = open("buyer", "101", "纯棉T恤");
        CustomDialog d = picker(a);
        // The picker starts with 默认 and the first value of each spec, each value followed by " 、"
        // except the last.
        assertEquals("默认 : T恤 、均码 ", text(d, R.id.goods_type));
        // The picker's first spec row is taken, and its third child, a value, is tapped.
        ListView specs = (ListView) d.findViewById(R.id.dialog_listView);
        ((ViewGroup) specs.getAdapter().getView(0, null, specs)).getChildAt(2).performClick();
        // The pick loads the goods of that combination, so the page name changes to 连衣裙, and the
        // picker label switches from 默认 to 已选.
        Backend.await(() -> "连衣裙".equals(text(a, R.id.details_tv_product_name)));
        assertEquals("已选 : 连衣裙 、均码 ", text(d, R.id.goods_type));
        d.findViewById(R.id.btn_buy).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(SubmitOrderAcitvity.class.getName(), order.getComponent().getClassName());
        // The order gets the combination's goods id 120, not the opened id 101. It also gets the
        // default quantity 1 and store 3.
        assertEquals("120", order.getStringExtra("goodId"));
        assertEquals("1", order.getStringExtra("goodNum"));
        assertEquals("3", order.getStringExtra("store_id"));
    }

    /** The picker opens before the goods have come, and on goods whose first spec has no nodes. */
    @Test
    public void thePickerOpensBeforeTheGoodsAndOnASpecWithoutNodes() {
        // The page is built while Backend is offline, so the goods have not come when the picker
        // is opened.
        Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        Backend.offline(() -> {
            GoodsRuZhuActivity early = Robolectric.buildActivity(GoodsRuZhuActivity.class, new Intent().putExtra("id", "100")).setup().get();
            // Even before the goods arrive, the picker shows its add-to-cart button.
            assertEquals(View.VISIBLE, picker(early).findViewById(R.id.btn_jion_cart).getVisibility());
        });
        // Goods 113 have a first spec with no nodes, and the label then lists only 原味.
        assertEquals("默认 : 原味 ", text(picker(open("buyer", "113", "咖啡豆")), R.id.goods_type));
    }

    /** A reload keeps one countdown, a minute a minute; a past end time shows 00 and stops. */
    @Test
    public void oneCountdownRunsAndStopsAtTheEnd() {
        GoodsRuZhuActivity a = open("buyer", "100", "保温杯");
        ((TextView) a.findViewById(R.id.details_tv_product_name)).setText("");
        // The name is blanked first, so the wait below can only pass after the restart has loaded
        // the goods again.
        controller.pause().stop().restart().start().resume();
        Backend.await(() -> "保温杯".equals(text(a, R.id.details_tv_product_name)));
        long left = minutesLeft(a);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // A minute of looper time must lower the countdown by exactly one minute. Two timers left
        // running after the reload would lower it by two.
        assertEquals(left - 1, minutesLeft(a));

        GoodsRuZhuActivity past = open("buyer", "107", "不粘锅");
        // Goods 107 end in the past, so the minutes show 00.
        assertEquals("00", text(past, R.id.xiangqing_fenzhong));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After two more seconds, no message 0 may be queued on the activity's handler, so the
        // countdown has stopped.
        assertFalse(past.handler.hasMessages(0));
    }

    @Test
    public void quantityStaysBetweenOneAndTheStock() {
        CustomDialog d = picker(open("buyer", "100", "保温杯"));
        // The quantity starts at 1, so minus is refused with the minimum toast.
        d.findViewById(R.id.tv_item_minus_comm_detail).performClick();
        assertEquals("已是最低购买量", ShadowToast.getTextOfLatestToast());
        // Goods 100 have a stock of 5. Four adds take the quantity from 1 to 5, and the fifth is
        // refused with the maximum toast.
        for (int i = 0; i < 5; i++) {
            d.findViewById(R.id.tv_item_add_comm_detail).performClick();
        }
        assertEquals("5", text(d, R.id.tv_item_number_comm_detail));
        assertEquals("已是最大购买量", ShadowToast.getTextOfLatestToast());
    }

    /** Add to cart is gated, posts, refreshes the badge; over the stock it is refused with the server's message; virtual and F-code goods have no cart button. */
    @Test
    public void addToCartIsGatedAndRefreshesTheBadge() {
        // A visitor tapping the spec row is sent to log in instead of getting the picker.
        GoodsRuZhuActivity v = open(null, "102", "蓝牙耳机");
        v.findViewById(R.id.details_rl_choose_attr).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());

        CustomDialog d = picker(open("buyer", "102", "蓝牙耳机"));
        // Four adds take the quantity from 1 to 5.
        for (int i = 0; i < 4; i++) {
            d.findViewById(R.id.tv_item_add_comm_detail).performClick();
        }
        d.findViewById(R.id.btn_jion_cart).performClick();
        awaitToast("已加入购物车");
        // After the add is accepted, the picker's cart badge must read 1.
        Backend.await(() -> "1".equals(text(d, R.id.tv_cart_goods_amount)));
        // Adding the same five again is refused, and the server's stock message is shown as a
        // toast.
        d.findViewById(R.id.btn_jion_cart).performClick();
        awaitToast("超出库存，最多可购买7件");

        // For goods 103 the picker hides the add-to-cart button.
        assertEquals(View.GONE, picker(open("buyer", "103", "跑步鞋")).findViewById(R.id.btn_jion_cart).getVisibility());
        CustomDialog fcode = picker(open("buyer", "104", "双肩包"));
        assertEquals(View.GONE, fcode.findViewById(R.id.btn_jion_cart).getVisibility());
        // For goods 104 the add button is hidden but still holds its space (INVISIBLE, not GONE),
        // so the quantity cannot be raised.
        assertEquals(View.INVISIBLE, fcode.findViewById(R.id.tv_item_add_comm_detail).getVisibility());
    }

    /** The store's vouchers in the dialog. */
    @Test
    public void voucherDialogListsTheStoresVouchers() {
        GoodsRuZhuActivity a = open("buyer", "100", "保温杯");
        // Tapping the voucher row opens a dialog whose list is filled once the store's vouchers
        // arrive; the list must hold two.
        a.findViewById(R.id.details_rl_yhj).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = (ListView) d.findViewById(R.id.dialog_lv_mflq);
        Backend.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_ll_mflq).getVisibility());
    }

    /** An area and a sub-area picked in GDAdressOneActivity give that area's freight and stock; J8 there too. */
    @Test
    public void anAreaPickedInThePickerGivesItsFreightAndStock() {
        GoodsRuZhuActivity a = open("buyer", "100", "保温杯");
        // Tapping the address row starts the area picker. Its intent is then used to build
        // GDAdressOneActivity by hand.
        a.findViewById(R.id.detail_rl_gd_adress).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        GDAdressOneActivity p = Robolectric.buildActivity(GDAdressOneActivity.class, pick).setup().get();
        ListView areas = (ListView) p.findViewById(R.id.gdadress_list);
        Backend.await(() -> areas.getAdapter().getCount() == 3);
        // Picking the third of the three areas reloads the same list with its sub-areas, led by
        // 拉萨市.
        areas.performItemClick(null, 2, 2);
        Backend.await(() -> "拉萨市".equals(areas.getAdapter().getItem(0)));
        // Picking a sub-area starts the goods page again. The intent carries the goods id as
        // xxx_id, so the picked area comes back to goods 100.
        areas.performItemClick(null, 0, 0);
        Intent back = shadowOf(p).getNextStartedActivity();
        assertEquals("100", back.getStringExtra("xxx_id"));

        GoodsRuZhuActivity b = Robolectric.buildActivity(GoodsRuZhuActivity.class, back).setup().get();
        // The page built from that intent shows the area's freight of 20.00, no stock and the area
        // as "西藏 拉萨市".
        Backend.await(() -> "运费：¥20.00".equals(text(b, R.id.details_tv_yunfei)));
        assertEquals("无货", text(b, R.id.details_tv_sf_goods));
        assertEquals("西藏 拉萨市", text(b, R.id.details_tv_sh_addr));
        Backend.await(() -> "保温杯".equals(text(b, R.id.details_tv_product_name)));
        // With no stock in the picked area, buying from the picker is refused with 库存不足.
        picker(b).findViewById(R.id.btn_buy).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // The share button works on this page as well, opening the share board.
        Backend.await(() -> "分享赚钱".equals(text(b, R.id.details_btn_jion_cart)));
        b.findViewById(R.id.details_btn_jion_cart).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** A distributor shares the goods through the share board. */
    @Test
    public void distributorSharesTheGoodsThroughTheShareBoard() {
        GoodsRuZhuActivity a = open("buyer", "100", "保温杯");
        Backend.await(() -> "分享赚钱".equals(text(a, R.id.details_btn_jion_cart)));
        // Pressing the share button as a distributor must show an AlertDialog share board.
        a.findViewById(R.id.details_btn_jion_cart).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The first item on the board reports a successful share, shown as a toast with a leading
        // space.
        shadowOf(board).clickOnItem(0);
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
