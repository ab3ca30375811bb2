/*
 * Grid layout manager that lays out a fixed 1200 pixels of items beyond the visible area and turns
 * off predictive item animations.
 */
package com.obbenor.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TOIGridLayoutManager extends GridLayoutManager {

    public TOIGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public TOIGridLayoutManager(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Constant whatever the state or scroll position, so off-screen items are bound ahead at
        // the cost of extra binding work.
        return 1200;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
