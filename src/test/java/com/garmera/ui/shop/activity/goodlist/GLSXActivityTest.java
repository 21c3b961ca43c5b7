/*
 * Tests GLSXActivity, the goods filter screen opened with a keyword in "ksw". Confirm finishes
 * with RESULT_OK and a result intent in which each chosen filter is a query-string fragment and
 * the keyword comes back as ksw_back. One test fills the price range and toggles chips. The other
 * opens the area popup, whose list is loaded from Backend, and picks the first row.
 */
package com.garmera.ui.shop.activity.goodlist;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GLSXActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** Price range and chips; confirm returns the choice (and the keyword) as the result. */
    @Test
    public void confirmReturnsTheChoice() {
        GLSXActivity a = Robolectric.buildActivity(GLSXActivity.class, new Intent().putExtra("ksw", "杯")).setup().get();
        ((EditText) a.findViewById(R.id.glsx_edit_min)).setText("10");
        ((EditText) a.findViewById(R.id.glsx_edit_max)).setText("50");
        // zp is tapped once and stays on, giving "&gift=1"; xszk is tapped twice, so it toggles
        // off and its extra is absent.
        a.findViewById(R.id.glsx_txt_zp).performClick();
        a.findViewById(R.id.glsx_txt_xszk).performClick();
        a.findViewById(R.id.glsx_txt_xszk).performClick();
        a.findViewById(R.id.glsx_txt_agree).performClick();
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        Intent r = s.getResultIntent();
        assertEquals("杯", r.getStringExtra("ksw_back"));
        assertEquals("&gift=1", r.getStringExtra("zp"));
        assertFalse(r.hasExtra("xszk"));
        // The price bounds come back as price_from and price_to fragments carrying the typed
        // values.
        assertEquals("&price_from=10", r.getStringExtra("min"));
        assertEquals("&price_to=50", r.getStringExtra("max"));
    }

    /** Areas come from the server; after one is picked, confirm returns its id beside the keyword. */
    @Test
    public void pickedAreaIsReturned() {
        GLSXActivity a = Robolectric.buildActivity(GLSXActivity.class, new Intent().putExtra("ksw", "杯")).setup().get();
        TextView address = a.findViewById(R.id.glsx_edit_adress);
        address.performClick();
        // The popup only appears after the async area list arrives.
        Backend.await(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.sx_change_one);
        // Selection is wired on the row view itself, so clicking the view that getView returns for
        // row 0 picks the first area, closes the popup and fills in its name.
        list.getAdapter().getView(0, null, list).performClick();
        assertFalse(pop.isShowing());
        assertEquals("北京", address.getText().toString());
        a.findViewById(R.id.glsx_txt_agree).performClick();
        Intent r = shadowOf(a).getResultIntent();
        // The picked area's id, 1, is returned under "id" next to the keyword.
        assertEquals("1", r.getStringExtra("id"));
        assertEquals("杯", r.getStringExtra("ksw_back"));
    }
}
