/*
 * Tests MyRedPackageActivity, the commission list, against Backend. open logs in "buyer", builds
 * the activity and waits for the list adapter, so assertions start from the loaded first page. The
 * cases are: a redirect to login when no key is stored, the total with a first page of 10 rows,
 * the withdraw link, and footer paging that appends rows and then only reports that there is no
 * more data.
 */
package com.garmera.ui.person.activity.distribution;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyRedPackageActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    private MyRedPackageActivity open() {
        // Login has to come before the build, or setup opens LoginActivity instead.
        Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        MyRedPackageActivity a = Robolectric.buildActivity(MyRedPackageActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_hb_detail);
        Backend.await(() -> lv.getAdapter() != null);
        return a;
    }

    @Test
    public void withoutKeyOpensLogin() {
        // No login here, so no key is stored.
        MyRedPackageActivity a = Robolectric.buildActivity(MyRedPackageActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Commissions with the total; withdraw opens TakeMoneyActivity. */
    @Test
    public void listsCommissionsWithTotalAndWithdraw() {
        MyRedPackageActivity a = open();
        ListView lv = a.findViewById(R.id.lv_hb_detail);
        assertEquals("61.65", ((TextView) a.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals(10, lv.getAdapter().getCount());
        a.findViewById(R.id.tv_yj_take_money).performClick();
        assertEquals(TakeMoneyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Page 2 appends; a row of either page opens its own entry; past the last page only a toast. */
    @Test
    public void pagingAppendsAndRowsOpenTheirEntry() {
        MyRedPackageActivity a = open();
        ListView lv = a.findViewById(R.id.lv_hb_detail);
        // The footer pull asks for page 2, and the clock moves one second so posted work runs. The
        // count then goes from 10 to 13, so page 2 adds 3 rows to the list instead of replacing
        // it.
        a.onFooterRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> lv.getAdapter().getCount() == 13);
        // Position 11 is the 12th row, which came from page 2, and its toast names entry 12;
        // position 0 still names entry 1 after the append.
        lv.performItemClick(null, 11, 11);
        assertEquals("红包明细 12", ShadowToast.getTextOfLatestToast());
        lv.performItemClick(null, 0, 0);
        assertEquals("红包明细 1", ShadowToast.getTextOfLatestToast());
        // The third pull comes after the short last page and is checked right after idling, with
        // no Backend.await, so the answer is only the toast.
        a.onFooterRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
