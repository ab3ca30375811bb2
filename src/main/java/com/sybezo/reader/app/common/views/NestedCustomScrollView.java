/*
 * A NestedScrollView that reports each scroll change to a single optional listener after its own
 * scroll handling has run.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedCustomScrollView extends NestedScrollView {

    private ScrollViewListener mScrollViewListener = null;

    public NestedCustomScrollView(Context context) {
        super(context);
    }

    public NestedCustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NestedCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling works normally and nothing is called.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one, and passing null removes it.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
