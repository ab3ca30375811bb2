/*
 * Shows a titled, vertically listed set of star candidates inside a feed row and keeps it
 * refreshed on a timer. onBindViewHolder stores the bound ElectionItem or NewsItem and its polling
 * time in the holder, then requestData fetches a StarCandidateList from the item's URL through
 * FeedManager. The response callback rebuilds the candidate adapter and the see-all link, and only
 * on a first, non-refresh load replaces the slider's single StarCandidateTimerListener. That
 * listener follows the context's lifecycle, schedules through TimerManager, and on expiry calls
 * requestData with refresh true. autoRefreshView lets outside code stop or restart it, and
 * mContext must be a LifecycleOwner.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.common.toitimer.CustomTimer;
import com.sybezo.reader.app.common.toitimer.TimerListener;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.election.v2.controller.ElectionTemplateUtil;
import com.sybezo.reader.app.features.election.v2.interfaces.OnViewAutoRefresh;
import com.sybezo.reader.app.features.election.v2.model.Candidate;
import com.sybezo.reader.app.features.election.v2.model.ElectionItems;
import com.sybezo.reader.app.features.election.v2.model.StarCandidateList;
import com.sybezo.reader.model.NewsItems;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StarCandidateSlider extends BaseItemView<StarCandidateSlider.SliderViewHolder> implements
        OnViewAutoRefresh {

    /**
     * The one timer listener for the whole slider; each successful non-refresh load replaces it,
     * so only the most recently loaded holder keeps auto-refreshing.
     */
    private StarCandidateTimerListener timerListener;

    public StarCandidateSlider(Context context) {
        super(context);
    }

    @Override
    public SliderViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row layout supplies the label, the see-all text and the nested RecyclerView that the
        // holder looks up.
        View view = mInflater.inflate(R.layout.vertical_row_list_view, parent, false);
        return new SliderViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final SliderViewHolder holder, Object position, boolean isScrolling) {
        Log.d("election_timer", "star candidate, onBindViewHolder");
        super.onBindViewHolder(holder, position, isScrolling);
        Object dataObject = position;
        // Both item types take the same path; any other bound object leaves the holder unchanged
        // and requests nothing.
        if (dataObject instanceof ElectionItems.ElectionItem) {
            ElectionItems.ElectionItem electionItem = (ElectionItems.ElectionItem) dataObject;
            holder.electionItem = electionItem;
            try {
                // The polling time is read as whole seconds, so "30" gives 30; a null or
                // non-numeric value throws, is caught and gives 0, which later stops
                // setAutoRefreshTimer from scheduling.
                holder.dptValue = Integer.parseInt(((ElectionItems.ElectionItem) holder.electionItem).getDefaultPollingTime());
            } catch (Exception e) {
                holder.dptValue = 0;
            }
            // The first load passes refresh false, which is the only case where the response
            // callback creates a timer listener.
            if(electionItem!=null)
            requestData(holder,electionItem.getUrl(),false);
        } else if (dataObject instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) dataObject;
            holder.electionItem = newsItem;
            try {
                holder.dptValue = Integer.parseInt(((NewsItems.NewsItem) holder.electionItem).getDefaultPollingTime());
            } catch (Exception e) {
                holder.dptValue = 0;
            }
            if(newsItem!=null)
                requestData(holder,newsItem.getUrl(),false);
        }
    }



    /**
     * The listener reads lastFetchTime, businessObject, dptValue and electionItem from this
     * holder, so these fields are the state that requestData and the timer share.
     */
    protected class SliderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerViewVertical;
        TextView tvLabel,seeAll;
        private String lastFetchTime;
        private BusinessObject businessObject;
        private int REFRESH_INTERVAL_TIME = 20 * 1000;
        public int dptValue;
        private Object electionItem;

        /**
         * One adapter per holder is kept across refreshes; each response replaces its params
         * rather than creating a new adapter.
         */
        FilterableAdapter multiItemRecycleAdapter = new FilterableAdapter();
        StarCandidateList starCandidateList;


        SliderViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            seeAll = itemView.findViewById(R.id.see_all);
            mRecyclerViewVertical = itemView.findViewById(R.id.rv_horizontal);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            mRecyclerViewVertical.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerViewVertical.setNestedScrollingEnabled(false);
        }
    }

    /**
     * The refresh flag is passed to the feed request and also decides whether the timer is
     * rebuilt; candidateList starts empty on each call.
     */
    private void requestData(final SliderViewHolder holder, String url, final boolean refresh) {
        final ElectionTemplateUtil controller = new ElectionTemplateUtil(mContext);
        ArrayList<AdapterParams> candidateList = new ArrayList<>();

        // With a null URL nothing is requested and the row keeps what it showed before.
        if (url != null) {
            FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(url, response -> {
                FeedResponse feedResponse = (FeedResponse) response;
                Log.d("ElectionFeed", "StarCandidateSlider, requestData, onDataProcessed, from cache : " +
                        feedResponse.isDataFromCache() + ", success : " + (feedResponse != null ? feedResponse.hasSucceeded() : false));
                // A failed response or one without a business object changes nothing, leaving the
                // previous list, link and timer in place.
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                    // The fetch timestamp is kept so the next schedule is made relative to it.
                    holder.lastFetchTime = feedResponse.getTimeStamp();
                    // A non-null businessObject is one of the two conditions setAutoRefreshTimer
                    // needs before it schedules.
                    holder.businessObject = feedResponse.getBusinessObj();
                    holder.tvLabel.setText("Star Candidates");
                    holder.starCandidateList = (StarCandidateList) feedResponse.getBusinessObj();
                    if (holder.starCandidateList != null) {
                        for (int i = 0; i < holder.starCandidateList.getCandidateArrayList().size(); i++) {
                            Candidate candidate = holder.starCandidateList.getCandidateArrayList().get(i);
                            // Only the last candidate hides its separator; with three candidates
                            // the flags are true, true, false.
                            if (i == holder.starCandidateList.getCandidateArrayList().size() - 1) {
                                candidate.setToShowSeparator(false);
                            } else {
                                candidate.setToShowSeparator(true);
                            }
                            // Each candidate is wrapped with the item view the controller returns
                            // for the "star_candidate_item" template.
                            AdapterParams<Candidate> mainColumn = new AdapterParams<>(candidate, controller.getItemViewByTemplate("star_candidate_item", ""));
                            candidateList.add(mainColumn);
                        }
                    }
                    // Refresh responses leave the listener and its schedule as they are, so a
                    // timer-driven request does not create another listener.
                    if(!refresh) {
                        Log.d("election_timer", "star candidate, request data, creaet timer listener");
                        // The previous listener is unregistered from TimerManager and detached
                        // from the lifecycle, so it no longer fires or reschedules on pause and
                        // resume.
                        if (timerListener != null) { //clearing old timer
                            timerListener.removeAutoRefreshTimer();
                            ((LifecycleOwner) mContext).getLifecycle().removeObserver(timerListener);
                        }
                        timerListener = new StarCandidateTimerListener(holder, StarCandidateSlider.this);
                        ((LifecycleOwner) mContext).getLifecycle().addObserver(timerListener);
                        // If the lifecycle is already resumed, addObserver replays ON_RESUME and
                        // schedules; this call then returns early because the task is already
                        // scheduled.
                        timerListener.setAutoRefreshTimer();

                    }


                        holder.multiItemRecycleAdapter.setAdapterParams(candidateList);
                        holder.mRecyclerViewVertical.setAdapter(holder.multiItemRecycleAdapter);


                    if (TextUtils.isEmpty( holder.starCandidateList.getSeeAllUrl())) {
                        holder.seeAll.setVisibility(View.GONE);
                        holder.seeAll.setOnClickListener(null);
                    } else {
                        holder.seeAll.setVisibility(View.VISIBLE);
                        holder.seeAll.setText("SEE ALL CANDIDATES");
                        holder.seeAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The see-all URL is read at click time, so a refreshed list's
                                // link is the one opened.
                                WebPageLoader loader = new WebPageLoader.Builder(mContext,  holder.starCandidateList.getSeeAllUrl())
                                        .section(null)
                                        .build();
                                loader.loadWithChromeTab();
                            }
                        });
                    }

                }
            }).setModelClassForJson(StarCandidateList.class).isToBeRefreshed(refresh);

            Log.d("ElectionFeed", "StarCandidateSlider, requestData, url : " + url);
            FeedParams.FeedParam feedParams = getParamBuilder.build();
            FeedManager.getInstance().executeRequest(feedParams);
        }
    }

    /**
     * Nothing happens until a first successful load has created a listener.
     */
    @Override
    public void autoRefreshView(boolean stopRefresh) {
        if (timerListener != null) {
            Log.d("election_timer", "starCandidate, autoRefreshView, stopRefresh : " + stopRefresh);
            if (stopRefresh) {
                timerListener.removeAutoRefreshTimer();
            } else {
                timerListener.setAutoRefreshTimer();
            }
        }
    }

    /**
     * Static so it holds the slider only weakly; it still holds its holder strongly. Pause
     * unregisters the timer, resume reschedules it and destroy detaches the observer.
     */
    private static class StarCandidateTimerListener implements TimerListener, LifecycleObserver{

        private SliderViewHolder viewHolder;
        /**
         * Set when unregistered and cleared when scheduled; it guards both expiry and repeated
         * removal.
         */
        private boolean timerRemoved;
        private WeakReference<StarCandidateSlider> sliderWeakReference;

        StarCandidateTimerListener(SliderViewHolder viewHolder, StarCandidateSlider starCandidateSlider) {
            this.viewHolder = viewHolder;
            this.sliderWeakReference = new WeakReference<>(starCandidateSlider);
        }

        @Override
        public void onTimeExpired(CustomTimer timer) {
            // An expiry that arrives after removal is ignored, so no request follows a pause.
            if (timerRemoved) // skip when the timer was already removed.
				return;
            if (viewHolder.electionItem instanceof ElectionItems.ElectionItem) {
                Log.d("election_timer", "starcandidate, onTimeExpired, timerRemoved  : " + timerRemoved + ", election data : " + ((ElectionItems.ElectionItem) viewHolder.electionItem).getDataHubViewType());
                // If the slider has been collected the expiry does nothing.
                StarCandidateSlider starCandidateSlider = sliderWeakReference.get();
                if (starCandidateSlider != null) {
                    starCandidateSlider.requestData(viewHolder, ((ElectionItems.ElectionItem) viewHolder.electionItem).getUrl(), true);
                }
            }else if (viewHolder.electionItem instanceof NewsItems.NewsItem){
               Log.d("election_timer", "starcandidate, onTimeExpired, timerRemoved  : " + timerRemoved + ", election data : ");
                StarCandidateSlider starCandidateSlider = sliderWeakReference.get();
                if (starCandidateSlider!= null) {
                    starCandidateSlider.requestData(viewHolder, ((NewsItems.NewsItem) viewHolder.electionItem).getUrl(), true);
                }
            }
        }

        @Override
        public void onCancel(CustomTimer customTimer) {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void removeAutoRefreshTimer() {
            // Ensures unRegister runs once per scheduled period; setAutoRefreshTimer resets the
            // flag.
            if (timerRemoved) // additional check to avoid multiple unregister.
				return;
            Log.d("election_timer", "starcandidate, removeAutoRefreshTimer");
            timerRemoved = true;
            TimerManager.getInstance().unRegister(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void removeObserver() {
            // The observer is detached through the slider's context, so if the slider is gone it
            // stays registered.
            StarCandidateSlider starCandidateSlider = sliderWeakReference.get();
            if (starCandidateSlider != null)
                ((LifecycleOwner)starCandidateSlider.mContext).getLifecycle().removeObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void setAutoRefreshTimer() {
            // Avoids a second schedule for the same listener, for example on ON_RESUME right after
            // the explicit call in requestData.
            if (TimerManager.getInstance().isTaskScheduled(this)) // checks if its already scheduled.
				return;
            // Both a loaded response and a positive polling time are required; a dptValue of 0
            // never schedules.
            if (viewHolder.businessObject != null && viewHolder.dptValue > 0) {
                Log.d("election_timer", "starcandidate, setAutoRefreshTimer, scheduled");
                timerRemoved = false;
                // Seconds are turned into milliseconds, so a polling time of 60 schedules with
                // 60000.
                TimerManager.getInstance().schedule(viewHolder.lastFetchTime, viewHolder.dptValue * 1000, this);
            }
        }
    }
}
