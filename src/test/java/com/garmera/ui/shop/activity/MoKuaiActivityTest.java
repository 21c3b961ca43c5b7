package com.garmera.ui.shop.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garmera.Backend;
import com.garmera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoKuaiActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** J20: the snacks, 6 a page; the footer loads the last page, then says there is no more; coming back adds nothing. */
    @Test
    public void snacksPageOnTheFooter() {
        ActivityController<MoKuaiActivity> c = Robolectric.buildActivity(MoKuaiActivity.class,
                new Intent().putExtra("name", "吃货天堂")).setup();
        MoKuaiActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.pinpai_recycler1);
        Backend.await(() -> rv.getAdapter() != null);
        assertEquals(6, rv.getAdapter().getItemCount());
        a.onFooterRefresh(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.await(() -> rv.getAdapter().getItemCount() == 7);
        a.onFooterRefresh(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("亲, 没有更多数据了哦", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        long back = System.currentTimeMillis();
        Backend.await(() -> System.currentTimeMillis() - back > 500);
        assertEquals(7, rv.getAdapter().getItemCount());
    }
}
