/*
 * Shows bookmarked items in MultiListWrapperView's list with pull-to-refresh off and the offline,
 * network, recycler-pool and header-ad hooks left empty. loadBookmarks reads either every bookmark
 * or, once performSearch has turned on search mode, those matching mQuery, then fills the list or
 * shows the empty message. Row removal and multi-select deletion keep three collections in step:
 * the adapter params, mNewsItems' list and the bookmark store, and the adapter is told about each
 * removal. Selection lives in the adapter, and each NewsItem's selection type mirrors it so rows
 * can draw themselves as selected or selectable.
 */
package com.sybezo.reader.app.features.bookmark.view;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.bookmark.search.Searchable;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved stories read from the bookmark table: removal from a row's menu, multi-selection for
 * deleting, and a search over the headlines.
 */
@SuppressLint("ViewConstructor")
public class BookmarkNewsWrapperView extends MultiListWrapperView implements OverflowMenuListener, Searchable {

    /**
     * The last loaded list; removals take items out of it too, so it keeps matching the rows.
     */
    protected NewsItems mNewsItems;
    /**
     * Shown when the list is empty; subclasses may set their own.
     */
    protected String mNoDataString;
    private ActionModeListener mActionModeListener;
    private String mQuery;
    /**
     * Only performSearch sets it, and nothing shown here clears it, so after the first search
     * every reload is filtered.
     */
    private boolean isSearchMode;

    /**
     * Told the new selected count after every toggle; without one set, onItemSelected refuses to
     * select.
     */
    public interface ActionModeListener {
        void onItemSelected(int count);
    }

    public BookmarkNewsWrapperView(FragmentActivity activity, Sections.Section section) {
        super(activity, section, NewsItems.NewsItem.class);
        mMultiItemListView.setPullToRefreshEnabled(false);
        mNoDataString = mContext.getResources().getString(R.string.read_saved_stories);
    }

    public void setActionModeListener(ActionModeListener actionModeListener) {
        mActionModeListener = actionModeListener;
    }

    @Override
    public void initView() {
        // Registered as the bookmark listener before loading, so the rows that get populated
        // report their menu actions to this view.
        this.bookMarkListener = this;
        loadBookmarks();
    }

    protected NewsItems readBookmarks() {
        // The read that loadBookmarks uses; subclasses override it to read another list.
        return isSearchMode ? BookmarkUtil.getBookmarksNewsList(mQuery) : BookmarkUtil.getBookmarksNewsList();
    }

    protected void loadBookmarks() {
        hideProgressBar();
        mNewsItems = readBookmarks();
        // A null or empty list shows the no-data message, which also hides the list container.
        if (mNewsItems.getArrlistItem() == null || mNewsItems.getArrlistItem().size() == 0) {
            showNoDataFound(mNoDataString);
        } else {
            hideNoDataFound();
            populateListView(mNewsItems);
        }
    }

    @Override
    public void performSearch(String text) {
        isSearchMode = true;
        mQuery = text;
        if (mArrListAdapterParam != null) {
            // Taken before clear, which empties the list; with 7 rows the adapter is told that
            // positions 0 to 6 were removed, so it holds no stale rows before the reload.
            int count = mArrListAdapterParam.size();
            mArrListAdapterParam.clear();
            if (mMultiItemRowAdapter != null) {
                mMultiItemRowAdapter.notifyItemRangeHasRemoved(0, count);
            }
        }
        mCollection.clear();
        loadBookmarks();
    }

    @Override
    public String search() {
        // The current query, null until the first search.
        return mQuery;
    }

    @Override
    public boolean inSearchMode() {
        return isSearchMode;
    }

    public NewsItems getNewsItems() {
        return mNewsItems;
    }

    @Override
    protected void onNetworkStateChanged() {
    }

    @Override
    protected void initRecyclerPool() {
    }

    @Override
    protected void addHeaderAd() {
    }

    @Override
    protected void offlineManagerCall(NewsItems newsItems) {
    }

    @Override
    protected void checkForOffline() {
    }

    @Override
    protected String getGASuffix(NewsItems.NewsItem newsItem, BaseItemView v) {
        return "savedstories";
    }

