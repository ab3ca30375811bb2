/*
 * Item decoration for a grid laid out by GridLayoutManager that spreads a fixed spacing across
 * columns so that each column gets the same total horizontal offset and stays the same width. For
 * single-span items, getItemOffsets counts the earlier wider items, turns the remaining index into
 * a column and fills the left, right and top offsets. Wider items go to an empty hook that
 * subclasses can override. The parent must use a GridLayoutManager, because the layout manager is
 * cast without a check.
 */
package com.obbenor.recyclerview.h;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpanItemDecoration extends RecyclerView.ItemDecoration {
    private int consumedSpans;
    private int spacing;
    private int spanCount;
    private boolean reversed;
    private boolean enabled = true;

    public GridSpanItemDecoration(int spanCount, int spacing, boolean reversed) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed = reversed;
    }

    protected void decorateSpanView(Rect outRect, int spanIndex) {
        // Non-reversed, with 3 spans and spacing 12, columns 0, 1 and 2 get left/right of 0/8, 4/4
        // and 8/0. Each column loses 8 in total and each inner gap is 12; the multiplication
        // happens before the integer division.
        int column = spanIndex % spanCount;
        if (reversed) {
            // Reversed, the outer edges also get spacing: columns 0, 1 and 2 get left/right of
            // 12/4, 8/8 and 4/12, and every item gets a top offset.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only items past the first row get a top gap, so the first row sits flush with the
            // top edge.
            if (spanIndex >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * Items spanning more than one column get no offsets unless a subclass fills them in here.
     */
    protected void decorateSpanDiscreteView(Rect outRect, int position) {

    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        // When disabled, outRect is left as RecyclerView passed it in.
        if (!enabled) return;

        int position = parent.getChildAdapterPosition(view);

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        int spanSize = spanSizeLookup.getSpanSize(position);
        if (spanSize == 1) {
            // The index subtracts the wide items before this position, e.g. position 5
            // after one wide item gives index 4.
            reset();
            // The loop is rerun for every item, from position 0, so the cost grows with the
            // position; reset() beforehand stops counts from earlier calls from piling up in the
            // field.
            for (int i = 0; i < position; i++) {
                if (spanSizeLookup.getSpanSize(i) != 1) {
                    consumedSpans++;
                }
            }
            int spanIndex = position - consumedSpans;
            decorateSpanView(outRect, spanIndex);
        } else {
            decorateSpanDiscreteView(outRect, position);
        }

    }

    /**
     * Zeroes the wide-item counter that getItemOffsets rebuilds on each call.
     */
    public void reset() {
        consumedSpans = 0;
    }
}
