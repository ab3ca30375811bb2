/*
 * Pinch zoom for an image view: a ScaleGestureDetector tracks a running scale between 1 and
 * MAX_SCALE, switching to a matrix scale type while zoomed and back to FIT_CENTER at 1.
 * onTouchEvent feeds the detector first and then claims the gesture from the parent while a pinch
 * or zoom is active.
 */
package com.mellabex.citizenreportersdk.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with a pinch (1x to 4x). While zoomed in it keeps the touch, so the pager
 * around it does not turn the page; a tap still reaches the click listener.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The scale is clamped and the factor recomputed so the matrix never passes the
                // bounds: at scale 3.5, a pinch factor of 1.5 would give 5.25, which is cut to 4,
                // and the applied factor becomes 4/3.5, about 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                if (scale == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                // On entering zoom, the matrix is seeded from the current fit-center matrix so
                // zooming starts from what is on screen; this also resets it after each return to
                // 1.
                if (getScaleType() != ScaleType.MATRIX) {
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale > 1f || event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Reporting true while zoomed keeps the rest of the gesture coming to this view even when
        // the base class would decline it.
        return super.onTouchEvent(event) || scale > 1f;
    }
}
