/*
 * RecyclerView used as a horizontal tab strip. setUpWithViewPager creates the inner Adapter once
 * and afterwards only replaces its items. A tab tap moves the adapter's indicator position,
 * rebinds the old and new tabs, and then calls selectTab, which notifies the listener and redraws.
 * onDraw reads the adapter's indicator position and paints a bar under that tab's view. Any call
 * to the adapter's setCurrentIndicatorPosition, not only a tap, moves the bar.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.features.election.v2.model.FilterItem;

import java.util.ArrayList;

/**
 * Horizontal strip of filter tabs, one per FilterItem label, with an indicator line under the
 * current tab. A tap selects the tab and reports it; the first set-up reports tab 0 once, the way
 * a tab layout selects its first tab.
 */
public class RecyclerTabLayout extends RecyclerView {

    public interface OnRecyclerTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Colour 0 here is the off switch tested in onDraw.
     */
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar height in pixels, fixed at construction.
     */
    private int mIndicatorHeight;
    private OnRecyclerTabSelectedListener mOnRecyclerTabSelectedListener;
    /**
     * Null until the first setUpWithViewPager call; onDraw draws nothing while it is null.
     */
    private Adapter mTabAdapter;

    public RecyclerTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Makes sure onDraw runs, since the indicator is painted there rather than by the tabs
        // themselves.
        setWillNotDraw(false);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Converts 2dp to pixels. For example, at density 3 the bar is 6px tall.
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        // Starting at colour 0 means no bar is drawn until setIndicatorColor passes a non-zero
        // colour.
        mIndicatorPaint.setColor(0);
    }

    public void setOnRecyclerTabSelectedListener(OnRecyclerTabSelectedListener listener) {
        this.mOnRecyclerTabSelectedListener = listener;
    }

    /**
     * 0 (transparent) hides the indicator.
     */
    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Shows one tab per filter group.
     */
    public void setUpWithViewPager(ArrayList<FilterItem> filterItems) {
        // The adapter is created only once. Later calls keep it, together with its indicator
        // position, and swap only the items. If the new list is shorter than that position, no
        // holder is found and no bar is drawn.
        boolean firstSetUp = mTabAdapter == null;
        if (firstSetUp) {
            mTabAdapter = new Adapter(this);
            setAdapter(mTabAdapter);
        }
        mTabAdapter.setItems(filterItems);
        // Reports tab 0 only on the first non-empty set-up. It does not set the adapter's
        // indicator position, so no bar or selected state shows until a tap or a
        // setCurrentIndicatorPosition call.
        if (firstSetUp && filterItems != null && !filterItems.isEmpty()) {
            selectTab(0);
        }
    }

    /**
     * Reached from a tab tap and from the first set-up. The listener is optional, and the redraw
     * happens either way.
     */
    void selectTab(int position) {
        if (mOnRecyclerTabSelectedListener != null) {
            mOnRecyclerTabSelectedListener.onTabSelected(position);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // getColor returns the full ARGB value, so only exactly 0 skips drawing. A non-zero colour
        // with zero alpha still draws, invisibly.
        if (mTabAdapter == null || mIndicatorPaint.getColor() == 0) {
            return;
        }
        // Finds nothing when the position is NO_POSITION or when that tab is scrolled out of view
        // and has no holder. Nothing is drawn in either case.
        ViewHolder holder = findViewHolderForAdapterPosition(mTabAdapter.getCurrentIndicatorPosition());
        if (holder != null) {
            View tab = holder.itemView;
            // The bar spans the tab's left and right edges in this view's coordinates and sits in
            // the bottom mIndicatorHeight pixels of the strip.
            c.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    /**
     * The tabs' adapter; FiltersManager clears its indicator position when the filter panel
     * closes.
     */
    public static class Adapter extends RecyclerView.Adapter<Adapter.TabViewHolder> {
        private final RecyclerTabLayout mTabLayout;
        private final ArrayList<FilterItem> mItems = new ArrayList<>();
        /**
         * NO_POSITION (-1) means no tab is highlighted.
         */
        private int mCurrentIndicatorPosition = RecyclerView.NO_POSITION;

        Adapter(RecyclerTabLayout tabLayout) {
            this.mTabLayout = tabLayout;
        }

        /**
         * Copies the items into its own list, so later changes to the caller's list do not reach
         * the adapter. A null argument just empties the strip.
         */
        void setItems(ArrayList<FilterItem> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
            notifyDataSetChanged();
        }

        public int getCurrentIndicatorPosition() {
            return mCurrentIndicatorPosition;
        }

        public void setCurrentIndicatorPosition(int position) {
            this.mCurrentIndicatorPosition = position;
            // Invalidates the strip so onDraw moves the bar. It does not rebind any tab, which is
            // why the tap handler also notifies the affected rows.
            mTabLayout.invalidate();
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            // 12dp of padding on every side, for example 36px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            tab.setPadding(padding, padding, padding, padding);
            tab.setGravity(Gravity.CENTER);
            // Each tab is as wide as its label and as tall as the strip, which puts the bar at the
            // bottom edge of the tab.
            tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new TabViewHolder(tab);
        }

        @Override
        public void onBindViewHolder(@NonNull final TabViewHolder holder, int position) {
            FilterItem item = mItems.get(position);
            holder.title.setText(item.getLabel());
            // a filter with a value other than "All" picked shows in bold
            holder.title.setTypeface(null, item.isItemSelected() ? Typeface.BOLD : Typeface.NORMAL);
            // The selected state lets the label's styling follow the indicator, independent of the
            // bold set above.
            holder.title.setSelected(position == mCurrentIndicatorPosition);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time because the one captured at bind can be stale
                // after data changes. NO_POSITION means the holder is being removed, and the tap
                // is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Example: the indicator is on tab 1 and tab 3 is tapped. The position becomes 3,
                // rows 1 and 3 are rebound so only tab 3 shows as selected, and the listener then
                // receives 3. Tapping the current tab again rebinds it and still reports it.
                int old = mCurrentIndicatorPosition;
                setCurrentIndicatorPosition(adapterPosition);
                if (old != RecyclerView.NO_POSITION) {
                    notifyItemChanged(old);
                }
                notifyItemChanged(adapterPosition);
                mTabLayout.selectTab(adapterPosition);
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        static class TabViewHolder extends RecyclerView.ViewHolder {
            final TextView title;

            TabViewHolder(TextView itemView) {
                super(itemView);
                title = itemView;
            }
        }
    }
}
