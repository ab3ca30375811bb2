package com.library.controls.custompager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose animation duration is scaled by a factor, e.g. factor 2 turns a 250ms page change
 * into 500ms.
 */
public class ScrollerCustomDuration extends Scroller {

    /**
     * The default factor of 1 keeps the duration unchanged.
     */
    private double mScrollFactor = 1;

    /**
     * Set the factor by which the duration will change
     *
     * @param scrollFactor multiplier applied to the scroll duration
     */
    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    public ScrollerCustomDuration(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public ScrollerCustomDuration(Context context, Interpolator interpolator,
                                  boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // Scale the received duration by the factor
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }
}
