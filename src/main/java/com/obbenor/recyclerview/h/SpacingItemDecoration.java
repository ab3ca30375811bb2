/*
 * Horizontal spacing decoration. With exactly one adapter item, that item is centred by giving it
 * a left offset of half the leftover parent width. Otherwise every item gets the spacing on its
 * left and the last item also gets it on its right.
 */
package com.obbenor.recyclerview.h;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

	public SpacingItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int itemCount = parent.getAdapter().getItemCount();
		if (itemCount == 1) {
			int viewWidth = view.getWidth();
			// Before the first layout the width can still be 0, so the view is measured
			// unconstrained to get its natural width; a parent 1080 wide and a view 400 wide give
			// a left offset of 340.
			if (viewWidth == 0) {
				int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				view.measure(unspecified, unspecified);
				viewWidth = view.getMeasuredWidth();
			}
			outRect.left = (int) ((parent.getWidth() - viewWidth) / 2f);
		} else {
			outRect.left = spacing;
			if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
				outRect.right = spacing;
			}
		}
	}
}
