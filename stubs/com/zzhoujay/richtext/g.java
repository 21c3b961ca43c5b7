package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/**
 * Stand-in for the RichText library (not served here), under the shrunk name the callers use:
 * g.b(html).a(textView) shows the HTML, rendered by android.text.Html, in the TextView.
 */
public class g {
    private final String text;

    private g(String text) {
        this.text = text;
    }

    public static g b(String text) {
        return new g(text);
    }

    public void a(TextView textView) {
        textView.setText(Html.fromHtml(text));
    }
}
