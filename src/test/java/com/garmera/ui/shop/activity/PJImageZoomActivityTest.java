/*
 * Tests PJImageZoomActivity given three image URLs and a start position of 1. It checks the
 * pager's page count and current item, reads the "n/N" counter from each attached page through
 * counter, and then moves to the last page.
 */
package com.garmera.ui.shop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PJImageZoomActivityTest {

    private static String counter(View page) {
        // A page's child 1 is its bottom bar, and that bar's child 0 holds the counter text.
        ViewGroup bottom = (ViewGroup) ((ViewGroup) page).getChildAt(1);
        return ((TextView) bottom.getChildAt(0)).getText().toString();
    }

    /** Opens at the given picture and pages through them, each counted "n/N". */
    @Test
    public void pagesThroughTheImagesCountingThem() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.png",
                "http://127.0.0.1:1/b.png", "http://127.0.0.1:1/c.png"));
        // img_current_position 1 opens on the second picture.
        PJImageZoomActivity a = Robolectric.buildActivity(PJImageZoomActivity.class, new Intent()
                .putExtra("image_list", urls).putExtra("img_current_position", 1)).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TreeSet<String> counters = new TreeSet<>();
        // With the second of three pages current, the ViewPager's default off-screen limit of 1
        // keeps all three attached; the TreeSet sorts the labels, so child order does not matter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            counters.add(counter(pager.getChildAt(i)));
        }
        assertEquals("[1/3, 2/3, 3/3]", counters.toString());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
