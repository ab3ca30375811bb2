/*
 * Scroll listener that calls onLoadMore with a page counter when the list nears its end, then
 * makes no further calls until setLoading(false) is called.
 */
package com.sybezo.reader.app.common.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnLoadMoreListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private int mPageCount;

    public RecyclerOnLoadMoreListener() {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Throws ClassCastException unless the layout manager is a LinearLayoutManager or a
        // subclass of it.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // With 20 items, last visible index 19 and threshold 1, the test 20 <= 20 fires; the
            // post-increment passes 0 on the first load, then 1, then 2.
            if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                isLoading = true;
                onLoadMore(mPageCount++);
            }
        }
    }

    protected void onLoadMore(int pageCount) {

    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

}
