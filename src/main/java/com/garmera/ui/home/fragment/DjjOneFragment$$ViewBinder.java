package com.garmera.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;
import com.garmera.component.PullToRefreshView;

/**
 * Binds the seven annotated fields of the fragment by view id. findRequiredView throws if the
 * layout lacks any of these ids.
 */
public class DjjOneFragment$$ViewBinder<T extends DjjOneFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the fields are assigned and returned so the caller can clear them later.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.djjLlWlq = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.djj_ll_wlq, "field 'djjLlWlq'"), R.id.djj_ll_wlq, "field 'djjLlWlq'");
    target.djjLlYlq = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.djj_ll_ylq, "field 'djjLlYlq'"), R.id.djj_ll_ylq, "field 'djjLlYlq'");
    target.djjLvWlq = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.djj_lv_wlq, "field 'djjLvWlq'"), R.id.djj_lv_wlq, "field 'djjLvWlq'");
    target.messageListPtrvRefresh = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.message_list_ptrv_refresh, "field 'messageListPtrvRefresh'"), R.id.message_list_ptrv_refresh, "field 'messageListPtrvRefresh'");
    target.djjImgTest = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.djj_img_test, "field 'djjImgTest'"), R.id.djj_img_test, "field 'djjImgTest'");
    target.djjTvTest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.djj_tv_test, "field 'djjTvTest'"), R.id.djj_tv_test, "field 'djjTvTest'");
    target.llNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind.
   */
  protected static class FragmentUnbinder<T extends DjjOneFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails because the first one already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the target is what lets a repeated unbind be detected.
      target = null;
    }

    /**
     * Nulls every field bound above. Subclasses may override this to release more.
     */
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
