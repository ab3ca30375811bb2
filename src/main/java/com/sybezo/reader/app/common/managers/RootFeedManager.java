/*
 * Loads the master feed in two requests: first the root feed, then the master feed at the URL the
 * root feed names. A good root response stores the check time and the continent and calls
 * onRootFeedSuccess, so that callback comes before the master outcome, which may still be a
 * failure. The saved MASTER_FEED_UPDATE_TIME decides whether the master feed is read from the feed
 * cache or fetched again. During an update check it also decides whether the master feed is loaded
 * at all. The update time is written only after a good master load, tying the two requests
 * together across calls.
 */
package com.sybezo.reader.app.common.managers;

import android.content.Context;
import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.event.TOIAppEvents;
import com.sybezo.reader.app.common.event.ToiAppEventsUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.RootFeedItems;

/**
 * Loads the root feed, which names the master feed and the user's continent, then the master
 * feed, and hands it to TOIApplication. The root feed's address is the setting ROOT_FEED_URL
 * (shared preferences), by default the string resource root_feed_url.
 */
public class RootFeedManager {
    /**
     * Preference key holding an override of the root feed URL.
     */
    public static final String KEY_ROOT_FEED_URL = "ROOT_FEED_URL";

    /**
     * onRootFeedSuccess fires only when the root feed parsed, and before the master-feed outcome
     * of that call.
     */
    public interface MasterFeedManagerListener {
        /**
         * @param isResetRequired true when an update check found a newer master feed, so the
         *                        app's feeds should be reloaded
         */
        void onMasterFeedSuccess(boolean isResetRequired);

        void onMasterFeedFailure(int errorCode);

        void onRootFeedSuccess();
    }

    /**
     * A missing and an empty preference value both fall back to R.string.root_feed_url.
     */
    public static String getRootFeedUrl(Context context) {
        String url = TOISharedPreferenceUtil.getStringPrefrences(context, KEY_ROOT_FEED_URL);
        return TextUtils.isEmpty(url) ? context.getResources().getString(R.string.root_feed_url) : url;
    }

    /**
     * A normal load, with isUpdateCheck false.
     */
    public void getMasterFeedData(Context context, boolean isToBeRefreshed, MasterFeedManagerListener listener) {
        getMasterFeedData(context, isToBeRefreshed, false, listener);
    }

    /**
     * @param isToBeRefreshed asks the servers again instead of the feed cache
     * @param isUpdateCheck   a periodic check: the master feed is loaded again only when the root
     *                        feed names a newer one
     */
    public void getMasterFeedData(final Context context, boolean isToBeRefreshed, final boolean isUpdateCheck,
                                  final MasterFeedManagerListener listener) {
        final TOIApplication application = TOIApplication.getInstance();
        // With a master feed already held and no refresh asked for, success is reported at once,
        // with no request and no onRootFeedSuccess.
        if (!isToBeRefreshed && application.isMasterFeedAvailable()) {
            listener.onMasterFeedSuccess(false);
            return;
        }
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(getRootFeedUrl(context), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // A failed request and a body that did not parse as RootFeedItems both end in
                // onMasterFeedFailure with the response status code.
                if (!feedResponse.hasSucceeded() || !(feedResponse.getBusinessObj() instanceof RootFeedItems)) {
                    listener.onMasterFeedFailure(feedResponse.getStatusCode());
                    return;
                }
                RootFeedItems rootFeedItems = (RootFeedItems) feedResponse.getBusinessObj();
                TOISharedPreferenceUtil.writeToPrefrences(context, "MASTER_FEED_CHECK_TIME", System.currentTimeMillis());
                application.setContinent(rootFeedItems.getContinent());
                listener.onRootFeedSuccess();
                String updateTime = rootFeedItems.getMasterFeedUpdateTime();
                // A missing update time counts as changed, so the master feed is then fetched
                // afresh; otherwise it counts as changed only when it differs from the time saved
                // after the last good master load.
                boolean isMasterFeedChanged = TextUtils.isEmpty(updateTime)
                        || !updateTime.equals(TOISharedPreferenceUtil.getStringPrefrences(context, "MASTER_FEED_UPDATE_TIME"));
                // Only update checks stop here; a normal load still goes on to loadMasterFeed,
                // which reads the feed cache when the time is unchanged.
                if (isUpdateCheck && !isMasterFeedChanged && application.isMasterFeedAvailable()) {
                    listener.onMasterFeedSuccess(false);
                    return;
                }
                loadMasterFeed(context, rootFeedItems, isMasterFeedChanged, isUpdateCheck, listener);
            }
        }).isToBeRefreshed(isToBeRefreshed).setModelClassForJson(RootFeedItems.class);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    private void loadMasterFeed(final Context context, final RootFeedItems rootFeedItems, final boolean isMasterFeedChanged,
                                final boolean isUpdateCheck, final MasterFeedManagerListener listener) {
        final TOIApplication application = TOIApplication.getInstance();
        // Read before the request, while setMasterFeedItems has not yet run, so it tells whether a
        // master feed was held before this load.
        final boolean isFirstLoad = !application.isMasterFeedAvailable();
        // The master request skips the feed cache only when the root feed reported a change,
        // whatever was asked for the root request.
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(rootFeedItems.getMasterFeedUrl(), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (!feedResponse.hasSucceeded() || !(feedResponse.getBusinessObj() instanceof MasterFeedItems)) {
                    listener.onMasterFeedFailure(feedResponse.getStatusCode());
                    return;
                }
                application.setMasterFeedItems((MasterFeedItems) feedResponse.getBusinessObj());
                // Saving only after a good master load means a failed load keeps the old time, so
                // the next check sees the feed as changed again.
                if (!TextUtils.isEmpty(rootFeedItems.getMasterFeedUpdateTime())) {
                    TOISharedPreferenceUtil.writeToPrefrences(context, "MASTER_FEED_UPDATE_TIME", rootFeedItems.getMasterFeedUpdateTime());
                }
                ToiAppEventsUtil.triggerAppEvent(TOIAppEvents.KEY_MASTER_FEED_REFRESHED);
                // With the continent unknown the splash starts the libraries from the saved one.
                if (isFirstLoad && !application.isUnknownContinent()) {
                    LibInitManager.initLibsAfterMasterFeed(application.isEU());
                    ToiAppsFlyerUtils.initSplash(application.isEU());
                }
                // A reset is asked for only when an update check found a newer feed; first loads
                // and forced refreshes report false.
                listener.onMasterFeedSuccess(isUpdateCheck && isMasterFeedChanged);
            }
        }).isToBeRefreshed(isMasterFeedChanged).setModelClassForJson(MasterFeedItems.class);
        FeedManager.getInstance().executeRequest(builder.build());
    }
}
