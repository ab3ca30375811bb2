/*
 * A progress bar that fills from 0 to 100 at a steady rate over a duration the caller gives, and
 * that pauses and resumes with its host activity. Each constructor builds the animator through
 * init and registers the bar as a lifecycle observer, so the context must be an AppCompatActivity
 * or the cast fails. From KitKat on, ON_PAUSE and ON_RESUME pause and resume the animator; on
 * older versions stopAnimation saves the play time and cancels, and playAnimation restarts and
 * seeks back to that time. Callers use cancelAnimation and clearAllListeners to stop the bar and
 * drop callbacks between runs.
 */
package com.sybezo.reader.app.features.videos.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class WaitingCircularProgressBar extends ProgressBar implements LifecycleObserver {

    private long mAnimationTime;
    private ObjectAnimator mAnimator;

    public WaitingCircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    public WaitingCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    public WaitingCircularProgressBar(Context context) {
        super(context);
        init();
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    /**
     * @param duration For progress to complete
     * @param animatorListener Receives the animation callbacks
     */
    public void animate(long duration, Animator.AnimatorListener animatorListener) {
        // Listeners accumulate: each call adds one more, so an owner that calls this repeatedly
        // must use clearAllListeners between runs or earlier listeners receive the new run's
        // callbacks too.
        mAnimator.setDuration(duration);
        mAnimator.addListener(animatorListener);
        mAnimator.start();
    }

    private void init() {
        // Drives the bar's progress property from 0 to 100; with the linear interpolator a 10000
        // ms run reaches 50 after 5000 ms.
        this.mAnimator = ObjectAnimator.ofInt(this, "progress", 0, 100);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        this.mAnimator.setInterpolator(linearInterpolator);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // With auto-cancel on, starting another animator on the same target and property
            // cancels this one.
            this.mAnimator.setAutoCancel(true);
        } else {
            this.mAnimator.cancel();
        }
    }

    /**
     * start rewinds to the beginning, so the saved play time is applied after it; a pause at 4000
     * ms of a 10000 ms run resumes at progress 40.
     */
    private void playAnimation() {
        if (this.mAnimator != null) {
            this.mAnimator.start();
            this.mAnimator.setCurrentPlayTime(mAnimationTime);
        }
    }

    private void stopAnimation() {
        if (this.mAnimator != null) {
            // The play time is read before cancel so that playAnimation can restore it.
            this.mAnimationTime = mAnimator.getCurrentPlayTime();
            this.mAnimator.cancel();
        }
    }

    public void cancelAnimation() {
        this.mAnimator.cancel();
    }

    public void clearAllListeners() {
        mAnimator.removeAllListeners();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (this.mAnimator != null) {
                this.mAnimator.pause();
            }
        } else {
            this.stopAnimation();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (this.mAnimator != null) {
                this.mAnimator.resume();
            }
        } else {
            this.playAnimation();
        }
    }

}
