/*
 * Gives vertical page changes a depth effect. A page sitting below the current one fades and
 * shrinks while being held in place, and every other position resets the page to full size,
 * opacity and no offset. Each call also applies the border background drawable to the page.
 */
package com.sybezo.reader.app.features.brief.controller;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;

public class DepthPageVerticalTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE_DEPTH = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        float scaleFactor = 1.f;
        float alpha = 1.f;
        float translationY = 0.f;

        Drawable background = TOIApplication.getInstance().getResources().getDrawable(R.drawable.border_pager);

        // Only positions strictly between 0 and 1 are animated, so the current page and off-screen
        // pages get the defaults and lose any leftover transform.
        if (position > 0 && position < 1) {
            // Page below the current one: fade out, shrink and pin it in place
            alpha = 1 - position;

            // Worked example at position 0.5: alpha 0.5, scale 0.75 + 0.5 × 0.25 = 0.875, and
            // translationY is minus half the page height.
            scaleFactor = MIN_SCALE_DEPTH + (1 - Math.abs(position)) * (1 - MIN_SCALE_DEPTH);

            translationY = -position * view.getHeight();


        }

        view.setAlpha(alpha);
        view.setTranslationY(translationY);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        if (background != null) {
            view.setBackground(background);
        }
    }
}
