/*
 * Shows a titled, horizontally scrolling ticker of news headlines inside a feed list and keeps it
 * refreshed. onCreateHolder builds the row once, giving its inner RecyclerView a horizontal
 * layout, an empty adapter and a scroll listener. Each time the row's feed arrives, onFeedLoaded
 * reads the polling interval, sets the header text and hands the child items to that adapter
 * through populateItems. Every child row is created and bound by the single
 * TickerSliderSubItemView held in mSliderSubItemView. When a swipe comes to rest on a new
 * last-visible headline, an analytics event is sent for it.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiTypeAdapterCallback;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.activities.databinding.ItemTickerSliderListViewBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class TickerSliderItemView extends BaseFeedLoaderView {

    private static final boolean DEBUG = false;
    private static final long DEFAULT_REPEATING_INTERVAL_DEBUG = TimeUnit.SECONDS.toMillis(5L);
    private static final long DEFAULT_REPEATING_INTERVAL = TimeUnit.SECONDS.toMillis(30L);
    private final int DEFAULT_POLLING_TIME = 60000;
    /**
     * Polling interval in milliseconds returned by repeatCallInterval; it starts at 60 seconds and
     * changes only when a loaded feed carries a digits-only value, so a later feed without one
     * keeps the last value it was given.
     */
    private int defaultPollingTime = 60000;
    private TickerSliderSubItemView mSliderSubItemView;


    /**
     * Adapter position of the last headline seen by the scroll listener; it starts at 0, so coming
     * to rest with position 0 as the last visible row sends no event, and it is shared by every
     * holder this view creates.
     */
    private int currentItemVisible;

    public TickerSliderItemView(Context context) {
        super(context);
        mSliderSubItemView = new TickerSliderSubItemView(context);

    }

    @Override
    protected Class<?> getModelClass() {
        return NewsItems.NewsItem.class;
    }

    /**
     * Ignores both items and returns the same sub-item view, so one TickerSliderSubItemView
     * instance handles every headline row.
     */
    protected MultiTypeAdapterCallback getRowItemView(NewsItems.NewsItem newsItem,
                                              NewsItems.NewsItem parentNewsItem) {
        return mSliderSubItemView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View v = mInflater.inflate(R.layout.item_ticker_slider_list_view, viewGroup, false);
        ThisViewHolder viewHolder = new ThisViewHolder(v);
        // Layout manager and adapter must be set before setScrollListener, which reads the layout
        // manager back with a cast to LinearLayoutManager.
        setRecyclerAdapter(viewHolder.itemTickerSliderListViewBinding.rvHorizontal);
        RecyclerView tickerRecyclerViewHorizontal=viewHolder.itemTickerSliderListViewBinding.rvHorizontal;
        setScrollListener(tickerRecyclerViewHorizontal,(LinearLayoutManager)tickerRecyclerViewHorizontal.getLayoutManager());
        return viewHolder;
    }

    @Override
    protected void onFeedLoaded(RecyclerView.ViewHolder viewHolder, BusinessObject mBusinessObj, final NewsItems.NewsItem parentNewsItem) {

        ThisViewHolder holder = (ThisViewHolder) viewHolder;
        final NewsItems.NewsItem newsItem = (NewsItems.NewsItem) mBusinessObj;
        // The feed gives the interval in seconds, e.g. "45" becomes 45000 ms; empty values, or
        // ones with a sign or decimal point, fail these checks and leave the interval unchanged.
        if (!TextUtils.isEmpty(newsItem.getDefaultPollingTime()) && TextUtils.isDigitsOnly(newsItem.getDefaultPollingTime()))
            defaultPollingTime = Integer.parseInt(newsItem.getDefaultPollingTime()) * 1000;

        showView();

        bindHeader(holder, newsItem);
        populateItems(holder.itemTickerSliderListViewBinding.rvHorizontal, newsItem);

    }

    protected void setRecyclerDecoration(RecyclerView rvHorizontal) {

    }

    /**
     * Builds one AdapterParams per child that passes the region check, links each kept child back
     * to its parent, and removes rejected children from the parent's own list through the
     * iterator.
     */
    private void populateItems(RecyclerView tickerRecyclerViewHorizontal, final NewsItems.NewsItem parentNewsItem) {
        final FilterableAdapter multiItemRowAdapter =
                (FilterableAdapter) tickerRecyclerViewHorizontal.getAdapter();
        ArrayList<AdapterParams> newsItemList = new ArrayList<>();
        int i = 0;
        Iterator<NewsItems.NewsItem> itemIterator = parentNewsItem.getItems().iterator();
        while (itemIterator.hasNext()) {
            NewsItems.NewsItem newsItem = itemIterator.next();
            // The last child is flagged before the region check, so if it is rejected no kept
            // child carries the flag and every kept row shows its separator.
            if (!itemIterator.hasNext()) {
                newsItem.setLastItem(true);
            }
            i++;
            // Positions are 1-based and counted before filtering, so with three children where the
            // second is rejected, the kept ones get "1" and "3".
            newsItem.setPosition(String.valueOf(i));
            if (Utils.isSupportedItemInRegion(newsItem)) {
                AdapterParams bindItem = new AdapterParams<>(newsItem, getRowItemView(newsItem, parentNewsItem));
                newsItem.setParentNewsItem(parentNewsItem);
                // Shares the parent's list, which by the end of the loop holds only accepted
                // children.
                newsItem.setNewsCollection(parentNewsItem.getItems());
                newsItem.setSectionGtmStr(parentNewsItem.getSectionGtmStr());
                newsItem.setFromCache(parentNewsItem.isFromCache());
                newsItemList.add(bindItem);
            } else itemIterator.remove();


        }
        multiItemRowAdapter.setAdapterParams(newsItemList);
        tickerRecyclerViewHorizontal.postDelayed(new Runnable() {
            @Override
            public void run() {
                multiItemRowAdapter.notifyDataSetChanged();
            }
        }, 1000);

        multiItemRowAdapter.notifyDataSetChanged();

    }

    private void bindHeader(ThisViewHolder holder, NewsItems.NewsItem parentNewsItem) {
        holder.itemTickerSliderListViewBinding.tvPhotoSubsection.setText(parentNewsItem.getHeadLine());
    }

    @Override
    protected boolean isItemEnabled() {
        return true;
    }

    @Override
    protected void onFeedFailed(RecyclerView.ViewHolder mViewHolder) {

    }


    /**
     * Sets a horizontal, non-reversed layout and an adapter starting with an empty list;
     * populateItems later fetches this adapter from the RecyclerView and replaces its params.
     */
    private void setRecyclerAdapter(RecyclerView rvHorizontal) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvHorizontal.setLayoutManager(layoutManager);
        FilterableAdapter adapter = new CTNMultiListRecyclerAdapter();
        adapter.setAdapterParams(new ArrayList<AdapterParams>());
        rvHorizontal.setAdapter(adapter);
        setRecyclerDecoration(rvHorizontal);
    }

    @Override
    protected boolean canExecuteRequest(NewsItems.NewsItem mParentItem) {
        return true;
    }


    @Override
    protected long repeatCallInterval() {
        return defaultPollingTime;
    }

    class ThisViewHolder extends RecyclerView.ViewHolder {

        ItemTickerSliderListViewBinding itemTickerSliderListViewBinding;

        public ThisViewHolder(View v) {
            super(v);
            // Binds the inflated item_ticker_slider_list_view layout so the header text and inner
            // RecyclerView can be reached as fields.
            itemTickerSliderListViewBinding= DataBindingUtil.bind(v);
        }
    }


    private void setScrollListener(RecyclerView rvHorizontal,final LinearLayoutManager layoutManager) {

        rvHorizontal.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a swipe that has come to rest counts; onScrolled adds nothing to its
                // superclass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last fully or partly visible position stands for the headline the user
                    // swiped to.
                    int currentLastItem = layoutManager.findLastVisibleItemPosition();
                    Log.d("TickerSliderItemScroll", "" + currentLastItem);
                    if (currentLastItem != currentItemVisible) {
                        currentItemVisible = currentLastItem;
                        // With no rows visible the position is -1 and the lookup throws; any such
                        // failure is caught and no event is sent, though currentItemVisible has
                        // already been updated.
                        try {
                            NewsItems.NewsItem cturrentLastItem = ((NewsItems.NewsItem) ((FilterableAdapter) recyclerView.getAdapter()).getItem(currentItemVisible).getData());
                            logImpressionGAIfRequired(cturrentLastItem);

                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }


    /**
     * Sends a Ticker event labelled with the parent headline and an action such as
     * "Swipe/<template>/<headline>/3"; items with an empty position send nothing.
     */
    private void logImpressionGAIfRequired(NewsItems.NewsItem item) {
        if(!TextUtils.isEmpty(item.getPosition())) {
            AnalyticsManager.getInstance()
                    .updateAnalyticGtmEvent("Ticker", item.getParentNewsItem().getHeadLine(),
                            "Swipe/" + item.getTemplate() + "/" + item.getHeadLine() + "/" + item.getPosition());
        }
    }

}
