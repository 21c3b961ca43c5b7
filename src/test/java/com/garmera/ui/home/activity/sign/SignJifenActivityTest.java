/*
 * Robolectric tests of SignJifenActivity, the daily sign-in screen with a month calendar and goods
 * exchanged for consecutive sign-in days. open starts it with the boolean extra is, which the
 * tests set to true for a distributor. text reads a TextView, and footer loads the next goods page
 * and waits for twelve items. The tests cover a single sign-in, a retry after a failed one, the
 * login and non-distributor redirects, grid and list rows, footer paging and an empty answer.
 */
package com.garmera.ui.home.activity.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.home.activity.jfsc.JFDetailsActivity;
import com.garmera.ui.home.adapter.RecyclerViewAdapter;
import com.garmera.ui.login.LoginActivity;
import com.garmera.ui.person.activity.vipbuy.VipUPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignJifenActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    private SignJifenActivity open(boolean distributor) {
        Intent i = new Intent(context, SignJifenActivity.class).putExtra("is", distributor);
        return Robolectric.buildActivity(SignJifenActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * idleFor advances the main looper's clock by one second so that delayed work posted by
     * onFooterRefresh runs; 12 is the item count once the next page has been appended.
     */
    private static void footer(SignJifenActivity a, RecyclerView rv) {
        a.onFooterRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> rv.getAdapter().getItemCount() == 12);
    }

    /** A distributor signs in; the days, the calendar's month and, reopened, today's state and the notice follow; the rules open. */
    @Test
    public void distributorSignsInOncePerDay() {
        Backend.login(context, "buyer");
        SignJifenActivity a = open(true);
        // Both labels must be filled before the click, so the sign-in acts on a loaded screen.
        Backend.await(() -> !text(a, R.id.sign_tv_signed).isEmpty() && !text(a, R.id.date_text).isEmpty());
        a.findViewById(R.id.sign_iv_button).performClick();
        // There is no wait here: the label reads 已签到 right after the click, while the day count
        // arrives later and is awaited.
        assertEquals("已签到", text(a, R.id.sign_tv_signed));
        Backend.await(() -> text(a, R.id.sign_jifen_tv_num).equals("1天"));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; the label reads year, 年, month, 月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(a, R.id.date_text));

        SignJifenActivity again = open(true);
        // A second activity opened on the same day must read today's signed state back and disable
        // the button.
        Backend.await(() -> text(again, R.id.sign_tv_signed).equals("今日已签到"));
        assertFalse(again.findViewById(R.id.sign_iv_button).isEnabled());
        // %tF formats the Calendar as year-month-day with hyphens, so the notice must carry
        // today's date.
        Backend.await(() -> text(again, R.id.marqueeTv).equals(String.format("%tF b** 签到成功", now)));

        a.findViewById(R.id.tv_activity_explain).performClick();
        assertEquals("活动说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** A failed sign-in can be tried again; after the goods have paged, a sign-in redraws the calendar from one fresh log. */
    @Test
    public void signInAfterAFailureAndAfterPaging() {
        Backend.login(context, "buyer");
        SignJifenActivity a = open(true);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Backend.await(() -> rv.getAdapter() != null && !text(a, R.id.date_text).isEmpty());
        footer(a, rv);
        Backend.offline(() -> {
            a.findViewById(R.id.sign_iv_button).performClick();
            // While offline the label falls back to 签到 and the button stays usable for another
            // try.
            Backend.await(() -> text(a, R.id.sign_tv_signed).equals("签到"));
        });
        assertTrue(a.findViewById(R.id.sign_iv_button).isEnabled());
        a.findViewById(R.id.sign_iv_button).performClick();
        Calendar now = Calendar.getInstance();
        // Encodes today as year*10000 + month*100 + day, the form that daysHasThing is checked
        // against; for example, March 7 adds 307 to the year times 10000.
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        Backend.await(() -> {
            // Reads the private fields list and daysHasThing by name. Equal sizes for the log and
            // its HashSet mean no entry appears twice, so the redraw rebuilt the log instead of
            // appending to it.
            List<String> log = ReflectionHelpers.getField(a, "list");
            List<Integer> marked = ReflectionHelpers.getField(a.findViewById(R.id.monthDateView), "daysHasThing");
            return marked.contains(today) && log.size() == new HashSet<>(log).size();
        });
    }

    @Test
    public void withoutKeyOpensLogin() {
        SignJifenActivity a = open(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonDistributorIsSentToVipUp() {
        Backend.login(context, "guest");
        // With is set to false the user counts as no distributor, so the click shows the toast and
        // starts VipUPActivity instead of signing in.
        SignJifenActivity a = open(false);
        a.findViewById(R.id.sign_iv_button).performClick();
        assertEquals("您还没有参加签到活动, 参加活动后才可以签到哦 !", ShadowToast.getTextOfLatestToast());
        assertEquals(VipUPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The exchange goods show as a grid (a list row from the same adapter); a tap opens the details. */
    @Test
    public void exchangeGoodsOpenTheirDetails() {
        Backend.login(context, "buyer");
        SignJifenActivity a = open(true);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Backend.await(() -> rv.getAdapter() != null);
        // Robolectric does not lay out views by itself; an exact 720 width with an unspecified
        // height lays out the first cells, so getChildAt(0) exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        View cell = rv.getChildAt(0);
        assertEquals("签到纪念徽章", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("连续签到1天可兑换", ((TextView) cell.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_data).getVisibility());
        cell.findViewById(R.id.ll_jf_shop).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JFDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));

        RecyclerViewAdapter adapter = (RecyclerViewAdapter) rv.getAdapter();
        // setType(0) switches the same adapter to list rows; view type 0 then creates a list row
        // whose tv_desc shows the goods at position 1.
        adapter.setType(0);
        RecyclerViewAdapter.BaseViewHolder row = adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("连续签到3天可兑换", ((TextView) row.itemView.findViewById(R.id.tv_desc)).getText().toString());
    }

    /** A scroll that stops inside the grid loads nothing; a footer pull that fails is tried again by the next, which appends the next page. */
    @Test
    public void footerAppendsTheNextGoodsPage() {
        Backend.login(context, "buyer");
        SignJifenActivity a = open(true);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Backend.await(() -> rv.getAdapter() != null);
        // A 400-pixel-high viewport leaves room to scroll; the 50-pixel scroll stops inside the
        // grid, and the toast count of 1 further down shows that it loaded nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 400);
        rv.smoothScrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.offline(() -> {
            a.onFooterRefresh(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Backend.await(() -> ShadowToast.shownToastCount() > 0);
        });
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        footer(a, rv);
        assertEquals(1, ShadowToast.shownToastCount());
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) rv.getAdapter();
        // View type 1 is the grid cell; position 11 is the last of the 12 items, so its goods came
        // from the appended page.
        RecyclerViewAdapter.BaseViewHolder row = adapter.onCreateViewHolder(rv, 1);
        adapter.onBindViewHolder(row, 11);
        assertEquals("电动牙刷", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** An answer without a goods list shows the empty view. */
    @Test
    public void answerWithoutGoodsShowsNoData() {
        Backend.login(context, "buyer");
        // The datas object holds list_log but no goods list, and the screen must treat that as
        // having no goods.
        Backend.answering("{\"code\":\"200\",\"datas\":{\"list_log\":[]}}", () -> {
            SignJifenActivity a = open(true);
            Backend.await(() -> a.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        });
    }
}
