package com.obbenor.recyclerview.decoration;

import com.obbenor.recyclerview.h.GridSpanItemDecoration;

/**
 * Even gaps of spacing pixels between the cells of a grid of spanCount columns; with includeEdge
 * the outer edges get the same gap.
 */
public class GridSpacingItemDecoration extends GridSpanItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
