/*
 * Binds one required view from the layout into the activity's sotreImgRight field and returns an
 * unbinder that later sets it back to null. bind creates the unbinder first and then assigns the
 * field. unbind may run only once, because it clears its stored target and throws on a second
 * call.
 */
package com.garmera.ui.shop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can supply one that clears
    // more fields.
    GoodsDetailsUnbinder<T> unbinder = createUnbinder(target);
    target.sotreImgRight = finder.castView(finder.findRequiredView(source, R.id.sotre_img_right, "field 'sotreImgRight'"), R.id.sotre_img_right, "field 'sotreImgRight'");
    return unbinder;
  }

  protected GoodsDetailsUnbinder<T> createUnbinder(T target) {
    return new GoodsDetailsUnbinder<T>(target);
  }

  protected static class GoodsDetailsUnbinder<T extends GoodsDetailsActivity> implements Unbinder {
    private T target;

    protected GoodsDetailsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.sotreImgRight = null;
    }
  }
}
