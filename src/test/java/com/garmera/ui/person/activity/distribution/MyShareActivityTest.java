/*
 * Tests MyShareActivity, the promotion QR screen. One test waits for the QR image, taps share and
 * checks that the board lists four targets in a fixed order. The other builds the screen and taps
 * share inside Backend.offline, so the request fails, and expects that no dialog opens.
 */
package com.garmera.ui.person.activity.distribution;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;

import com.garmera.Backend;
import com.garmera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {
    /** Picasso's dispatcher batches on the clock, which only moves when told. */
    private static boolean shown(ImageView v) {
        // Each poll moves the paused main looper 100 ms so image delivery posted on it can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return v.getDrawable() != null;
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    /** My promotion QR image loads; share opens the share board. */
    @Test
    public void showsQrImageAndShareOpensTheBoard() {
        Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        MyShareActivity a = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        ImageView img = a.findViewById(R.id.share_img_share);
        Backend.await(() -> shown(img));
        a.findViewById(R.id.fenxiang_but).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The items are compared as lists, so both the labels and their order must match.
        assertEquals(Arrays.asList("QQ", "QQ空间", "微信朋友圈", "微信"), Arrays.asList(shadowOf(board).getItems()));
    }

    /** Share tapped with no image answer (the request failed) opens nothing and does not crash. */
    @Test
    public void shareWithoutAnswerOpensNothing() {
        Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        // Build and tap both run inside offline, so the tap happens with no image answer stored.
        Backend.offline(() -> {
            MyShareActivity a = Robolectric.buildActivity(MyShareActivity.class).setup().get();
            a.findViewById(R.id.fenxiang_but).performClick();
        });
        // Null means no AlertDialog was shown during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
