/*
 * Checks MainActivity's bottom tabs: the labels of the three tab views, and that switching tabs
 * reuses one fragment per tab in the main container, showing the chosen one and hiding the rest.
 * The local backend is started before each test so that the fragments' requests get answers.
 */
package com.garmera.ui;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.fragment.HomeFragment;
import com.garmera.ui.fragment.HuiYuanFragment;
import com.garmera.ui.fragment.ShangChengFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** The launcher opens with its three tabs; a tab shows its fragment and hides the others. */
    @Test
    public void tabsShowOneFragmentAndHideTheOthers() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) a.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("商城", ((TextView) a.findViewById(R.id.tab_shop)).getText().toString());
        assertEquals("会员", ((TextView) a.findViewById(R.id.tab_vip)).getText().toString());
        // The clicks go shop, member, then shop again. A second add on the repeated shop click
        // would make four fragments, and shop must end as the only visible one.
        a.findViewById(R.id.tab_shop).performClick();
        a.findViewById(R.id.tab_vip).performClick();
        a.findViewById(R.id.tab_shop).performClick();
        List<Fragment> fs = new ArrayList<>();
        // Counting only fragments in main_container leaves out any fragment a library adds to the
        // manager; the index checks below rely on add order, with home first from launch.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container) {
                fs.add(f);
            }
        }
        assertEquals(3, fs.size());
        assertTrue(fs.get(0) instanceof HomeFragment);
        assertTrue(fs.get(1) instanceof ShangChengFragment);
        assertTrue(fs.get(2) instanceof HuiYuanFragment);
        assertTrue(fs.get(0).isHidden());
        assertFalse(fs.get(1).isHidden());
        assertTrue(fs.get(2).isHidden());
    }
}
