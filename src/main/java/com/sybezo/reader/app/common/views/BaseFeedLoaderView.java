/*
 * Recycler item renderer that loads its own feed while its row is on screen and shows or collapses
 * the row based on the result. Binding stores the holder and item, and the first bind collapses
 * the row to zero height. Attaching marks the row as in the view port, registers this object as a
 * lifecycle observer of the hosting activity and starts a request if the subclass allows it. Each
 * response goes to onFeedLoaded or onFeedFailed, after which a repeat call may be posted after
 * repeatCallInterval. Detaching or pausing the host clears posted calls, and resuming the host
 * starts a new request.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.managers.CityMappingDataManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.model.NewsItems;

public abstract class BaseFeedLoaderView extends BaseItemView implements LifecycleObserver, MultiListWrapperView.ListStateCallback {
    /**
     * Created on the constructing thread, so posted repeat calls run on that thread's looper;
     * because the handler is private, removeCallbacksAndMessages(null) clears only this instance's
     * pending calls.
     */
    private final Handler mHandler = new Handler();
    protected String TAG = this.getClass().getSimpleName();
    protected boolean mIsClosed;
    protected NewsItems.NewsItem requestItem;
    protected ViewHolderStateListener viewHolderStateListener;
    protected RecyclerView.ViewHolder mViewHolder;
    protected boolean isGASent;
    /**
     * Stays true until the first onBindViewHolder, which collapses the row and marks it closed so
     * the first showView animates it open.
     */
    private boolean isFirstBind = true;
    private boolean isInViewPort = false;
    /**
     * Set when a request is sent and cleared in its response callback; startRequest sends nothing
     * while it is true.
     */
    private boolean isFeedLoading = false;
    private boolean isHostPaused = false;
    /**
     * Passed to the show animation in runShowAnimation; subclasses may change it.
     */
    protected float animFactor = 1.5f;

    public BaseFeedLoaderView(Context context) {
        super(context);
        // Runs after super has set mContext, which the instanceof check depends on.
        disableRecyclingForViewType();
    }

    /**
     * Posts executeRequest only while the row is attached and the host is not paused; a zero or
     * negative interval, the default, schedules nothing. With an interval of 30000, for example,
     * the next request goes out about 30 seconds after the last response. The posted call goes
     * straight to executeRequest and skips the isItemEnabled, canExecuteRequest and loading checks
     * of startRequest.
     */
    private void checkAndScheduleRepeatCall() {
        if (!isInViewPort) {
            Log.d(TAG, "scheduleCall-can't Schedule item not in view port");
            return;
        }
        if (isHostPaused) {
            Log.d(TAG, "scheduleCall-can't Schedule host is paused");
            return;
        }
        long interval = repeatCallInterval();
        if (interval > 0) {
            Log.d(TAG, "scheduled with-" + interval);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    executeRequest();
                }
            }, interval);
        }
    }

    /**
     * Limits the activity's shared recycled view pool to one view for the view type keyed by this
     * class's hashCode; any other kind of context leaves the pool unchanged.
     */
    private void disableRecyclingForViewType() {
        if (mContext instanceof NavigationFragmentActivity) {
            ((NavigationFragmentActivity) mContext).getRecycledViewPool()
                    .setMaxRecycledViews(this.getClass().hashCode(), 1);
        }
    }


    /**
     * Sends only when the row is attached, the subclass enables the item and accepts requestItem,
     * and no request is in flight, so back-to-back calls send at most one request.
     */
    private void startRequest() {
        if (!isInViewPort) {
            Log.d(TAG, "startRequest- Can't Start- item is not in view port");
            return;
        }
        boolean isItemEnabled = isItemEnabled();
        boolean canExecuteRequest = canExecuteRequest(requestItem);
        if (isItemEnabled && canExecuteRequest && !isFeedLoading) {
            Log.d(TAG, "starting Request-[isItemEnabled-" + isItemEnabled + ", " +
                    "canExecuteRequest- " + canExecuteRequest + "]");
            executeRequest();
        }
    }

    /**
     * Fires only while this object is registered through onViewAttachedToWindow; the paused flag
     * is cleared before startRequest so that the response can schedule again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onHostResume() {
        isHostPaused = false;
        startRequest();
    }

    /**
     * Removes posted repeat calls; a request already in flight still delivers, but isHostPaused
     * stops it from rescheduling.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onHostPause() {
        isHostPaused = true;
        stopScheduledRequest();
    }

    private void stopScheduledRequest() {
        Log.d(TAG, "stopping Request");
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks up a city code for widget, passing the section name only for city section rows. A
     * non-empty code rewrites requestItem's default URL and reuses onViewAttachedToWindow to
     * register and start the request; an empty code or a null requestItem changes nothing.
     */
    protected void createLocationMappedAPI(final String widget) {
        if (requestItem != null) {
            String sectionItemName = requestItem.isCitySectionRowItem() ? requestItem.getSectionName() : "";
            CityMappingDataManager.getInstance().getCityMappingForWidget(widget, sectionItemName,
                    new CityMappingDataManager.OnCityMappingFetched() {
                        @Override
                        public void onMappingLoaded(String mappedCityCode) {
                            if (!TextUtils.isEmpty(mappedCityCode)) {
                                String url = MasterFeedManager.getUrl(requestItem.getWebUrl(), widget, mappedCityCode);
                                requestItem.setDefaulturl(url);
                                onViewAttachedToWindow(mViewHolder);
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing unless requestItem has a non-empty default URL. The request is tagged with this
     * object's hashCode as its task id, the same id onStateChanged uses to remove callbacks, and
     * it asks for refreshed data on every call.
     */
    protected void executeRequest() {
        if (requestItem != null && !TextUtils.isEmpty(requestItem.getDefaulturl())) {
            Log.d(TAG, "executeRequest");
            try {
                isFeedLoading = true;
                FeedParams.FeedParamBuilder paramBuilder = new FeedParams.GetParamBuilder(requestItem.getDefaulturl(),
                        new FeedManager.OnDataProcessed() {
                            @Override
                            public void onDataProcessed(Response response) {
                                // Cleared first so the subclass callbacks can start another
                                // request. A successful response with a null business object
                                // reaches neither subclass hook but still reaches the rescheduling
                                // below.
                                isFeedLoading = false;
                                FeedResponse volleyResponse =
                                        (FeedResponse) response;
                                if (volleyResponse.hasSucceeded()) {
                                    if (volleyResponse.getBusinessObj() != null) {
                                        Log.d(TAG, "onFeedLoaded");
                                        onFeedLoaded(mViewHolder, volleyResponse.getBusinessObj(), requestItem);
                                    }
                                } else {
                                    Log.d(TAG, "onFeedFailed");
                                    onFeedFailed(mViewHolder);
                                }

                                // Runs after both success and failure, so polling continues after
                                // errors.
                                checkAndScheduleRepeatCall();
                            }
                        })
                        .setModelClassForJson(getModelClass())
                        .isToBeRefreshed(Boolean.TRUE)
                        .setActivityTaskId(this.hashCode());
                FeedManager.getInstance().executeRequest(paramBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decides per item whether startRequest may send; scheduled repeat calls do not consult it.
     */
    protected abstract boolean canExecuteRequest(NewsItems.NewsItem newsItem);

    protected abstract boolean isItemEnabled();

    protected abstract void onFeedFailed(RecyclerView.ViewHolder viewHolder);

    /**
     * Receives the holder stored at bind time along with the item that made the request.
     */
    protected abstract void onFeedLoaded(RecyclerView.ViewHolder viewHolder, BusinessObject businessObject, NewsItems.NewsItem newsItem);

    /**
     * Handed to the request builder as the model class for JSON parsing.
     */
    protected abstract Class<?> getModelClass();

    /**
     * Acts only on a visible row, so repeated calls run the animation once; it leaves mIsClosed
     * unchanged.
     */
    protected void hideView() {
        if (mViewHolder != null && mViewHolder.itemView != null && mViewHolder.itemView.getVisibility() == View.VISIBLE) {
            Log.d(TAG, "Hide View");
            runHideAnimation();
            mViewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, boolean isScrolling) {
        Log.d(TAG, "onBindViewHolder");
        super.onBindViewHolder(viewHolder, item, isScrolling);
        // Stored for the asynchronous callbacks; the cast below requires the adapter to bind
        // NewsItem objects.
        this.mViewHolder = viewHolder;
        this.requestItem = (NewsItems.NewsItem) item;
        // Only the first bind sets the height to zero; later rebinds keep the row's current size
        // and mIsClosed.
        if (isFirstBind) {
            Log.d(TAG, "FirstTimeBind");
            viewHolder.itemView.getLayoutParams().height = 0;
            isFirstBind = false;
            mIsClosed = true;
        }
    }

    @Override
    public void onStateChanged(MultiListWrapperView.LIST_VISIBILITY_STATE newState) {
        // Only DETACHED_FROM_WINDOW is acted on, removing feed callbacks registered under this
        // object's hashCode.
        switch (newState) {
            case DETACHED_FROM_WINDOW:
                FeedManager.getInstance().removeCallBacks(this.hashCode());
                break;
            default:
                break;
        }
    }

    /**
     * Requires mContext to be a BaseActivity, otherwise the cast throws. Registering here makes
     * the resume and pause handlers fire while the row is attached, and isInViewPort must be set
     * before startRequest because startRequest returns early without it.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Log.d(TAG, "onViewAttachedToWindow");
        super.onViewAttachedToWindow(holder);
        if (viewHolderStateListener != null) {
            viewHolderStateListener.onViewAttachedToWindow(holder);
        }
        ((BaseActivity) mContext).addLifeCycleListener(this);
        isInViewPort = true;
        startRequest();
    }

    /**
     * Reverses the attach steps: it unregisters from the activity lifecycle, marks the row as off
     * screen and drops posted repeat calls. A request already in flight still completes but cannot
     * reschedule.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Log.d(TAG, "onViewDetachedFromWindow");

        super.onViewDetachedFromWindow(holder);
        if (viewHolderStateListener != null) {
            viewHolderStateListener.onViewDetachedFromWindow(holder);
        }
        ((BaseActivity) mContext).removeLifeCycleListener(this);
        isInViewPort = false;
        stopScheduledRequest();
    }

    protected void runHideAnimation() {
        if (mViewHolder != null)
            ViewAnimationUtils2.hide(mViewHolder.itemView, new FastOutSlowInInterpolator());
    }

    protected void runShowAnimation() {
        if (mViewHolder != null)
            ViewAnimationUtils2.show(mViewHolder.itemView, null, new FastOutSlowInInterpolator(), animFactor);
    }

    public void setViewHolderStateListener(ViewHolderStateListener viewHolderStateListener) {
        this.viewHolderStateListener = viewHolderStateListener;
    }

    /**
     * A closed row opens with the animation; an open row instead gets wrap-content height and a
     * new layout pass, so fresh data can change its size.
     */
    protected void showView() {
        if (mViewHolder != null && mViewHolder.itemView != null) {
            if (mIsClosed) {
                Log.d(TAG, "Show View- View was closed, opening with animation");
                runShowAnimation();
                mIsClosed = false;
            } else {
                Log.d(TAG, "Show View- View was present, loading with data");
                mViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mViewHolder.itemView.requestLayout();
            }
            mViewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero disables polling; a subclass returns a positive delay in milliseconds to enable it.
     */
    protected long repeatCallInterval() {
        return 0;
    }

    /**
     * Clears pending repeat calls, then sends at once if startRequest's conditions hold.
     */
    protected void stopAndRestartRequest() {
        Log.d(TAG, "stopAndRestartRequest");
        stopScheduledRequest();
        startRequest();
    }

    /**
     * Clears pending repeat calls and posts one new call after the interval instead of sending
     * now.
     */
    protected void stopAndScheduleRequest() {
        Log.d(TAG, "stopAndScheduleRequest");

        stopScheduledRequest();
        checkAndScheduleRepeatCall();
    }

    public interface PageMonitorable {
        boolean isToShowCube();
    }

    /**
     * Notified on attach and detach before this object's lifecycle registration changes.
     */
    public interface ViewHolderStateListener {
        void onViewAttachedToWindow(RecyclerView.ViewHolder holder);
        void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);
    }
}
