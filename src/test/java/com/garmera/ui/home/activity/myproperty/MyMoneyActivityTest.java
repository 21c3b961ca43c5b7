/*
 * Robolectric tests of MyMoneyActivity. Without a login it opens LoginActivity; with the buyer
 * logged in it shows the balance and the sign-in days, and each of six buttons starts its own
 * screen.
 */
package com.garmera.ui.home.activity.myproperty;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.home.activity.jfsc.JFActivity;
import com.garmera.ui.home.activity.sign.JiFenDetailActivity;
import com.garmera.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMoneyActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void withoutKeyOpensLogin() {
        MyMoneyActivity a = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Balance and sign-in days shown; each button opens its screen, recharge with the balance. */
    @Test
    public void showsAssetsAndButtonsOpenTheirScreens() {
        Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        MyMoneyActivity a = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        TextView days = a.findViewById(R.id.tv_jf_num);
        Backend.await(() -> days.getText().length() > 0);
        assertEquals("128.50", ((TextView) a.findViewById(R.id.tv_account_money)).getText().toString());
        assertTrue(days.getText().toString().matches("\\d+天"));
        // ids and to are parallel arrays: a click on ids[i] must start to[i].
        int[] ids = {R.id.tv_qdh, R.id.tv_qcz, R.id.tv_yck_tx, R.id.tv_djj, R.id.tv_hyjf, R.id.tv_money_detail};
        Class<?>[] to = {JFActivity.class, YCKChongZhiActivity.class, YCKTakeMoneyActivity.class, DJJActivity.class,
                JiFenDetailActivity.class, NewYCKDetailActivity.class};
        // Drops the activities started during setup, so each getNextStartedActivity below returns
        // the one started by the matching click.
        shadowOf(a).clearNextStartedActivities();
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            // Runs the work the click posted to the main looper before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(to[i].getName(), next.getComponent().getClassName());
            // Index 1 is tv_qcz, which opens YCKChongZhiActivity and passes the balance under the
            // extra key Predepoit.
            if (i == 1) {
                assertEquals("128.50", next.getStringExtra("Predepoit"));
            }
        }
    }
}
