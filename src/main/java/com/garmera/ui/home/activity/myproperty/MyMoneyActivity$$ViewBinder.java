/*
 * Binds the twelve views MyMoneyActivity reads from the layout source into its fields through the
 * Finder. Seven of those views also get a debounced click listener that forwards to the activity's
 * onViewClicked. Each listened view is recorded on the unbinder as it is found. unbind can then
 * null all twelve fields and remove the seven listeners. The unbinder works once; calling unbind
 * again throws.
 */
package com.garmera.ui.home.activity.myproperty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMoneyActivity$$ViewBinder<T extends MyMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so each clickable view can be stored on it immediately after
    // being found.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no view with this id; the description names both the
    // field and the click method, so the error shows what the missing view was bound for.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    ((MyMoneyActivity$$ViewBinder.MyMoneyUnbinder) unbinder).viewBack = view;
    // Debounced so a repeat tap arriving before the previous click is dispatched is dropped, so
    // one tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, such as this one, get no listener and no unbinder field; unbind just
    // nulls them.
    view = finder.findRequiredView(source, R.id.tv_jf_num, "field 'tvJfNum'");
    target.tvJfNum = finder.castView(view, R.id.tv_jf_num, "field 'tvJfNum'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");
    target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view = finder.findRequiredView(source, R.id.tv_qdh, "field 'tvQdh' and method 'onViewClicked'");
    target.tvQdh = finder.castView(view, R.id.tv_qdh, "field 'tvQdh'");
    ((MyMoneyActivity$$ViewBinder.MyMoneyUnbinder) unbinder).viewQdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney'");
    target.tvAccountMoney = finder.castView(view, R.id.tv_account_money, "field 'tvAccountMoney'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.tv_qcz, "field 'tvQcz' and method 'onViewClicked'");
    target.tvQcz = finder.castView(view, R.id.tv_qcz, "field 'tvQcz'");
    ((MyMoneyActivity$$ViewBinder.MyMoneyUnbinder) unbinder).viewQcz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView returns the field's declared type, here CircleImageView, so a different view type
    // under this id fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_yck_tx, "field 'tvYckTx' and method 'onViewClicked'");
    target.tvYckTx = finder.castView(view, R.id.tv_yck_tx, "field 'tvYckTx'");
    ((MyMoneyActivity$$ViewBinder.MyMoneyUnbinder) unbinder).viewYckTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_djj, "field 'tvDjj' and method 'onViewClicked'");
    target.tvDjj = finder.castView(view, R.id.tv_djj, "field 'tvDjj'");
    ((MyMoneyActivity$$ViewBinder.MyMoneyUnbinder) unbinder).viewDjj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hyjf, "field 'tvHyjf' and method 'onViewClicked'");
    target.tvHyjf = finder.castView(view, R.id.tv_hyjf, "field 'tvHyjf'");
    ((MyMoneyActivity$$ViewBinder.MyMoneyUnbinder) unbinder).viewHyjf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_detail, "field 'tvMoneyDetail' and method 'onViewClicked'");
    target.tvMoneyDetail = finder.castView(view, R.id.tv_money_detail, "field 'tvMoneyDetail'");
    ((MyMoneyActivity$$ViewBinder.MyMoneyUnbinder) unbinder).viewMoneyDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can supply its own unbinder.
   */
  protected MyMoneyUnbinder<T> createUnbinder(T target) {
    return new MyMoneyUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven clickable views for one bind call; nothing in it is reused
   * across binds.
   */
  protected static class MyMoneyUnbinder<T extends MyMoneyActivity> implements Unbinder {
    private T target;

    View viewBack;

    View viewQdh;

    View viewQcz;

    View viewYckTx;

    View viewDjj;

    View viewHyjf;

    View viewMoneyDetail;

    protected MyMoneyUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of nulling fields
      // on a dead activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared last, after unbindViews has used it, which releases the activity and arms the
      // check above.
      target = null;
    }

    protected void unbindViews(T target) {
      // Listener removal and field nulling follow the bind order, each listener removed just
      // before its field is cleared.
      viewBack.setOnClickListener(null);
      target.tvBack = null;
      target.tvJfNum = null;
      target.tvJifen = null;
      viewQdh.setOnClickListener(null);
      target.tvQdh = null;
      target.tvAccountMoney = null;
      target.tvYue = null;
      viewQcz.setOnClickListener(null);
      target.tvQcz = null;
      target.ivHead = null;
      viewYckTx.setOnClickListener(null);
      target.tvYckTx = null;
      viewDjj.setOnClickListener(null);
      target.tvDjj = null;
      viewHyjf.setOnClickListener(null);
      target.tvHyjf = null;
      viewMoneyDetail.setOnClickListener(null);
      target.tvMoneyDetail = null;
    }
  }
}
