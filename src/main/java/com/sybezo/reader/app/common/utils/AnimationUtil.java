/*
 * View animation helpers: fades that dim or restore a view while toggling its enabled state, a
 * slide in and out of a bottom plug from animation resources, and an expansion that grows a view
 * from 1 pixel to its measured height.
 */
package com.sybezo.reader.app.common.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.mum.reader.R;

public class AnimationUtil {

    /**
     * With a 1 ms duration the alpha change is effectively immediate; the view ends fully opaque
     * and enabled.
     */
    public static boolean fadeIn(View view) {
        view.setEnabled(true);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
        objectAnimator.setDuration(1);
        objectAnimator.start();
        return true;
    }

    public static void fadeOut(View view) {
        view.setEnabled(false);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.5f);
        objectAnimator.setDuration(1);
        objectAnimator.start();
    }

    public static boolean animatePlugIn(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom_plug);
        view.startAnimation(animation);
        return true;
    }

    public static boolean animatePlugOut(Context context, final View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom_plug);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end of the slide so the view stays visible while it moves
                // out.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);

        return true;
    }

    public static void expandAnimation(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Starts at 1 pixel and becomes visible before the animation raises the height each frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so the final height follows the content
                // rather than the measured pixel value.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp per 8ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) * 8);
        // Duration example: 300 px at density 2.0 is 150 dp, giving 150 * 8 = 1200 ms; the dp
        // value is truncated to an int before multiplying.
        v.startAnimation(a);
    }

}
