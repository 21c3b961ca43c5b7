/*
 * Wires OrderGiftAdapter.ViewHolder to its row view: bind looks up the number and gift-type text
 * views by id, casts them into the holder's fields and returns an Unbinder. The Unbinder clears
 * those same two fields and can be used only once.
 */
package com.garmera.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garmera.R;

public class OrderGiftAdapter$ViewHolder$$ViewBinder<T extends OrderGiftAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent from the source view; the quoted field name
        // is used in that error message.
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_gift_type, "field 'tvGiftType'");
        target.tvGiftType = (TextView) finder.castView(view, R.id.tv_gift_type, "field 'tvGiftType'");
        return unbinder;
    }

    /**
     * Kept protected so a subclass can return an unbinder that also clears its own fields.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return new ViewHolderUnbinder<>(target);
    }

    protected static class ViewHolderUnbinder<T extends OrderGiftAdapter.ViewHolder>
            implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first call, so a second unbind ends up here and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Dropping the reference releases the holder and marks this unbinder as spent.
            target = null;
        }

        protected void unbindViews(T target) {
            target.tvNumber = null;
            target.tvGiftType = null;
        }
    }
}
