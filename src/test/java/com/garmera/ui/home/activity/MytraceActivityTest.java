/*
 * Robolectric tests of MytraceActivity, the list of goods the logged-in user has browsed, each run
 * after Backend.start in the @Before method. The list test first builds the browse history through
 * plain HTTP calls made by call. It then drives the activity through the first page, a footer load
 * after a failed pull, a row tap and the clear button. Backend.await polls each condition, because
 * the activity's loads finish asynchronously.
 */
package com.garmera.ui.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MytraceActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Sends one GET to the mobile API on the host named by the garmera.host system property and
     * closes the response without reading it; only the effect on the server matters.
     */
    private static void call(String query) throws Exception {
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + System.getProperty("garmera.host") + "/mobile/index.php?" + query).build()).execute().close();
    }

    @Test
    public void withoutKeyOpensLogin() {
        // No Backend.login runs in this test, so the activity has no key and the first activity it
        // starts must be the login screen.
        MytraceActivity a = Robolectric.buildActivity(MytraceActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An answer with an empty body shows the empty view. */
    @Test
    public void emptyAnswerShowsNoData() {
        Backend.login(RuntimeEnvironment.getApplication(), "guest");
        Backend.answering("", () -> {
            MytraceActivity a = Robolectric.buildActivity(MytraceActivity.class).setup().get();
            Backend.await(() -> a.findViewById(R.id.ptrv_mytrace_refresh).getVisibility() == View.GONE);
        });
    }

    /** The goods I viewed, newest first, 10 a page; the footer appends, after a failed pull too; a row opens the goods; 清空 clears. */
    @Test
    public void listsBrowsedGoodsPagesOpensAndClears() throws Exception {
        String key = Backend.login(RuntimeEnvironment.getApplication(), "guest");
        // Clearing first means the counts below do not depend on any earlier browse history.
        call("act=member_goodsbrowse&op=browse_clearall&key=" + key);
        // Viewing goods 100 to 111 records twelve entries; at 10 a page the first load shows 10
        // and the footer adds the last 2, giving 12.
        for (int id = 100; id < 112; id++) {
            call("act=goods&op=goods_detail&goods_id=" + id + "&key=" + key);
        }
        MytraceActivity a = Robolectric.buildActivity(MytraceActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.home_lv_trace);
        Backend.await(() -> lv.getAdapter() != null);
        assertEquals(10, lv.getAdapter().getCount());
        Backend.failedPullThenAgain(() -> a.onFooterRefresh(null));
        Backend.await(() -> lv.getAdapter().getCount() == 12);
        // With the newest first, row 0 is goods 111, the last one viewed.
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsRuZhuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("111", next.getStringExtra("id"));
        ArrayList<View> clear = new ArrayList<>();
        a.findViewById(R.id.title_my_trace).findViewsWithText(clear, "清空", View.FIND_VIEWS_WITH_TEXT);
        clear.get(0).performClick();
        Backend.await(() -> lv.getAdapter() == null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_data).getVisibility());
        // A freshly opened activity also shows no data, so the clear reached the server and not
        // only the adapter.
        MytraceActivity b = Robolectric.buildActivity(MytraceActivity.class).setup().get();
        Backend.await(() -> b.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }
}
