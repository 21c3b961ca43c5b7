/*
 * Builds the bar in code as a 48dp RelativeLayout in select_color. It holds a left back label, a
 * centred 18sp title, a right text button and a right LabelImageView button. Both right controls
 * start hidden and appear only through their setters. They share the right edge, so showing both
 * makes them overlap. Each listener setter replaces the earlier listener.
 */
package com.garmera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmera.R;

/** The screens' title bar: a back button that finishes the activity, the title, and an optional right (share) button or text. */
public class TitleWidget extends RelativeLayout {
    private final TextView titleText;
    private final ImageView rightButton;
    private final TextView rightText;

    public TitleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        setBackgroundResource(R.color.select_color);
        TextView back = label("‹ 返回", RelativeLayout.ALIGN_PARENT_LEFT);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the widget's context is an Activity. Under a context that
                // merely wraps an Activity, the back label does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        titleText = label(null, RelativeLayout.CENTER_IN_PARENT);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightText = label(null, RelativeLayout.ALIGN_PARENT_RIGHT);
        rightText.setVisibility(GONE);
        // The share button writes its content description "分享" as text through LabelImageView, so
        // it reads as a button without any image resource.
        rightButton = new LabelImageView(context, null);
        rightButton.setContentDescription("分享");
        LayoutParams lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightButton.setVisibility(GONE);
        addView(rightButton, lp);
    }

    /**
     * Every label is white, centred, padded 12dp on each side, wraps its width at 48dp height, and
     * is added at once under the one RelativeLayout rule given.
     */
    private TextView label(String text, int rule) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(rule);
        addView(tv, lp);
        return tv;
    }

    private int dp(int value) {
        // The cast truncates toward zero, so at density 1.5, dp(48) gives 72 and dp(12) gives 18.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /**
     * The background sits behind the image; LabelImageView still writes "分享" over it.
     */
    public void setRightButtonBackground(int resId) {
        rightButton.setBackgroundResource(resId);
    }

    public void setJumpListener(final JumpListener listener) {
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so passing null makes a later tap
                // throw.
                listener.onJump(v);
            }
        });
    }

    public void setTextButtonVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setTextButtonColor(int color) {
        rightText.setTextColor(color);
    }

    public void setTextButtonListener(final TextButtonListener listener) {
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /** Hears the right button. */
    public interface JumpListener {
        void onJump(View v);
    }

    /** Hears the right text button. */
    public interface TextButtonListener {
        void onClick(View v);
    }
}
