/*
 * ViewPager calls transformPage for each attached page as it scrolls, passing the page's offset
 * from the current page. onPreTransform first resets rotation, scale and pivot and places the
 * page; onTransform then adds the subclass's effect, so every subclass starts from the same state.
 */
package com.library.controls.custompager.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers of a vertical pager: each page is moved back from its horizontal
 * slot onto the screen and, while paging, shifted by whole page heights, before the subclass
 * applies its own effect.
 */
public abstract class VerticalBaseTransformer implements ViewPager.PageTransformer {

    /**
     * Pages a full position or more away are made invisible when true.
     */
    protected abstract boolean hideOffscreenPages();

    /**
     * Pages move by whole page heights with the scroll when true.
     */
    protected abstract boolean isPagingEnabled();

    /**
     * The subclass's effect for the page at position (0 in front, 1 the next page below).
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    protected void onPreTransform(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        // Cancels the pager's own horizontal slide. A page at position 0.5 sits half a width to
        // the right, so it moves back by half a width.
        page.setTranslationX(page.getWidth() * -position);
        // With paging on, that same page drops by half its height. With paging off, every page
        // stays at the top.
        page.setTranslationY(isPagingEnabled() ? page.getHeight() * position : 0);
        if (hideOffscreenPages()) {
            // Only pages strictly between -1 and 1 stay opaque; exactly ±1 already counts as
            // offscreen.
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            page.setAlpha(1f);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
