/*
 * Five vertical rounded bars that pulse in height one after another. createAnimators starts one
 * endlessly repeating 1000 ms animator per bar, each delayed 100 ms more than the last, and each
 * writes a vertical scale into scales and asks for a redraw. draw spaces the bars evenly across
 * the width and stretches each one about the view's vertical centre.
 */
package com.sybelix.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

class PulseBarsIndicator extends Indicator {
    float[] scales = new float[]{1, 1, 1, 1, 1};

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        final long[] delays = {100, 200, 300, 400, 500};
        for (int i = 0; i < 5; i++) {
            final int index = i;
            // Each bar shrinks to 40% of its height and back in every cycle.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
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
        // The width is divided into 11 equal slots, five bars and six gaps; integer division
        // applies first, so a width of 100 gives 9.
        float width = getViewWidth() / 11;
        float y = getViewHeight() / 2;
        for (int i = 0; i < 5; i++) {
            canvas.save();
            // This red replaces the configured indicator colour on the shared paint.
            paint.setColor(Color.RED);
            // With width 10 the bar centres fall at 15, 35, 55, 75 and 95, so bar i spans 10 + 20i
            // to 20 + 20i.
            float translateX = width * ((i * 2) + 2) - width / 2.0F;
            canvas.translate(translateX, y);
            // Only the vertical axis is scaled, so bars keep their width and shrink toward the
            // centre line.
            canvas.scale(1, scales[i]);
            // The full bar height is 80% of the view height, from -h/2.5 to +h/2.5 about the
            // centre.
            RectF rectF = new RectF(-width / 2, -getViewHeight() / 2.5f, width / 2, getViewHeight() / 2.5f);
            canvas.drawRoundRect(rectF, 5, 5, paint);
            canvas.restore();
        }
    }
}
