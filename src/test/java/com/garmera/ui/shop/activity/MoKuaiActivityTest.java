/*
 * Tests MoKuaiActivity, a module list opened with a "name" extra. open keeps the controller,
 * activity and recycler in fields and waits for the adapter, so each test starts with page 1
 * loaded. Page 1 holds 6 items and the footer pull adds the 7th. A further pull, or a pause and
 * resume, must not add more. The footer pull is also run through a failed first attempt, and the
 * missing page must arrive on the next pull.
 */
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
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MoKuaiActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    private ActivityController<MoKuaiActivity> c;
    private MoKuaiActivity a;
    private RecyclerView rv;

    private void open() {
        // The name extra chooses which list the activity loads.
        c = Robolectric.buildActivity(MoKuaiActivity.class, new Intent().putExtra("name", "吃货天堂")).setup();
        a = c.get();
        rv = a.findViewById(R.id.pinpai_recycler1);
        Backend.await(() -> rv.getAdapter() != null);
    }

    /** The snacks, 6 a page; the footer adds the last page to the same list, then says there is no more; coming back adds nothing. */
    @Test
    public void snacksPageOnTheFooter() {
        open();
        RecyclerView.Adapter<?> first = rv.getAdapter();
        assertEquals(6, rv.getAdapter().getItemCount());
        // After the footer pull the adapter must be the same object, so page 2 is appended to the
        // existing list instead of replacing the adapter.
        a.onFooterRefresh(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.await(() -> rv.getAdapter().getItemCount() == 7);
        assertSame(first, rv.getAdapter());
        a.onFooterRefresh(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("亲, 没有更多数据了哦", ShadowToast.getTextOfLatestToast());
        // Pause then resume, then a real-time wait of over 500 ms, gives any reload started on
        // resume time to land; the count must still be 7.
        c.pause().resume();
        long back = System.currentTimeMillis();
        Backend.await(() -> System.currentTimeMillis() - back > 500);
        assertEquals(7, rv.getAdapter().getItemCount());
    }

    /** A footer page lost to the network is told and asked for again on the next pull. */
    @Test
    public void aFailedFooterPageIsAskedForAgain() {
        open();
        // Reaching 7 items after failedPullThenAgain means page 2 was fetched again after the
        // failed attempt.
        Backend.failedPullThenAgain(() -> a.onFooterRefresh(null));
        Backend.await(() -> rv.getAdapter().getItemCount() == 7);
    }
}
