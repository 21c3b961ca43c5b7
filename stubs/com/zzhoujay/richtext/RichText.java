package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/**
 * Stand-in for the RichText library (not served here): RichText.from(html).into(textView) shows the
 * HTML, rendered by android.text.Html, in the TextView.
 */
public class RichText {
    private final String text;

    private RichText(String text) {
        this.text = text;
    }

    public static RichText from(String text) {
        return new RichText(text);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(text));
    }
}
