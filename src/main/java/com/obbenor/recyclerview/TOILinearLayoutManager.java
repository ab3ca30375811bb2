/*
 * Linear layout manager without predictive item animations that can refuse vertical scrolls toward
 * later content while still allowing scrolls back.
 */
package com.obbenor.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TOILinearLayoutManager extends LinearLayoutManager {

    /**
     * When false, positive dy is refused while negative dy still scrolls.
     */
    private boolean canScrollDown = true;

    public TOILinearLayoutManager(Context context) {
        super(context);
    }

    public TOILinearLayoutManager(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result;
        // Returning 0 reports that no distance was consumed, so the scroll has no effect: with the
        // flag false, dy 30 gives 0, while dy -30 still goes to super.
        if (!canScrollDown && dy > 0) {
            result = 0;
        } else {
            result = super.scrollVerticallyBy(dy, recycler, state);
        }
        return result;
    }

}
