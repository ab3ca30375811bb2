/*
 * Uses itemSpace as the page interval and shrinks each item linearly with its distance from the
 * centre, down to half size.
 */
package com.sybezo.reader.app.common.list.layoutmanagers.carousel;

import android.content.Context;
import android.view.View;

/**
 * Carousel: the centred item at full size, its neighbours smaller and behind it, itemSpace pixels
 * apart.
 */
public class CarouselLayoutManager extends ViewPagerLayoutManager {
    private static final float MIN_SCALE = 0.5f;
    private final int itemSpace;

    public CarouselLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    @Override
    protected float setInterval() {
        return itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        // Scale falls by a quarter per interval: an offset of 0 gives 1, one itemSpace gives 0.75,
        // and two or more give the 0.5 floor.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(targetOffset) * (1 - MIN_SCALE) / (2f * itemSpace));
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
        // Nearer items are drawn over farther ones.
        itemView.setZ(scale);
    }
}
