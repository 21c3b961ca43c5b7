package com.garmera.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garmera.R;

/** A loading dialog: a spinner with a message ("加载中..." when the message is null). */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.Dialog);
        setContentView(R.layout.pop_progress);
        if (message != null) {
            ((TextView) findViewById(R.id.pop_progress_text)).setText(message);
        }
    }
}
