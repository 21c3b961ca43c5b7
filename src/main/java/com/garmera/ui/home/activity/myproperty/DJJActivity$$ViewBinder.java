/*
 * Binds the views DJJActivity needs from the layout source into its fields through the Finder, and
 * sends clicks on the two tab rows to the activity's onViewClicked. bind creates the unbinder
 * first, so it can keep the two views that get listeners as they are found. Calling unbind later
 * nulls every bound field and removes both listeners. A second unbind throws.
 */
package com.garmera.ui.home.activity.myproperty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;
import com.garmera.view.TitleWidget;

public class DJJActivity$$ViewBinder<T extends DJJActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the clickable views can be recorded on it as they are found.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing an id fails here rather than later.
    view = finder.findRequiredView(source, R.id.djj_title_top, "field 'djjTitleTop'");
    target.djjTitleTop = finder.castView(view, R.id.djj_title_top, "field 'djjTitleTop'");
    view = finder.findRequiredView(source, R.id.text_1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text_1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is a plain View, so it is assigned without a cast.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.ll_xy_djj, "field 'llXyDjj' and method 'onViewClicked'");
    target.llXyDjj = finder.castView(view, R.id.ll_xy_djj, "field 'llXyDjj'");
    ((DJJActivity$$ViewBinder.DJJUnbinder) unbinder).xyView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows share this one handler; the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text_2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.ll_lq_djj, "field 'llLqDjj' and method 'onViewClicked'");
    target.llLqDjj = finder.castView(view, R.id.ll_lq_djj, "field 'llLqDjj'");
    ((DJJActivity$$ViewBinder.DJJUnbinder) unbinder).lqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.framelayout_djj, "field 'framelayoutDjj'");
    target.framelayoutDjj = finder.castView(view, R.id.framelayout_djj, "field 'framelayoutDjj'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can supply its own unbinder type.
   */
  protected DJJUnbinder<T> createUnbinder(T target) {
    return new DJJUnbinder<T>(target);
  }

  protected static class DJJUnbinder<T extends DJJActivity> implements Unbinder {
    private T target;

    View xyView;

    View lqView;

    protected DJJUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the activity be collected and arms the check above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.djjTitleTop = null;
      target.text1 = null;
      target.view1 = null;
      xyView.setOnClickListener(null);
      target.llXyDjj = null;
      target.text2 = null;
      target.view2 = null;
      lqView.setOnClickListener(null);
      target.llLqDjj = null;
      target.framelayoutDjj = null;
    }
  }
}
