/*
 * Shows a detail screen listing market figures (indices, currencies and metals) in a multi-item
 * recycler list. The constructor looks up views, sets up the toolbar and starts
 * loadMarketFeedData. The feed callback parses the raw response with generateMarketItemList.
 * onDataLoaded then either shows a retry error or builds mArrListAdapterParam by matching fixed
 * titles against the parsed item names, and bindMarketListing attaches the adapter and puts the
 * list into ll_container. Once mArrListAdapterParam is non-null, later failed loads keep the list
 * already shown.
 */
package com.sybezo.reader.app.features.detail.views;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonSyntaxException;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.parsers.JSONParserAdapter;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.market.MarketAlertButtonView;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MarketDataItem;

import java.util.ArrayList;

public class MarketDataDetailView extends BaseDetailRelativeLayoutView {

    protected AppBarLayout app_bar_layout;

    private ProgressBar progressbarNewsDetialView;
    private LinearLayout ll_container;
    private RelativeLayout main_container;
    private ViewGroup llRetryContainer;
    private TextView goodMorningText;

    /**
     * The list view and adapter are created once in initUIViews and reused by every reload.
     */
    private com.obbenor.recyclerview.MultiItemListView recycleMultiItemView;
    private FilterableAdapter mMultiItemRowAdapter;

    /**
     * This stays null until the first non-empty load and is rebuilt from scratch on each later
     * success. The feed callback checks it for null to decide whether a failure should reach the
     * error view.
     */
    private ArrayList<AdapterParams> mArrListAdapterParam;
    /**
     * Scratch field, overwritten by setAdapterParam and bindMarketListing with the row they just
     * created.
     */
    AdapterParams mAdapterParam;


    public MarketDataDetailView(FragmentActivity context, ViewPager viewPager) {
        super(context, viewPager);
        initUIViews();

    }

    /**
     * The views must be looked up before setToolBar and loadMarketFeedData run, because the feed
     * callback and menu handler use the progress bar and containers.
     */
    void initUIViews() {

        llRetryContainer = findViewById(R.id.llRetryContainer);
        progressbarNewsDetialView = findViewById(R.id.progressbarNewsDetialView);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        ll_container = findViewById(R.id.ll_container);
        main_container = findViewById(R.id.main_container);


        TextView tv_date = findViewById(R.id.dateFormat);
        goodMorningText = findViewById(R.id.goodMorningText);
        TextView tv_bottom = findViewById(R.id.tv_bottom);

        // The date and bottom texts are hidden here and not used again.
        tv_date.setVisibility(View.GONE);
        tv_bottom.setVisibility(View.GONE);

        recycleMultiItemView = new com.obbenor.recyclerview.MultiItemListView(mContext);
        mMultiItemRowAdapter = new FilterableAdapter();

        // Pull-to-refresh is off, so reloads come only from the toolbar menu item or a
        // cache-then-network follow-up.
        recycleMultiItemView.setPullToRefreshEnabled(false);

        setToolBar();

        loadMarketFeedData(false);
    }

