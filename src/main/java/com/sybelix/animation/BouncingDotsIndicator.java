/*
 * Three dots in a row that shrink and grow in turn. createAnimators starts one endlessly repeating
 * 750 ms animator per dot, with start delays 120 ms apart, and each writes its dot's scale into
 * scales and asks for a redraw. draw reads those scales and scales each circle about its own
 * centre.
 */
package com.sybelix.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

class BouncingDotsIndicator extends Indicator {
    private float[] scales = {1, 1, 1};

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        final int[] delays = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;//转化为final
            // Each cycle goes from full size down to 30% and back, and a repeat count of -1
            // repeats it without end.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3F, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateView();
                }
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = 4;
        // For a 100x100 view the radius is (100 - 8) / 6 ≈ 15.33 and x ≈ 15.33, giving centres
        // near 15.3, 50 and 84.7, which is symmetric about the middle.
        float radius = (Math.min(getViewWidth(), getViewHeight()) - circleSpacing * 2) / 6;
        float x = getViewWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getViewHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + circleSpacing * i;
            canvas.translate(translateX, y);
            // Scaling after the translation shrinks each dot about its own centre instead of about
            // the canvas origin.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
