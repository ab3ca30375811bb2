/*
 * Rotates pages about the Y axis by 90 degrees per page of offset (position 0.5 gives 45), hinging
 * right-side pages on their left edge and left-side pages on their right edge; centred or
 * offscreen pages get no rotation.
 */
package com.library.controls.custompager.transform;

import android.view.View;

/**
 * Cube effect for a ViewPager
 */
public class CubeTransformer extends BasePageTransformer {
    public static final float MAX_ROTATION = 90.0f;

    @Override
    public void transformPage(View page, int pageWidth, float position) {
        if (inRange(position)) {
            if (isRightPage(position)) {
                page.setPivotX(0);
                page.setRotationY(MAX_ROTATION * position);
            } else if (isLeftPage(position)) {
                page.setPivotX(page.getWidth());
                page.setRotationY(MAX_ROTATION * position);
            } else {
                page.setRotationY(0);
            }
        } else {
            page.setRotationY(0);
        }
    }
}
