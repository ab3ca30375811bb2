/*
 * Builds a view for every adapter item and lays them in one horizontal row. It scrolls by moving
 * the children itself rather than by scrolling this view. rebuildChildren recreates the child
 * views after a data change; onLayout measures them to the row's height and adds their widths into
 * mContentWidth. Every position change goes through scrollRowTo and positionChildren, whether it
 * comes from a drag, a Scroller fling or setSelection. Those two steps clamp mScrollX between 0
 * and the content width minus the view width, then offset every child by it. All items exist as
 * children at once, one per adapter position in order.
 */
package com.obbenor.horizontalview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A horizontally scrolling row of adapter views. Every item's view is built and laid out side by
 * side; the row scrolls and flings with the finger, and a tap on an item reaches the item click
 * listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Horizontal offset of the row in pixels, applied by positionChildren to the child positions
     * and kept here instead of in View's own scroll position.
     */
    private int mScrollX = 0;
    /**
     * Children's measured widths plus horizontal padding, taken from the last onLayout;
     * getMaxScrollX depends on it.
     */
    private int mContentWidth = 0;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    /**
     * Set by the observer and by setAdapter; it forces rebuildChildren to recreate the children
     * even when the count is unchanged.
     */
    private boolean mDataChanged = false;
    /**
     * View type of each child at the last rebuild, compared index by index to decide whether an
     * old view may go back to getView as convertView.
     */
    private int[] mChildTypes = new int[0];

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the scroll position; onLayout clamps it if the row became narrower.
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            // Invalidated data starts the row again at its left edge.
            mScrollX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, so the finger takes over at the current position.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops a scrolling parent from taking the gesture once the row is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current x, so a drag to the left is
                // positive and moves the content left; e.g. mScrollX 100 and a 30 px drag to the
                // left give 130, which scrollRowTo then clamps.
                scrollRowTo(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a fling to the right must lower mScrollX; the
                // Scroller is bounded to 0..getMaxScrollX, and computeScroll drives it frame by
                // frame.
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The tap x is in this view's coordinates, and the child edges already include
                    // the scroll offset; the child index is passed as the adapter position because
                    // there is one child per item, in order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                // A tap on padding or past the last item is not consumed.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter so its later changes no longer relayout this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public View getSelectedView() {
        // No selection is tracked, so there is never a selected view.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // The position is used directly as a child index; getChildAt gives null for an index out
        // of range, so such a call does nothing.
        View child = getChildAt(position);
        if (child != null) {
            // getLeft already has -mScrollX folded in, so adding mScrollX back gives the child's
            // content x. E.g. with no padding, left 40 and mScrollX 200 scroll to 240, which
            // brings the child's left edge to the view's left edge, within clamping.
            scrollRowTo(child.getLeft() + mScrollX);
        }
    }

    private int getMaxScrollX() {
        // Zero when the content fits, so the row cannot scroll; e.g. 900 px of content in a 600 px
        // view allows offsets 0..300.
        return Math.max(0, mContentWidth - getWidth());
    }

    private void scrollRowTo(int x) {
        // Clamps first, then moves the children directly with layout() rather than requesting a
        // new layout pass.
        mScrollX = Math.max(0, Math.min(x, getMaxScrollX()));
        positionChildren();
    }

    @Override
    public void computeScroll() {
        // True while a fling started in onFling is running; each frame moves the row and posts the
        // next frame until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollRowTo(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an exact height, the parent's size stands. Otherwise the children are built here so
        // the row can be as tall as its tallest item plus vertical padding; the width always comes
        // from super.onMeasure.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            rebuildChildren();
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
            setMeasuredDimension(getMeasuredWidth(), height + getPaddingTop() + getPaddingBottom());
        }
    }

    private void rebuildChildren() {
        // Skips the rebuild when nothing changed and the child count still matches the adapter;
        // this also covers a null adapter with no children.
        if (!mDataChanged && getChildCount() == getCount()) {
            return;
        }
        mDataChanged = false;
        // Old children are kept before removal so they can be passed back as convertView.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = getCount();
        int[] oldTypes = mChildTypes;
        mChildTypes = new int[count];
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            mChildTypes[i] = type;
            // A view is reused only at the same index with the same type, and never for
            // ITEM_VIEW_TYPE_IGNORE; an item that moved gets a new view.
            boolean reuse = i < old.length && i < oldTypes.length && oldTypes[i] == type
                    && type != ITEM_VIEW_TYPE_IGNORE;
            View child = mAdapter.getView(i, reuse ? old[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Natural width and full height by default; onLayout measures the height exactly
                // in any case.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout avoids requesting another layout from within measure or layout.
            addViewInLayout(child, -1, params, true);
            // An unbounded measure gives each child its natural size, which onMeasure reads to
            // find the row height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Needed here too, because onMeasure rebuilds only when the height is not exact.
        rebuildChildren();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured again with an unbounded width and exactly the inner height;
            // e.g. a 120 px row with 10 px padding at top and bottom gives every child 100 px.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            width += child.getMeasuredWidth();
        }
        mContentWidth = width + getPaddingLeft() + getPaddingRight();
        // Pulls the offset back if the content shrank or the view widened.
        mScrollX = Math.min(mScrollX, getMaxScrollX());
        positionChildren();
    }

    private void positionChildren() {
        // Children are placed edge to edge, starting at the left padding and shifted left by the
        // scroll offset.
        int x = getPaddingLeft() - mScrollX;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    /**
     * The gesture detector sees every touch of the row, its items' included, so a drag over an
     * item still scrolls the row.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return mGestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the row itself, so the rest of the gesture keeps
        // arriving through dispatchTouchEvent after the down event.
        return true;
    }
}
