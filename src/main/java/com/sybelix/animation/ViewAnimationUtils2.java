/*
 * Runs view animations that change a view's layout height frame by frame, plus plain fades and
 * enabled-state helpers. Height animations write the layout params height on each frame and
 * request a layout, so surrounding views move with the view, and their duration grows with the
 * distance in dp. show measures the natural height first, starts from one pixel and ends at
 * wrap_content, while hide starts from the last measured height and ends with the view GONE.
 */
package com.sybelix.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

/**
 * Height and fade animations for showing and hiding rows and panels. An expanded view ends at
 * wrap_content height; a collapsed one ends GONE.
 */
public class ViewAnimationUtils2 {

    /**
     * One millisecond per dp of height moved.
     */
    private static long durationFor(View view, int distance, float factor) {
        float density = view.getResources().getDisplayMetrics().density;
        // For 300 px at density 2 and factor 1 this gives 150 ms, and factor 2 gives 300 ms; zero
        // distance still yields 1 ms rather than 0.
        return Math.max(1, (long) (Math.abs(distance) / density * factor));
    }

    /**
     * Measures the natural height: width fixed to the parent's current width so wrapped text gets
     * its real line count, height unconstrained. Without a View parent the width is unconstrained
     * too, and a parent not yet laid out gives width 0.
     */
    private static int measuredHeight(View view) {
        int widthSpec = view.getParent() instanceof View
                ? View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static void expand(View view, Animation.AnimationListener listener) {
        show(view, listener, null, 1f);
    }

    public static void collapse(View view) {
        hide(view, null);
    }

    /**
     * Opens the view from no height to its own height, in factor times the usual duration.
     */
    public static void show(final View view, Animation.AnimationListener listener, Interpolator interpolator, float factor) {
        // Read once up front; content changes during the animation do not change the target.
        final int targetHeight = measuredHeight(view);
        // Set before VISIBLE so no frame is drawn at full height before the first animation step.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to wrap_content so the view keeps sizing to its content
                // afterwards; earlier frames never go below 1 px, e.g. a 200 px target at time 0.5
                // is 100 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : Math.max(1, (int) (targetHeight * interpolatedTime));
                // Changing the layout params alone does not relayout the view.
                view.requestLayout();
            }

            // True tells the framework that this animation changes the view's bounds.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(view, targetHeight, factor));
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    public static void show(View view) {
        show(view, null, null, 1f);
    }

    /**
     * Closes the view from its height to none, then hides it.
     */
    public static void hide(final View view, Interpolator interpolator) {
        // Taken from the last layout without remeasuring; a view never measured gives 0 and a 1 ms
        // animation.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The layout height stays at the last frame's value; show sets it again before the
                // next opening.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // For 200 px at time 0.25 this is 200 - 50 = 150 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(view, initialHeight, 1f));
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        view.startAnimation(animation);
    }

    public static void hide(View view) {
        hide(view, null);
    }

    public static void animateView(View view, Interpolator interpolator) {
        show(view, null, interpolator, 1f);
    }

    public static void animateHide(View view, Interpolator interpolator) {
        hide(view, interpolator);
    }

    /**
     * Changes the view's height from one value to another over the given time.
     */
    public static void animateHeight(final View view, final int fromHeight, final int toHeight, long durationMillis) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For 100 to 300 px at time 0.5 this is 200 px; it ends exactly at toHeight, with
                // no wrap_content or GONE step.
                view.getLayoutParams().height = fromHeight + (int) ((toHeight - fromHeight) * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationMillis);
        view.startAnimation(animation);
    }

    /**
     * Fades the view in.
     */
    public static void showView(View view, Animation.AnimationListener listener) {
        // Made visible first so the fade is drawn.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    /**
     * Fades the view out and hides it.
     */
    public static void hideView(final View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        // GONE is set only when the fade ends, otherwise the view would vanish at once.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    public static void enableView(View view) {
        view.setEnabled(true);
        // Full opacity undoes disableView's half alpha.
        view.setAlpha(1f);
    }

    /**
     * A disabled view shows at half strength.
     */
    public static void disableView(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
    }
}
