/*
 * Draws the normal image first; then, when a content description is set, paints that text centred
 * on top in white with a black shadow.
 */
package com.garmera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that writes its content description on itself: the word on a plain placeholder button. */
public class LabelImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            float max = 16 * getResources().getDisplayMetrics().scaledDensity;
            // The size is the smallest of 16sp, half the height, and width / (characters + 0.5).
            // For a 96-pixel square, scaledDensity 2 and "分享", the candidates are 32, 48 and 38.4,
            // so the size is 32.
            paint.setTextSize(Math.min(max, Math.min(getHeight() / 2f, getWidth() / (word.length() + 0.5f))));
            // Because ascent is negative, (height − ascent − descent) / 2 puts the baseline where
            // the glyphs sit vertically centred.
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
