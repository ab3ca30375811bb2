/*
 * Wraps a CustomRecyclerView inside a SwipeRefreshLayout; callers add getPopulatedView to their
 * layout. Paging runs on three fields: mCurrentPage, isLoading and isLoadMoreEnabled.
 * checkLoadMore runs on every scroll, sets isLoading and asks for page mCurrentPage + 1. Any
 * insert, removal or full change the adapter reports then counts as completion and advances the
 * page, while onLoadMoreFailed or disableLoadMore clear isLoading without advancing it. The
 * adapter's column data drives both the grid's span count and each row's span. Many public methods
 * are other names that forward to a single implementation.
 */
package com.obbenor.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.MultiTypeAdapter;

/**
 * A pull-to-refresh list of several row kinds: a {@link CustomRecyclerView} in a
 * {@link SwipeRefreshLayout}, laid out on a grid whose span count is the adapter's largest column
 * count. Asks its {@link OnLoadMoreListener} for the next page when the end of the list comes into
 * view.
 */
public class MultiItemListView {

    /**
     * Rows from the end of the list at which the next page is asked for.
     */
    private static final int LOAD_MORE_THRESHOLD = 3;

    /**
     * Receives the exceptions GuardedGridLayoutManager catches during layout; while none is set,
     * those exceptions are thrown again.
     */
    public interface OnCrashObservedListener {
        void onCrashObserved(Exception e);
    }

    /**
     * Another name of {@link OnCrashObservedListener}.
     */
    public interface CrashObserver extends OnCrashObservedListener {
    }

    private final Context mContext;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final CustomRecyclerView mRecyclerView;
    private final TOIGridLayoutManager mLayoutManager;
    private MultiTypeAdapter mAdapter;

    private OnLoadMoreListener mOnLoadMoreListener;
    private OnPullToRefreshListener mOnPullToRefreshListener;
    private OnCrashObservedListener mOnCrashObservedListener;

    private boolean isLoadMoreEnabled = true;
    /**
     * True from the request for the next page until it is reported added or failed, or paging is
     * disabled; it blocks repeat requests while the user keeps scrolling.
     */
    private boolean isLoading = false;
    /**
     * The page shown last; the first page is 1, so the first load more asks for page 2.
     */
    private int mCurrentPage = 1;

    public MultiItemListView(Context context) {
        mContext = context;
        mRecyclerView = new CustomRecyclerView(context, null);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts with one span; updateSpanCount changes it once an adapter is set.
        mLayoutManager = new GuardedGridLayoutManager(context);
        // The lookup reads the current adapter on every call, so span sizes follow adapter changes
        // without being set again.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSpanSizeAt(position);
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Every scroll, in either direction, checks whether the end is near.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.addView(mRecyclerView);
        // Pull to refresh stays off until a refresh listener is set or it is enabled directly.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnPullToRefreshListener != null) {
                    mOnPullToRefreshListener.onPulltoRefreshCalled();
                } else {
                    // Without a listener nothing would stop the spinner, so it is stopped at once.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A row of an item with n columns takes 1/n of the grid's width.
     */
    private int getSpanSizeAt(int position) {
        // The item's getSpanSize value is used as its column count. No adapter or a position out
        // of range takes the whole row. Integer division applies: span count 6 and 4 columns give
        // 1. A value of 0 or below means one column, full width. max(1, …) covers more columns
        // than spans, e.g. 2 spans and 3 columns give 1.
        int spanCount = mLayoutManager.getSpanCount();
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return spanCount;
        }
        AdapterParams params = mAdapter.getItem(position);
        int columns = params.getSpanSize() <= 0 ? 1 : params.getSpanSize();
        return Math.max(1, spanCount / columns);
    }

    private void updateSpanCount() {
        if (mAdapter != null) {
            // At least 1, because GridLayoutManager does not accept a span count below 1.
            mLayoutManager.setSpanCount(Math.max(1, mAdapter.getMaxColumCount()));
        }
    }

    private void checkLoadMore() {
        // No request while one is pending, paging is off, or no one is listening.
        if (mOnLoadMoreListener == null || !isLoadMoreEnabled || isLoading || mAdapter == null) {
            return;
        }
        int itemCount = mAdapter.getItemCount();
        // An empty list never asks for more; the first page has to come from the caller.
        if (itemCount == 0) {
            return;
        }
        // Fires once the last visible row is within LOAD_MORE_THRESHOLD rows of the end; e.g. with
        // 20 items the trigger is position 16 or later.
        if (mLayoutManager.findLastVisibleItemPosition() >= itemCount - 1 - LOAD_MORE_THRESHOLD) {
            // Set before the call, so a scroll during the listener cannot ask a second time.
            isLoading = true;
            mOnLoadMoreListener.loadMoreData(mCurrentPage + 1);
        }
    }

