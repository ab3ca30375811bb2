/*
 * Spaces items of a GridLayoutManager-backed list into equal columns. getItemOffsets finds the
 * item's adapter position, shifts it back by its span size and hands it to decorateSpanView, which
 * turns the column into left, right and top offsets. Offsets apply only while enabled.
 */
package com.sybezo.reader.app.features.videos.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideoListItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int discreteViewCount;
    private boolean includeEdge;
    private boolean enabled = true;

    public VideoListItemDecoration(int span, int spacing, boolean includeEdge) {
        this.spanCount = span;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Decorate the Spanable views according to the position
     */
    protected void decorateSpanView(Rect outRect, int position) {
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, spanCount 2 and spacing 24: column 0 gets left 24 and right 12, and
            // column 1 gets left 12 and right 24, so the outer edges and the middle gap are each
            // 24.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = spacing;
        } else {
            // Without edges the same numbers give column 0 left 0 and right 12, and column 1 left
            // 12 and right 0. The first row gets no top offset.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * Decorate the discrete views
     */
    protected void decorateSpanDiscreteView(Rect outRect, int position) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When disabled, outRect is left as passed in, so this decoration adds no spacing.
        if (!enabled) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Return if no divider on given position.
        if (position < 0) {
            return;
        }
        // The position is shifted back by the item's span size before decorating.
        int diff = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position);
        int dividerPosition = position - diff;
        decorateSpanView(outRect, dividerPosition);
    }

    public void reset() {
        this.discreteViewCount = 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
