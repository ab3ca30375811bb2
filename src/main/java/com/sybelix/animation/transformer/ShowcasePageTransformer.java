/*
 * Transforms each pager page by its offset from the centre: pages fully off screen are invisible,
 * the outgoing page fades and shrinks while pinned in place, and the incoming page draws
 * unchanged.
 */
package com.sybelix.animation.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Gallery page change: the page being left stays in place, fades and shrinks a little while the next
 * one slides over it.
 */
public class ShowcasePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else if (position <= 0f) {
            page.setAlpha(1f + position);
            // Offsetting by the slide distance keeps the page in place; at position -0.5 alpha is
            // 0.5, translation is half the width and scale is 0.925.
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // Resets every property, since a page reused from the left side would otherwise keep
            // its last fade and scale.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
