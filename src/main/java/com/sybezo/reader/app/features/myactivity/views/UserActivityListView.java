/*
 * Shows the user's recorded activity as a list grouped under day header rows. loadActivities reads
 * activities from UserActivityDBHelper, with an optional filter. It converts them into NewsItems
 * with "Today", "Yesterday" or "Last 30 days" header rows, then fills the list or shows the
 * no-data message. Rows can be deleted one at a time through the overflow callback, or in bulk
 * through a selection mode held by the adapter. For bulk deletion, each item's selection type is
 * copied onto its data object for drawing. applyFilter clears the adapter data before reloading.
 */
package com.sybezo.reader.app.features.myactivity.views;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;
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
import com.sybezo.reader.app.features.myactivity.UserActivityDBHelper;
import com.sybezo.reader.app.features.myactivity.filters.ActivityFilter;
import com.sybezo.reader.app.features.myactivity.model.UserActivityItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ViewConstructor")
public class UserActivityListView extends MultiListWrapperView implements OverflowMenuListener {

    protected ArrayList<UserActivityItem> userActivityItems;

    protected String mNoDataString;
    private ActionModeListener mActionModeListener;

    /**
     * onItemActionPerformed removes the same position from this list and from the adapter
     * parameters, so the two are expected to stay index-aligned.
     */
    protected NewsItems mNewsItems;

    @Override
    protected void onNetworkStateChanged() {
    }

    @Override
    protected void initRecyclerPool() {
    }

    /**
     * Nothing is added as a header ad; the call only logs when a section is present.
     */
    @Override
    protected void addHeaderAd() {
        if (mSection != null) {
            Log.d("AdManagerHeader", "No Support Header/Footer for Section:" + mSection.getName());
        }
    }

    @Override
    protected void offlineManagerCall(NewsItems newsItems) {

    }

    @Override
    protected String getGASuffix(NewsItems.NewsItem newsItem, BaseItemView v) {
        // Every row in this list reports the same fixed suffix, whatever its item or view.
        return "myactivity";
    }

    public interface ActionModeListener {
        public void onItemSelected(int count);
    }

    public void setActionModeListener(ActionModeListener actionModeListener) {
        mActionModeListener = actionModeListener;
    }

    /**
     * Registers this view as the overflow callback before the first load, then loads every
     * activity with no filter.
     */
    @Override
    public void initView() {
        this.bookMarkListener = this;
        loadActivities(null);
    }

    @Override
    public String search() {
        return null;
    }

    @Override
    public boolean inSearchMode() {
        return false;
    }

    @Override
    protected void checkForOffline() {
    }

    public UserActivityListView(FragmentActivity activity) {
        // A new blank section stands in for a real one, because this list is not backed by a feed
        // section.
        this(activity, new Sections().new Section(), NewsItems.NewsItem.class);
        mNoDataString = mContext.getResources().getString(R.string.no_saved_activities);
    }

    public UserActivityListView(FragmentActivity activity, Sections.Section section, Class<?> itemClass) {
        super(activity, section, itemClass);
        // Pull-to-refresh is off because the data comes from the local database, not a refreshable
        // feed.
        mMultiItemListView.setPullToRefreshEnabled(false);
        mNoDataString = mContext.getResources().getString(R.string.no_saved_activities);
    }

    /**
     * The filter goes to UserActivityDBHelper as given, null included. An empty result turns into
     * an empty item list, so the no-data message is shown.
     */
    protected void loadActivities(ActivityFilter filter) {
        hideProgressBar();
        mNewsItems = convertToNewsItems(UserActivityDBHelper.getActivities(mContext, filter));
        if (mNewsItems.getArrlistItem() == null || mNewsItems.getArrlistItem().size() == 0) {
            showNoDataFound(mNoDataString);
        } else {
            hideNoDataFound();
            populateListView(mNewsItems);
        }
    }

    @Override
    public void onItemActionPerformed(RecyclerView.ViewHolder viewHolder) {
        // Deletion is refused while the list is animating. The row's position is read from a view
        // tag that the adapter sets.
        if (!mMultiItemListView.getRecyclerView().isAnimating()) {
            int position = (Integer) viewHolder.itemView.getTag(R.string.key_view_adapter_position);
            BusinessObject businessObject = (BusinessObject) mArrListAdapterParam.get(position).getDataObject();
            // Taken before removal, because it is used as the item count of the range-changed
            // notice that follows.
            int originalCount = mArrListAdapterParam.size();
            mArrListAdapterParam.remove(position);
            mNewsItems.getArrlistItem().remove(position);
            // The bookmark is deleted asynchronously, while the row leaves the list at once.
            BookmarkUtil.deleteBookmarkAsync(businessObject);
            mMultiItemRowAdapter.notifyItemHasRemoved(position);
            mMultiItemRowAdapter.notifyItemRangeHasChanged(position, originalCount);
            if (mArrListAdapterParam.size() == 0) {
                showNoDataFound(mNoDataString);
            }
        } else {
            Log.d("Bookmark", "view updating can't perform delete");
        }
    }

