/*
 * Drives PinPaiTeMaiActivity under Robolectric against Backend, choosing the zone with the "type"
 * extra. open() sets up the activity and keeps pinpai_recycler1. The tests then pull the footer
 * through onFooterRefresh(null), advance the main looper, and check the row count, the row texts
 * and the started intent. Each open() replaces both a and rv, so one test can open two zones in
 * turn.
 */
package com.garmera.ui.shop.activity.goodlist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.shop.activity.GoodsTTActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinPaiTeMaiActivityTest {
    private PinPaiTeMaiActivity a;
    private RecyclerView rv;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String type) {
        Intent i = new Intent().putExtra("type", type).putExtra("name", "专区");
        a = Robolectric.buildActivity(PinPaiTeMaiActivity.class, i).setup().get();
        rv = a.findViewById(R.id.pinpai_recycler1);
        // Rows must be laid out before text() runs, because text() dereferences the view holder at
        // that position.
        Backend.await(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
    }

    private String text(int pos, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** Type "4" (超级省钱) pages on the footer into the same list until the last page, then says so; a tap opens the goods. */
    @Test
    public void savingListPagesOnTheFooter() {
        open("4");
        RecyclerView.Adapter<?> first = rv.getAdapter();
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("瑜伽垫", text(0, R.id.name));
        // n runs 12, 18, 24, 30, 36, 42, giving one footer pull each; want caps at 40. The counts
        // expected are therefore 12, 18, 24, 30, 36 and then 40, so the sixth pull adds only four
        // rows, the last page.
        for (int n = 12; n <= 42; n += 6) {
            final int want = Math.min(n, 40);
            a.onFooterRefresh(null);
            // The main looper is advanced a second so that work the pull posts with a delay runs
            // before the count is checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Backend.await(() -> rv.getAdapter().getItemCount() == want);
            // Each page must be appended to the first adapter rather than set as a new one.
            assertSame(first, rv.getAdapter());
        }
        // This pull comes after the last page, so it must bring no rows and only the "no more
        // data" toast.
        a.onFooterRefresh(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("亲, 没有更多数据了", ShadowToast.getTextOfLatestToast());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsTTActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("139", next.getStringExtra("id"));
    }

    /** A footer page lost to the network is told and asked for again on the next pull. */
    @Test
    public void aFailedFooterPageIsAskedForAgain() {
        open("4");
        // One footer pull fails, and the next pull asks for the same page again.
        Backend.failedPullThenAgain(() -> a.onFooterRefresh(null));
        // A count of 12 means the retried page was added once: no gap was left by the failure and
        // no page was doubled.
        Backend.await(() -> rv.getAdapter().getItemCount() == 12);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Row 6, the first row of the retried page, is created and bound by hand. That row may lie
        // below the laid-out children, where findViewHolderForAdapterPosition would give null.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(row, 6);
        assertEquals("大米", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
    }

    /** The 10 yuan zone holds only goods priced up to 10 yuan; the 50 yuan zone all 16 up to 50, in one answer. */
    @Test
    public void priceZoneFiltersByPrice() {
        // Zone "1" must hold a single row; its price is shown with two decimals and the 元 suffix.
        open("1");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("保温杯", text(0, R.id.name));
        assertEquals("9.90元", text(0, R.id.whj_price));
        // Zone "3" must show all 16 rows right after open(), with no footer pull.
        open("3");
        assertEquals(16, rv.getAdapter().getItemCount());
    }
}
