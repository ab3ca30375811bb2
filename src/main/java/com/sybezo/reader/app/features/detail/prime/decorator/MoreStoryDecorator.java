/*
 * Adds a right offset of mSpace pixels to every item except the last. With 4 items and 16 px,
 * items 0 to 2 get 16 px and item 3 gets none.
 */
package com.sybezo.reader.app.features.detail.prime.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cards of the "more stories" row: the given gap after every card but the last.
 */
public class MoreStoryDecorator extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public MoreStoryDecorator(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Views that are being removed report NO_POSITION and get no offset.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.right = mSpace;
        }
    }
}