    /**
     * The list container is shown or hidden together with the base no-data view, so the message
     * and the list never show at the same time.
     */
    @Override
    public void hideNoDataFound() {
        super.hideNoDataFound();
        mListContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDataFound(String message) {
        super.showNoDataFound(message);
        mListContainer.setVisibility(View.GONE);
    }

    /**
     * "Remove" from a row's menu: the bookmark is deleted and its row goes.
     */
    @Override
    public void onItemActionPerformed(RecyclerView.ViewHolder viewHolder) {
        // Skipped while the RecyclerView animates, because row positions may still be shifting;
        // the row stays until the user tries again.
        if (mMultiItemListView.getRecyclerView().isAnimating()) {
            Log.d("Bookmark", "view updating can't perform delete");
            return;
        }
        // The row's adapter position, read from the tag stored on its view under
        // key_view_adapter_position.
        int position = (Integer) viewHolder.itemView.getTag(R.string.key_view_adapter_position);
        BusinessObject businessObject = (BusinessObject) mArrListAdapterParam.get(position).getDataObject();
        int originalCount = mArrListAdapterParam.size();
        mArrListAdapterParam.remove(position);
        mNewsItems.getArrlistItem().remove(businessObject);
        // The store is updated asynchronously while the row goes at once.
        BookmarkUtil.deleteBookmarkAsync(businessObject);
        mMultiItemRowAdapter.notifyItemHasRemoved(position);
        // Rebinds the rows from the removed position on, so their position tags match their new
        // places.
        mMultiItemRowAdapter.notifyItemRangeHasChanged(position, originalCount);
        if (mArrListAdapterParam.size() == 0) {
            showNoDataFound(mNoDataString);
        }
    }

    //----------------Selection------------------

    @Override
    public boolean onItemSelected(int position) {
        // Selection needs rows and a listener; false tells the caller no selection happened.
        if (mArrListAdapterParam == null || mArrListAdapterParam.size() == 0 || mActionModeListener == null) {
            return false;
        }
        toggleSelection(position);
        return true;
    }

    public boolean isInSelectionMode() {
        return mMultiItemRowAdapter != null && mMultiItemRowAdapter.getSelectedItemCount() > 0;
    }

    /**
     * The first selected row marks every other row selectable; unselecting the last one ends
     * selection.
     */
    private void toggleSelection(int position) {
        // Read before the toggle to tell whether this toggle starts selection.
        boolean alreadyInSelectionMode = isInSelectionMode();
        NewsItems.NewsItem item = (NewsItems.NewsItem) mArrListAdapterParam.get(position).getDataObject();
        mMultiItemRowAdapter.toggleSelection(position);
        item.setSelectionType(mMultiItemRowAdapter.isSelected(position) ? Constants.SELECTION_TYPE.SELECTED
                : Constants.SELECTION_TYPE.CLICK_TO_SELECT);
        mActionModeListener.onItemSelected(mMultiItemRowAdapter.getSelectedItemCount());
        // Three outcomes: removing the last selection clears everything; the first selection marks
        // every other row CLICK_TO_SELECT and redraws all rows; any later toggle redraws only this
        // row.
        if (!isInSelectionMode()) {
            clearAllSelections();
        } else if (!alreadyInSelectionMode) {
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (i != position) {
                    ((NewsItems.NewsItem) mArrListAdapterParam.get(i).getDataObject())
                            .setSelectionType(Constants.SELECTION_TYPE.CLICK_TO_SELECT);
                }
            }
            mMultiItemRowAdapter.notifyDatahasChanged();
        } else {
            mMultiItemRowAdapter.notifyItemRangeHasChanged(position, 1);
        }
    }

    /**
     * Rows whose data object is not a NewsItem are left alone; the adapter's selection is cleared
     * and every row redrawn.
     */
    public void clearAllSelections() {
        if (mArrListAdapterParam != null) {
            for (AdapterParams param : mArrListAdapterParam) {
                if (param.getDataObject() instanceof NewsItems.NewsItem) {
                    ((NewsItems.NewsItem) param.getDataObject()).setSelectionType(Constants.SELECTION_TYPE.NOT_SELECTED);
                }
            }
        }
        if (mMultiItemRowAdapter != null) {
            mMultiItemRowAdapter.clearAllSelections();
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
    }

    /**
     * Deletes the bookmarks of the selected rows and takes the rows out.
     */
    public void deleteSelectedItems() {
        if (mArrListAdapterParam == null || mMultiItemRowAdapter == null) {
            return;
        }
        List<Integer> positions = mMultiItemRowAdapter.getSelectedItems();
        if (positions == null || positions.isEmpty()) {
            return;
        }
        ArrayList<AdapterParams> selected = new ArrayList<>();
        // The params are collected before anything is removed because positions shift during
        // removal; each one is found again with indexOf at its turn. With rows 1 and 3 of 5
        // selected, removing row 1 moves the old row 3 to index 2, and indexOf finds it there.
        for (int i = 0; i < mArrListAdapterParam.size(); i++) {
            if (positions.contains(i)) {
                selected.add(mArrListAdapterParam.get(i));
            }
        }
        // Cleared before removal so the adapter's selection does not point at positions that are
        // about to move.
        mMultiItemRowAdapter.clearAllSelections();
        for (AdapterParams param : selected) {
            BusinessObject businessObject = (BusinessObject) param.getDataObject();
            // Deleted synchronously here, unlike the asynchronous delete of a single-row removal.
            BookmarkUtil.deleteBookmark(businessObject);
            mNewsItems.getArrlistItem().remove(businessObject);
            int pos = mArrListAdapterParam.indexOf(param);
            mArrListAdapterParam.remove(pos);
            mMultiItemRowAdapter.notifyItemHasRemoved(pos);
        }
        clearAllSelections();
        if (mArrListAdapterParam.size() == 0) {
            showNoDataFound(mNoDataString);
        }
    }
}
