package com.garmera.view;

import android.app.Dialog;
import android.content.Context;

import com.garmera.R;

/** The goods detail's spec and quantity picker: a dialog holding layout custom_dialog. */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.custom_dialog);
    }
}