    /**
     * Each label is added at most once. Headers are appended in the order activities arrive, so
     * grouping depends on that order. For example, today, yesterday, today gives Today, item,
     * Yesterday, item, item, with the second today-item under Yesterday.
     */
    private void addDayHeader(ArrayList<NewsItems.NewsItem> items, String header) {
        if (hasHeader(items, header)) {
            return;
        }

        NewsItems.NewsItem headerItem = new NewsItems.NewsItem();
        headerItem.setTemplate("header_title");
        headerItem.setHeadLine(header);
        items.add(headerItem);
    }

    private boolean hasHeader(ArrayList<NewsItems.NewsItem> items, String header) {
        for (NewsItems.NewsItem item : items) {
            // The template is checked first, so getHeadLine is only called on header rows because
            // of short-circuit evaluation.
            if ("header_title".equalsIgnoreCase(item.getTemplate()) && item.getHeadLine().equalsIgnoreCase(header)) {
                return true;
            }
        }
        return false;
    }

    private NewsItems convertToNewsItems(List<UserActivityItem> activities) {
        NewsItems newsItems = new NewsItems();
        ArrayList<NewsItems.NewsItem> newsItemArrayList = new ArrayList<>();

        for (UserActivityItem activityItem : activities) {
            // Activities are sorted into three buckets. Anything that is neither today nor
            // yesterday is labelled "Last 30 days", and its age is not checked.
            if (isLoggedToday(activityItem)) {
                addDayHeader(newsItemArrayList, "Today");
            } else if (isLoggedYesterday(activityItem)) {
                addDayHeader(newsItemArrayList, "Yesterday");
            } else {
                addDayHeader(newsItemArrayList, "Last 30 days");
            }
            // The header is added before this null check, so an activity with no data can still
            // leave a header with no row under it.
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) activityItem.getData();
            if (newsItem != null) {
                newsItem.setSectionGtmStr("myactivity");
                newsItemArrayList.add(newsItem);
            }
        }
        newsItems.setArrListNewsItem(newsItemArrayList);
        return newsItems;
    }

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
     * The "movie reviews" source is drawn with the "movie reviews star" view, and every other
     * source uses its own name as the template.
     */
    @Override
    protected BaseItemView getItemView(String source, String deeplink, String actualDeeplink) {
        String template;
        if ("movie reviews".equalsIgnoreCase(source)) {
            template = "movie reviews star";
        } else {
            template = source;
        }
        return super.getItemView(template, deeplink, actualDeeplink);
    }

    private boolean isLoggedToday(UserActivityItem activityItem) {
        return DateUtils.isToday(activityItem.getTimestamp());
    }

    /**
     * Subtracts one calendar day from now and compares year, month and day in the default time
     * zone. On the first of a month, add(DATE, -1) rolls back to the previous month's last day, so
     * the match still works.
     */
    private boolean isLoggedYesterday(UserActivityItem activityItem) {
        Calendar yesterday = Calendar.getInstance();
        Calendar comparable = Calendar.getInstance();
        comparable.setTimeInMillis(activityItem.getTimestamp());
        yesterday.add(Calendar.DATE, -1);
        return yesterday.get(Calendar.YEAR) == comparable.get(Calendar.YEAR)
                && yesterday.get(Calendar.MONTH) == comparable.get(Calendar.MONTH)
                && yesterday.get(Calendar.DATE) == comparable.get(Calendar.DATE);
    }

    /**
     * Both lists are cleared first so the reload starts from empty data.
     */
    public void applyFilter(ActivityFilter activityFilter) {
        mArrListAdapterParam.clear();
        mCollection.clear();
        loadActivities(activityFilter);
    }

    //----------------Selection------------------

    public boolean isInSelectionMode() {
        // Selection mode means the adapter holds at least one selected position.
        return getSelectedItemCount() > 0;
    }

    /**
     * First selection marks the row SELECTED, marks every other row CLICK_TO_SELECT and refreshes
     * everything. Deselecting one of several marks it CLICK_TO_SELECT and refreshes that row.
     * Deselecting the last one reports a count of 0, resets every row to NOT_SELECTED and returns
     * early.
     */
    public void toggleSelection(int position) {
        if (mArrListAdapterParam == null || mArrListAdapterParam.size() == 0) {
            return;
        }
        // Taken before toggling, so the code can tell entering selection mode apart from changing
        // a selection already in progress.
        boolean alreadyInSelectionMode = isInSelectionMode();
        NewsItems.NewsItem item = (NewsItems.NewsItem) mArrListAdapterParam.get(position).getDataObject();
        if (isSelected(position)) {
            mMultiItemRowAdapter.toggleSelection(position);
            if (!isInSelectionMode()) {
                item.setSelectionType(Constants.SELECTION_TYPE.NOT_SELECTED);
                if (mActionModeListener != null) {
                    mActionModeListener.onItemSelected(getSelectedItemCount());
                }
                clearAllSelections();
                return;
            } else {
                item.setSelectionType(Constants.SELECTION_TYPE.CLICK_TO_SELECT);
            }
        } else {
            mMultiItemRowAdapter.toggleSelection(position);
            item.setSelectionType(Constants.SELECTION_TYPE.SELECTED);
        }
        if (mActionModeListener != null) {
            mActionModeListener.onItemSelected(getSelectedItemCount());
        }
        if (!alreadyInSelectionMode && isInSelectionMode()) {
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (i != position) {
                    item = (NewsItems.NewsItem) mArrListAdapterParam.get(i).getDataObject();
                    item.setSelectionType(Constants.SELECTION_TYPE.CLICK_TO_SELECT);
                }
            }
            mMultiItemRowAdapter.notifyDatahasChanged();
        } else if (alreadyInSelectionMode) {
            mMultiItemRowAdapter.notifyItemRangeHasChanged(position, 1);
        }

    }

    /**
     * toggleSelection already reports the count, so the listener receives it twice for each call
     * made through here.
     */
    @Override
    public boolean onItemSelected(int position) {
        if (mArrListAdapterParam == null || mArrListAdapterParam.size() == 0 || mActionModeListener == null) {
            return false;
        }
        toggleSelection(position);
        mActionModeListener.onItemSelected(getSelectedItemCount());
        return true;
    }


    public NewsItems getNewsItems() {
        return mNewsItems;
    }

    /**
     * Resets the selection type on every data item and redraws the whole list. The adapter's own
     * selection set is left as it is.
     */
    private void undoAllSelections() {
        if (mArrListAdapterParam == null || mArrListAdapterParam.size() == 0) {
            return;
        }
        for (int i = 0; i < mArrListAdapterParam.size(); i++) {
            NewsItems.NewsItem item = (NewsItems.NewsItem) mArrListAdapterParam.get(i).getDataObject();
            item.setSelectionType(Constants.SELECTION_TYPE.NOT_SELECTED);
        }
        mMultiItemRowAdapter.notifyDatahasChanged();
    }

    public void clearAllSelections() {
        undoAllSelections();
        if (mMultiItemRowAdapter != null) mMultiItemRowAdapter.clearAllSelections();
    }

    public int getSelectedItemCount() {
        return mMultiItemRowAdapter.getSelectedItemCount();
    }

    public boolean isSelected(int position) {
        return mMultiItemRowAdapter.isSelected(position);
    }

    private void removeFromSelection(int position) {
        mMultiItemRowAdapter.clearSelection(position);
    }

    /**
     * Deletes each selected bookmark and clears its selection, returning the deleted items.
     */
    protected ArrayList<AdapterParams> deleteSelectedBookmarks() {
        // Returns null when there are no rows or nothing is selected; deleteSelectedItems treats
        // null like an empty result.
        if (mArrListAdapterParam == null || mArrListAdapterParam.size() == 0) {
            return null;
        }
        List<Integer> itemPositions = mMultiItemRowAdapter.getSelectedItems();
        if (itemPositions == null || itemPositions.size() == 0) {
            return null;
        }
        ArrayList<AdapterParams> itemList = new ArrayList<>();
        // Runs through positions in ascending order. Rows are not taken out of the adapter list
        // here, so indices stay valid during the loop.
        for (int i = 0; i < mArrListAdapterParam.size(); i++) {
            if (itemPositions.contains(i)) {
                AdapterParams data = mArrListAdapterParam.get(i);
                itemList.add(data);
                // Unlike the single-row path, this delete is synchronous.
                BookmarkUtil.deleteBookmark((BusinessObject) data.getDataObject());
                removeFromSelection(i);
            }
        }
        return itemList;
    }

    public void deleteSelectedItems() {
        ArrayList<AdapterParams> items = deleteSelectedBookmarks();
        if (items == null || items.size() == 0) {
            return;
        }
        for (AdapterParams item : items) {
            // Looked up on each pass, because earlier removals shift positions. With positions 2
            // and 5 selected, removing 2 moves the second item to 4, and indexOf finds 4.
            int pos = mArrListAdapterParam.indexOf(item);
            mArrListAdapterParam.remove(item);
            mMultiItemRowAdapter.notifyItemRemoved(pos);
            mMultiItemRowAdapter.notifyItemRangeHasChanged(pos, mArrListAdapterParam.size());
        }
        // Clears the data items' selection types and the adapter's selection set once all rows are
        // gone.
        clearAllSelections();
        if (mArrListAdapterParam.size() == 0) {
            showNoDataFound(mNoDataString);
        }
    }
}
