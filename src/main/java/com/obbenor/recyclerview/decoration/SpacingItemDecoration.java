package com.obbenor.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.h.GridSpanItemDecoration;

/**
 * Spacing of a horizontal row (one argument, as {@link com.obbenor.recyclerview.h.SpacingItemDecoration})
 * or of a grid (span count, spacing, edges, as {@link GridSpanItemDecoration}).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView.ItemDecoration decoration;

    public SpacingItemDecoration(int spacing) {
        decoration = new com.obbenor.recyclerview.h.SpacingItemDecoration(spacing);
    }

    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        decoration = new GridSpanItemDecoration(spanCount, spacing, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        decoration.getItemOffsets(outRect, view, parent, state);
    }
}
