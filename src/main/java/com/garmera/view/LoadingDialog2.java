package com.garmera.view;

import android.app.Dialog;
import android.content.Context;

import com.garmera.R;

/** A loading dialog that shows the given layout. */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context, int layoutResId) {
        super(context, R.style.Dialog);
        setContentView(layoutResId);
    }
}
