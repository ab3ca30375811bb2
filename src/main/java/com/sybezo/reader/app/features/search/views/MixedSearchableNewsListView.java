/*
 * Loads search results from a feed URL into a list, with a sticky header that shows the result
 * count and a sort toggle. Construction builds the header and starts in the no-data state.
 * searchDefault or searchDefaultWithUrl then stores the base URL and loads it through
 * searchSortedWithFilter, which may add a filter. Responses reach populateListView, which sets the
 * count text and either shows the list or a "No result found!" message. The progress, offline and
 * no-data overrides each set the list container and the header, so only one state shows at a time.
 */
package com.sybezo.reader.app.features.search.views;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

public class MixedSearchableNewsListView extends MultiListWrapperView {
    private final static String TAG = "SEARCH_NEWS";
    protected boolean isInline = false;
    protected String mCurrentQuery;
    private String mDefaultSearchUrl;
    private TextView mTVResults;
    protected TextView mSortToggleText;
    protected RelativeLayout mContainerSort;
    private FrameLayout mflTop;


    public MixedSearchableNewsListView(FragmentActivity activity) {
        super(activity);
    }

    /**
     * The section's default URL becomes the base search URL, which later searches and sort toggles
     * build on.
     */
    public MixedSearchableNewsListView(FragmentActivity activity, Sections.Section section, Class<?> itemClass, String currentQuery) {
        super(activity, section, itemClass);
        mCurrentQuery = currentQuery;
        initSearchUi();
        this.mDefaultSearchUrl = section.getDefaulturl();
    }

