/*
 * A ViewPager subclass with two changes. onMeasure measures every attached page with no height
 * limit, then measures the pager again at exactly the tallest page's height. onInterceptTouchEvent
 * records where the touch went down, so that a mostly horizontal drag can tell the parent not to
 * intercept.
 */
package com.sybezo.reader.app.features.cricket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.library.controls.custompager.CustomViewPager;

/**
 * The score-card pager inside a vertical list: as tall as its tallest card (the list gives it no
 * fixed height), and it keeps horizontal swipes from the list while the finger is down.
 */
public class CricketCustomPager extends CustomViewPager {

    /**
     * The point where the current gesture went down. Set on ACTION_DOWN and compared against on
     * every move.
     */
    private float downX;
    private float downY;

    public CricketCustomPager(Context context) {
        super(context);
    }

    public CricketCustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the pager makes its pages while it measures, so they are measured after the first pass
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page gets the pager's width spec and no height limit, so it reports its natural
            // height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // When there are no pages yet, or all are zero high, the first pass's measurement stands.
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // A drag counts as a swipe once its horizontal distance passes the system touch slop
            // and is larger than the vertical one. With dx 30 px, dy 10 px and a 24 px slop the
            // parent is locked out; with dx 30, dy 40 vertical scrolling stays with the parent.
            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > dy) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The pager's own intercept decision is unchanged; only the parent is told to keep out.
        return super.onInterceptTouchEvent(ev);
    }
}
