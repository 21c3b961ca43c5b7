/*
 * Robolectric tests of ZhuanQuActivity opened for zone type 4, checking which prices its goods
 * grid shows to a plain member and to a distributor. open logs in, starts the activity with the
 * type and name extras and waits until the grid has children; cell then reads a view from the
 * grid's first child. The last test logs in only after the grid is drawn. It then reruns the
 * activity's private initData by reflection and waits for the cells to show member prices.
 */
package com.garmera.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.GridView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhuanQuActivityTest {
    private ZhuanQuActivity a;
    private GridView grid;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String user) {
        Backend.login(RuntimeEnvironment.getApplication(), user);
        a = Robolectric.buildActivity(ZhuanQuActivity.class,
                new Intent().putExtra("type", "4").putExtra("name", "聚划算")).setup().get();
        grid = a.findViewById(R.id.grid_view);
        Backend.await(() -> grid.getChildCount() > 0);
    }

    /**
     * Always reads from child 0, so it is valid only after open, or an equal wait, has filled the
     * grid.
     */
    private TextView cell(int id) {
        return grid.getChildAt(0).findViewById(id);
    }

    /** The zone's goods at market prices for a member who is no distributor; a tap opens GoodsRuZhuActivity. */
    @Test
    public void memberSeesMarketPricesAndOpensTheGoods() {
        open("guest");
        assertEquals("保温杯", cell(R.id.name).getText().toString());
        assertEquals("￥9.90", cell(R.id.price).getText().toString());
        assertEquals("￥14.85", cell(R.id.zhuan).getText().toString());
        assertTrue((cell(R.id.zhuan).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Child 1 at position 1 is the second goods, id 110.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsRuZhuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("110", next.getStringExtra("id"));
    }

    /** A distributor sees the member price and the saving. */
    @Test
    public void distributorSeesMemberPrices() {
        open("buyer");
        Backend.await(() -> cell(R.id.zhuan).getText().toString().startsWith("省"));
        // The saving 0.99 is the 9.90 shown to the member minus the 8.91 member price.
        assertEquals("￥8.91", cell(R.id.price).getText().toString());
        assertEquals("省0.99", cell(R.id.zhuan).getText().toString());
    }

    /** A member answer that comes after the grid is drawn draws the cells again with member prices. */
    @Test
    public void lateMemberAnswerRedrawsTheGrid() {
        a = Robolectric.buildActivity(ZhuanQuActivity.class,
                new Intent().putExtra("type", "4").putExtra("name", "聚划算")).setup().get();
        grid = a.findViewById(R.id.grid_view);
        Backend.await(() -> grid.getChildCount() > 0);
        String key = Backend.login(RuntimeEnvironment.getApplication(), "buyer");
        // The method is looked up by the name initData and a single String parameter, so renaming
        // either one breaks this test only at run time.
        ReflectionHelpers.callInstanceMethod(a, "initData", ReflectionHelpers.ClassParameter.from(String.class, key));
        Backend.await(() -> cell(R.id.price).getText().toString().equals("￥8.91"));
    }
}
