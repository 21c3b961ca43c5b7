/*
 * Robolectric tests drive DJJActivity, the voucher screen, against Backend, and poll with
 * Backend.await until async answers reach the UI. The helpers share the field a. open sets it, and
 * redeemTab, code and redeem read it, so open must run first. Fragment index 0 lists the user's
 * vouchers. Clicking ll_lq_djj adds the redeem fragment at index 1, whose private codeKey field is
 * read by reflection to look up the expected captcha in AccountApi.CODES. Toast counts taken
 * before an action show when its answer has arrived.
 */
package com.garmera.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.bean.DjjOneBean;
import com.garmera.ui.home.activity.dpj.DPJEndActivity;
import com.garmera.ui.home.activity.myproperty.DJJActivity;
import com.garmera.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DjjFragmentsTest {
    /**
     * Activity under test, set by open or by the recreate test and read by every helper.
     */
    private DJJActivity a;

    /** Picasso's dispatcher batches on the clock, which only moves when told. */
    private static boolean shown(ImageView v) {
        // Each poll advances the paused main looper by 100 ms so image delivery posted on it can
        // run; without this the drawable stays null however long await polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return v.getDrawable() != null;
    }

    @Before
    public void setUp() {
        // Runs before every test, before any activity is built or any login is stored.
        Backend.start();
    }

    private DJJActivity open(String user) {
        // Login has to come before the build: without a stored key the activity hands off to
        // LoginActivity, as withoutKeyOpensLogin shows.
        Backend.login(RuntimeEnvironment.getApplication(), user);
        return a = Robolectric.buildActivity(DJJActivity.class).setup().get();
    }

    /** Opens tab 2 and waits for its captcha image; returns that image's code. */
    private String redeemTab() {
        a.findViewById(R.id.ll_lq_djj).performClick();
        // Waits for both conditions, the second fragment existing and its codeKey being set,
        // because code() looks the captcha up by that key and would get null before it is set.
        Backend.await(() -> a.getSupportFragmentManager().getFragments().size() == 2
                && ReflectionHelpers.getField(a.getSupportFragmentManager().getFragments().get(1), "codeKey") != null);
        ImageView img = a.findViewById(R.id.djj_img_yzm);
        // Also waits for the image, so the returned code belongs to the captcha that is actually
        // on screen.
        Backend.await(() -> shown(img));
        return code();
    }

    /** The code that the stand-in last drew for the tab's captcha. */
    private String code() {
        return AccountApi.CODES.get(ReflectionHelpers.getField(a.getSupportFragmentManager().getFragments().get(1), "codeKey"));
    }

    private String redeem(String captcha, String card) {
        // The toast count is taken before the click so the wait below sees a new toast even if its
        // text matches an earlier one.
        int n = ShadowToast.shownToastCount();
        ((EditText) a.findViewById(R.id.djj_edit_word)).setText(captcha);
        ((EditText) a.findViewById(R.id.djj_txt_km)).setText(card);
        a.findViewById(R.id.djj_txt_next).performClick();
        Backend.await(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withoutKeyOpensLogin() {
        // No login is done, so no key is stored and setup alone must start LoginActivity.
        DJJActivity a = Robolectric.buildActivity(DJJActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** My vouchers by state; a row stores its store id and opens DPJEndActivity. */
    @Test
    public void listsVouchersAndRowOpensStore() {
        open("buyer");
        ListView lv = a.findViewById(R.id.djj_lv_wlq);
        Backend.await(() -> lv.getAdapter() != null);
        Set<String> states = new HashSet<>();
        // Collects every row's state text into a set, so the assertion needs exactly these three
        // states, whatever their order or repeats.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            states.add(((DjjOneBean.DatasBean.VoucherListBean) lv.getAdapter().getItem(i)).getVoucher_state_text());
        }
        assertEquals(new HashSet<>(Arrays.asList("未使用", "已使用", "已失效")), states);
        // Position 2 is the third row; its store id 3 must be sent as the storeId extra and also
        // saved as store_id in the whj_login prefs.
        lv.performItemClick(null, 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DPJEndActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("storeId"));
        assertEquals("3", a.getSharedPreferences("whj_login", Context.MODE_PRIVATE).getString("store_id", null));
    }

    /** A footer page that fails is asked for again on the next pull. */
    @Test
    public void failedPageIsAskedForAgain() {
        open("buyer");
        ListView lv = a.findViewById(R.id.djj_lv_wlq);
        Backend.await(() -> lv.getAdapter() != null);
        DjjOneFragment f = (DjjOneFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Sets the fragment's private page counter to 1 before a header refresh; once it settles
        // the list holds one row, a known start for the footer step.
        ReflectionHelpers.setField(f, "page", 1);
        f.onHeaderRefresh(null);
        // Moves the clock one second so delayed refresh work posted on the main looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> lv.getAdapter().getCount() == 1);
        // The footer pull is handed to Backend.failedPullThenAgain; the second row with store id 2
        // only appears if the failed page is requested again rather than skipped.
        Backend.failedPullThenAgain(() -> f.onFooterRefresh(null));
        Backend.await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("2", ((DjjOneBean.DatasBean.VoucherListBean) lv.getAdapter().getItem(1)).getStore_id());
    }

    /** Recreated with its saved state, the screen keeps one fragment a tab and hides the other on a switch. */
    @Test
    public void recreatedKeepsOneFragmentPerTab() {
        Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        ActivityController<DJJActivity> c = Robolectric.buildActivity(DJJActivity.class).setup();
        ListView lv = c.get().findViewById(R.id.djj_lv_wlq);
        Backend.await(() -> lv.getAdapter() != null);
        // Destroys and rebuilds the activity from its saved state; the fragment manager restores
        // the old fragments, so any fragment added again on top would push the count past 2.
        c.recreate();
        a = c.get();
        a.findViewById(R.id.ll_lq_djj).performClick();
        // Runs pending fragment transactions before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
        // The voucher fragment at index 0 must be hidden, not removed, after the switch to the
        // redeem tab.
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    /** A tapped captcha shows a new code; it and a card password redeem a voucher, which joins my vouchers. */
    @Test
    public void redeemsACardWithTheCaptcha() {
        open("guest");
        String first = redeemTab();
        ImageView img = a.findViewById(R.id.djj_img_yzm);
        // The old drawable is kept so the wait below only ends once a different drawable is set,
        // meaning a new captcha loaded after the tap.
        Drawable old = img.getDrawable();
        img.performClick();
        Backend.await(() -> shown(img) && img.getDrawable() != old);
        String code = code();
        assertNotEquals(first, code);
        assertEquals("已领取代金券", redeem(code, "GM50B1234"));
        // A freshly built DJJActivity fetches the list again, so row 0 must be the voucher the
        // guest just redeemed.
        ListView lv = Robolectric.buildActivity(DJJActivity.class).setup().get().findViewById(R.id.djj_lv_wlq);
        Backend.await(() -> lv.getAdapter() != null);
        assertEquals("美食生鲜店", ((DjjOneBean.DatasBean.VoucherListBean) lv.getAdapter().getItem(0)).getStore_name());
    }

    @Test
    public void wrongCaptchaAndUsedCardAreRefused() {
        open("guest");
        String code = redeemTab();
        // The wrong captcha is chosen to differ from the real one: "0000", or "1111" when the real
        // code happens to be "0000".
        assertEquals("验证码错误", redeem(code.equals("0000") ? "1111" : "0000", "GM20A8866"));
        // The correct captcha paired with card GM10C0000 is refused with the card message instead.
        assertEquals("卡密无效或已被使用", redeem(code, "GM10C0000"));
    }
}
