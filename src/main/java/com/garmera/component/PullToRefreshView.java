/*
 * Wraps one content child in a vertical layout with a hidden header bar above it and a footer bar
 * below it. Drags are taken over only when the content cannot scroll further in that direction;
 * the header's top margin is then moved by half the finger travel, which slides the whole column
 * to reveal the header or the footer. On release the margin either snaps back to its resting
 * -headerHeight or holds open and calls the listener, and the refreshing flag then blocks new
 * pulls until the caller calls the matching complete method.
 */
package com.garmera.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A vertical layout around one list or scroll view: pulled down at its top it refreshes, pulled up at its bottom it loads more. */
public class PullToRefreshView extends LinearLayout {
    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    /**
     * headerHeight and footerHeight are both 50 dp in pixels; at density 2 each is 100 px.
     */
    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private TextView header;
    private TextView footer;
    private View content;
    private int lastY;
    /**
     * NONE until a drag passes the slop at an end of the content; release resets it.
     */
    private int mode = NONE;
    private boolean refreshing;
    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled = true;
    private HeaderRefreshListener headerListener;
    private FooterRefreshListener footerListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        footerHeight = headerHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the bars are added, so this is the first child from the layout.
        content = getChildAt(0);
        header = bar("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // The negative margin hides the header above the top edge; -headerHeight is the resting
        // margin every snap-back returns to.
        lp.topMargin = -headerHeight;
        addView(header, 0, lp);
        footer = bar("上拉加载更多");
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    private TextView bar(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        // Each new touch resets the anchor and mode, so a pull can start only within a fresh
        // gesture.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = y;
            mode = NONE;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true once a pull starts routes the rest of the gesture to onTouchEvent.
            return startPull(y - lastY);
        }
        return false;
    }

    /** Starts a pull when the drag goes past the slop at the matching end of the content. */
    private boolean startPull(int dy) {
        // While refreshing no pull can start; once one is under way it continues without
        // rechecking the content or the enabled flags.
        if (refreshing || mode != NONE) {
            return mode != NONE;
        }
        // canScrollVertically(-1) false means the content is at its top. With a slop of 8, a 10 px
        // drag down at the top sets PULL_DOWN.
        if (dy > touchSlop && pullDownEnabled && !content.canScrollVertically(-1)) {
            mode = PULL_DOWN;
        } else if (dy < -touchSlop && pullUpEnabled && !content.canScrollVertically(1)) {
            mode = PULL_UP;
        }
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!startPull(y - lastY)) {
                    break;
                }
                // Half the finger travel moves the margin, which makes the pull feel resisted;
                // from -100 a 60 px drag down gives -70.
                int margin = headerMargin() + (y - lastY) / 2;
                lastY = y;
                if (mode == PULL_DOWN) {
                    // A pull down never moves the header above its rest; the text changes once the
                    // whole header is shown, at margin 0.
                    setHeaderMargin(Math.max(margin, -headerHeight));
                    header.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
                } else {
                    // A pull up only lowers the margin below rest, sliding the content up to show
                    // the footer; with 100 px bars it is ready at -200.
                    setHeaderMargin(Math.min(margin, -headerHeight));
                    footer.setText(margin <= -headerHeight - footerHeight ? "松开加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles exactly like a lift, so the bars never stay half
                // open.
                release();
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps reaching this view.
        return true;
    }

    private void release() {
        // The thresholds match the texts shown while dragging: a fully opened bar triggers the
        // listener and stays visible, anything less snaps back to -headerHeight.
        if (mode == PULL_DOWN && headerMargin() >= 0) {
            refreshing = true;
            setHeaderMargin(0);
            header.setText("正在刷新...");
            if (headerListener != null) {
                headerListener.onHeaderRefresh(this);
            }
        } else if (mode == PULL_UP && headerMargin() <= -headerHeight - footerHeight) {
            refreshing = true;
            setHeaderMargin(-headerHeight - footerHeight);
            footer.setText("正在加载...");
            if (footerListener != null) {
                footerListener.onFooterRefresh(this);
            }
        } else {
            setHeaderMargin(-headerHeight);
        }
        // Cleared in every branch, so the next gesture starts from NONE.
        mode = NONE;
    }

    private int headerMargin() {
        return ((LayoutParams) header.getLayoutParams()).topMargin;
    }

    private void setHeaderMargin(int margin) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = margin;
        header.setLayoutParams(lp);
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        setHeaderMargin(-headerHeight);
        header.setText("下拉刷新");
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        // Resets the header margin too, because the footer is revealed through that same margin.
        setHeaderMargin(-headerHeight);
        footer.setText("上拉加载更多");
    }

    /**
     * Only blocks new pulls; a pull already under way continues.
     */
    public void setEnablePullTorefresh(boolean enable) {
        pullDownEnabled = enable;
    }

    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        pullUpEnabled = enable;
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(FooterRefreshListener listener) {
        footerListener = listener;
    }

    /** Called when a pull down at the top is released. */
    public interface HeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    /** Called when a pull up at the bottom is released. */
    public interface FooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