    protected void initSearchUi() {
        mflTop = (FrameLayout) viewReference.findViewById(R.id.llStickyParentTop);
        View searchSortView = mInflater.inflate(R.layout.layout_header_search_sort, mflTop, false);
        mflTop.addView(searchSortView);
        mTVResults = (TextView) mflTop.findViewById(R.id.tv_no_results);
        mSortToggleText = (TextView) mflTop.findViewById(R.id.tv_search_toggle);
        mContainerSort = (RelativeLayout) mflTop.findViewById(R.id.ll_container_sort);
        mSortToggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearch();
            }
        });
        // Starts in the empty state, hiding both the list and the header until the first response
        // arrives.
        showNoDataFound(""); // By default the view is for search, so go to error state, until results come
    }


    /**
     * Filter applied on a default search; an empty value adds nothing to the URL.
     */
    protected String getDefaultSearchFilter() {
        return "";
    }

    @Override
    protected void addHeaderAd() {
        if (mSection != null)
            Log.d("AdManager" + "Header", "No Support " + "Header/Footer" + " for Section:" + mSection.getName());
    }

    @Override
    protected boolean isBOValid(BusinessObject bo) {
        // An empty NewsItems result is accepted here rather than checked by the superclass, so it
        // can reach populateListView and show the no-result message.
        if (bo instanceof NewsItems && (((NewsItems) bo).getArrlistItem() == null || ((NewsItems) bo).getArrlistItem().size() == 0)) {
            return true;
        //Check for valid objects in the rest of the manager chain
        } else {
            return super.isBOValid(bo);
        }
    }

    @Override
    protected void setListMode(BusinessObject data) {
        if (data != null && data instanceof NewsItems && (data.getArrlistItem() == null || data.getArrlistItem().size() == 0)) {
            // Empty results are shown in multi-item mode instead of the mode the superclass would
            // choose.
            listMode = LIST_MODE.MULTI_ITEM;
        }
        else {
            super.setListMode(data);
        }
    }

    @Override
    protected void onFeedResponseNoNetwork(FeedResponse source, boolean wasFromCache) {
        showOfflineFullScreenView();
        showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
    }


    @Override
    protected void onNetworkSwitchToOnline() {
        super.onNetworkSwitchToOnline();
    }

    private void showTopResultHeader() {
        mflTop.setVisibility(VISIBLE);
    }

    private void hideTopResultHeader() {
        mflTop.setVisibility(GONE);
    }

    @Override
    protected void populateListView(BusinessObject businessObj) {

        // The count comes from the pagination total, not from how many items this response holds.
        mTVResults.setText(getResultText(((NewsItems)businessObj).getPagination().
                getTotalItems()));

        showTopResultHeader();
        // showNoDataFound hides the header again, so an empty result shows only the message.
        if (businessObj instanceof NewsItems && (((NewsItems) businessObj).getArrlistItem() == null || ((NewsItems) businessObj).getArrlistItem().size() == 0)) {
            showNoDataFound("No result found!");
            return;
        } else {
            hideNoDataFound();
        }
        super.populateListView(businessObj);
    }

    /**
     * The current list is reported as "recent" when the toggle label reads show_all, as in "1
     * recent result"; otherwise the text is "25 results".
     */
    protected String getResultText(int totalItems) {

        return totalItems + ( mSortToggleText.getText().equals(mContext.getString(R.string.show_all)) ?
                " recent" : "") + ((totalItems == 1) ? " result" : " results");
    }

    @Override
    protected void populateListViewForPagination(BusinessObject businessObj) {
        //If no results omit the pagination call
        boolean isValidListData = businessObj.getArrlistItem() != null && businessObj.getArrlistItem().size() != 0;
        if (!isValidListData) {
            return;
        }
        super.populateListViewForPagination(businessObj);
    }

    /**
     * The network state receiver is registered only on this path, not when the activity
     * re-searches through searchDefaultWithUrl.
     */
    public void searchDefault() {
        if (TextUtils.isEmpty(mDefaultSearchUrl)) {
            Log.e(TAG, "Default url is empty");
            return;
        }
        initNetworkStateReciever();
        searchDefaultWithUrl(mDefaultSearchUrl);
    }
    /**
     * Searches with the given url as the new default url, using the default search filter
     *
     * @param url  Search url
     */
    public void searchDefaultWithUrl(String url) {
        updateAnalyticsOnInit();
        this.mDefaultSearchUrl = url;
        // The header stays hidden until populateListView shows it with the new count.
        hideTopResultHeader();
        searchSortedWithFilter(getDefaultSearchFilter());
    }


    public void setCurrentQuery(String query) {
        this.mCurrentQuery = query;
    }


    @Override
    public void showNoDataFound(String message) {
        super.showNoDataFound(message);
        // hideProgressBar makes the list and header visible, so it must come before the two lines
        // that hide them again.
        hideProgressBar();
        mListContainer.setVisibility(View.GONE);
        mflTop.setVisibility(View.GONE);
    }

    @Override
    public void showOfflineFullScreenView() {
        super.showOfflineFullScreenView();
        // The offline view is built on first use, so the lookup below always has a view to search.
        if (viewOfflineBackgroundfull == null) {
            initOfflineView();
        }
        viewOfflineBackgroundfull.findViewById(R.id.tv_open_saved_stories).setVisibility(View.GONE);
        mListContainer.setVisibility(View.GONE);
        mflTop.setVisibility(View.GONE);
    }

    @Override
    public void hideOfflineFullScreenView() {
        super.hideOfflineFullScreenView();
        mListContainer.setVisibility(View.VISIBLE);
        mflTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        super.showProgressBar();
        // INVISIBLE keeps the list's layout space while loading, and the no-data message is
        // cleared so it does not show behind the spinner.
        mListContainer.setVisibility(View.INVISIBLE);
        mflTop.setVisibility(View.GONE);
        hideNoDataFound();
    }

    @Override
    public void hideProgressBar() {
        super.hideProgressBar();
        mListContainer.setVisibility(View.VISIBLE);
        mflTop.setVisibility(View.VISIBLE);
    }

    public void setInline(boolean isInline) {
        this.isInline = isInline;
    }

    @Override
    protected String getGASuffix(NewsItems.NewsItem newsItem, BaseItemView view) {
        return "search";
    }

    /**
     * For example, the query "rain" in inline mode reports "/search/news/rain/inline".
     */
    public void updateAnalyticsOnInit() {
        String ga ="/search/news/" + mCurrentQuery + ((isInline)?"/inline":"");
        AnalyticsManager.getInstance().updateAnalytics(ga,true);
    }

    @Override
    protected void updatePaginationCall(String pseudoUrl) {

        if(!isToReportGA){
            return;
        }

        try {

            // The page number is the text starting 6 characters after "curpg" (its five letters
            // plus one separator), so "...curpg=3" reports "/search/news/rain/3"; any exception
            // from slicing is printed and the page is not reported.
            if (pseudoUrl.contains("curpg")) {
                AnalyticsManager.getInstance().updateAnalytics("/search/news/" + mCurrentQuery +
                        "/" + pseudoUrl.substring(pseudoUrl.indexOf("curpg")+6,pseudoUrl.length())+  ((isInline)?"/inline":""), false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleSearch() {
        // Does nothing while the label is empty, and when offline it shows a snackbar and leaves
        // the label and results unchanged.
        if(mSortToggleText!=null&& !TextUtils.isEmpty(mSortToggleText.getText().toString())) {
            if(netwokState==NetworkState.OFF) {
                showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
                return;
            }
            // The label names the other choice: from show_all it switches to show_recent and
            // searches by relevance, and from anything else it goes back to the unfiltered URL.
            if (mSortToggleText.getText().equals(mContext.getString(R.string.show_all))) {
                mSortToggleText.setText(R.string.show_recent);
                searchSortedWithFilter(MasterFeedConstants.SEARCH_BY_RELEVANCE);
            } else {
                mSortToggleText.setText(R.string.show_all);
                searchSortedWithFilter("");

            }
        }
    }

    /**
     * Always builds from the stored base URL, so repeated toggles never stack filters; a filter F
     * turns "u?q=x" into "u?q=x&F", unless F is empty or the URL already ends with it.
     */
    private void searchSortedWithFilter(String filter) {
        String url = mDefaultSearchUrl;
        boolean invalidFilter = TextUtils.isEmpty(filter) || url.endsWith(filter);
        if (!invalidFilter) {
            url = url + "&" + filter;
        }
        refreshDataWithUpdatedUrl(url);
    }
}
