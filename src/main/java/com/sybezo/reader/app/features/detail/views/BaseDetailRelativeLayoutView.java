/*
 * Base for a detail page view shown in a ViewPager: it inflates its layout into itself, loads the
 * detail feed for a list item, and tells subclasses when data is ready and when the page is in
 * front. loadFeedData sends a feed request whose callback stores the parsed detail item and hands
 * the load type to compareUpdatedTime, which may chain a second load, show a retry error or call
 * onFeedLoaded. onViewInFront and onFeedLoaded share the waitForDataFetch flag so that
 * onViewInFrontAfterDataFetch runs once data exists, whichever of the two happens first. Ad
 * refresh state moves from DEFAULT through MODIFIABLE to REFRESHABLE, and resetValues returns it
 * to DEFAULT.
 */
package com.sybezo.reader.app.features.detail.views;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.library.asynctask.TaskManager;
import com.library.basemodels.Response;
import com.library.db.managers.ReadManager;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.utils.AdLoaderUtils.AD_REFRESHABLE_STATE;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.app.features.detail.interfaces.DetailView;
import com.sybezo.reader.app.features.detail.interfaces.SOURCE_GROUP;
import com.sybezo.reader.app.features.detail.interfaces.SourcePath;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;
import com.sybezo.reader.app.features.myactivity.UserActivityDBHelper;
import com.sybezo.reader.app.features.prime.savingsapi.SavingsAPIUtil;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseDetailRelativeLayoutView<T extends ListItem> extends RelativeLayout implements
        DetailView, SourcePath, LifecycleObserver {

    /**
     * Load types passed to loadFeedData; getRefreshType maps each to whether the cache is
     * bypassed, and isRetryAgain maps each to what, if anything, is loaded next.
     */
    @IntDef({LOAD_TYPE.PULLTOREFRESH, LOAD_TYPE.ERROR_RETRY, LOAD_TYPE.UPD_EXPIRE, LOAD_TYPE.FIRST_TIME_FALSE,
            LOAD_TYPE.FIRST_TIME_TRUE, LOAD_TYPE.UNIVERSAL_TRUE, LOAD_TYPE.UNIVERSAL_FALSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LOAD_TYPE {

        int PULLTOREFRESH = 1;
        int ERROR_RETRY = 2;
        int UPD_EXPIRE = 3;
        int FIRST_TIME_FALSE = 4;
        int FIRST_TIME_TRUE = 5;
        int UNIVERSAL_TRUE = 6;
        int UNIVERSAL_FALSE = 7;


    }

    protected T mDetailItem;
    protected ListItem mListItem;
    protected SOURCE_GROUP mFrom;
    protected int mPosition;
    /**
     * Moves from DEFAULT to MODIFIABLE via setAdStateToModifiable, to REFRESHABLE once the view is
     * in front, and back to DEFAULT in resetValues.
     */
    private AD_REFRESHABLE_STATE mAdRefreshableState = AD_REFRESHABLE_STATE.DEFAULT;
    protected boolean isViewInFront;
    protected FragmentActivity mContext;
    protected String mActionBarName;
    /**
     * Set when the view came to front before a detail item existed, so that onFeedLoaded can run
     * onViewInFrontAfterDataFetch later.
     */
    protected boolean waitForDataFetch;
    protected Class<?> mClassName;
    protected ViewPager mViewPager;
    protected String mSourcePath;
    /**
     * Result of isRetryAgain: whether to load again and with which load type; loadType is -1 when
     * no further load follows.
     */
    class RetryType {
        boolean isRetry;
        int loadType;

        public RetryType(boolean isRetry, int loadType) {
            this.isRetry = isRetry;
            this.loadType = loadType;
        }
    }
    protected String mColombiaTaskId;


    /**
     * True while detached from the window, so that a feed response arriving late is dropped.
     */
    private boolean isViewDetached = false;


    protected PRDetailPlug mPrimePlug;

    /**
     * Inflates getLayoutId() directly into this layout, then blocks descendant focus and registers
     * for activity lifecycle events; the AttributeSet constructor does the same but leaves
     * mViewPager null.
     */
    public BaseDetailRelativeLayoutView(FragmentActivity context, ViewPager viewPager) {
        super(context);
        mContext = context;
        this.mViewPager = viewPager;
        RelativeLayout.inflate(context, getLayoutId(), this);
        setDescendantFocusability();
        init();

    }

    /**
     * Registering here lets onActivityDestroyed remove this observer on ON_DESTROY.
     */
    private void init() {
        if (mContext!=null && mContext.getLifecycle()!=null){
            mContext.getLifecycle().addObserver(this);
        }
    }

    public BaseDetailRelativeLayoutView(FragmentActivity context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        RelativeLayout.inflate(context, getLayoutId(), this);
        setDescendantFocusability();
        init();
    }

    /**
     * This method allows the derived class to set the detail item for the detail view
     */
    public void setDetailItem(T item) {
        mDetailItem = item;
    }

    /**
     * Override to block descendants from getting focus
     */
    protected void setDescendantFocusability() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public BaseDetailRelativeLayoutView setFrom(SOURCE_GROUP from){
        mFrom = from;
        return this;
    }

    public boolean isViewInFront() {
        return isViewInFront;
    }

    /**
     * This method would be called when the view is in view of the user
     */
    @CallSuper
    @Override
    public void onViewInFront(int position, boolean inFront) {
        this.mPosition = position;
        isViewInFront = inFront;

        // Example: an ad marked MODIFIABLE while off screen is promoted to REFRESHABLE on the
        // first visit, with no refresh, and onAdRefresh runs on the next visit; the state is not
        // reset here, so each later visit refreshes again until resetValues.
        if (isViewInFront) {
            // This is called before onViewInFrontAfterDataFetch, so as the
            // AdRefresh is happening for current Ad Unit then call onAdRefresh()
            if (mAdRefreshableState == AD_REFRESHABLE_STATE.REFRESHABLE) {
                onAdRefresh();
            } else {
                updateRefreshableState();
            }
        }

        // Without a detail item the after-fetch callback is deferred, and onFeedLoaded later runs
        // it with the stored position and front flag.
        if (mDetailItem != null) {
            onViewInFrontAfterDataFetch(this.mPosition, isViewInFront);
            waitForDataFetch = false;
        } else {
            waitForDataFetch = true;
        }
    }

    /**
     * Promotes MODIFIABLE to REFRESHABLE only while the view is in front; other states are left as
     * they are.
     */
    private void updateRefreshableState() {
        if (isViewInFront && mAdRefreshableState == AD_REFRESHABLE_STATE.MODIFIABLE) {
            mAdRefreshableState = AD_REFRESHABLE_STATE.REFRESHABLE;
        }
    }

    @Override
    @CallSuper
    public void onViewInFrontAfterDataFetch(int position, boolean isViewInFront) {
        // Only a page coming to front is recorded: a background job obtains the ReadManager, and
        // its completion marks mListItem as read and adds the detail item's web URL as a DMP
        // referer.
        if (isViewInFront) {
            TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
                @Override
                public Object doBackGroundTask() {
                    return ReadManager.getInstance(mContext);
                }

                @Override
                public void onBackGroundTaskCompleted(Object result) {
                    ((ReadManager)result).addReadItem(mListItem);

                    if(mDetailItem!=null){
                        DMPUtils.addReferer(mDetailItem.getWebUrl());
                    }
                }
            });
        }
    }

    /**
     * Override to do reset operations on the scroll view Ensure, if you call the super, its prior to every other
     * operation
     */
    @CallSuper
    protected void resetValues() {
        isViewInFront = false;
        // Removing the prime plug and returning the ad state to DEFAULT means a reused view needs
        // setAdStateToModifiable again before onAdRefresh can fire.
        removePrimeHook();
        mAdRefreshableState = AD_REFRESHABLE_STATE.DEFAULT;
    }

    /**
     * Setters return this for chaining; mListItem supplies the URL, template, id and timing key
     * used by loadFeedData.
     */
    public BaseDetailRelativeLayoutView setNewsItem(ListItem newsItem) {
        this.mListItem = newsItem;
        return this;
    }

    public BaseDetailRelativeLayoutView setClassName(Class<?> className) {
        this.mClassName = className;
        return this;
    }
    public BaseDetailRelativeLayoutView setActionBarName(String actionBarName) {
        this.mActionBarName = actionBarName;
        return this;
    }
    public BaseDetailRelativeLayoutView setColombiaTaskId(String taskId){
        this.mColombiaTaskId = taskId;
        return this;
    }

    /**
     * Override to get the feed for the detail item
     *
     * @param loadtype - how the feed is being loaded, decides whether it is to be refreshed
     */
    @CallSuper
    protected void loadFeedData(@LOAD_TYPE  int loadtype) {

        // Refresh load types bypass the cache; only non-refresh loads are timed, so every timing
        // call below is guarded by !isRefresh.
        boolean isRefresh = getRefreshType(loadtype);
        if(!isRefresh) {
            DetailController.startUserTiming(mContext, mListItem);
        }
        setProgressVisibility(View.VISIBLE);

        // With no detail URL for the template, no request is made: progress is hidden, any started
        // timing is discarded and onFeedLoaded receives null.
        if (TextUtils.isEmpty(DetailController.getDetailURLForTemplate(this.mListItem))) {
            setProgressVisibility(View.GONE);
            if (!isRefresh) {
                DetailController.removeUserTimings(mContext, mListItem);
            }
            onFeedLoaded(null);
            return;
        }

        // The request is keyed by getHashForFeed so that onDetachedFromWindow can cancel its
        // callback; it is cached for 360 minutes and forced fresh when isRefresh is true.
        FeedParams.GetParamBuilder mGetParamBuilder = new FeedParams.GetParamBuilder(
                DetailController.getDetailURLForTemplate(this.mListItem), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // Drops responses that arrive after the view has left the window.
                if (isViewDetached) {
                    return;
                }

                FeedResponse feedResponse = (FeedResponse) response;

                setProgressVisibility(View.GONE);

                // The result, which may be null, is stored before compareUpdatedTime runs, so the
                // retry and error checks see this response.
                ListItem businessObj = DetailController.getBusinessObjectFromfeedRepo(feedResponse, mListItem.getTemplate());

                setDetailItem((T) businessObj);

                // User timing is stopped only for a successful network hit; cached or failed
                // responses discard it.
                if (!isRefresh) {
                    if (feedResponse.hasSucceeded()) {
                        if (feedResponse.isDataFromCache()) {
                            DetailController.removeUserTimings(mContext, mListItem);
                        } else {
                            //END TIME For HIT
                            DetailController.stopUserTiming(mContext, mListItem);
                        }
                    } else {
                        //NO DATA CASE
                        DetailController.removeUserTimings(mContext, mListItem);
                    }
                }

                compareUpdatedTime(loadtype);
            }
        }).setModelClassForJson(mClassName).setActivityTaskId(getHashForFeed())
                .setCachingTimeInMins(360L)
                .isToBeRefreshed(isRefresh).setUrlId(mListItem.getId());

        FeedManager.getInstance().executeRequest(mGetParamBuilder.build());
    }

    /**
     * Uses the list item's id as a number when it parses, otherwise this view's hashCode; for
     * example, id "12345" gives 12345, while a non-numeric or missing id falls back. The request
     * and the detach handler must compute the same value for removeCallBacks to match.
     */
    private int getHashForFeed(){
        int hashcode = hashCode();
        try{
            hashcode = Integer.parseInt(mListItem.getId());

        }catch (Exception e){
        }
        return hashcode;
    }

    protected abstract void onAdRefresh();

    /**
     * Returns whether the feed is to be loaded again and with which load type
     */
    private RetryType isRetryAgain(@LOAD_TYPE int loadType) {

        // FIRST_TIME_FALSE, which allows the cache, reloads with UPD_EXPIRE only when a detail
        // item exists, the list item's last-modified time is non-empty and differs from the detail
        // item's, and the network is reachable. UNIVERSAL_TRUE falls back to UNIVERSAL_FALSE only
        // when no detail item was obtained. The follow-up types never chain again, so one chain
        // never exceeds two loads.
        switch (loadType) {
            case LOAD_TYPE.ERROR_RETRY:
            case LOAD_TYPE.UPD_EXPIRE:
            case LOAD_TYPE.PULLTOREFRESH:
            case LOAD_TYPE.FIRST_TIME_TRUE:
                return new RetryType(false, -1);

            case LOAD_TYPE.FIRST_TIME_FALSE:
                boolean isRetry = true;
                if (mDetailItem == null || TextUtils.isEmpty(mListItem.getLastModifiedTime()) || mListItem.getLastModifiedTime().equalsIgnoreCase(mDetailItem.getLastModifiedTime())) {
                    isRetry = false;
                } else
                {
                    isRetry = NetworkUtil.hasInternetAccess(mContext);
                }

                return new RetryType(isRetry, LOAD_TYPE.UPD_EXPIRE);
            case LOAD_TYPE.UNIVERSAL_TRUE:
                isRetry = true;

                if (mDetailItem != null) {
                    isRetry = false;
                }
                return new RetryType(isRetry, LOAD_TYPE.UNIVERSAL_FALSE);
            case LOAD_TYPE.UNIVERSAL_FALSE:
                return new RetryType(false, -1);
        }

        return null;
    }

    /**
     * Returns true for types that bypass the cache; FIRST_TIME_FALSE, UNIVERSAL_FALSE and unknown
     * values allow cached data.
     */
    boolean getRefreshType(@LOAD_TYPE int laodType) {

        switch (laodType) {

            case LOAD_TYPE.UNIVERSAL_TRUE:
            case LOAD_TYPE.PULLTOREFRESH:
            case LOAD_TYPE.ERROR_RETRY:
            case LOAD_TYPE.UPD_EXPIRE:
            case LOAD_TYPE.FIRST_TIME_TRUE:
                    return true;

            case LOAD_TYPE.FIRST_TIME_FALSE:
            default:
                return false;

        }

    }

    /**
     * Subclasses may widen what counts as invalid; the default rejects only null.
     */
    protected boolean isInvalidDetailItem(T detailNewsItem) {
        return detailNewsItem == null;
    }

    /**
     * Returns true after showing an error in getErrorContainer(); its retry reloads with
     * ERROR_RETRY, which bypasses the cache.
     */
    protected boolean checkForErrors(final T detailNewsItem) {
        if (isInvalidDetailItem(detailNewsItem)) {
            MessageHelper.showErrorMessage(mContext, getErrorContainer(), false, new IRetryListener() {
                @Override
                public void onReTry(View v) {
                    loadFeedData(LOAD_TYPE.ERROR_RETRY);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Runs after each response: a chained load supersedes this result, the error check runs only
     * when an error container exists, and onFeedLoaded is called only with a non-null item.
     */
    protected void compareUpdatedTime(@LOAD_TYPE int loadType) {

        RetryType isRetryAgain = isRetryAgain(loadType);

        if (isRetryAgain.isRetry) {
            loadFeedData(isRetryAgain.loadType);
            return;
        }


        if (getErrorContainer() != null && checkForErrors(mDetailItem)) {
            return;
        }

        if (mDetailItem != null) {
            onFeedLoaded(mDetailItem);
        }
    }

    /**
     * Override to set the visibility of the progress view container
     */
    protected abstract void setProgressVisibility(int visibility);

    /**
     * Runs the onViewInFrontAfterDataFetch call that onViewInFront deferred; clearing the flag
     * first limits it to one run per deferral, including after the null call from the no-URL path.
     */
    protected void onFeedLoaded(T detailObj) {

        if (waitForDataFetch) {
            waitForDataFetch = false;
            onViewInFrontAfterDataFetch(mPosition, isViewInFront);
        }

    }

    @Override
    public void setSourcePath(String path) {
        // An empty or null path falls back to the action bar name.
        this.mSourcePath = path;
        if (TextUtils.isEmpty(path)) {
            this.mSourcePath = this.mActionBarName;
        }
    }

    /**
     * Acts only on a NewsItem with a non-empty template; an empty headline on the list item is
     * filled from the detail item before logging, which changes mListItem itself.
     */
    protected void logMyActivity() {
        if (mListItem instanceof NewsItems.NewsItem && isValidItem(mListItem)) {
            if (TextUtils.isEmpty(mListItem.getHeadLine()) && mDetailItem!= null) {
                if (!TextUtils.isEmpty(mDetailItem.getHeadLine())) {
                    mListItem.setHeadLine(mDetailItem.getHeadLine());
                }
            }
            UserActivityDBHelper.logReadStory(mContext, (NewsItems.NewsItem) mListItem);
        }
    }

    /**
     * Same guard and headline backfill as logMyActivity, applied before the savings call.
     */
    protected void hitSavingsAPIIfRequired() {
        if (mListItem instanceof NewsItems.NewsItem && isValidItem(mListItem)) {
            if (TextUtils.isEmpty(mListItem.getHeadLine())) {
                if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine())) {
                    mListItem.setHeadLine(mDetailItem.getHeadLine());
                }
            }
            SavingsAPIUtil.hitForContentBrowsedIfRequired(mContext, ((NewsItems.NewsItem) mListItem));
        }
    }

    private boolean isValidItem(ListItem item) {
        if (TextUtils.isEmpty(item.getTemplate())) {
            return false;
        }
        return true;
    }

    /**
     * Unregisters from the activity lifecycle on destroy, pairing with the registration in init.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onActivityDestroyed(){
        if (mContext!=null && mContext.getLifecycle()!=null){
            mContext.getLifecycle().removeObserver(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        isViewDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marking the view detached makes late responses return early, and pending feed callbacks
        // are removed under the same hash used for the request.
        isViewDetached = true;

        FeedManager.getInstance().removeCallBacks(getHashForFeed());
    }

    /**
     * Sends the event only when the host is a BaseActivity.
     */
    protected void updateAnalyticGtmEvent(String category, String action, String label) {
        if(mContext instanceof BaseActivity)
        AnalyticsManager.getInstance().updateAnalyticGtmEvent(category, action, label);
    }

    /**
     * A REFRESHABLE state is kept; otherwise it becomes MODIFIABLE and, if the view is already in
     * front, immediately REFRESHABLE.
     */
    protected void setAdStateToModifiable() {
        if (mAdRefreshableState != AD_REFRESHABLE_STATE.REFRESHABLE) {
            mAdRefreshableState = AD_REFRESHABLE_STATE.MODIFIABLE;
            updateRefreshableState();
        }
    }


    /**
     * Only detaches the plug view from this layout; mPrimePlug keeps its reference.
     */
    protected void removePrimeHook() {
        if (mPrimePlug != null) {
            removeView(mPrimePlug);
        }
    }

}
