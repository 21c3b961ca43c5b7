/*
 * Connects DjjOneFragment's seven annotated view fields to the views with matching ids, and later
 * undoes that. bind looks up each required view in the source, casts it to the field's type and
 * assigns it. It then returns an unbinder that holds the fragment until unbind nulls those same
 * seven fields.
 */
package com.garmera.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;

public class DjjOneFragment$$ViewBinder<T extends DjjOneFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. A missing id stops binding with the quoted field
    // description in the error.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.djjLlWlq = finder.castView(finder.findRequiredView(source, R.id.djj_ll_wlq, "field 'djjLlWlq'"), R.id.djj_ll_wlq, "field 'djjLlWlq'");
    target.djjLlYlq = finder.castView(finder.findRequiredView(source, R.id.djj_ll_ylq, "field 'djjLlYlq'"), R.id.djj_ll_ylq, "field 'djjLlYlq'");
    target.djjLvWlq = finder.castView(finder.findRequiredView(source, R.id.djj_lv_wlq, "field 'djjLvWlq'"), R.id.djj_lv_wlq, "field 'djjLvWlq'");
    target.messageListPtrvRefresh = finder.castView(finder.findRequiredView(source, R.id.message_list_ptrv_refresh, "field 'messageListPtrvRefresh'"), R.id.message_list_ptrv_refresh, "field 'messageListPtrvRefresh'");
    target.djjImgTest = finder.castView(finder.findRequiredView(source, R.id.djj_img_test, "field 'djjImgTest'"), R.id.djj_img_test, "field 'djjImgTest'");
    target.djjTvTest = finder.castView(finder.findRequiredView(source, R.id.djj_tv_test, "field 'djjTvTest'"), R.id.djj_tv_test, "field 'djjTvTest'");
    target.llNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can return its own unbinder that also clears extra
   * fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends DjjOneFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds the target already cleared and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.djjLlWlq = null;
      target.djjLlYlq = null;
      target.djjLvWlq = null;
      target.messageListPtrvRefresh = null;
      target.djjImgTest = null;
      target.djjTvTest = null;
      target.llNoData = null;
    }
  }
}
