/*
 * Adds grid spacing for a two-column list after a count of leading single-row items, which callers
 * adjust with increment, decrement and reset. Each remaining item gets the full spacing on top,
 * and the two columns share the left and right spacing; when disabled, offsets stay untouched.
 */
package com.sybezo.reader.app.features.photos.photolist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PhotoListSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacing;
    private int singleRowItems = 0;
    private boolean enabled = true;

    PhotoListSpacingItemDecoration(int mSpacing) {
        this.mSpacing = mSpacing;
    }

    void decrementSingleRowItems() {
        singleRowItems--;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!enabled) {
            return;
        }
        // Shifts the adapter position so columns are counted from after the single-row items;
        // items with a negative shifted position get no offsets.
        int position = parent.getChildAdapterPosition(view) - singleRowItems;

        if (position < 0) {
            return;
        }

        int column = position % 2;

        // spacing - column * ((1f / spanCount) * spacing)
        outRect.left = mSpacing - column * mSpacing / 2;
        // (column + 1) * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * mSpacing / 2;
        outRect.top = mSpacing;
    }

    void incrementSingleRowItems() {
        singleRowItems++;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        singleRowItems = 0;
    }
}
