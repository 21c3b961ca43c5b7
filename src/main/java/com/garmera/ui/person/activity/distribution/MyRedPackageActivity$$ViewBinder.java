/*
 * Binds eight view fields of a MyRedPackageActivity to their views by resource id, and clears
 * those fields again on unbind. bind looks up each required view through the Finder, casts it into
 * the matching target field, and returns the unbinder made by createUnbinder. That unbinder holds
 * the target until unbind nulls the same eight fields and drops its reference, so the bindings can
 * be released only once.
 */
package com.garmera.ui.person.activity.distribution;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;

public class MyRedPackageActivity$$ViewBinder<T extends MyRedPackageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every required view has
    // been found; the field description passed with each id lets ButterKnife name the field when a
    // view is missing.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_hb_detail, "field 'titleHbDetail'");
    target.titleHbDetail = finder.castView(view, R.id.title_hb_detail, "field 'titleHbDetail'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.lv_hb_detail, "field 'lvHbDetail'");
    target.lvHbDetail = finder.castView(view, R.id.lv_hb_detail, "field 'lvHbDetail'");
    view = finder.findRequiredView(source, R.id.ptrv_hb_refresh, "field 'ptrvHbRefresh'");
    target.ptrvHbRefresh = finder.castView(view, R.id.ptrv_hb_refresh, "field 'ptrvHbRefresh'");
    view = finder.findRequiredView(source, R.id.tv_yj_take_money, "field 'tvYjTakeMoney'");
    target.tvYjTakeMoney = finder.castView(view, R.id.tv_yj_take_money, "field 'tvYjTakeMoney'");
    view = finder.findRequiredView(source, R.id.img_test, "field 'imgTest'");
    target.imgTest = finder.castView(view, R.id.img_test, "field 'imgTest'");
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
    target.tvTest = finder.castView(view, R.id.tv_test, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own ViewUnbinder, for example one whose
   * clearFields also clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends MyRedPackageActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so a second unbind call throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns, so the activity keeps no view references after
     * unbind.
     */
    protected void clearFields(T target) {
      target.titleHbDetail = null;
      target.tvTotalMoney = null;
      target.lvHbDetail = null;
      target.ptrvHbRefresh = null;
      target.tvYjTakeMoney = null;
      target.imgTest = null;
      target.tvTest = null;
      target.llNoData = null;
    }
  }
}