    private void loadMarketFeedData(boolean isRetry) {
        // A year of minutes, so the first load serves any cached copy; a retry passes
        // zero to force the network.
        int caching = Constants.YEAR_CACHE_TIME_MIN;
        if (isRetry) {
            caching = 0;
        }

        // The progress bar is shown for every request, including the follow-up network request
        // after a cache hit.
        setProgressVisibility(View.VISIBLE);
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(
                MasterFeedConstants.MARKET_DATA_FEED, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                setProgressVisibility(View.GONE);
                // This stays null on failure, which onDataLoaded treats as "nothing to show".
                ArrayList<MarketDataItem> loadedItems = null;
                if (feedResponse.hasSucceeded()) {
                    loadedItems = generateMarketItemList(feedResponse.getResonseString());
                }
                // A failed request leaves an already shown list in place instead of the error view.
                if (feedResponse.hasSucceeded() || mArrListAdapterParam == null) {
                    onDataLoaded(loadedItems);
                }
                // a cached result is followed by a fresh network request
                if (feedResponse.hasSucceeded() && feedResponse.isDataFromCache()) {
                    loadMarketFeedData(true);
                }
            }
        }).isToBeRefreshed(isRetry).setCachingTimeInMins(caching);
        FeedManager.getInstance().executeRequest(builder.build());


    }

    /**
     * Returns true for a null or empty list and shows an error message with a retry action in
     * llRetryContainer. Otherwise it returns false and leaves the container alone.
     */
    protected boolean checkForErrors(ArrayList<MarketDataItem> loadedItems) {
        if (loadedItems == null || loadedItems.size() == 0) {
            MessageHelper.showErrorMessage(mContext, getErrorContainer(), false, new IRetryListener() {
                @Override
                public void onReTry(View view) {
                    loadFeedData(2);

                }
            });
            return true;

        }
        return false;
    }

    @Override
    public ViewGroup getErrorContainer() {
        return llRetryContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_data_detail;
    }


    /**
     * onFeedLoaded(null) runs before the error check, so the footer ad handling happens even when
     * the load turns out empty.
     */
    protected void onDataLoaded(ArrayList<MarketDataItem> loadedItems) {
        onFeedLoaded(null);
        if (checkForErrors(loadedItems)) {
            return;
        }

        mArrListAdapterParam = new ArrayList<AdapterParams>();

        // The order of these calls is the row order on screen. A title with no matching item adds
        // no row, so fewer than six rows can appear.
        setAdapterParam(loadedItems, "SENSEX", "SENSEX", "BSE", "");
        setAdapterParam(loadedItems, "NIFTY", "NIFTY", "NSE", "");

        setAdapterParam(loadedItems, "USD", "USD", "FOREX", "");
        setAdapterParam(loadedItems, "EUR", "EURO", "FOREX", "");

        // Only the metals get a sub-segment, which is their price unit, and the segment and unit
        // strings are stored verbatim, spaces included.
        setAdapterParam(loadedItems, "GOLD", "GOLD", "COMMODITIES ", "  Rs/10 gms");
        setAdapterParam(loadedItems, "SILVER", "SILVER", "COMMODITIES ", "  Rs/kg");


        bindMarketListing();

        setParalaxDetails();

    }


    /**
     * Upper-cases the title and picks the first item whose upper-cased name contains it; for
     * example, "Nifty 50" becomes "NIFTY 50" and matches "NIFTY". The loop breaks after that item,
     * so each title yields at most one row. The matched item is changed in place: its index name
     * is set to the upper-cased title, and its segment and sub-segment are set. A new row view is
     * then appended to mArrListAdapterParam, which must already exist.
     */
    private void setAdapterParam(ArrayList<MarketDataItem> marketItems, String title, String indexName, String segment, String subSegment) {
        title = title.toUpperCase();
        MarketDataItem marketItem;
        for (int i = 0; i < marketItems.size(); i++) {
            marketItem = marketItems.get(i);
            if (marketItem.getItemName().toUpperCase().contains(title)) {
                marketItems.get(i).setIndexName(title);
                marketItems.get(i).setSegment(segment);
                marketItems.get(i).setSubSegment(subSegment);
                mAdapterParam = new AdapterParams(marketItems.get(i), new MarketDetailRecycleRowView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
                break;
            }
        }
    }

    @Override
    protected void setProgressVisibility(int progressVisibility) {
        progressbarNewsDetialView.setVisibility(progressVisibility);
    }

    /**
     * Whenever the "Business" tag is not added, an alert button is appended as a full-span last
     * row. Its refresh callback only redraws the existing adapter.
     */
    void bindMarketListing() {
        if (!com.gartevo.helper.TagHelper.isTagAdded("Business")) {
            MarketAlertButtonView alertButtonView = new MarketAlertButtonView(mContext, new IRefreshListener() {
                @Override
                public void onRefresh(BusinessObject businessObject) {
                    if (mMultiItemRowAdapter != null) {
                        mMultiItemRowAdapter.notifyDataSetChanged();

                    }
                }
            });
            mAdapterParam = new AdapterParams(new DummyBusinessObject(), alertButtonView);
            mAdapterParam.setFullSpan(Boolean.TRUE);
            mArrListAdapterParam.add(mAdapterParam);
        }


        // The adapter is reused and given the freshly built list, then reattached to the same list
        // view.
        if (mArrListAdapterParam != null && !mArrListAdapterParam.isEmpty()) {
            mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
            recycleMultiItemView.setAdapter(mMultiItemRowAdapter);
        }


        if (ll_container != null) {
            if (main_container != null) {
                main_container.setVisibility(View.VISIBLE);
            }
            // Clearing the container first stops reloads from stacking several copies of the list.
            ll_container.removeAllViews();
            ll_container.addView(recycleMultiItemView.getPopulatedView());
        }
    }

    /**
     * Splits the response by hand instead of parsing it as a single JSON document. It removes
     * everything up to the first "{" and from the last "}" onward, then splits on "},". Each piece
     * becomes an object (from its own "{", with "}" appended) plus a name cut from before that
     * brace. For example, the piece "\"SENSEX\":{\"a\":1" has its "{" at index 9, giving the JSON
     * "{\"a\":1}" and the name from substring(1, 7), "SENSEX". A piece that fails to parse is
     * silently skipped. Any other exception returns null, which leads to the error view.
     */
    private ArrayList<MarketDataItem> generateMarketItemList(String feedResponse) {
        String marketDataString;
        ArrayList<MarketDataItem> mrArrMarketDataItems = null;
        MarketDataItem marketDataItem;
        try {
            marketDataString = feedResponse.substring(feedResponse.indexOf("{") + 1);
            marketDataString = marketDataString.substring(0, marketDataString.lastIndexOf("}"));
            String itemList[] = marketDataString.split("\\},");
            mrArrMarketDataItems = new ArrayList<MarketDataItem>();


            for (int i = 0; i < itemList.length; i++) {
                String currentItem = itemList[i];
                String strJsonItem;
                String itemName;
                int itemListIndex = currentItem.indexOf("{");
                strJsonItem = currentItem.substring(itemListIndex);
                strJsonItem += "}";
                // The name runs from just after the opening quote to two characters before "{",
                // which drops the closing quote and colon. The replace calls then strip any
                // leftover colons or quote-space sequences.
                itemName = currentItem.substring(1, itemListIndex - 2).replace(":", "").replace(" \"  ", "");
                try {
                    marketDataItem = (MarketDataItem) JSONParserAdapter.getBusinessObject(strJsonItem, MarketDataItem.class);
                    marketDataItem.setItemName(itemName);
                    mrArrMarketDataItems.add(marketDataItem);
                } catch (Exception e) {
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return mrArrMarketDataItems;
    }

    /**
     * The item with id menu_share does not share anything. When offline it shows a snackbar;
     * otherwise it forces a network reload. Both branches return true, which consumes the click.
     */
    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.market_detail_menu_parallax);

        MenuItem shareMenu = toolbar.getMenu().findItem(R.id.menu_share);
        shareMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (!NetworkUtil.hasInternetAccess(mContext)) {
                    MessageHelper.showSnackbar(ll_container, getResources().getString(R.string.no_connection_snackbar));
                    return true;
                }
                loadMarketFeedData(true);
                return true;
            }
        });

        toolbar.setNavigationOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The navigation icon leaves the screen through the activity's back handling.
                mContext.onBackPressed();
            }
        });


    }

    /**
     * Runs after every successful load. It sets the "Markets" header text and a fixed header
     * drawable, and hides the video, slideshow and download icons.
     */
    private void setParalaxDetails() {
        goodMorningText.setText("Markets");
        TOIImageView iv_newsdetail = (TOIImageView) this.findViewById(R.id.iv_newsdetail);
        this.findViewById(R.id.iv_video_icon).setVisibility(GONE);
        this.findViewById(R.id.iv_SldieShow_icon).setVisibility(GONE);
        iv_newsdetail.setVisibility(View.VISIBLE);
        this.findViewById(R.id.image_download).setVisibility(GONE);
        iv_newsdetail.setImageResource(R.drawable.ic_parallax_16_4_5);

    }

    /**
     * This screen does nothing when an ad refresh is requested.
     */
    @Override
    protected void onAdRefresh() {

    }

    /**
     * After the base handling, null is passed to the activity helper as the footer ad view.
     */
    @Override
    protected void onFeedLoaded(ListItem item) {
        super.onFeedLoaded(item);
        BaseActivityHelper.setFooterAdView(mContext, null);
    }

    /**
     * When the page comes to the front, it pushes a content-read event keyed by the market feed
     * constant, records a "markets" analytics view and logs the activity. Neither parameter is
     * used.
     */
    @Override
    public void onViewInFrontAfterDataFetch(int tab_position, boolean userInTheAdFreeTimePeriod) {
        TOICokeUtil.pushCokeEvent(mContext, "ContentRead", TOIApplication.getInstance().getAnalyticText(), MasterFeedConstants.MARKET_DATA_FEED, null, MasterFeedConstants.MARKET_DATA_FEED);
        AnalyticsManager.getInstance().updateAnalytics("markets", false);
        logMyActivity();
    }
}
