/*
 * Depth effect for a vertical pager: a page at position in (-1, 0] is shown unchanged, a page in
 * (0, 1) fades and shrinks toward 90% while being shifted up by position times its height, and
 * pages one or more away get zero alpha.
 */
package com.library.controls.custompager.transform;

import android.view.View;

public class VerticalDepthPageTransformer extends VerticalBaseTransformer {

    private static final float MIN_SCALE = 0.90f;


    @Override
    protected boolean hideOffscreenPages() {
        return true;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {

            if (position <= -1.0f || position >= 1.0f) {
                page.setAlpha(0.0f);
            } else if (position <= 0.0f) {
                page.setAlpha(1.0f);
                page.setTranslationY(0.0f);
                page.setScaleX(1.0f);
                page.setScaleY(1.0f);
            } else if (position <= 1.0f) {
                page.setAlpha(1 - position);
                // At position 0.5 this gives alpha 0.5, scale 0.9 + 0.5 × 0.1 = 0.95, and a shift
                // of half the height upward.
                float scale=MIN_SCALE+(1.0f-Math.abs(position))*(1.0f-MIN_SCALE);
                page.setPivotX(0.5f * page.getWidth());
                page.setTranslationY(page.getHeight() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);

            }
    }
}
