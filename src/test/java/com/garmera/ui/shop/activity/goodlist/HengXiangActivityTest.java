/*
 * Drives HengXiangActivity under Robolectric against Backend. open() builds and sets up the
 * activity with the boolean "is" extra and a "name", then keeps its recycler1 list. The tests read
 * row names by adapter position and tap rows. With "is" true the list holds eight goods led by
 * 电动牙刷, and a tap starts GoodsTTActivity with id "105". With false the list is led by 瑜伽垫.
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HengXiangActivityTest {
    private HengXiangActivity a;
    private RecyclerView rv;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(boolean is) {
        Intent i = new Intent().putExtra("is", is).putExtra("name", "今日新品");
        a = Robolectric.buildActivity(HengXiangActivity.class, i).setup().get();
        rv = a.findViewById(R.id.recycler1);
        // The condition needs both a set adapter and at least one laid-out child. name()
        // dereferences the holder from findViewHolderForAdapterPosition, and that holder is null
        // for a position with no bound view.
        Backend.await(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
    }

    private String name(int pos) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.name)).getText().toString();
    }

    /** The new arrivals as a grid; a tap opens GoodsTTActivity with the goods id. */
    @Test
    public void showsTheBlockAndOpensTheGoods() {
        open(true);
        // This count is read right after open(), so the whole block must come in the first answer,
        // not through paging.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals("电动牙刷", name(0));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsTTActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("id"));
    }

    /** "is" false shows the other block, the best sellers. */
    @Test
    public void isFalseShowsTheBestSellers() {
        open(false);
        assertEquals("瑜伽垫", name(0));
    }
}
