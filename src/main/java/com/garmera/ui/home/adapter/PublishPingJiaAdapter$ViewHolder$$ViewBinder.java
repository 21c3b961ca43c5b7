/*
 * Wires the twelve widget fields of a PublishPingJiaAdapter.ViewHolder to views found under a
 * source by id, and returns an Unbinder that later sets those same fields back to null. bind looks
 * up each id as a required view and casts it to the field's type, so a layout without one of these
 * ids fails during binding instead of leaving a null field. The unbinder holds the holder until
 * unbind is called once, and a second call throws.
 */
package com.garmera.ui.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;

public class PublishPingJiaAdapter$ViewHolder$$ViewBinder<T extends PublishPingJiaAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and holds the same target the fields below are
    // written into; a subclass can supply its own through createUnbinder.
    Unbinder unbinder = createUnbinder(target);
    // Each line passes the id and a field description to both calls; the finder uses them in its
    // error message when the view is missing or has the wrong type.
    target.ivGoodsImg = finder.castView(finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'"), R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsPf = finder.castView(finder.findRequiredView(source, R.id.tv_goods_pf, "field 'tvGoodsPf'"), R.id.tv_goods_pf, "field 'tvGoodsPf'");
    target.commentStar = finder.castView(finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'"), R.id.comment_star, "field 'commentStar'");
    target.etGoodCommonContent = finder.castView(finder.findRequiredView(source, R.id.et_good_common_content, "field 'etGoodCommonContent'"), R.id.et_good_common_content, "field 'etGoodCommonContent'");
    target.pjImgOne = finder.castView(finder.findRequiredView(source, R.id.pj_img_one, "field 'pjImgOne'"), R.id.pj_img_one, "field 'pjImgOne'");
    target.pjImgTwo = finder.castView(finder.findRequiredView(source, R.id.pj_img_two, "field 'pjImgTwo'"), R.id.pj_img_two, "field 'pjImgTwo'");
    target.pjImgThree = finder.castView(finder.findRequiredView(source, R.id.pj_img_three, "field 'pjImgThree'"), R.id.pj_img_three, "field 'pjImgThree'");
    target.pjImgFour = finder.castView(finder.findRequiredView(source, R.id.pj_img_four, "field 'pjImgFour'"), R.id.pj_img_four, "field 'pjImgFour'");
    target.pjImgFive = finder.castView(finder.findRequiredView(source, R.id.pj_img_five, "field 'pjImgFive'"), R.id.pj_img_five, "field 'pjImgFive'");
    target.cbNiName = finder.castView(finder.findRequiredView(source, R.id.cb_ni_name, "field 'cbNiName'"), R.id.cb_ni_name, "field 'cbNiName'");
    target.tvNiContent = finder.castView(finder.findRequiredView(source, R.id.tv_ni_content, "field 'tvNiContent'"), R.id.tv_ni_content, "field 'tvNiContent'");
    return unbinder;
  }

  /**
   * The default returns an unbinder over this target; subclasses can override it.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends PublishPingJiaAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is non-null only until the first unbind, so a second
      // call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference means a retained unbinder does not keep the holder alive.
      target = null;
    }

    /**
     * Mirrors bind field for field, so a field added to bind without a line here would keep its
     * view after unbind.
     */
    protected void clearFields(T target) {
      target.ivGoodsImg = null;
      target.tvGoodsName = null;
      target.tvGoodsPf = null;
      target.commentStar = null;
      target.etGoodCommonContent = null;
      target.pjImgOne = null;
      target.pjImgTwo = null;
      target.pjImgThree = null;
      target.pjImgFour = null;
      target.pjImgFive = null;
      target.cbNiName = null;
      target.tvNiContent = null;
    }
  }
}
