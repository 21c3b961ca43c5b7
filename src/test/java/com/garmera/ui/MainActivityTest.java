package com.garmera.ui;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garmera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** J1: the launcher opens with its three tabs; a tab shows its fragment and hides the others. */
    @Test
    public void tabsShowOneFragmentAndHideTheOthers() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) a.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("商城", ((TextView) a.findViewById(R.id.tab_shop)).getText().toString());
        assertEquals("会员", ((TextView) a.findViewById(R.id.tab_vip)).getText().toString());
        a.findViewById(R.id.tab_shop).performClick();
        a.findViewById(R.id.tab_vip).performClick();
        a.findViewById(R.id.tab_shop).performClick();
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        assertEquals(3, fs.size());
        assertTrue(fs.get(0).isHidden());
        assertFalse(fs.get(1).isHidden());
        assertTrue(fs.get(2).isHidden());
    }
}
