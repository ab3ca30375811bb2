/*
 * Shows a parent news item's child items as a horizontally swiped stack of cards inside a list
 * row, reusing the HorizontalRowListView row machinery. The child list is copied and reversed
 * before binding, and every child is bound through the same item view. A StackLayoutManager lays
 * the cards out with four cards stacked, right alignment and a spacing derived from the screen
 * width; once items are populated, the initial stack count is reset from the populated list size.
 * A touch listener added when each holder is created decides, event by event, whether the
 * enclosing parent may intercept the gesture.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.list.layoutmanagers.stack.Align;
import com.sybezo.reader.app.common.list.layoutmanagers.stack.Config;
import com.sybezo.reader.app.common.list.layoutmanagers.stack.StackLayoutManager;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Collections;

public class StackedCardSliderView extends HorizontalRowListView {

    /**
     * Used as both the maximum and the initial stack count of the layout config; the initial count
     * is later replaced in onItemsPopulated.
     */
    private static final int CARD_STACK_COUNT = 4;
    /**
     * Position of the last DOWN or MOVE event seen by the touch listener; drag deltas are measured
     * from it, so a new DOWN is compared with where the previous gesture ended.
     */
    private float mLastX = 0, mLastY = 0;
    private BaseItemView mStackedItemView;

    public StackedCardSliderView(Context context) {
        // Without an explicit item view, every card is drawn by a PrimeStackedSliderCardItemView.
        this(context, new PrimeStackedSliderCardItemView(context));

    }

    public StackedCardSliderView(Context context, BaseItemView stackedItemView) {
        super(context);
        this.mStackedItemView = stackedItemView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pr_card_linear_carousal;
    }

    @Override
    protected BaseItemView getMoreItemView() {
        return null;
    }

    @Override
    public boolean isMultiTypedItem() {
        return true;
    }

    @Override
    protected boolean showHeader(NewsItems.NewsItem item) {
        return true;
    }

    @Override
    protected void setTextStyles(HorizontalRowListView.HorizontalRowViewHolder holder) {

    }

    @Override
    protected boolean isToResetOnBind() {
        return false;
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView recyclerViewHorizontal) {

    }

    private int getSpace() {
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The screen width not taken by one card is divided by 8 with integer division, then
        // applied as a percentage: with a 80 percent card width, (100 - 80) / 8 = 2 (not 2.5), so
        // a 1080 px screen gives 1080 * 2 / 100 = 21 px.
        return deviceWidth * ((100 - (mContext.getResources().getInteger(R.integer.stack_card_percent_width))) / 8) / 100;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager(HorizontalRowListView.HorizontalRowViewHolder holder) {
        // Cards behind the front one are scaled by the secondary and ratio factors, offset by
        // getSpace() and stacked to the right.
        Config config = new Config();
        config.secondaryScale = 0.8f;
        config.scaleRatio = 0.4f;
        config.maxStackCount = CARD_STACK_COUNT;
        config.initialStackCount = CARD_STACK_COUNT;
        config.space = getSpace();
        config.align = Align.RIGHT;
        return new StackLayoutManager(config);
    }

    @Override
    protected BaseItemView getRowItemView(NewsItems.NewsItem parentNewsItem, NewsItems.NewsItem newsItem) {
        // The same view instance is returned for every child, whatever its type, so all cards
        // share one binder.
        return mStackedItemView;
    }

    @Override
    protected ArrayList<NewsItems.NewsItem> getSubItems(NewsItems.NewsItem parentItem) {
        // Cloning gives a shallow copy, so reversing it leaves the parent item's own list order
        // untouched; the cast expects getItems() to hold an ArrayList.
        ArrayList<NewsItems.NewsItem> items = (ArrayList<NewsItems.NewsItem>) parentItem.getItems().clone();
        Collections.reverse(items);
        return items;
    }

    @Override
    protected void onItemsPopulated(RecyclerView recyclerView, ArrayList<NewsItems.NewsItem> parentItems) {
        // After the base class populates, the stack starts with one card fewer than the list size:
        // 5 items give 4, and an empty list gives -1.
        super.onItemsPopulated(recyclerView, parentItems);
        ((StackLayoutManager) recyclerView.getLayoutManager())
                .setInitialStackCount((parentItems.size() - 1));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object row, boolean isScrolling) {
        super.onBindViewHolder(holder, row, isScrolling);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final HorizontalRowViewHolder holder = (HorizontalRowViewHolder) super.onCreateHolder(parent, viewType);
        // The listener is added once when the holder is created rather than on each bind, so
        // rebinding a row does not stack up listeners.
        setRecyclerTouch(holder.mRecyclerViewHorizontal);
        return holder;
    }

    @Override
    protected void setRecyclerAdapter(HorizontalRowViewHolder mHolder, RecyclerView recyclerViewHorizontal) {
        super.setRecyclerAdapter(mHolder, recyclerViewHorizontal);
        // Turns off the over-scroll glow at the ends of the card stack.
        mHolder.mRecyclerViewHorizontal.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void setRecyclerTouch(final RecyclerView recyclerViewHorizontal) {
        recyclerViewHorizontal.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Without an adapter no decision is made and the event passes through untouched.
                if (recyclerViewHorizontal.getAdapter() != null) {
                    StackLayoutManager layoutManager = (StackLayoutManager) recyclerViewHorizontal.getLayoutManager();
                    int action = e.getAction();
                    // Horizontal and vertical movement since the last recorded event; 2 px is the
                    // threshold for treating either as a real drag.
                    float xSrart = e.getX() - mLastX;
                    float yStart = e.getY() - mLastY;
                    boolean intercept = false;
                    int currentPosition = layoutManager.getCurrentPosition();
                    // The parent gets the gesture when the drag is mostly vertical, or when it
                    // pushes past either end of the stack: right on the first card or left on the
                    // last. For example, a 10 px vertical and 3 px horizontal move counts as
                    // vertical.
                    if (action == MotionEvent.ACTION_DOWN
                            || action == MotionEvent.ACTION_MOVE) {
                        // user dragging vertically
                        if ((Math.abs(yStart) > 2f && (Math.abs(yStart) > Math.abs(xSrart))
                                // first view, swiping to right
                                || ((currentPosition == 0 && xSrart > 2f) && (Math.abs(xSrart) > Math.abs(yStart)))
                                // last view, swiping to left
                                || ((currentPosition == recyclerViewHorizontal.getAdapter().getItemCount() - 1) && (xSrart < -2f) && (Math.abs(xSrart) > Math.abs(yStart)))
                        )) {

                            intercept = true;

                        }
                        // Recorded before either branch returns, so the next event's delta is
                        // measured from this one.
                        mLastX = e.getX();
                        mLastY = e.getY();
                        if (intercept) {
                            // The listener returns false on every path, so the RecyclerView still
                            // handles the event itself; the only effect is whether the parent may
                            // intercept it.
                            recyclerViewHorizontal.getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                        // A horizontal drag inside the stack keeps the parent from stealing the
                        // gesture, so the cards can be swiped.
                        recyclerViewHorizontal.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });
    }

}
