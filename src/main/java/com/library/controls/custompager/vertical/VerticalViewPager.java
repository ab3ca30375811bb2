/*
 * Remaps touch coordinates before the base ViewPager sees them, so a vertical drag looks to it
 * like a horizontal one. VerticalPageTransformer then turns the horizontal offsets into vertical
 * positions. For interception the event is swapped and then swapped back.
 */
package com.library.controls.custompager.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.library.controls.custompager.transform.VerticalBaseTransformer;

/**
 * A ViewPager that pages up and down: touches reach the pager with x and y swapped, and the pages
 * are drawn one below the other by a vertical page transformer.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Requests reverse drawing order along with the transformer. The edge glow is turned off,
        // since it would appear on the horizontal edges.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before the first layout the size is 0, so the event passes unchanged instead of dividing
        // by zero.
        if (width == 0 || height == 0) {
            return ev;
        }
        // Each axis is rescaled, not just swapped, so the point stays inside the view. Example: in
        // a 1080×1920 view, (540, 480) becomes (270, 960).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // setLocation edits ev in place, and a second swap maps (270, 960) back to (540, 480).
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Gives the children the event as it came.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer extends VerticalBaseTransformer {
        @Override
        protected boolean hideOffscreenPages() {
            return true;
        }

        @Override
        protected boolean isPagingEnabled() {
            return true;
        }

        @Override
        protected void onTransform(View page, float position) {
        }
    }
}
