package com.library.controls.custompager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomCubePager extends CustomViewPager {

    private ScrollerCustomDuration mScroller = null;
    private final Handler mAutoScrollHandler = new Handler(Looper.getMainLooper());
    private long mAutoScrollInterval = 0;
    private int mPageCount = 0;
    private final Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPageCount > 0 && getAdapter() != null) {
                setCurrentItem((getCurrentItem() + 1) % mPageCount, true);
            }
            mAutoScrollHandler.postDelayed(this, mAutoScrollInterval);
        }
    };

    public CustomCubePager(Context context) {
        super(context);
        postInitViewPager();
    }

    public CustomCubePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private void postInitViewPager() {
        // Reaches into ViewPager's private scroller and interpolator by name; if either field is
        // absent, the exception is swallowed and mScroller stays null.
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // Reuses ViewPager's own static interpolator, so only the duration changes and not the
            // easing curve.
            mScroller = new ScrollerCustomDuration(getContext(),
                    (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);

        } catch (Exception e) {}
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        // Does nothing when the scroller could not be installed.
        if (mScroller != null)
            mScroller.setScrollDurationFactor(scrollFactor);
    }

    /**
     * Number of pages auto-scroll goes through before it starts over at the first.
     */
    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    /**
     * Turns the page every intervalMillis, from the current page on.
     */
    public void setAutoScrollEnabled(long intervalMillis) {
        mAutoScrollHandler.removeCallbacks(mAutoScrollRunnable);
        mAutoScrollInterval = intervalMillis;
        if (intervalMillis > 0) {
            mAutoScrollHandler.postDelayed(mAutoScrollRunnable, intervalMillis);
        }
    }

    /**
     * Stops auto-scroll, whether the user closed the pager (byUser) or it is going away.
     */
    public void disableAutoScroll(boolean byUser) {
        mAutoScrollHandler.removeCallbacks(mAutoScrollRunnable);
        mAutoScrollInterval = 0;
    }
}
