package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for ConvenientBanner's page holder (not served here): createView makes the page view,
 * UpdateUI fills it with its item.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
