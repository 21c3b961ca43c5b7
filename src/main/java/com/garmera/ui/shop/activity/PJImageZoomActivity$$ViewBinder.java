/*
 * Binds the image zoom screen's required title widget and view pager into the activity's
 * titleZoomImg and pager fields. It returns an unbinder that sets both fields back to null. bind
 * creates the unbinder before assigning the fields, and unbind works only once, because a second
 * call finds the target cleared and throws.
 */
package com.garmera.ui.shop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;
import com.garmera.view.TitleWidget;
import com.garmera.view.photoview.ViewPagerFixed;

public class PJImageZoomActivity$$ViewBinder<T extends PJImageZoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PJImageZoomUnbinder<T> unbinder = createUnbinder(target);
    target.titleZoomImg = finder.castView(finder.findRequiredView(source, R.id.title_zoom_img, "field 'titleZoomImg'"), R.id.title_zoom_img, "field 'titleZoomImg'");
    target.pager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'pager'"), R.id.viewpager, "field 'pager'");
    return unbinder;
  }

  protected PJImageZoomUnbinder<T> createUnbinder(T target) {
    return new PJImageZoomUnbinder<T>(target);
  }

  /**
   * The unbinder holds the target only until unbind, so afterwards it no longer keeps the activity
   * reachable.
   */
  protected static class PJImageZoomUnbinder<T extends PJImageZoomActivity> implements Unbinder {
    private T target;

    protected PJImageZoomUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.titleZoomImg = null;
      target.pager = null;
    }
  }
}
