/*
 * Shows a paged list fetched from a URL through FeedManager, with loading, empty, error and
 * offline states around a MultiItemListView. loadList requests one page, and its callback sends
 * the result to onFeedSuccess or onFeedFail. Page 1 builds the row list and creates or refreshes
 * the adapter. The load-more listener calls onPagination, which appends a placeholder row and then
 * requests the next page; the response removes that row and appends the new items.
 * mArrListAdapterParam is the shared row list the adapter displays, and an "offline_view" row may
 * sit at index 0 while networkState is OFF.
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
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.BaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the basic implementation of recyclerview which can be used anywhere.It can create a list of specified BusinessObject
 */

public abstract class GenericMultiListView<ITEM, LIST extends Listable<ITEM>> extends FrameLayout {
    protected Context mContext;
    protected MultiItemListView mMultiItemListView;
    protected AdapterParams mAdapterParam;
    protected ViewGroup mListContainer;
    protected ProgressBar progressBar;
    protected LinearLayout viewSomethingWentWrong,viewNoDataFound;
    protected View viewOfflineBackground;
    protected View viewOfflineBackgroundFull;
    protected ArrayList<AdapterParams> mArrListAdapterParam;
    /**
     * Because the state starts at INITIALIZE, the first onNetworkStateChanged call always runs
     * checkForOffline, whatever the connectivity.
     */
    protected MultiListWrapperView.NetworkState networkState = MultiListWrapperView.NetworkState.INITIALIZE;
    /**
     * Receives broadcasts only after initNetworkStateReciever registers it; onDetachedFromWindow
     * unregisters it.
     */
    BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };
    protected FilterableAdapter mMultiItemRowAdapter;
    /**
     * 24 * 60 * 365 = 525600 minutes, passed as the cache time of every request built in loadList.
     */
    private int mCacheTimeMins = 24 * 60 * 365; // 1 year
    /**
     * Stays -1 until the first successful response sets it from pages(); the load-more listener
     * compares requested page numbers against it.
     */
    private int mTotalPages = -1;
    private String listURL;
    /**
     * Given to the feed request as the JSON model class; the parsed business object is then cast
     * to LIST in onFeedSuccess.
     */
    protected Class<LIST> listClass;
    private Snackbar snackbar;

    public GenericMultiListView(Context context, Class<LIST> listClass, String listUrl) {
        super(context);
        this.listClass = listClass;
        this.listURL = listUrl;
        initView(context);
    }

    /**
     * A null return skips the item. index is the number of rows already in mArrListAdapterParam,
     * which can include the offline row.
     */
    protected abstract BaseItemView getItemView(ITEM item, int index);

    private void setListeners() {
        // A crash reported by the list view is logged, and the app then navigates to the home
        // page.
        mMultiItemListView.setOnCrashObservedListener(new MultiItemListView.OnCrashObservedListener() {
            @Override
            public void onCrashObserved(Exception ex) {
                ToiCrashlyticsUtil.logException(ex);
                ActivityLaunchHelper.openHomePage(mContext);
            }

        });

        mMultiItemListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offline header is toggled by scroll position only while the state is OFF: it
                // shows once the list is scrolled and hides again at the top.
                if (networkState == MultiListWrapperView.NetworkState.OFF) {
                    if (mMultiItemListView.isListScrolled()) {
                        viewOfflineBackground.setVisibility(View.VISIBLE);
                    } else {
                        viewOfflineBackground.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * The order matters: mMultiItemListView must exist before setListeners attaches to it. The
     * list view is not added to mListContainer here; initMultiListAdapter does that once the first
     * rows arrive.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_generic_multi_list, this, true);
        mListContainer = (ViewGroup) findViewById(R.id.list_container);
        viewNoDataFound = (LinearLayout) findViewById(R.id.ll_NoDataFound);
        progressBar = (ProgressBar) findViewById(R.id.list_progressBar);
        mMultiItemListView = new MultiItemListView(mContext);
        viewOfflineBackground = findViewById(R.id.offline_header);
        viewOfflineBackgroundFull = findViewById(R.id.ll_offline_view);
        setListeners();
        viewSomethingWentWrong = (LinearLayout) findViewById(R.id.ll_somethingWentWrong);
        viewSomethingWentWrong.setVisibility(GONE);
        setUpTextViews();
        setRecyclerViewDecoration();
        mArrListAdapterParam = new ArrayList<>();
    }

    protected void setRecyclerViewDecoration() {
    }

    private void setUpTextViews() {
        TextView tvTryAgain = (TextView) findViewById(R.id.tv_try_again);
        TextView tvNoDataFound = findViewById(R.id.tv_textResponse);
        TextView tvAlert = (TextView) findViewById(R.id.tv_oops);
        FontUtil.setFonts(mContext, tvTryAgain, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, tvAlert, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, tvNoDataFound, FontUtil.FontFamily.ROBOTO_MEDIUM);
        // Try again reloads page 1 with a cleared list and the progress view.
        tvTryAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh(true);
            }
        });
    }

    /**
     * This method and the next three each make exactly one of container, progress bar, no-data
     * view and error view visible.
     */
    private void showListProgressLoader() {
        mListContainer.setVisibility(GONE);
        viewNoDataFound.setVisibility(GONE);
        viewSomethingWentWrong.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    private void showNoItemsInList(){
        mListContainer.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        viewSomethingWentWrong.setVisibility(GONE);
        viewNoDataFound.setVisibility(VISIBLE);
    }

    private void showLoadedList() {
        viewSomethingWentWrong.setVisibility(GONE);
        viewNoDataFound.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        mListContainer.setVisibility(VISIBLE);
    }

    private void showFeedFail() {
        mListContainer.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        viewNoDataFound.setVisibility(GONE);
        viewSomethingWentWrong.setVisibility(VISIBLE);
    }


    /**
     * Subclasses can override this to change how the page number is placed in the URL.
     */
    protected String appendPageNo(String url, int pageNo) {
        return URLUtil.getPaginationUrl(url, pageNo);
    }

    /*
     * Return whether the FeedManager logic is to be continued or not
     * */
    protected boolean isBOValid(BusinessObject businessObject) {
        return true;
    }

    /**
     * isToBeRefreshed is the clearList flag from loadList.
     */
    protected void onFeedSuccess(FeedResponse response, int pageNo, boolean isToBeRefreshed) {

        // Dropping the adapter makes populateListView build a fresh one instead of notifying the
        // old one.
        if (isToBeRefreshed) {
            mArrListAdapterParam.clear();
            mMultiItemRowAdapter = null;
        }
        // Removes the trailing load-more row added by onPagination and keeps its position as the
        // start of the update range. Example: 20 rows plus the placeholder gives 21; index 20 is
        // removed, page 2 appends 20 rows, and the adapter is notified over 20 to 39.
        int indexToRemove = 0;
        if (mArrListAdapterParam.size() > 0) {
            indexToRemove = mArrListAdapterParam.size() - 1;
            mArrListAdapterParam.remove(mArrListAdapterParam.size() - 1);
        }
        LIST listable = (LIST) response.getBusinessObj();
        // Updated on every successful page, so the load-more limit follows the latest response.
        mTotalPages = listable.pages();
        //Pagination case
        if (pageNo != 1) {
            populateListViewForPagination(listable, indexToRemove);
            mMultiItemListView.onLoadMoreComplete();
        } else {
            // An empty first page shows the no-data view, and no adapter is created.
            if (listable.list().size() == 0) {
                showNoItemsInList();
            } else {
                showLoadedList();
                populateListView(listable);
            }
        }

    }

    /**
     * Appends rows to the current list. Each row's column count is asked for with the position it
     * will take.
     */
    protected void prepareAdapterParams(LIST listable) {
        List<ITEM> items = listable.list();

        /* Pass the collection to adapter params */
        if (mArrListAdapterParam == null)
            mArrListAdapterParam = new ArrayList<AdapterParams>();
        for (int i = 0; i < items.size(); i++) {
            BaseItemView itemView = getItemView(items.get(i), mArrListAdapterParam.size());
            if (itemView != null) {
                mAdapterParam = new AdapterParams<ITEM>(items.get(i), itemView);
                mAdapterParam.setNumCols(getNumColumn(mArrListAdapterParam.size()));
                mArrListAdapterParam.add(mAdapterParam);
            }
        }
    }

    /**
     * clearList is used twice: as the feed's isToBeRefreshed flag and as the flag that makes
     * onFeedSuccess clear the rows. The request is tagged with this view's hashCode so
     * onDetachedFromWindow can cancel its callbacks.
     */
    public void loadList(boolean clearList, boolean showProgress, final int pageNo) {
        viewSomethingWentWrong.setVisibility(GONE);

         if (showProgress) {
            showListProgressLoader();
        }

        FeedParams.GetParamBuilder freeParams = new FeedParams.GetParamBuilder(appendPageNo(listURL, pageNo), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // Pull-to-refresh is ended on every response, whether it succeeded or failed.
                if (mMultiItemListView != null) {
                    mMultiItemListView.onRefreshComplete();
                }
                FeedResponse freeResponse = (FeedResponse) response;

                if (freeResponse.hasSucceeded() && isBOValid(freeResponse.getBusinessObj())) {
                    onFeedSuccess(freeResponse, pageNo, clearList);
                } else {
                    onFeedFail(freeResponse, pageNo);
                }


            }
        })
                .setModelClassForJson(listClass)
                .setActivityTaskId(this.hashCode())
                .setCachingTimeInMins(mCacheTimeMins)
                .isToBeRefreshed(clearList);
        FeedParams.FeedParam fb = ((FeedParams.FeedParamBuilder)freeParams).build();
        FeedManager.getInstance().executeRequest(fb);
    }

    /**
     * Default of one column for every row; subclasses can return a different count per position.
     */
    protected int getNumColumn(int position) {
        return 1;
    }

    protected void onFeedFail(final FeedResponse response, final int pageNo) {
        // When a later page fails, the list view's load-more failure is signalled after 100 ms,
        // and the trailing placeholder row is removed at once.
        if (pageNo != 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultiItemListView.onLoadMoreFailed();
                }
            }, 100);
            if (mArrListAdapterParam.size() > 0) {
                mArrListAdapterParam.remove(mArrListAdapterParam.size() - 1);
            }
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        try {
            // A later page whose response body contains "html" gets no visible reaction beyond
            // the load more failure above. Page 1, or an empty or missing body, counts as a
            // normal failure.
            if (pageNo == 1 || response == null || TextUtils.isEmpty(response.getResonseString())
                    || !response.getResonseString().contains("html")) {
                // A lost network gets the offline handling; any other failure picks a reaction
                // based on whether anything has been shown yet.
                if (response.getStatusCode() != FeedResponse.NEWORK_UNAVAILABLE) {

                    // With no adapter on page 1 nothing has been displayed, so the full error view
                    // replaces it. Otherwise the loaded list stays and only a message is shown.
                    if (mMultiItemRowAdapter == null && pageNo == 1) {
                        showFeedFail();
                    } else {
                        viewSomethingWentWrong.setVisibility(View.GONE);
                        MessageHelper.showFeedErrorMsg(response, mContext, this);

                    }
                } else {
                    // The second argument is true for any page after 1, marking it as a pagination
                    // failure.
                    onFeedResponseNoNetwork(response, pageNo == 1 ? false : true);
                }
            }
        } catch (Exception ex) {
            // Exceptions raised while reacting to the failure are only printed, so the view stays
            // in its current state.
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the stored URL, which later refreshes and pages then use as well.
     */
    public void loadList(String listURL, boolean clearList, boolean showProgress, final int pageNo) {
        this.listURL = listURL;
        loadList(clearList, showProgress, pageNo);
    }

    /**
     * The data object is the string "Load More", and the row spans a single column.
     */
    public static AdapterParams getLoadMoreAdapterParam(Context context) {
        BaseItemView itemView = new LoadMoreView(context);
        AdapterParams mAdapterParam;
        mAdapterParam = new AdapterParams<>("Load More", itemView);
        mAdapterParam.setNumCols(1);
        return mAdapterParam;
    }

    /**
     * The new rows are appended after indexToReplace, where the removed placeholder was. The
     * adapter is then notified from that index to the last row index.
     */
    protected void populateListViewForPagination(LIST listable, int indexToReplace) {
        prepareAdapterParams(listable);
        mMultiItemRowAdapter.notifyItemRangeHasChanged(indexToReplace,mArrListAdapterParam.size() - 1);
    }

    /**
     * The placeholder row is shown before the request starts. The page load is posted 10 ms later,
     * with no clearing and no progress view.
     */
    protected void onPagination(final int pageNumberToBeLoaded) {
        AdapterParams loadMoreAdapterParam = getLoadMoreAdapterParam(mContext);
        mArrListAdapterParam.add(loadMoreAdapterParam);
        mMultiItemRowAdapter.notifyDatahasChanged();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadList(false, false, pageNumberToBeLoaded);
            }
        }, 10);

    }

    /**
     * Creates the adapter on the first populated page. The network check runs afterwards so the
     * offline row can be added now that the adapter exists.
     */
    protected void populateListView(LIST listable) {
        prepareAdapterParams(listable);
        if (mMultiItemRowAdapter == null) {
            initMultiListAdapter();
        } else {
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        onNetworkStateChanged();
    }


    /**
     * This is invoked when feed response is failed because no network connection
     */
    protected void onFeedResponseNoNetwork(FeedResponse response, boolean isPagination) {

        // The full-screen offline view and snackbar appear only when nothing is loaded yet and
        // this is the first page; otherwise the list stays and a message is shown.
        if ((mMultiItemRowAdapter == null && !isPagination)) {
            showOfflineFullScreenView();

            showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
        } else {
            hideOfflineFullScreenView();

            MessageHelper.showFeedErrorMsg(response, mContext, this);
        }

    }

    public void showOfflineFullScreenView() {
        if (viewOfflineBackgroundFull != null) {
            viewOfflineBackgroundFull.setVisibility(View.VISIBLE);
            viewOfflineBackground.setVisibility(View.GONE);
        }
        if (viewNoDataFound != null) {
            viewNoDataFound.setVisibility(View.GONE);
        }
    }

    public void hideOfflineFullScreenView() {
        if (viewOfflineBackgroundFull != null) {
            viewOfflineBackgroundFull.setVisibility(View.GONE);
        }
    }

    /**
     * Not called in this class, so network change handling only starts when a subclass or caller
     * invokes it. It listens for connectivity and Wi-Fi state broadcasts.
     */
    protected void initNetworkStateReciever() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        mContext.registerReceiver(networkStateReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (networkStateReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver was never registered, which happens
                // if initNetworkStateReciever was not called; the exception is ignored.
                mContext.unregisterReceiver(networkStateReceiver);
            } catch (Exception e) {

            }
        }

        // Uses the same hashCode given as the task id in loadList, so responses for a detached
        // view are not delivered.
        FeedManager.getInstance().removeCallBacks(this.hashCode());
    }

    public void refresh(boolean showProgress) {
        loadList(true, showProgress, 1);
    }

    protected void showRetrySnackbar(String msg) {
        snackbar = MessageHelper.showSnackbar(this, msg, Snackbar.LENGTH_LONG);
    }

    /**
     * Acts only on transitions, INITIALIZE to any state, OFF to online and ON to offline. Repeated
     * broadcasts with unchanged connectivity do nothing.
     */
    protected void onNetworkStateChanged() {
        boolean curNetwork = NetworkUtil.hasInternetAccess(mContext);
        if (networkState == MultiListWrapperView.NetworkState.INITIALIZE) {
            checkForOffline(curNetwork);
        } else if (curNetwork && networkState == MultiListWrapperView.NetworkState.OFF) {
            checkForOffline(curNetwork);
        } else if (!curNetwork && networkState == MultiListWrapperView.NetworkState.ON) {
            checkForOffline(curNetwork);
        } else if (!curNetwork && networkState == MultiListWrapperView.NetworkState.OFF) {

        }
    }

    protected void checkForOffline(boolean networkAvailable) {
        // A null row list means there is nothing to mark as offline.
        if (mArrListAdapterParam == null) {
            return;
        }
        if (!networkAvailable) {
            onNetworkSwitchToOffline();
        } else {
            onNetworkSwitchToOnline();
        }
    }

    /**
     * Sets OFF first so the scroll listener starts toggling the offline header, then adds the
     * offline row at the top of the list.
     */
    protected void onNetworkSwitchToOffline() {
        networkState = MultiListWrapperView.NetworkState.OFF;
        showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
        viewOfflineBackground.setVisibility(View.VISIBLE);
        addOfflineViewToList();

    }

    /**
     * Reverses every offline indicator: full-screen view, snackbar, header and the offline row.
     */
    protected void onNetworkSwitchToOnline() {
        networkState = MultiListWrapperView.NetworkState.ON;
        hideOfflineFullScreenView();
        hideRetrySnackbar();
        viewOfflineBackground.setVisibility(View.GONE);
        removeOfflineViewFromList();
    }

    protected void hideRetrySnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * The adapter is given mArrListAdapterParam; later code changes that list and then calls the
     * adapter's notify methods.
     */
    private void initMultiListAdapter() {
        mMultiItemRowAdapter = new FilterableAdapter();
        mMultiItemListView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMoreData(final int pageNumberToBeLoaded) {
                Log.d("PAGINATION", " TotalPages:" + mTotalPages);
                // Example: with pages() = 3, a request for page 4 disables load-more instead of
                // fetching.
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
                refresh(false);
            }
        });
        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mMultiItemListView.setAdapter(mMultiItemRowAdapter);
        if (mListContainer != null) {
            try {
                // Clears whatever the container held before the populated list view is added.
                mListContainer.removeAllViews();
            } catch (Exception ex) {
            }
            mListContainer.addView(mMultiItemListView.getPopulatedView());
        }
    }

    private void addOfflineViewToList() {
        if (mArrListAdapterParam == null || mArrListAdapterParam.isEmpty()) {
            return;
        }
        // The offline row is recognised by its data object's toString() being "offline_view".
        // Checking index 0 keeps it from being inserted twice.
        if (!mArrListAdapterParam.get(0).getDataObject().toString().equals("offline_view")) {
            BaseItemView itemView = new OfflineItemView(mContext);
            mAdapterParam = new AdapterParams<>("offline_view", itemView);
            mAdapterParam.setNumCols(1);
            mArrListAdapterParam.add(0, mAdapterParam);
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
    }

    private void removeOfflineViewFromList() {
        if (mArrListAdapterParam == null ) {
            return;
        }
        if (mArrListAdapterParam.isEmpty()) {
            return;
        }
        // Only a marker row at index 0 is removed, the position where addOfflineViewToList puts
        // it.
        if (mArrListAdapterParam.get(0).getDataObject().toString().equals("offline_view")) {
            mArrListAdapterParam.remove(0);
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
    }

}
