/*
 * Shows a swipeable gallery of images whose addresses come from the launching intent, opening at
 * the requested position. initUI inflates the layout, binds the pager and title, and sets context.
 * initData uses both, so initUI must run first. initData reads the "image_list" and
 * "img_current_position" extras, builds every page view up front through initItemView, and hands
 * them to the adapter. Each page loads its image with Glide into a PhotoView and overlays an
 * "n/total" counter at the bottom.
 */
package com.garmera.ui.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.garmera.R;
import com.garmera.base.BaseActivity;
import com.garmera.view.TitleWidget;
import com.garmera.view.photoview.PhotoView;
import com.garmera.view.photoview.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片放大
 */
public class PJImageZoomActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.viewpager)
    ViewPagerFixed pager;

    @BindView(R.id.title_zoom_img)
    TitleWidget titleZoomImg;  //自定义的头部导航


    /**
     * 图片适配器
     */
    private MyPageAdapter adapter;

    /**
     * 图片集合
     */
    private List<String> mDataList = new ArrayList<String>();

    /**
     * currentPosition starts at the img_current_position extra (default 0) and then tracks the
     * selected page.
     */
    private int currentPosition; //选中图片的position  当前的位置


    @Override
    protected void initUI() {
        setContentView(R.layout.act_zoom);
        ButterKnife.bind(this);
        titleZoomImg.setTitle("查看图片");
        context = this;
    }

    @Override
    protected void initData() {
        Intent get_intent = getIntent();
        currentPosition = get_intent.getIntExtra("img_current_position", 0); //当前的位置

        // The adapter and the page labels both size themselves from this list, so it must be set
        // before the adapter is built below.
        mDataList = (List<String>) get_intent.getSerializableExtra("image_list");
        Log.e("mDataList====", mDataList.toString());

        pager.setOnPageChangeListener(pageChangeListener);
        adapter = new MyPageAdapter(mDataList, context);
        pager.setAdapter(adapter);
        // This is applied after setAdapter so there are pages to select; position 2 of 5 images
        // opens the third image.
        pager.setCurrentItem(currentPosition);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    /**
     * Builds one page: a centered, full-size PhotoView plus a bottom-centered label. position
     * picks the address from imagesList, while the label's total comes from mDataList; when called
     * from MyPageAdapter, the two are the same list.
     */
    private View initItemView(int position, boolean showDelImag, List<String> imagesList) {
        Log.e("imagesList==5555===", imagesList.toString());
        RelativeLayout.LayoutParams frparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout base = new RelativeLayout(context);
        base.setLayoutParams(frparams);

        PhotoView view = new PhotoView(this);
        RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(viewLayoutParams);
        view.setImageResource(R.color.transparent);

        // With a null list the page keeps the transparent resource set above, and only the label
        // is added.
        if (imagesList != null) {
            Glide.with(this)
                    .load(imagesList.get(position))
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.defult_picture)
                    .into(view);
            Log.e("imagesList==6666===", imagesList.toString());
            Log.e("imagesList==777===", imagesList.get(position));
            Glide.get(this).clearMemory();
        }
        viewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        base.addView(view, viewLayoutParams);

        // 底部页码的布局
        RelativeLayout.LayoutParams botlayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout bot = new RelativeLayout(context);
        botlayoutParams.setMargins(0, 0, 0, 10); //表示下面距离为10px
        bot.setLayoutParams(botlayoutParams);
        bot.setBackgroundResource(R.drawable.bg_physical_browse);
        botlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        botlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // 表示让其在父类中居与底部中间
        bot.setGravity(Gravity.CENTER);

        // 显示页码
        TextView delText = new TextView(context); //定义一个文本显示的控件
        // The label is one-based: position 0 of 4 images reads 1/4.
        delText.setText((position + 1) + "/" + (mDataList.size())); //设置文字内容
        delText.setTextColor(Color.WHITE); //设置颜色
        bot.addView(delText); //将文字控件添加到底部布局
        base.addView(bot);
        return base; //将整个布局作为返回视图
    }

    /**
     * 适配器
     */
    class MyPageAdapter extends PagerAdapter {

        private List<String> dataList = new ArrayList<String>();

        public MyPageAdapter(List<String> list, Context context) {
            this.dataList = list;
            int size = list.size();
            Log.e("dataList==111===", list.toString());
            // Every page view is built eagerly, one per address, so mViews index i matches data
            // index i. mViews is already set here because field initialisers run before the
            // constructor body.
            for (int i = 0; i != size; i++) {
                ImageView iv = new ImageView(PJImageZoomActivity.this);
                mViews.add(initItemView(i, true, list));
            }
        }

        /**
         * 适配器中试图集合
         */
        private ArrayList<View> mViews = new ArrayList<View>();

        private Picasso picasso;

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every item has changed, so pages are
            // re-instantiated after notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {

            // The prebuilt view itself is returned as the page key, and isViewFromObject compares
            // it by identity.
            View view = mViews.get(position);

            ((ViewPager) container).addView(view);

            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The view is removed only when position falls within the prebuilt views; for example,
            // position 3 needs at least 4 views.
            if (mViews.size() >= position + 1) {
                ((ViewPager) container).removeView(mViews.get(position));
            }
        }

        @Override
        public int getCount() {
            // The count comes from the data list, which matches mViews because the constructor
            // builds one view per item.
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 滑动页的监听接口
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position; //当前滑动的页数
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

}
