/*
 * Robolectric tests of JFDetailsActivity, whose goods are exchanged for a number of signed-in
 * days. exchange logs in the buyer, signs in for today through a direct HTTP call, opens the goods
 * and taps the exchange button, then returns the quantity dialog. The activity comes back through
 * the one-element out array, because the method can return only the dialog. The tests then either
 * confirm the exchange or raise the quantity past the days signed.
 */
package com.garmera.ui.home.activity.jfsc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JFDetailsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Logs in the buyer, signs in today on the stand-in and opens the goods; returns its quantity dialog. */
    private Dialog exchange(JFDetailsActivity[] out, String id) throws Exception {
        String key = Backend.login(context, "buyer");
        // openStream performs the GET and close drops the answer; only the sign-in it records is
        // needed.
        new URL("http://" + System.getProperty("garmera.host") + "/mobile/index.php?act=member_signin&op=signin_add&key=" + key)
                .openStream().close();
        JFDetailsActivity a = Robolectric.buildActivity(JFDetailsActivity.class,
                new Intent(context, JFDetailsActivity.class).putExtra("id", id)).setup().get();
        out[0] = a;
        // Waiting for the listener keeps the click from landing before the activity has attached
        // it.
        Backend.await(() -> a.findViewById(R.id.jidetail_txt_ljdh).hasOnClickListeners());
        a.findViewById(R.id.jidetail_txt_ljdh).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** One day signed is enough for the 1-day goods; the share comes first, then JFEndActivity. */
    @Test
    public void exchangeAfterShareEnds() throws Exception {
        JFDetailsActivity[] a = new JFDetailsActivity[1];
        Dialog d = exchange(a, "1");
        assertEquals("签到纪念徽章", ((TextView) a[0].findViewById(R.id.jidetail_txt_name)).getText().toString());
        assertEquals("天数兑换 : 1天", ((TextView) d.findViewById(R.id.dh_product_price)).getText().toString());
        d.findViewById(R.id.dh_txt_du).performClick();
        // The confirm first raises an AlertDialog; its neutral button leads to a list dialog, and
        // item 0 of that list then starts JFEndActivity.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent end = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(JFEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("1", end.getStringExtra("goods_id"));
    }

    /** Two of the 1-day goods need two consecutive days: the points cart refuses them; reopened, the dialog still counts two. */
    @Test
    public void tooFewDaysAreRefused() throws Exception {
        JFDetailsActivity[] a = new JFDetailsActivity[1];
        Dialog d = exchange(a, "1");
        // One plus step raises the count to 2 and the price line to 2 days, more than the single
        // day signed.
        d.findViewById(R.id.cart_plus_btn).performClick();
        assertEquals("天数兑换 : 2天", ((TextView) d.findViewById(R.id.dh_product_price)).getText().toString());
        d.findViewById(R.id.dh_txt_du).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("连续签到天数不够", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.btn_cancel).performClick();
        a[0].findViewById(R.id.jidetail_txt_ljdh).performClick();
        // tv_cart_count is read from the newest dialog, the one that the second tap on the
        // exchange button opened.
        assertEquals("2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cart_count)).getText().toString());
    }
}
