/*
 * onSizeChanged rebuilds a single circle path for the new size, and onDraw clips the canvas to it
 * around the image view's own drawing. The path is reused from draw to draw, so onDraw allocates
 * nothing.
 */
package com.sybezo.imageloader.imageview.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * A {@link TOIImageView} shown in a circle (profile pictures, candidates): everything it draws,
 * placeholder included, is clipped to the largest circle that fits the view.
 */
public class CircularImageView extends TOIImageView {

    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CircularImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Centred, with a radius of half the shorter side. For example, a 200x120 view gets a
        // circle of radius 60 centred at (100, 60). Padding is not taken into account.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore limit the clip to this view's drawing, so whatever draws later on the
        // same canvas is not clipped. Until onSizeChanged has run, the path is empty and nothing
        // shows.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
