package com.garmera.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.bean.ZhuanQuBean;
import com.garmera.ui.MainActivity;
import com.garmera.ui.home.activity.ZhuanQuActivity;
import com.garmera.ui.shop.activity.refund.GoodsRuZhuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garmera.ui.fragment.HomeFragmentTest.assertOpens;
import static com.garmera.ui.fragment.HomeFragmentTest.launch;
import static com.garmera.ui.fragment.HomeFragmentTest.tab;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HuiYuanFragmentTest {
    private MainActivity a;

    @Before
    public void setUp() {
        Backend.start();
    }

    private View open(String user) {
        a = launch(user);
        a.findViewById(R.id.tab_vip).performClick();
        View v = tab(a, HuiYuanFragment.class).getView();
        Backend.await(() -> ((GridView) v.findViewById(R.id.grid_view_3)).getAdapter() != null);
        return v;
    }

    /** The saving or struck market price of the first member-zone cell, as drawn now. */
    private static String zhuan(View v) {
        GridView g = (GridView) v.findViewById(R.id.grid_view_3);
        return ((TextView) g.getAdapter().getView(0, null, g).findViewById(R.id.zhuan)).getText().toString();
    }

    /** J28: banner and notices, promo images, three goods grids; taps open the zone or the goods. */
    @Test
    public void memberTabShowsItsBlocksAndTapsOpenTheirScreens() {
        View v = open(null);
        Backend.await(() -> ((ViewPager) v.findViewById(R.id.huiyuan_view_pager)).getAdapter() != null);
        assertEquals("会员专享价每日更新", ((TextView) v.findViewById(R.id.marqueeTv)).getText().toString());
        GridView g1 = (GridView) v.findViewById(R.id.grid_view);
        GridView g2 = (GridView) v.findViewById(R.id.grid_view_2);
        assertEquals(3, g1.getAdapter().getCount());
        assertEquals(3, g2.getAdapter().getCount());
        g2.performItemClick(null, 0, 0);
        String id = ((ZhuanQuBean.DatasBean.RecommendBean._3Bean.GoodsBean.ItemBean) g2.getAdapter().getItem(0)).getGoods_id();
        assertEquals(id, assertOpens(a, GoodsRuZhuActivity.class).getStringExtra("id"));
        v.findViewById(R.id.image_hot).performClick();
        assertEquals("5", assertOpens(a, ZhuanQuActivity.class).getStringExtra("type"));
    }

    @Test
    public void distributorsSeeTheMemberSavingOthersTheMarketPrice() {
        View buyer = open("buyer");
        Backend.await(() -> zhuan(buyer).startsWith("省"));
        assertEquals('￥', zhuan(open("guest")).charAt(0));
    }
}
