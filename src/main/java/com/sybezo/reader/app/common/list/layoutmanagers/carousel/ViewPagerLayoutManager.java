/*
 * Lays out equally sized items along a horizontal line from a single scroll offset. Each layout or
 * scroll pass rebuilds the visible set around the centre: it places item i at i times the interval
 * minus the offset and lets the subclass style the item by that distance. Item size comes from
 * measuring position 0 once per layout, a scrollToPosition is held until the next layout, and page
 * changes reach the listener when scrolling settles.
 */
package com.sybezo.reader.app.common.list.layoutmanagers.carousel;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal pager-like layout: items sit one interval apart around the centre, the item nearest
 * the centre is the current page, and with infinite set the items repeat in both directions.
 * Subclasses give the interval and the look of an item at a given distance from the centre.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Distance scrolled in pixels; page p is centred when it equals p * interval. */
    protected float mOffset;
    protected int mDecoratedMeasuredWidth;
    protected int mDecoratedMeasuredHeight;
    private float mInterval;
    private boolean mInfinite;
    private OnPageChangeListener mOnPageChangeListener;
    /**
     * Set by scrollToPosition and applied at the next layout, because the interval may still be
     * zero before the first layout.
     */
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;

    protected abstract float setInterval();

    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    public void setInfinite(boolean infinite) {
        this.mInfinite = infinite;
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }

    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || mInterval == 0) {
            return 0;
        }
        // With five items, interval 100 and offset -130, which is possible only when infinite,
        // round gives -1 and -1 % 5 is -1; adding 5 gives page 4.
        int position = Math.round(mOffset / mInterval) % count;
        return position < 0 ? position + count : position;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        // Returns +1 when the target page lies past the current offset and -1 otherwise, including
        // when the list is already there. In infinite mode the raw position is compared, not its
        // nearest repeat.
        return new PointF(targetPosition * mInterval > mOffset ? 1 : -1, 0);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        // Only position 0 is measured, so every item is laid out at that item's size; the view
        // goes straight back to the recycler.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        mDecoratedMeasuredWidth = getDecoratedMeasuredWidth(first);
        mDecoratedMeasuredHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        mInterval = setInterval();
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            mOffset = mPendingScrollPosition * mInterval;
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        }
        if (!mInfinite) {
            // Keeps a finite list within its ends: with three items and interval 100, the offset
            // stays between 0 and 200.
            mOffset = Math.max(0, Math.min(mOffset, (getItemCount() - 1) * mInterval));
        }
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || mInterval == 0) {
            return 0;
        }
        float target = mOffset + dx;
        if (!mInfinite) {
            target = Math.max(0, Math.min(target, (getItemCount() - 1) * mInterval));
        }
        // Only the movement actually made is returned. At offset 180 with that 200 limit, a dx of
        // 50 consumes 20, which tells RecyclerView that the edge was reached.
        int consumed = Math.round(target - mOffset);
        mOffset += consumed;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        // The offset is also set now so that later scroll math uses it; the pending value corrects
        // it once the interval is known.
        mOffset = position * mInterval;
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
            // Page selection is reported only when scrolling stops, after the state change itself.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                mOnPageChangeListener.onPageSelected(getCurrentPosition());
            }
        }
    }

    @Override
    public View findViewByPosition(int position) {
        // With infinite scrolling an adapter position can be shown more than once; the copy
        // nearest the centre is the one meant.
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == position) {
                float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f
                        + child.getTranslationX());
                if (distance < best) {
                    best = distance;
                    nearest = child;
                }
            }
        }
        return nearest;
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All attached views are scrapped first, so every pass rebuilds the visible set from
        // scratch.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int centre = Math.round(mOffset / mInterval);
        // Sets how many slots are laid out on each side of the centre. Width 1000, item width 300
        // and interval 250 give ceil(800 / 250) = 4, so nine slots.
        int reach = (int) Math.ceil((getWidth() / 2f + mDecoratedMeasuredWidth) / mInterval);
        int left = (getWidth() - mDecoratedMeasuredWidth) / 2;
        int top = (getHeight() - mDecoratedMeasuredHeight) / 2;
        for (int i = centre - reach; i <= centre + reach; i++) {
            if (!mInfinite && (i < 0 || i >= count)) {
                continue;
            }
            // Wraps slot indices into adapter positions, negative ones included: slot -1 with five
            // items maps to 4.
            int adapterPosition = ((i % count) + count) % count;
            View view = recycler.getViewForPosition(adapterPosition);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            float targetOffset = i * mInterval - mOffset;
            int viewLeft = left + Math.round(targetOffset);
            layoutDecoratedWithMargins(view, viewLeft, top, viewLeft + mDecoratedMeasuredWidth,
                    top + mDecoratedMeasuredHeight);
            setItemViewProperty(view, targetOffset);
        }
        // The scrap list is copied first because recycleView changes that list. Whatever was
        // scrapped and not re-added in this pass is recycled here.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }
}
