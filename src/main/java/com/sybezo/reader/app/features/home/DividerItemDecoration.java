/*
 * Item decoration that reserves and paints a strip of the same pixel width on the right and bottom
 * of every child. In a grid this forms lines between cells, plus lines after the last column and
 * row.
 */
package com.sybezo.reader.app.features.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of the given width (dp) and colour between the cells of a grid: right of and below every
 * cell.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int sizeDp, int color) {
        // Converts dp to whole pixels and never goes below 1. For example, 1dp at density 2.75
        // rounds to 3px, and 0dp still gives 1px.
        mSize = Math.max(1, Math.round(sizeDp * context.getResources().getDisplayMetrics().density));
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell, including ones in the last column and row, gets space on its right and
        // bottom, so the painted lines fall in the reserved gaps.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right line runs mSize past the child's bottom, which also fills the corner
            // square where the two lines meet.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            // The bottom line covers only the child's own width; the corner was already painted by
            // the right line.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
        }
    }
}
