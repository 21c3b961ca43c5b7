/*
 * Keeps one Matrix and a zoom level for an ImageView. Pinch and double tap both go through zoom,
 * which clamps the level to 1x–4x and scales the matrix about the touch point, while a drag pans
 * the matrix only when zoomed. At 1x the view goes back to centred fitting, and the next zoom
 * starts again from the view's current image matrix. Every touch event feeds both detectors and
 * tells the parent not to intercept while zoomed or while more than one finger is down.
 */
package com.garmera.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that zooms: pinch (1x to 4x), double tap (2x and back) and drag while zoomed. */
public class PhotoView extends ImageView {
    /**
     * Accumulated transform, shown only while the scale type is MATRIX.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Current zoom level; zoom keeps it within 1 to 4.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaler;
    private final GestureDetector taps;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, the factor 1/scale brings any level back to 1 (2.5 × 0.4 = 1);
                // at 1x the factor 2 doubles it.
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // dx and dy are the distance scrolled since the last event, so negating them
                    // moves the picture with the finger.
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return scale > 1f;
            }
        });
    }

    private void zoom(float factor, float x, float y) {
        // Only the ratio of the clamped level to the current one is applied, so at scale 3 a
        // factor of 2 gives next = 4 and a post-scale of 4/3, not 2.
        float next = Math.max(1f, Math.min(4f, scale * factor));
        // Seeding from the view's own image matrix keeps the fitted placement as the start point;
        // after a return to 1x it also replaces the now stale matrix.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        matrix.postScale(next / scale, next / scale, x, y);
        scale = next;
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        taps.onTouchEvent(event);
        // While zoomed, drags move the picture instead of turning the pager's page.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        return true;
    }
}
