/*
 * Five stacked shapes, each scaled and faded by its own slot in scales and alphas: three small
 * squares, a V made of two lines, and a short horizontal line. createAnimators starts a repeating
 * scale animator and a repeating alpha animator for each of the first four slots. Each pair shares
 * a duration and delay, so shrinking and fading stay in step. The fifth slot keeps scale 1 and
 * full alpha. draw translates to each slot's position, applies its scale and alpha, then draws its
 * shape.
 */
package com.sybelix.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

class LinesIndicator extends Indicator {
    private float[] scales = {1, 1, 1, 1, 1};
    int[] alphas = {255, 255, 255, 255, 255};

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Start delays 300 ms apart make the animated shapes pulse one after another from the top.
        final int[] delays = new int[]{150, 450, 750, 1050};
        for (int i = 0; i < 4; i++) {
            final int index = i;//转化为final类型让内部类访问
            // Each 1500 ms cycle ends at 0.75, so every repeat jumps back to full size; the alpha
            // animator likewise jumps from 51 back to 255.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.75f, 1f, 0.75f);
            scaleAnim.setDuration(1500);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateView();//更新界面

                }
            });
            scaleAnim.start();
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 51, 255, 51);
            alphaAnim.setDuration(1500);
            alphaAnim.setRepeatCount(-1);
            alphaAnim.setStartDelay(delays[i]);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    invalidateView();//更新界面
                }
            });
            alphaAnim.start();
            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // For a 100x100 view, width = (100 - 16) / 6 = 14 and translateY ≈ 28.57 - 14 = 14.57. The
        // horizontal centre comes from the view height and the vertical start from the view width.
        float width = (getViewWidth() - 16F) / 6F;
        float translateY = getViewWidth() / 3.5F - width;
        float translateX = getViewHeight() / 2;
        float sh = width / 1.2F;
        float sw = 1.2F * width;
        float smallLine = width / 2.2F;
        float[] pointsTri = {-sh, -sh, 0, 0, sh, -sh};
        for (int i = 0; i < 5; i++) {
            canvas.save();
            float ty;
            // Since 4 × 0.6 equals 3 × 0.8, slot 4 shares slot 3's origin, and its line is drawn
            // smallLine below the tip of the V.
            if (i == 4) {
                ty = translateY + i * width * 0.6F;
            } else {
                ty = translateY + 0.8F * (i * width);
            }
            canvas.translate(translateX, ty);//必须要复位
            canvas.scale(scales[i], scales[i]);//缩放
            paint.setAlpha(alphas[i]);//画笔的透明度
            if (i < 3) {
                // Squares have a half-size of width / 6, which is about 2.33 for width 14.
                float rect = width / 6;
                RectF r = new RectF(-rect, -rect, rect, rect);
                canvas.drawRect(r, paint);
            } else if (i == 3) {
                // The stroke width stays at 3 on the shared paint for all later draws.
                paint.setStrokeWidth(3);
                // drawLines uses four floats per segment: six values from offset 0 give only
                // (-sh,-sh)→(0,0), and offset 2 with four values gives (0,0)→(sh,-sh), which
                // together form the V.
                canvas.drawLines(pointsTri, 0, pointsTri.length, paint);
                canvas.drawLines(pointsTri, 2, pointsTri.length - 2, paint);
            } else if (i == 4) {
                canvas.drawLine(-sw, smallLine, sw, smallLine, paint);
            } else {
                Path path = new Path();
                path.moveTo(pointsTri[0], pointsTri[1]);
                for (int j = 2; j < pointsTri.length; j += 2) {
                    path.lineTo(pointsTri[j], pointsTri[j + 1]);
                }
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }
    }
}
