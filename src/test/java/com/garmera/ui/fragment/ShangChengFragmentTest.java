/*
 * Tests the mall tab against the local backend. open launches MainActivity, switches to the shop
 * tab and keeps the activity and the fragment in fields; grid then waits until the goods grid
 * holds an exact count, so the paging test can step one page at a time. The tests check the index
 * blocks and where taps lead, and that reused grid cells, strip tiles and sale-row cells reset
 * their badges. They also cover footer paging to the end, a failed footer page, an empty banner
 * list and the shortcuts for a distributor and for another member.
 */
package com.garmera.ui.fragment;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.component.PullToRefreshView;
import com.garmera.ui.MainActivity;
import com.garmera.ui.home.activity.sign.SignJifenActivity;
import com.garmera.ui.person.activity.distribution.MyShareActivity;
import com.garmera.ui.shop.activity.GoodsTTActivity;
import com.garmera.ui.shop.activity.SearchActivity;
import com.garmera.ui.shop.activity.goodlist.PinPaiTeMaiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.garmera.ui.fragment.HomeFragmentTest.assertOpens;
import static com.garmera.ui.fragment.HomeFragmentTest.launch;
import static com.garmera.ui.fragment.HomeFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShangChengFragmentTest {
    private MainActivity a;
    /**
     * Kept so that tests can call onFooterRefresh directly.
     */
    private ShangChengFragment f;

    @Before
    public void setUp() {
        Backend.start();
    }

    private View open(String user) {
        a = launch(user);
        a.findViewById(R.id.tab_shop).performClick();
        f = tab(a, ShangChengFragment.class);
        return f.getView();
    }

    private static GridView grid(View v, int count) {
        GridView grid = (GridView) v.findViewById(R.id.my_gridview);
        // Waiting for an exact count, not just for an adapter, tells one page from the next.
        Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    /** Banner, new and hot strips, special-sale rows and the goods grid with each goods' own badge; taps route by id. */
    @Test
    @SuppressWarnings("unchecked")
    public void mallIndexShowsItsBlocksAndTapsRouteById() {
        View v = open(null);
        RecyclerView rows = (RecyclerView) v.findViewById(R.id.shangcheng_recycler3);
        Backend.await(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertNotNull(((ViewPager) v.findViewById(R.id.view_pager)).getAdapter());
        assertEquals(6, ((RecyclerView) v.findViewById(R.id.shangcheng_recycler1)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) v.findViewById(R.id.shangcheng_recycler2)).getAdapter().getItemCount());
        GridView grid = grid(v, 10);
        // Item 1 shows its taobao badge and item 2 hides tianmao, so each cell follows its own
        // goods.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.taobao).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.tianmao).getVisibility());
        // Clicking the view that getView returns opens GoodsTTActivity with the first goods' id,
        // 100.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("100", assertOpens(a, GoodsTTActivity.class).getStringExtra("id"));
        // A holder of view type 0 bound to position 1 serves as a sale row; its image opens
        // PinPaiTeMaiActivity with type 2.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.temai_image).performClick();
        assertEquals("2", assertOpens(a, PinPaiTeMaiActivity.class).getStringExtra("type"));
    }

    /** A recycled row shows only its own goods' badge and market price, a strip's goods also after the "more" tile. */
    @Test
    public void recycledRowsShowTheirOwnBadges() {
        View v = open(null);
        GridView grid = grid(v, 10);
        View badged = grid.getAdapter().getView(1, null, grid);
        // Passing item 1's view as convertView for item 2 checks that the adapter clears the badge
        // and the market price that item 2 does not use.
        grid.getAdapter().getView(2, badged, grid);
        assertEquals(View.GONE, badged.findViewById(R.id.taobao).getVisibility());
        assertEquals(View.GONE, badged.findViewById(R.id.tt_price).getVisibility());
        RecyclerView strip = (RecyclerView) v.findViewById(R.id.shangcheng_recycler1);
        RecyclerView rows = (RecyclerView) v.findViewById(R.id.shangcheng_recycler3);
        Backend.await(() -> strip.getAdapter() != null && rows.getAdapter() != null);
        RecyclerView.ViewHolder tile = strip.getAdapter().createViewHolder(strip, 0);
        // Binding the more tile at 5 and then goods 0 into one holder checks that the goods layout
        // comes back and the more image is hidden again.
        for (int position : new int[]{1, 5, 0}) { // 112 (taobao), the "more" tile, 105 (no badge)
            strip.getAdapter().bindViewHolder(tile, position);
        }
        assertEquals(View.GONE, tile.itemView.findViewById(R.id.taobao).getVisibility());
        assertEquals(View.VISIBLE, tile.itemView.findViewById(R.id.linear_shangpin).getVisibility());
        assertEquals(View.GONE, tile.itemView.findViewById(R.id.image_gengduo).getVisibility());
        RecyclerView.ViewHolder zone = rows.getAdapter().createViewHolder(rows, 0);
        // The same reuse check inside a sale row: the cell built for item 0 is recycled for item
        // 2.
        rows.getAdapter().bindViewHolder(zone, 1);
        GridView cells = (GridView) zone.itemView.findViewById(R.id.temai_grid_view);
        View cell = cells.getAdapter().getView(0, null, cells); // 100 (tianmao)
        cells.getAdapter().getView(2, cell, cells); // 101 (taobao)
        assertEquals(View.GONE, cell.findViewById(R.id.tianmao).getVisibility());
    }

    @Test
    public void theFooterLoadsTenMoreUntilThereAreNoMore() {
        View v = open(null);
        // There are four footer loads: 10 to 20, 20 to 30, 30 to 40, and a fourth that finds
        // nothing more and raises the no-more toast.
        for (int n = 10; n <= 40; n += 10) {
            grid(v, n);
            f.onFooterRefresh(null);
            // A second of main-looper time lets the answer and any delayed footer reset run before
            // the next wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("亲, 没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    /** A footer page lost to the network still closes the footer's spinner. */
    @Test
    public void aFailedFooterPageClosesTheSpinner() {
        View v = open(null);
        grid(v, 10);
        PullToRefreshView shuaxin = (PullToRefreshView) v.findViewById(R.id.shangcheng_shuaxin);
        // The footer is the pull view's last child. Child 1 is scrolled to its bottom so that an
        // upward pull counts as a footer pull.
        TextView footer = (TextView) shuaxin.getChildAt(shuaxin.getChildCount() - 1);
        shuaxin.getChildAt(1).scrollTo(0, 100000);
        Backend.offline(() -> {
            // The sequence is down at y 1000, two moves to y 0 (a 1000-pixel pull upward), then
            // up, all at x 10.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
                shuaxin.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
            }
            // The footer shows its loading text at once. The request then fails with the port
            // closed, and the wait checks that the text goes back to the pull-up prompt.
            assertEquals("正在加载...", footer.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Backend.await(() -> "上拉加载更多".equals(footer.getText().toString()));
        });
    }

    @Test
    public void noBannersShowAnEmptyPager() {
        Backend.emptied("mall", "banners", () -> {
            View v = open(null);
            // The sale rows' adapter is the sign that the index answer has been handled before the
            // pager is checked.
            Backend.await(() -> ((RecyclerView) v.findViewById(R.id.shangcheng_recycler3)).getAdapter() != null);
            assertEquals(0, ((ViewPager) v.findViewById(R.id.view_pager)).getAdapter().getCount());
        });
    }

    /** Member shortcuts, sign-in with the distributor flag, search, featured images. */
    @Test
    public void shortcutsOpenTheirScreens() {
        View v = open("buyer");
        // The click sits inside the wait because the distributor flag arrives later. Each round
        // consumes the screen it started and retries until the intent carries is = true.
        Backend.await(() -> {
            v.findViewById(R.id.shangcheng_tv_qiandao).performClick();
            return assertOpens(a, SignJifenActivity.class).getBooleanExtra("is", false);
        });
        v.findViewById(R.id.tvbut3).performClick();
        assertEquals("88", assertOpens(a, MyShareActivity.class).getStringExtra("m_flag"));
        v.findViewById(R.id.shangcheng_sousuo).performClick();
        assertEquals("领券", assertOpens(a, SearchActivity.class).getStringExtra("type"));
        v.findViewById(R.id.shangcheng_shengqian).performClick();
        assertEquals("4", assertOpens(a, PinPaiTeMaiActivity.class).getStringExtra("type"));
    }

    /** A member who is not a distributor is led by the distributor shortcuts to the sign-in page. */
    @Test
    public void othersTapADistributorShortcutAndGetTheSignInPage() {
        // Here the first click is expected to open sign-in without any waiting.
        open("guest").findViewById(R.id.tvbut3).performClick();
        assertOpens(a, SignJifenActivity.class);
    }
}
