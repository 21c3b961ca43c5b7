/*
 * Connects a MytraceActivity to its pull-to-refresh view and returns an object that later
 * disconnects it. bind looks the view up by id in source, casts it into ptrvMytraceRefresh and
 * returns the unbinder from createUnbinder. unbind clears that field and then drops its target, so
 * a second call throws IllegalStateException.
 */
package com.garmera.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;

public class MytraceActivity$$ViewBinder<T extends MytraceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.ptrvMytraceRefresh = finder.castView(finder.findRequiredView(source, R.id.ptrv_mytrace_refresh, "field 'ptrvMytraceRefresh'"), R.id.ptrv_mytrace_refresh, "field 'ptrvMytraceRefresh'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears further fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends MytraceActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.ptrvMytraceRefresh = null;
    }
  }
}
