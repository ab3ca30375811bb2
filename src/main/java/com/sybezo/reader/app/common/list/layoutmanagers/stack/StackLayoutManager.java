/*
 * Lays items out as a stack in which scrolling changes one pixel offset, mOffset, and never moves
 * views directly. onLayoutChildren fixes the card width mUnit from item 0 and sets the starting
 * offset. scrollHorizontallyBy moves and clamps the offset. Both then hand over to fill, which
 * rebuilds every visible card from the offset alone. When scrolling stops, onScrollStateChanged
 * smooth-scrolls by the remainder so the offset lands on a whole multiple of mUnit.
 */
package com.sybezo.reader.app.common.list.layoutmanagers.stack;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the items as a deck of cards: the current item in front and up to maxStackCount - 1 cards
 * behind it, each smaller and shifted by config.space. A horizontal swipe takes the front card
 * away and brings the next lower position to the front; on release the deck settles on a card.
 */
public class StackLayoutManager extends RecyclerView.LayoutManager {
    private final Config mConfig;
    /**
     * Set on attach; used only for the settle scroll once scrolling goes idle.
     */
    private RecyclerView mRecyclerView;
    /** Scroll position in pixels; position p is in front when it equals p * card width. */
    private int mOffset;
    /**
     * Card width in pixels, measured once from position 0 and at least 1; 0 means no layout has
     * run yet, and every division by it waits until it is set.
     */
    private int mUnit;
    /**
     * False until onLayoutChildren has turned initialStackCount into mOffset; it is set only after
     * mUnit, so a true value means mUnit is usable.
     */
    private boolean mInitialized;

    public StackLayoutManager(Config config) {
        this.mConfig = config;
    }

    /**
     * Clearing mInitialized makes the next layout jump to the new position instead of keeping the
     * current offset.
     */
    public void setInitialStackCount(int initialStackCount) {
        mConfig.initialStackCount = initialStackCount;
        mInitialized = false;
        requestLayout();
    }

    /**
     * Adapter position of the card in front.
     */
    public int getCurrentPosition() {
        // Rounds to the nearest card: with mUnit 300, offset 420 gives 1.4 and so position 1,
        // while 450 gives position 2.
        return mUnit == 0 ? mConfig.initialStackCount : Math.round((float) mOffset / mUnit);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Every position is taken to be as wide as item 0, and the width is never measured again.
        if (mUnit == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            mUnit = Math.max(1, getDecoratedMeasuredWidth(first));
            recycler.recycleView(first);
        }
        if (!mInitialized) {
            // The starting position is clamped to the item range: initialStackCount 7 with 5 items
            // starts at position 4.
            mOffset = Math.max(0, Math.min(mConfig.initialStackCount, getItemCount() - 1)) * mUnit;
            mInitialized = true;
        }
        // Clamping on every layout keeps the offset inside the range after items are removed.
        mOffset = Math.max(0, Math.min(mOffset, (getItemCount() - 1) * mUnit));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || mUnit == 0) {
            return 0;
        }
        // Swiping left (dx > 0) brings the next lower position to the front.
        int target = Math.max(0, Math.min(mOffset - dx, (getItemCount() - 1) * mUnit));
        // The return must equal the distance actually moved so RecyclerView can tell that the end
        // is reached: at offset 0, dx 100 gives target 0 and consumes 0.
        int consumed = mOffset - target;
        mOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            // Before the first layout mUnit may still be 0, so the position is kept as the
            // starting one and applied once the width is known.
            if (mInitialized) {
                mOffset = position * mUnit;
            } else {
                mConfig.initialStackCount = position;
            }
            requestLayout();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView != null && mUnit != 0) {
            // Distance from the nearest card; smoothScrollBy feeds it back through
            // scrollHorizontallyBy, which subtracts it: offset 420 with mUnit 300 gives dx 120 and
            // ends at 300.
            int dx = mOffset - getCurrentPosition() * mUnit;
            if (dx != 0) {
                mRecyclerView.smoothScrollBy(dx, 0);
            }
        }
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Scrapping all views first lets getViewForPosition reuse them for the cards drawn in this
        // pass.
        detachAndScrapAttachedViews(recycler);
        // A card's level, pos minus its position, is how many places it sits behind the front; the
        // card at front + 1 has a negative level while it is off to the left.
        float pos = (float) mOffset / mUnit;
        int front = (int) Math.floor(pos);
        // Keeps at most maxStackCount cards from the front backwards: with front 5 and
        // maxStackCount 3 the loop covers positions 3 to 6, where 6 is the card leaving to the
        // left.
        int last = Math.max(0, front - mConfig.maxStackCount + 1);
        // The deepest card is added first so that the front card is drawn on top.
        for (int position = last; position <= Math.min(front + 1, getItemCount() - 1); position++) {
            float level = pos - position;
            if (level < -1f) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Centres the card together with the strip of peeking edges: view 1000, card 800,
            // three cards and space 20 give left 80, leaving 40 pixels for edges plus an 80 pixel
            // margin on the right.
            int left = (getWidth() - width - (mConfig.maxStackCount - 1) * mConfig.space) / 2;
            if (mConfig.align == Align.LEFT) {
                left += (mConfig.maxStackCount - 1) * mConfig.space;
            }
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale;
            float translation;
            if (level < 0) {
                // The card being swiped away leaves to the left at full size.
                scale = 1f;
                translation = level * width;
            } else {
                // Level 0 keeps full size and level 1 reaches secondaryScale; each level beyond
                // shrinks by scaleRatio of that first step, so the defaults give 1, 0.8 and 0.736
                // at levels 0, 1 and 2.
                scale = level <= 1 ? 1 - (1 - mConfig.secondaryScale) * level
                        : mConfig.secondaryScale * (1 - mConfig.scaleRatio * (1 - mConfig.secondaryScale) * (level - 1));
                // Scaling shrinks about the view's centre, so width * (1 - scale) / 2 brings the
                // outer edge back in line with the front card, and level * space then pushes it
                // out; width 800, level 1, space 20 and scale 0.8 give 100.
                translation = (mConfig.align == Align.LEFT ? -1 : 1) * level * mConfig.space
                        + (mConfig.align == Align.LEFT ? -1 : 1) * width * (1 - scale) / 2;
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(translation);
        }
        // Views not reused in this pass are still in scrap; the list is copied because recycleView
        // removes each view from it during the loop.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }
}
