/*
 * Abstract frame layout that fetches a paged feed through FeedManager and shows it as a multi-row
 * RecyclerView list. It swaps between a progress bar, the list, an empty view and an error view.
 * loadList appends the page number to the URL and sends the request, and its callback routes to
 * onFeedSuccess or onFeedFail. Those turn each item into an AdapterParams row through the
 * subclass's getItemView and notify the FilterableAdapter. Paging adds a load-more row at the end
 * of the rows before each next-page request, and success or failure removes it again. Once
 * initNetworkStateReciever registers the receiver, connectivity broadcasts drive an ON/OFF state
 * that inserts or removes an offline row at index 0 and toggles the offline header.
 */
package com.sybezo.reader.app.common.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.OnLoadMoreListener;
import com.obbenor.recyclerview.OnPullToRefreshListener;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class NetworkMultiListView<ITEM, LIST extends Listable<ITEM>> extends FrameLayout {

    /**
     * Holds the populated list view; it is emptied and refilled each time a new adapter is
     * created.
     */
    protected ViewGroup mListContainer;
    protected Context mContext;
    protected ProgressBar progressBar;
    protected LinearLayout viewNoDataFound, viewSomethingWentWrong;
    /**
     * Scratch holder for the row most recently built; the row-building methods overwrite it each
     * time.
     */
    protected AdapterParams mAdapterParam;
    /**
     * Rows backing the adapter. Row 0 may be the offline marker row, and during a page request the
     * last row is the load-more row, so code that removes the last row relies on this order.
     */
    protected ArrayList<AdapterParams> mArrListAdapterParam;
    /**
     * Null until the first page-1 success builds it. A refresh sets it back to null so
     * populateListView recreates it, and failure handling reads null as nothing shown yet.
     */
    protected FilterableAdapter mMultiItemRowAdapter;
    protected MultiItemListView mMultiItemListView;
    /**
     * Starts as INITIALIZE so the first connectivity check always applies the current state, then
     * moves between ON and OFF.
     */
    protected MultiListWrapperView.NetworkState networkState = MultiListWrapperView.NetworkState.INITIALIZE;
    protected Class<LIST> listClass;
    protected View viewOfflineBackground;
    protected View viewOfflineBackgroundFull;
    /**
     * Receives nothing until initNetworkStateReciever registers it.
     */
    BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };
    /**
     * Base feed URL; each request appends a page number, and the four-argument loadList replaces
     * it.
     */
    private String listURL;
    private Snackbar snackbar;
    /**
     * Cache duration handed to every request built in loadList.
     */
    private int mCacheTimeMins = Constants.YEAR_CACHE_TIME_MIN;
    /**
     * Page total from the last successful response. It is -1 before any success, so any load-more
     * request before then turns loading off.
     */
    private int mTotalPages = -1;

    public NetworkMultiListView(Context context, Class<LIST> listClass, String listURL) {
        super(context);
        this.listClass = listClass;
        this.listURL = listURL;
        initView(context);
    }

    /**
     * Inserts the offline row at the top only when rows already exist and row 0 is not already the
     * offline row, recognised by its data object's string "offline_view"; an empty list gets no
     * offline row.
     */
    private void addOfflineViewToList() {
        if (mArrListAdapterParam != null && !mArrListAdapterParam.isEmpty()
                && !mArrListAdapterParam.get(0).getDataObject().toString().equals("offline_view")) {
            mAdapterParam = new AdapterParams<>("offline_view", new OfflineItemView(mContext));
            mAdapterParam.setNumCols(1);
            mArrListAdapterParam.add(0, mAdapterParam);
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
    }

    /**
     * Builds the single-column "Load More" row that onPagination appends at the end of the list.
     */
    public static AdapterParams getLoadMoreAdapterParam(Context context) {
        LoadMoreView itemView = new LoadMoreView(context);
        AdapterParams param = new AdapterParams<>("Load More", itemView);
        param.setNumCols(1);
        return param;
    }

    /**
     * Creates the adapter and wires paging and pull-to-refresh; populateListView calls it only
     * when no adapter exists.
     */
    private void initMultiListAdapter() {
        mMultiItemRowAdapter = new FilterableAdapter();

        mMultiItemListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMoreData(int pageNumberToBeLoaded) {
                Log.d("PAGINATION", " TotalPages:" + mTotalPages);
                // Pages up to and including the total are fetched. For example, with 3 pages
                // reported, a request for page 4 turns load-more off instead.
                if (mTotalPages >= pageNumberToBeLoaded) {
                    onPagination(pageNumberToBeLoaded);
                } else {
                    mMultiItemListView.disableLoadMore();
                }

            }
        });

        mMultiItemListView.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onPulltoRefreshCalled() {
                // Pull-to-refresh reloads page 1 without the full-screen progress loader.
                refresh(false);
            }
        });
        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mMultiItemListView.setAdapter(mMultiItemRowAdapter);
        if (mListContainer != null) {
            try {
                // Any exception from clearing the container is ignored, so the new list view is
                // still added.
                mListContainer.removeAllViews();
            } catch (Exception e) {
            }
            mListContainer.addView(mMultiItemListView.getPopulatedView());
        }
    }

    /**
     * The list view must exist before setListeners attaches to it.
     */
    private void initView(Context context) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_generic_multi_list, this, true);
        mListContainer = findViewById(R.id.list_container);
        viewNoDataFound = findViewById(R.id.ll_NoDataFound);
        progressBar = findViewById(R.id.list_progressBar);
        mMultiItemListView = new MultiItemListView(mContext);
        viewOfflineBackground = findViewById(R.id.offline_header);
        viewOfflineBackgroundFull = findViewById(R.id.ll_offline_view);
        setListeners();

        viewSomethingWentWrong = findViewById(R.id.ll_somethingWentWrong);
        viewSomethingWentWrong.setVisibility(GONE);
        setUpTextViews();
        // This overridable hook runs from the constructor, so an override runs before the
        // subclass's own field initializers and before the row list below exists.
        setRecyclerViewDecoration();
        mArrListAdapterParam = new ArrayList();

    }

    /**
     * Removes the offline row only when it sits at index 0; a null or empty list is left
     * untouched.
     */
    private void removeOfflineViewFromList() {

        if (mArrListAdapterParam == null) {
            return;
        }
        if (!mArrListAdapterParam.isEmpty()
                && mArrListAdapterParam.get(0).getDataObject().toString().equals("offline_view")) {
            mArrListAdapterParam.remove(0);
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
    }

    private void setListeners() {
        mMultiItemListView.setOnCrashObservedListener(new MultiItemListView.OnCrashObservedListener() {
            @Override
            public void onCrashObserved(Exception exception) {
                // A crash reported by the list view is logged, then the app returns to its home
                // page.
                ToiCrashlyticsUtil.logException(exception);
                ActivityLaunchHelper.openHomePage(mContext);
            }
        });
        mMultiItemListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While offline, the header banner is shown only when the first row is visible and
                // is hidden once the list scrolls past it.
                if (networkState == MultiListWrapperView.NetworkState.OFF) {
                    if (mMultiItemListView.isFirstItemVisible()) {
                        viewOfflineBackground.setVisibility(View.VISIBLE);
                    } else {
                        viewOfflineBackground.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void setUpTextViews() {

        TextView refresh = findViewById(R.id.tv_try_again);
        TextView response = findViewById(R.id.tv_textResponse);
        TextView oops = findViewById(R.id.tv_oops);

        FontUtil.setFonts(mContext, refresh, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, oops, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, response, FontUtil.FontFamily.ROBOTO_MEDIUM);

        refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The try-again button reloads page 1 with the progress loader shown.
                refresh(true);
            }
        });

    }

    /**
     * Each of these four show methods makes one of the list container, progress bar, no-data view
     * and error view visible and hides the other three.
     */
    private void showFeedFail() {
        mListContainer.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        viewNoDataFound.setVisibility(GONE);
        viewSomethingWentWrong.setVisibility(VISIBLE);
    }

    private void showListProgressLoader() {
        mListContainer.setVisibility(GONE);
        viewNoDataFound.setVisibility(GONE);
        viewSomethingWentWrong.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    private void showLoadedList() {
        viewSomethingWentWrong.setVisibility(GONE);
        viewNoDataFound.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        mListContainer.setVisibility(VISIBLE);
    }

    private void showNoItemsInList() {
        mListContainer.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        viewSomethingWentWrong.setVisibility(GONE);
        viewNoDataFound.setVisibility(VISIBLE);
    }

    /**
     * Used in loadList
     */
    protected String appendPageNo(String url, int pageNumberToBeLoaded) {
        return URLUtil.getPaginationUrl(url, pageNumberToBeLoaded);
    }

    /**
     * Does nothing if the row list was never created.
     */
    protected void checkForOffline(boolean hasNetworkConnection) {
        if (mArrListAdapterParam == null) {
            return;
        }

        if (!hasNetworkConnection) {
            onNetworkSwitchToOffline();
        } else {
            onNetworkSwitchToOnline();
        }

    }



    public void hideOfflineFullScreenView() {
        if (viewOfflineBackgroundFull != null) {
            viewOfflineBackgroundFull.setVisibility(GONE);
        }
    }

    protected void hideRetrySnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Listens for connectivity and Wi-Fi state actions; callers must invoke this themselves, and
     * onDetachedFromWindow unregisters it.
     */
    protected void initNetworkStateReciever() {
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        mContext.registerReceiver(networkStateReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (networkStateReceiver != null) {
            // Unregistering a receiver that was never registered throws, so the exception is
            // ignored for views that never called initNetworkStateReciever.
            try {
                mContext.unregisterReceiver(networkStateReceiver);
            } catch (Exception e) {
            }
        }
        // loadList tags requests with this view's hashCode, so this drops callbacks for any
        // request still pending when the view leaves the window.
        FeedManager.getInstance().removeCallBacks(hashCode());
    }

    /**
     * For a later page, this removes the trailing load-more row added by onPagination and reports
     * the failure to the list after 100 ms. Page 1 goes straight to choosing an error view.
     */
    protected void onFeedFail(FeedResponse feedResponse, final int pageNumberToBeLoaded) {
        if (pageNumberToBeLoaded != 1) {

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultiItemListView.onLoadMoreFailed();
                }
            }, 100);
            //Code related to pagination
            if (mArrListAdapterParam.size() > 0) {
                mArrListAdapterParam.remove(mArrListAdapterParam.size() - 1);
            }
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        try {
            // A later page whose response body contains "html" is dropped with no error shown
            // beyond the load more failure above; page 1 goes on to the failure views.
            if (pageNumberToBeLoaded != 1 && feedResponse != null && !TextUtils.isEmpty(feedResponse.getResonseString()) && feedResponse.getResonseString().contains("html")) {
                return;
            }
            // An error other than no-network shows the full error view only when page 1 fails
            // before any adapter exists; otherwise the list stays and a feed error message is
            // shown.
            if (feedResponse.getStatusCode() != FeedResponse.NEWORK_UNAVAILABLE) {

                if (mMultiItemRowAdapter == null && pageNumberToBeLoaded == 1) {
                    this.showFeedFail();
                } else {
                    viewSomethingWentWrong.setVisibility(GONE);
                    MessageHelper.showFeedErrorMsg(feedResponse, mContext, this);
                }


            } else {
                // The flag passed here is true only for pages other than 1.
                onFeedResponseNoNetwork(feedResponse, pageNumberToBeLoaded == 1 ? false : true);
            }
        } catch (Exception exception) {
            // Any exception while choosing the failure view is printed and otherwise swallowed.
            exception.printStackTrace();
        }
    }

    /**
     * Shows the full-screen offline view and a retry snackbar only when no adapter exists and the
     * flag is false, which with onFeedFail's call means page 1 with nothing loaded yet. Otherwise
     * it hides that view and shows the feed error message.
     */
    protected void onFeedResponseNoNetwork(FeedResponse feedResponse,
                                           boolean isPageNo1) {
        if (mMultiItemRowAdapter == null && !isPageNo1) {
            this.showOfflineFullScreenView();
            showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
        } else {
            this.hideOfflineFullScreenView();
            MessageHelper.showFeedErrorMsg(feedResponse, mContext, this);
        }


    }

    /**
     * Maps an item to its row view. The index is the position the row will take, and returning
     * null skips the item.
     */
    protected abstract BaseItemView getItemView(ITEM object, int index);

    /**
     * Column count for the row at a position; 1 unless overridden.
     */
    protected int getNumColumn(int position) {
        return 1;
    }

    protected void onFeedSuccess(FeedResponse feedResponse,
                                 int pageNumberToBeLoaded, boolean isToRefresh) {
        //if list container should be cleared from the top
        int prevIndex = 0;
        // A refresh clears all rows and drops the adapter so populateListView rebuilds it.
        // Otherwise the trailing row is removed and its index kept as the start of the changed
        // range.
        if (isToRefresh) {
            mArrListAdapterParam.clear();
            mMultiItemRowAdapter = null;
        }
        // code related to pagination
        else if (mArrListAdapterParam.size() > 0) {
            // Example: 20 item rows plus the load-more row at index 20 give prevIndex 20, and that
            // row is removed before the new page is appended.
            prevIndex = mArrListAdapterParam.size() - 1;
            mArrListAdapterParam.remove(mArrListAdapterParam.size() - 1);
        }
        LIST listable = (LIST) feedResponse.getBusinessObj();
        this.mTotalPages = listable.pages();
        if (pageNumberToBeLoaded != 1) {
            populateListViewForPagination(listable, prevIndex);
            mMultiItemListView.onLoadMoreComplete();
        } else if (listable.list().size() == 0) {
            showNoItemsInList();
        } else {
            showLoadedList();
            populateListView(listable);
        }

    }

    /**
     * Calls checkForOffline only on the first check or when connectivity differs from the stored
     * state. Being online while already ON does nothing, and being offline in any other state just
     * records OFF.
     */
    protected void onNetworkStateChanged() {
        boolean hasNetworkConnection = NetworkUtil.hasInternetAccess(mContext);
        //if app is initialized we see if the network state is on or not
        if (networkState == MultiListWrapperView.NetworkState.INITIALIZE) {
            checkForOffline(hasNetworkConnection);
        } else if (hasNetworkConnection && networkState == MultiListWrapperView.NetworkState.OFF) {
            checkForOffline(hasNetworkConnection);
        } else if (!hasNetworkConnection && networkState == MultiListWrapperView.NetworkState.ON) {
            checkForOffline(hasNetworkConnection);
        } else if (!hasNetworkConnection) {
            networkState = MultiListWrapperView.NetworkState.OFF;
        }
    }

    /**
     * Records OFF, shows the retry snackbar and the offline header, and adds the offline row at
     * the top.
     */
    protected void onNetworkSwitchToOffline() {
        networkState = MultiListWrapperView.NetworkState.OFF;
        showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
        viewOfflineBackground.setVisibility(View.VISIBLE);
        addOfflineViewToList();
    }

    /**
     * Records ON, hides every offline indicator and removes the offline row.
     */
    protected void onNetworkSwitchToOnline() {
        networkState = MultiListWrapperView.NetworkState.ON;
        this.hideOfflineFullScreenView();
        hideRetrySnackbar();
        viewOfflineBackground.setVisibility(View.GONE);
        removeOfflineViewFromList();
    }

    /**
     * Appends the load-more row, then fetches the page 10 ms later without refresh or the
     * full-screen loader; onFeedSuccess or onFeedFail removes that row again.
     */
    protected void onPagination(final int pageNumberToBeLoaded) {
        AdapterParams paginationParam = getLoadMoreAdapterParam(mContext);
        mArrListAdapterParam.add(paginationParam);
        mMultiItemRowAdapter.notifyDatahasChanged();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadList(false, false, pageNumberToBeLoaded);
            }
        }, 10);

    }

    /**
     * Appends rows, then creates the adapter on first use or notifies the existing one. The
     * connectivity check afterwards lets an offline row be inserted now that rows exist.
     */
    protected void populateListView(LIST feed) {
        prepareAdapterParams(feed);
        if (mMultiItemRowAdapter == null) {
            initMultiListAdapter();
        } else {
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        onNetworkStateChanged();
    }

    protected void populateListViewForPagination(LIST feed, int prevIndex) {
            prepareAdapterParams(feed);
        // Notifies from prevIndex to the last row index. For example, prevIndex 20 with 10 new
        // items gives 20 and 29.
        mMultiItemRowAdapter.notifyItemRangeHasChanged(prevIndex, mArrListAdapterParam.size() - 1);
    }

    /**
     * Passes the current row count as each index, so positions continue after earlier pages and
     * any offline row. Items whose view is null get no row.
     */
    protected void prepareAdapterParams(LIST feed) {
        List<ITEM> list = feed.list();
        if (mArrListAdapterParam == null) {
            mArrListAdapterParam = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            BaseItemView itemView = this.getItemView(list.get(i), mArrListAdapterParam.size());
            if (itemView != null) {
                mAdapterParam = new AdapterParams<>(list.get(i), itemView);
                mAdapterParam.setNumCols(getNumColumn(mArrListAdapterParam.size()));
                mArrListAdapterParam.add(mAdapterParam);
            }
        }
    }


    /**
     * Reloads page 1 as a refresh, which replaces all rows on success.
     */
    public void refresh(boolean showLoader) {
            loadList(true, showLoader, 1);
    }

    /**
     * Empty hook for subclasses to add item decorations.
     */
    protected void setRecyclerViewDecoration() {

    }

    /**
     * Shows the full-screen offline view in place of the header banner and hides the no-data view.
     */
    public void showOfflineFullScreenView() {
        if (viewOfflineBackgroundFull != null) {
            viewOfflineBackgroundFull.setVisibility(View.VISIBLE);
            viewOfflineBackground.setVisibility(GONE);
        }

        if (viewNoDataFound != null) {
            viewNoDataFound.setVisibility(View.GONE);
        }

    }

    protected void showRetrySnackbar(String message) {
        // Keeps the snackbar so hideRetrySnackbar can dismiss it later.
        snackbar = MessageHelper.showSnackbar(this, message, Snackbar.LENGTH_LONG);
    }

    public void loadList(String listURL, boolean isToRefresh, boolean showLoader, int pageNumberTobeLoaded) {
        this.listURL = listURL;
        loadList(isToRefresh, showLoader, pageNumberTobeLoaded);
    }



    /**
     * Sends one request for the given page. Its callback completes pull-to-refresh, then goes to
     * onFeedSuccess only when the response succeeded and isBOValid accepts its object, and to
     * onFeedFail otherwise.
     */
    public void loadList(final boolean isToRefresh, boolean showLoader, final int pageNumberToBeLoaded) {
        this.viewSomethingWentWrong.setVisibility(View.GONE);
        if (showLoader) this.showListProgressLoader();

        // The request is parsed into listClass, tagged with this view's hashCode, cached for
        // mCacheTimeMins and flagged for refresh when isToRefresh is set.
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(appendPageNo(this.listURL, pageNumberToBeLoaded), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                if (mMultiItemListView != null) {
                    mMultiItemListView.onRefreshComplete();
                }
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded() && isBOValid(feedResponse.getBusinessObj())) {
                    onFeedSuccess(feedResponse, pageNumberToBeLoaded, isToRefresh);
                } else {
                    onFeedFail(feedResponse, pageNumberToBeLoaded);
                }
            }
        }).setModelClassForJson(listClass).setActivityTaskId(this.hashCode()).setCachingTimeInMins(this.mCacheTimeMins).isToBeRefreshed(isToRefresh);
        FeedParams.FeedParam map = builder.build();
        FeedManager.getInstance().executeRequest(map);
    }

    /**
     * Hook for subclasses to reject a parsed object, which sends the response to onFeedFail; by
     * default it accepts every object.
     */
    protected boolean isBOValid(BusinessObject bo) {
        return true;
    }
}
