/*
 * Both touch entry points delegate to ViewPager, and on an IllegalArgumentException they report
 * the event as neither consumed nor intercepted, so the gesture goes on without the pager.
 */
package com.garmera.view.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that drops the IllegalArgumentException (pointer index) that pinch zooming can raise. */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here leaves the gesture with the child view.
            return false;
        }
    }
}