    public void setAdapter(MultiTypeAdapter adapter) {
        mAdapter = adapter;
        updateSpanCount();
        // Range changes only update the span count, since changed row contents do not mean a page
        // arrived; inserts, removals and full changes also complete a pending load.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onDataChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateSpanCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onDataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onDataChanged();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * New rows after a load more mean that page has arrived.
     */
    private void onDataChanged() {
        updateSpanCount();
        // Does nothing to paging when no request is pending, since onLoadMoreComplete advances the
        // page only while isLoading is set.
        onLoadMoreComplete();
    }

    public View getPopulatedView() {
        // The refresh layout is the view to add to a hierarchy, since the recycler is already its
        // child.
        return mSwipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public int getFirstVisibleItemPosition() {
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setPullToRefreshEnabled(Boolean enabled) {
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener onPullToRefreshListener) {
        mOnPullToRefreshListener = onPullToRefreshListener;
        // Setting a listener turns the gesture on and null turns it off, overriding an earlier
        // setPullToRefreshEnabled.
        mSwipeRefreshLayout.setEnabled(onPullToRefreshListener != null);
    }

    public void onRefreshCompleted() {
        // Hides the refresh spinner; paging state is left as it is.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * No more pages: the listener is not asked again until {@link #resetList()}.
     */
    public void disableLoadMore() {
        isLoadMoreEnabled = false;
        // Clearing isLoading also means a late completion will not advance the page.
        isLoading = false;
    }

    /**
     * The page asked for did not come; it is asked for again on the next scroll.
     */
    public void onLoadMoreFailed() {
        // mCurrentPage is unchanged, so the same page number is asked for again.
        isLoading = false;
    }

    /**
     * Back to the first page, with load more on again, as for a fresh list.
     */
    public void resetList() {
        // Unlike resetLoadMore, this also stops the refresh spinner; the adapter's rows are left
        // to the caller.
        mCurrentPage = 1;
        isLoading = false;
        isLoadMoreEnabled = true;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void setOnCrashObservedListener(OnCrashObservedListener onCrashObservedListener) {
        mOnCrashObservedListener = onCrashObservedListener;
    }

    public void setCrashObserver(CrashObserver crashObserver) {
        // CrashObserver is a subtype, so it is stored as the same single listener, and whichever
        // setter runs last wins.
        setOnCrashObservedListener(crashObserver);
    }

    public View getView() {
        return getPopulatedView();
    }

    public int getFirstVisiblePosition() {
        return getFirstVisibleItemPosition();
    }

    public boolean isFirstItemVisible() {
        return getFirstVisibleItemPosition() == 0;
    }

    /**
     * True once the list has been scrolled away from its top.
     */
    public boolean isListScrolled() {
        // Uses the scroll offset rather than the first visible position, so a partly scrolled
        // first row already counts.
        return mRecyclerView.computeVerticalScrollOffset() > 0;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Adds this listener beside earlier ones, exactly as addOnScrollListener does.
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.removeItemDecoration(itemDecoration);
    }

    public void setPullToRefreshListener(OnPullToRefreshListener onPullToRefreshListener) {
        setOnPullToRefreshListener(onPullToRefreshListener);
    }

    public void onRefreshComplete() {
        onRefreshCompleted();
    }

    public void onPullRefreshComplete() {
        onRefreshCompleted();
    }

    public void pullToRefreshCompleted() {
        onRefreshCompleted();
    }

    /**
     * The page asked for has been added to the list.
     */
    public void onLoadMoreComplete() {
        // A completion with no pending request, such as an adapter change from a refresh, leaves
        // the page number alone.
        if (isLoading) {
            isLoading = false;
            mCurrentPage++;
        }
    }

    public void onLoadMoreCompleted() {
        onLoadMoreComplete();
    }

    public void loadMoreCompleted() {
        onLoadMoreComplete();
    }

    public void loadMoreFailed() {
        onLoadMoreFailed();
    }

    public void disablePagination() {
        disableLoadMore();
    }

    public void enableLoadMore() {
        // Leaves isLoading and mCurrentPage untouched.
        isLoadMoreEnabled = true;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        isLoadMoreEnabled = enabled;
        if (!enabled) {
            // Disabling drops a pending request; enabling keeps the page count.
            isLoading = false;
        }
    }

    /**
     * Load more on again from the first page, the list itself kept.
     */
    public void resetLoadMore() {
        mCurrentPage = 1;
        isLoading = false;
        isLoadMoreEnabled = true;
    }

    /**
     * Lays the rows out again, as after the list's size changed (e.g. on rotation).
     */
    public void refreshView() {
        mRecyclerView.requestLayout();
    }

    /**
     * Reports the inconsistencies RecyclerView throws while laying out rows of a list that changed
     * underneath it, instead of letting them end the app.
     */
    private class GuardedGridLayoutManager extends TOIGridLayoutManager {

        GuardedGridLayoutManager(Context context) {
            // One span until updateSpanCount runs.
            super(context, 1);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException | IllegalStateException e) {
                // With no listener, the exception propagates just as RecyclerView threw it.
                if (mOnCrashObservedListener == null) {
                    throw e;
                }
                // The interrupted layout pass is not retried here.
                mOnCrashObservedListener.onCrashObserved(e);
            }
        }
    }
}
