/*
 * Robolectric tests that build home and shop list adapters directly on a blank Activity and feed
 * them rows parsed from inline JSON. They check each row's texts, visibility and pictures, and the
 * intents its taps start. rows turns single-quoted JSON into beans with Gson, text reads a
 * TextView, and started takes the next intent the blank activity started. colour reads the first
 * pixel of a picture fetched from the backend, and shown waits until Picasso has filled an
 * ImageView, so each tile can be matched to the picture it must display.
 */
package com.garmera.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmera.Backend;
import com.garmera.R;
import com.garmera.bean.DDZPBean;
import com.garmera.bean.DPJCollectBean;
import com.garmera.bean.DPJOneBean;
import com.garmera.bean.DPJTJBean;
import com.garmera.bean.HomeBean;
import com.garmera.bean.HuiYuanGoodsBean;
import com.garmera.bean.NewSubmitPayBean;
import com.garmera.bean.PracticalityFragmentBean;
import com.garmera.bean.PublishPingJiaBean;
import com.garmera.bean.StoreCollectBean;
import com.garmera.bean.ZhuanTiBean;
import com.garmera.ui.home.activity.zhuanti.ZhuanTiActivity;
import com.garmera.ui.home.fragment.DpjOneAdapter;
import com.garmera.ui.shop.activity.GoodsDetailsActivity;
import com.garmera.ui.shop.activity.goodlist.GoodListActivity;
import com.garmera.ui.shop.activity.refund.DDTHActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The adapters whose screens are not in this code, created as a caller would, with rows from JSON. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    private Activity activity;
    private final ViewGroup parent = new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        Backend.start();
        // A plain Activity is enough to start intents from; it is rebuilt for each test, so
        // started() sees only that test's intents.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T> List<T> rows(String json, Type type) {
        // Single quotes become double quotes so the JSON can sit in Java strings unescaped; as a
        // result, no value in these rows may contain an apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, and null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The address of the stand-in's one-colour picture {@code name}. */
    private static String picture(String name) {
        return "http://" + System.getProperty("garmera.host") + "/mobile/index.php?act=image&name=" + name;
    }

    private static int colour(String name) throws IOException {
        try (InputStream in = new URL(picture(name)).openStream()) {
            // Reads pixel (0,0) of the downloaded picture, the value the tile showing that picture
            // must match.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** The colour that Picasso put in the image {@code id}; its dispatcher batches on the clock. */
    private static int shown(View row, int id) {
        ImageView v = (ImageView) row.findViewById(id);
        // Each round advances the main looper by 100 ms so that Picasso's batched delivery reaches
        // the view; await repeats until a drawable is set.
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return v.getDrawable() != null;
        });
        // The pixel comes from the bitmap Picasso set, so comparing it with colour shows which URL
        // the tile loaded.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Section rows by type; a home4 tile routes by its own type, the goods grid shows every goods, none when it has none. */
    @Test
    public void homeSectionsRouteByType() {
        HomeListAdapter adapter = new HomeListAdapter(activity);
        // Row 0 is home1, row 1 home4, row 2 a goods section with two items, and row 3 a goods
        // section without an item list.
        adapter.setData(rows("[{'home1':{'title':'','image':'i','type':'url','data':'u'}},"
                + "{'home4':{'title':'四','rectangle1_image':'i','rectangle1_type':'keyword','rectangle1_data':'a',"
                + "'rectangle2_image':'i','rectangle2_type':'goods','rectangle2_data':'101',"
                + "'square_image':'i','square_type':'special','square_data':'s'}},"
                + "{'goods':{'title':'好货','item':[{'goods_id':'100','goods_name':'杯','goods_price':'9.9','goods_image':'i'},"
                + "{'goods_id':'101','goods_name':'T恤','goods_price':'19.9','goods_image':'i'}]}},{'goods':{'title':'空'}}]",
                new TypeToken<List<HomeBean.DatasBean>>() { }.getType()));
        View home4 = adapter.getView(1, null, parent);
        // home_img_four_one carries the rectangle2 entry, whose type is goods and data 101, so it
        // opens GoodsDetailsActivity with id 101.
        home4.findViewById(R.id.home_img_four_one).performClick();
        Intent goods = started();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("id"));
        View grid = adapter.getView(2, null, parent);
        // Row 2's grid gets one cell for each item, two here.
        assertEquals(2, ((GridView) grid.findViewById(R.id.six_lv)).getAdapter().getCount());
        // A section with no item list yields an empty grid instead of failing.
        assertEquals(0, ((GridView) adapter.getView(3, null, parent).findViewById(R.id.six_lv)).getAdapter().getCount());

        HomeZTListAdapter zt = new HomeZTListAdapter(activity);
        zt.setData(rows("[{'home3':{'title':'专题','item':[{'image':'i','type':'keyword','data':'杯'}]}}]",
                new TypeToken<List<ZhuanTiBean.DatasBean.ListBean>>() { }.getType()));
        View titled = zt.getView(0, null, parent);
        assertEquals("专题", text(titled, R.id.title_two));
        GridView two = (GridView) titled.findViewById(R.id.two_lv);
        // Builds the inner grid's first cell directly; its tap uses the keyword entry and passes 杯
        // as keywords to GoodListActivity.
        two.getAdapter().getView(0, null, two).findViewById(R.id.end_two_image).performClick();
        Intent keyword = started();
        assertEquals(GoodListActivity.class.getName(), keyword.getComponent().getClassName());
        assertEquals("杯", keyword.getStringExtra("keywords"));
    }

    /** Home2 and home4 tiles show the picture of the entry they open, the square one also without rectangle2; a recycled row shows its title. */
    @Test
    public void homeTilesShowTheirOwnPictures() throws IOException {
        // Each tile's picture has a different URL, so a pixel match shows that the image view got
        // its own entry's picture.
        String tiles = "'rectangle1_image':'" + picture("r1") + "','rectangle1_type':'keyword','rectangle1_data':'a',"
                + "'rectangle2_image':'" + picture("r2") + "','rectangle2_type':'goods','rectangle2_data':'101',"
                + "'square_image':'" + picture("sq") + "','square_type':'special','square_data':'s'";
        // Two home1 rows, one with an empty title and one titled, used to test recycling.
        String titles = "{'home1':{'title':''}},{'home1':{'title':'一'}}]";
        HomeListAdapter home = new HomeListAdapter(activity);
        home.setData(rows("[{'home2':{" + tiles + "}},{'home4':{" + tiles + "}}," + titles,
                new TypeToken<List<HomeBean.DatasBean>>() { }.getType()));
        HomeZTListAdapter zt = new HomeZTListAdapter(activity);
        // For the zt adapter the home4 row loses rectangle2_data, which checks that the square
        // tile still shows sq without it.
        zt.setData(rows("[{'home2':{" + tiles + "}},{'home4':{" + tiles.replace("'rectangle2_data':'101',", "") + "}}," + titles,
                new TypeToken<List<ZhuanTiBean.DatasBean.ListBean>>() { }.getType()));
        for (BaseAdapter adapter : new BaseAdapter[]{home, zt}) {
            View two = adapter.getView(0, null, parent);
            // Expected pairing: in home2, three_three shows rectangle1 and three_two rectangle2;
            // in home4, four_three shows rectangle1 and four_two the square picture.
            assertEquals(colour("r1"), shown(two, R.id.home_img_three_three));
            assertEquals(colour("r2"), shown(two, R.id.home_img_three_two));
            View four = adapter.getView(1, null, parent);
            assertEquals(colour("r1"), shown(four, R.id.home_img_four_three));
            assertEquals(colour("sq"), shown(four, R.id.home_img_four_two));
            View untitled = adapter.getView(2, null, parent);
            // The untitled row is passed back as convertView for the titled row, so the adapter
            // must make the title visible again after it was hidden.
            assertEquals(View.VISIBLE, adapter.getView(3, untitled, parent).findViewById(R.id.ll_title_one).getVisibility());
        }
        // The square tile's type is special, which opens ZhuanTiActivity.
        zt.getView(1, null, parent).findViewById(R.id.home_img_four_two).performClick();
        assertEquals(ZhuanTiActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Delete removes the store on the server and from the list; a second delete is refused. */
    @Test
    public void storeDeleteRemovesOnServerAndFromList() {
        Backend.login(activity, "buyer");
        // Both rows share store_id 1: the first delete removes it on the server, so deleting the
        // same id from the second row is refused.
        List<StoreCollectBean.DatasBean.StoreFavoritesListBean> stores = rows(
                "[{'store_id':'1','store_name':'家居好物店','store_avatar_url':'u','store_collect':'3','goods_count':'8'},{'store_id':'1','store_name':'again','store_avatar_url':'u'}]",
                new TypeToken<List<StoreCollectBean.DatasBean.StoreFavoritesListBean>>() { }.getType());
        StoreCollectAdapter adapter = new StoreCollectAdapter(activity, stores);
        View row = adapter.getView(0, null, parent);
        assertEquals("家居好物店", text(row, R.id.tv_store_name));
        assertEquals("商品：8件", text(row, R.id.tv_goods_num));
        row.findViewById(R.id.iv_store_delete).performClick();
        // Checked without a wait, so the row leaves the list on the click itself, before any
        // server answer.
        assertEquals(1, adapter.getCount());
        adapter.getView(0, null, parent).findViewById(R.id.iv_store_delete).performClick();
        // The refusal arrives as a toast after the server answers, hence the wait.
        Backend.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该店铺不在收藏中", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A checkout row per store with freight, total, its goods and its voucher saving. */
    @Test
    public void checkoutRowsPerStore() {
        List<NewSubmitPayBean.DatasBean.StoreCartListBean> stores = rows(
                "[{'store_name':'数码潮品店','store_total':'112.5','store_goods_total':'100','goods_list':[{'goods_name':'耳机','goods_price':'50','goods_num':'2'}]},"
                        + "{'store_name':'美食生鲜店','store_total':'20','store_goods_total':'20','goods_list':[]}]",
                new TypeToken<List<NewSubmitPayBean.DatasBean.StoreCartListBean>>() { }.getType());
        // One voucher string per store: 5 for the first store, and undefined for the second, which
        // must hide its voucher line.
        StoreMainAdapter adapter = new StoreMainAdapter(activity, stores, Arrays.asList("5", "undefined"));
        View first = adapter.getView(0, null, parent);
        // Freight is derived: store_total 112.5 minus store_goods_total 100 gives 12.5.
        assertEquals("运费为： 12.5元", text(first, R.id.submit_txt_yunfei_store));
        assertEquals("代金券省5元", text(first, R.id.submit_txt_store_djq));
        ListView goods = (ListView) first.findViewById(R.id.gd_lv_store_store);
        // Only the first store has goods; its nested list holds the one 耳机 line.
        assertEquals(1, goods.getAdapter().getCount());
        View second = adapter.getView(1, null, parent);
        assertEquals(View.GONE, second.findViewById(R.id.submit_ll_store_djq).getVisibility());
        // Reusing the second row's view, with its voucher line hidden, for store 0 must show that
        // line again.
        assertEquals(View.VISIBLE, adapter.getView(0, second, parent).findViewById(R.id.submit_ll_store_djq).getVisibility());
    }

    /** Order goods lines: refund only for state 30 unlocked, both taps open DDTHActivity; gifts and review rows. */
    @Test
    public void orderLinesRefundGiftsAndReviews() {
        List<DDZPBean.DatasBean.OrderInfoBean.GoodsListBean> goods = rows(
                "[{'image_url':'u','goods_name':'杯','goods_price':'9.9','goods_num':'2','rec_id':'7','order_id':'70'}]",
                new TypeToken<List<DDZPBean.DatasBean.OrderInfoBean.GoodsListBean>>() { }.getType());
        // With order state 30, the refund line tktk_one shows when the last argument is false and
        // is gone when it is true.
        View paid = new SCDhXqAdapter(activity, goods, "30", false).getView(0, null, parent);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tktk_one).getVisibility());
        assertEquals(View.GONE, new SCDhXqAdapter(activity, goods, "30", true).getView(0, null, parent)
                .findViewById(R.id.tktk_one).getVisibility());
        paid.findViewById(R.id.thth_one).performClick();
        Intent refund = started();
        assertEquals(DDTHActivity.class.getName(), refund.getComponent().getClassName());
        // rec_id 7 travels as order_goods_id, and order_id 70 as order_id.
        assertEquals("7", refund.getStringExtra("order_goods_id"));
        assertEquals("70", refund.getStringExtra("order_id"));

        View gift = new OrderGiftAdapter(activity, rows("[{'goods_name':'a'},{'goods_name':'赠品'}]",
                new TypeToken<List<PracticalityFragmentBean.DatasBean.OrderGroupListBean.OrderListBean.ZengpinListBean>>() { }.getType()))
                .getView(1, null, parent);
        // Position 1 is numbered 2、, its position plus one, and tv_gift_type shows that row's
        // goods_name.
        assertEquals("2、", text(gift, R.id.tv_number));
        assertEquals("赠品", text(gift, R.id.tv_gift_type));
        View review = new PublishPingJiaAdapter(activity, rows("[{'goods_name':'杯','goods_image_url':'u'}]",
                new TypeToken<List<PublishPingJiaBean.DatasBean.OrderGoodsBean>>() { }.getType())).getView(0, null, parent);
        assertEquals("杯", text(review, R.id.tv_goods_name));
    }

    /** Delivery timelines: the newest step first and highlighted, the last without a line below. */
    @Test
    public void deliveryTimelines() {
        List<String> steps = Arrays.asList("已签收&nbsp;北京", "运输中", "已发货");
        WuLiuAdapter wuLiu = new WuLiuAdapter(activity, steps);
        View first = wuLiu.getView(0, null, parent);
        // &nbsp; becomes a plain space in the message shown.
        assertEquals("已签收 北京", text(first, R.id.tv_show_msg));
        assertEquals(activity.getResources().getColor(R.color.title_bg_gold),
                ((TextView) first.findViewById(R.id.tv_show_msg)).getCurrentTextColor());
        assertEquals(View.GONE, wuLiu.getView(2, null, parent).findViewById(R.id.line_normal).getVisibility());
        WuLiuXiangQingAdapter detail = new WuLiuXiangQingAdapter(activity, Arrays.asList("10:00&nbsp;&nbsp;已签收", "运输中"));
        View top = detail.getView(0, null, parent);
        // The expected text has four leading spaces, and four spaces where the two &nbsp; stood.
        assertEquals("    10:00    已签收", text(top, R.id.text_tv));
        assertEquals(View.GONE, top.findViewById(R.id.xian1).getVisibility());
        // Reusing the top row's view for row 1 must restore xian1, which is hidden only on the top
        // row.
        assertEquals(View.VISIBLE, detail.getView(1, top, parent).findViewById(R.id.xian1).getVisibility());
    }

    /** Goods and store rows; a goods tap opens GoodsDetailsActivity with its id. */
    @Test
    public void goodsAndStoreRowsOpenTheGoods() {
        // Each adapter takes the context and its rows in the constructor, and position 0 is its
        // only row.
        View member = new HuiYuanGoodsAdapter(activity, rows("[{'goods_name':'杯','goods_image_url':'u','goods_price':'9.9','goods_salenum':'3'}]",
                new TypeToken<List<HuiYuanGoodsBean.DatasBean.GoodsListBean>>() { }.getType())).getView(0, null, parent);
        assertEquals("3笔", text(member, R.id.goods_sales));
        View collected = new OnePxAdapter(activity, rows("[{'goods_id':'105','goods_image_url':'u','goods_salenum':'4','goods_price':'59','store_id':'2'}]",
                new TypeToken<List<DPJCollectBean.DatasBean.GoodsListBean>>() { }.getType())).getView(0, null, parent);
        collected.findViewById(R.id.tuijian_imgage).performClick();
        Intent open = started();
        assertEquals(GoodsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("105", open.getStringExtra("id"));
        // store_id is passed under the extra key store, next to the goods id.
        assertEquals("2", open.getStringExtra("store"));
        View rec = new TJAdapter(activity, rows("[{'goods_id':'106','goods_image_url':'u','goods_salenum':'1','goods_price':'88'}]",
                new TypeToken<List<DPJTJBean.DatasBean.RecGoodsListBean>>() { }.getType())).getView(0, null, parent);
        rec.findViewById(R.id.tuijian_imgage).performClick();
        assertEquals("106", started().getStringExtra("id"));
        View store = new DpjOneAdapter(activity, rows("[{'store_name':'家居好物店','store_avatar_url':'u','store_collect':'12'}]",
                new TypeToken<List<DPJOneBean.DatasBean.StoreListBean>>() { }.getType())).getView(0, null, parent);
        assertEquals("家居好物店", text(store, R.id.dpj_txt_name));
        // Building the store row starts nothing, and every earlier intent has already been taken,
        // so the queue is empty.
        assertNull(started());
    }
}
