/*
 * setTextArraysAndClickListener shows the first text. When there are two or more texts, it also
 * posts a step that advances the index, slides the new text up from the view's height over 300 ms,
 * and reposts itself every 3000 ms. releaseResources removes the pending step and clears any
 * running animation.
 */
package com.garmera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.List;

/** A one-line notice that scrolls through its texts, one every three seconds, each sliding in from below. */
public class MarqueeTextView extends TextView {
    private List<String> texts;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The index wraps with modulo, so three texts show in the order 0, 1, 2, 0.
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(300);
            startAnimation(in);
            postDelayed(this, 3000);
        }
    };

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setTextArraysAndClickListener(List<String> texts, final MarqueeTextViewClickListener listener) {
        // A pending step from an earlier list is removed first, so two cycles never run together.
        removeCallbacks(next);
        this.texts = texts;
        index = 0;
        setText(texts.isEmpty() ? "" : texts.get(0));
        if (texts.size() > 1) {
            postDelayed(next, 3000);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void releaseResources() {
        removeCallbacks(next);
        clearAnimation();
    }

    /** Hears taps on the notice. */
    public interface MarqueeTextViewClickListener {
        void onClick(View view);
    }
}
