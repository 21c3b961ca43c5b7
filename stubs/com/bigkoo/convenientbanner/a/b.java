package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for ConvenientBanner's page holder (not served here), under the shrunk name the callers
 * use: a(context) creates the page view, a(context, position, data) fills it with its item.
 */
public interface b<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
