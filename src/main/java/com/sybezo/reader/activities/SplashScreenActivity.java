/*
 * Runs the app's launch sequence and routes the user onward to the home screen, a second splash, a
 * widget story, a web page or a deep-link target. onCreate calls setUpSplash, which reads the
 * intent, detects an app update, starts remote config and asks RootFeedManager for the master
 * feed. On success the chain continues through afterMasterFeedData, an optional consent dialog,
 * populateData and afterSectionFetched. It ends in checkForDeeplink and afterDeepLinkCheck, which
 * pick exactly one route, and every route finishes this activity. Feed or section failures show
 * error views whose retry button restarts the chain with a forced refresh. Fields written early,
 * such as mIsApplicationUpdated and the deep-link values, are read by later steps, so the call
 * order in setUpSplash matters.
 */
package com.sybezo.reader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import bolts.AppLinks;

import com.facebook.applinks.AppLinkData;
import com.facebook.device.yearclass.YearClass;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.library.asynctask.TaskManager;
import com.library.basemodels.Response;
import com.library.cache.CrossFadeUtil;
import com.library.db.managers.BookmarkManager;
import com.library.db.managers.PrefetchDbManager;
import com.library.db.managers.ReadManager;
import com.library.db.tables.FeedTable;
import com.library.db.tables.NotificationTable;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.obbenor.recyclerview.CustomRecyclerView;
import com.sybelix.init.SharedInitializer;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.SplashScreenBinding;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.analytics.SeldeLixUtil;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.analytics.PlainAnalyticsData;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.TOIAppUpdateHandler;
import com.sybezo.reader.app.common.managers.AppLaunchHitManager;
import com.sybezo.reader.app.common.managers.CityMappingDataManager;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.FetchGeoLocation;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.managers.LibInitManager;
import com.sybezo.reader.app.common.managers.LocationManagerHome;
import com.sybezo.reader.app.common.managers.OemManager;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.ConsentUtil;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOIFacebookUtil;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.UserAdvertisingId;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.ads.dfp.DFPAdBooster;
import com.sybezo.reader.app.features.app_browser.AppBrowserUtil;
import com.sybezo.reader.app.features.bookmark.BookMarkable;
import com.sybezo.reader.app.features.bookmark.oldbookmark.OldBookmarkHelper;
import com.sybezo.reader.app.features.consent.EuConsentUtils;
import com.sybezo.reader.app.features.consent.EuPrivacyConsentDialog;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.settings.activities.PushNotificationListActivity;
import com.sybezo.reader.app.features.widget.WidgetDataManager;
import com.sybezo.reader.model.ElectionItemResponse;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.StoryFeedItems;
import com.gartevo.tags.UATagManager;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class SplashScreenActivity extends Activity {
    /**
     * Used as the log tag for every deep-link and app-link log line in this class.
     */
    private static final String APPLINKDATA = "applinkdata";
    private Context mContext;
    private SplashScreenBinding mBinding;
    /**
     * Guard shared by the one-second timeout runnable and the deferred app-link callback in
     * checkDefferedDeepLink, so that only one of them continues. It is never reset, so each
     * activity instance continues at most once through that path.
     */
    boolean methodTimeOut;
    /**
     * Injected by AndroidInjection.inject in onCreate before setUpSplash runs, which is required
     * because setElectionTag calls sendUserProfileEvent during setup.
     */
    @Inject
    Analytics analytics;
    /**
     * Start moment for the splash timing: the application's recorded start time when it is
     * nonzero, otherwise the time resetAppStartTime ran.
     */
    long appStartTime;
    /**
     * Milliseconds from appStartTime to the most recent onPause; clamped to 10000 and reported in
     * onDestroy.
     */
    long interval;
    long splashStartTime = System.currentTimeMillis();
    private String timeAssertMessage = "NA";

    /**
     * Filled from the "CoomingFrom" extra; "os_widget" selects the widget route, and the value is
     * also passed on to DeepLinkFragmentManager.
     */
    private String mComingFrom;
    /**
     * A non-empty value makes afterDeepLinkCheck open this URL in a web page and skip every other
     * route.
     */
    private String mDeepLinkUrl;
    /**
     * Starts as the "Deeplink value" extra, but checkDefferedDeepLink may replace it with the
     * stored DEFFERED_DL preference and then with the deferred app-link native URL. When non-empty
     * it overrides the pattern taken from the intent data.
     */
    private String mDeeplinkValue;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set only by onApplicationUpdate when the stored install timestamp is absent or differs. It
     * forces a root feed refresh, enables the deferred deep-link wait, triggers user migration and
     * selects the timing event name in onDestroy.
     */
    private boolean mIsApplicationUpdated;
    /**
     * Holds the launching intent's action; a case-insensitive match on "STOP_NOTIFICATION" sends
     * the user straight home without the second splash.
     */
    private String mStopNotification;

    /**
     * Final routing step, reached either directly for EU users or through fetchDynamicLinkData.
     * The route checks run in a fixed order, and the first match wins: widget launch, then
     * notification URL, then no pattern (second splash or home), and otherwise the deep-link
     * manager.
     */
    private void afterDeepLinkCheck(String deepLinkPattern) {
        // Runs before any route is chosen, so the closing analytics and tag updates are sent no
        // matter where the user goes.
        onSplashBeingClosed();
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(this.mDeeplinkValue)) {
            deepLinkPattern = this.mDeeplinkValue;
        }
        // The notification launch event fires when either extra was present at all, even as an
        // empty string. The three source checks are independent, so one launch can report several
        // sources.
        if (!(this.mDeeplinkValue == null && this.mDeepLinkUrl == null)) {
            TOICokeUtil.pushCokeEvent(this.mContext, "AppLaunch", "notification", null, null, null);
            ToiAppsFlyerUtils.sendAppsFlyerEvent("AppLaunch", "launchReferral", "notification");
        }
        // Tested after the possible substitution from mDeeplinkValue, so a deferred or
        // notification value with this prefix also counts as app indexing.
        if (!TextUtils.isEmpty(deepLinkPattern) && deepLinkPattern.startsWith("mm.index.deeplink://")) {
            TOICokeUtil.pushCokeEvent(this.mContext, "AppLaunch", "app indexing,", null, null, null);
            ToiAppsFlyerUtils.sendAppsFlyerEvent("AppLaunch", "launchReferral", "app indexing");
        }
        if (isStartedByLauncher()) {
            TOICokeUtil.pushCokeEvent(this.mContext, "AppLaunch", "icon", null, null, null);
            ToiAppsFlyerUtils.sendAppsFlyerEvent("AppLaunch", "launchReferral", "icon");
        }
        // Widget launches take priority over any deep-link value or URL on the same intent.
        if ("os_widget".equalsIgnoreCase(this.mComingFrom)) {
            handleWidgetDeeplink(intent.getStringExtra("widget_item_id"));
            closeSplashActivity();
        } else if (!TextUtils.isEmpty(this.mDeepLinkUrl)) {
            new WebPageLoader.Builder(this.mContext, this.mDeepLinkUrl).title("Notification").toHome(true).build().loadWithNativeWebView();
            closeSplashActivity();
        } else if (TextUtils.isEmpty(deepLinkPattern)) {
            if (TextUtils.isEmpty(this.mStopNotification) || !this.mStopNotification.equalsIgnoreCase("STOP_NOTIFICATION")) {
                if (isToLoadSecondSplash()) {
                    loadSecondSplash();
                } else {
                    launchHome();
                }
            } else {
                launchHome();
            }
        } else {
            // Here the activity is not finished immediately. Only the listener's onDeeplinkHandled
            // callback closes it; the other two callbacks do nothing.
            Log.i(APPLINKDATA, "deepLinkPattern  " + deepLinkPattern);
            new DeepLinkFragmentManager(this.mContext).setOnHandledListener(new DeepLinkFragmentManager.onHandledListener() {
                public void closeNCActivity() {
                }

                public void showProgress() {
                }

                public void onDeeplinkHandled() {
                    SplashScreenActivity.this.closeSplashActivity();
                }
            }).handleDeeplink(deepLinkPattern, intent.getScheme(), this.mComingFrom);
        }
    }

    /**
     * Continues the launch once the master feed is available, starting geo checks, partner hits,
     * pending analytics, library init, ad config and prefetch, and the consent post. populateData
     * then runs exactly once along one of two paths: from the dialog's dismiss listener when
     * showIfRequired returns true, or directly when it returns false.
     */
    private void afterMasterFeedData() {
        FetchGeoLocation.getInstance().checkForGeoLocation();
        makeOemCall();
        AnalyticsManager.getInstance().sendPendingAnalytics();
        // Placed after master-feed success, so initLibraries only runs once that feed has loaded.
        initLibraries();
        OemManager.getInstance().init(this.mContext);
        DFPAdBooster.getInstance().loadAdConfigIfRequired();
        DFPAdBooster.getInstance().prefetchFirstSectionAds();
        EuConsentUtils.postConsentAcceptedIfRequired();
        Utils.sendCustomDimensionOnAppLaunch(true);
        AnalyticsManager.getInstance().updateAnalytics("splashoppo", false);
        if (!EuPrivacyConsentDialog.showIfRequired(this, new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                SplashScreenActivity.this.populateData();
            }
        })) {
            populateData();
        }
    }

    /**
     * Runs after sections load. It requires a non-empty list, because element 0 becomes both the
     * current section and the current L1 section, and an empty list would throw
     * IndexOutOfBoundsException. The deep-link check comes last, so any route starts with the
     * current section already set.
     */
    private void afterSectionFetched(ArrayList<Sections.Section> items) {
        CityMappingDataManager.getInstance().fetchLocalSection(items);
        portUserPrefToUrban();
        // Runs on every launch, so the topic subscriptions are brought back in line with the tags
        // each time.
        handleFcmTopicSubscription();
        TOIApplication.getInstance().setCurrentSection(items.get(0));
        TOIApplication.getInstance().setCurrentL1Section(items.get(0));
        if (this.mIsApplicationUpdated) {
            migratePreviousUser();
        }
        checkForDeeplink();
    }

    /**
     * Only updated installs wait for deferred app-link data; every other launch goes straight on
     * to fetchDynamicLinkData. On the waiting path, whichever comes first continues: the Facebook
     * deferred callback or the one-second timeout. The other is then ignored, through
     * methodTimeOut or removeCallbacks.
     */
    private void checkDefferedDeepLink(final String deepLinkPattern) {
        if (this.mIsApplicationUpdated) {
            // Continue with the plain deep link if the deferred app link doesn't arrive within a second
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!SplashScreenActivity.this.methodTimeOut) {
                        SplashScreenActivity.this.methodTimeOut = true;
                        SplashScreenActivity.this.fetchDynamicLinkData(deepLinkPattern);
                    }
                }
            };
            handler.postDelayed(runnable, 1000L);
            // The stored deferred link is consumed: it is read, cleared asynchronously and copied
            // into mDeeplinkValue, so it drives at most one launch. A later app-link result can
            // still replace it.
            String dl = TOISharedPreferenceUtil.getStringPrefrences(this.mContext, "DEFFERED_DL");
            Log.i("deffered", "dl: " + dl);
            if (!TextUtils.isEmpty(dl)) {
                TOISharedPreferenceUtil.writeToPrefrencesAsync(this.mContext, "DEFFERED_DL", "");
                this.mDeeplinkValue = dl;
            }
            TOIFacebookUtil.fetchDeferredAppLinkData(this.mContext, new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
                    // Posted to the UI thread so the flag check and the field writes happen there,
                    // not on the thread the SDK calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!SplashScreenActivity.this.methodTimeOut) {
                                if (appLinkData != null) {
                                    Bundle argumentBundle = appLinkData.getArgumentBundle();
                                    if (argumentBundle != null) {
                                        // Replaces whatever mDeeplinkValue held, including the
                                        // value just taken from the DEFFERED_DL preference.
                                        SplashScreenActivity.this.mDeeplinkValue = argumentBundle.getString("com.facebook.platform.APPLINK_NATIVE_URL");
                                        Log.i(SplashScreenActivity.APPLINKDATA, "Data fetch from deferred Successful");
                                        Log.i(SplashScreenActivity.APPLINKDATA, "Bundle : " + argumentBundle);
                                        Log.i(SplashScreenActivity.APPLINKDATA, "Deferred Native Url: " + argumentBundle.getString("com.facebook.platform.APPLINK_NATIVE_URL"));
                                    }
                                } else {
                                    Log.i(SplashScreenActivity.APPLINKDATA, "Data fetch from deferred Unsuccessful");
                                }
                                // Cancelling the pending runnable is what stops the timeout path
                                // from also continuing, since this path does not set
                                // methodTimeOut.
                                handler.removeCallbacks(runnable);
                                SplashScreenActivity.this.fetchDynamicLinkData(deepLinkPattern);
                            }
                        }
                    });
                }
            });
            // Returns so that the direct fetchDynamicLinkData call below is skipped; on this path
            // continuation happens only from one of the two callbacks.
            return;
        }
        fetchDynamicLinkData(deepLinkPattern);
    }

    /**
     * Stores the integer year class as given under the IsHighEnd preference, without any
     * conversion.
     */
    private void checkDeviceConfig(int i) {
        TOISharedPreferenceUtil.writeToPrefrencesAsync(this.mContext, "IsHighEnd", i);
    }

    /**
     * Builds the deep-link pattern from the launching intent's data URI, which is null when there
     * is no URI or its text is empty. EU users skip the deferred lookup and are routed
     * immediately.
     */
    private void checkForDeeplink() {
        AppBrowserUtil.applyAppBrowserABConfig();
        String deepLinkPattern = null;
        Uri uri = getIntent().getData();
        Log.i(APPLINKDATA, "schemeURI " + uri);
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            deepLinkPattern = uri.toString();
        }
        if (AppLinks.getAppLinkData(getIntent()) != null && deepLinkPattern != null && deepLinkPattern.contains("target_url")) {
            deepLinkPattern = deepLinkPattern.substring(0, deepLinkPattern.indexOf("?"));
            Log.i(APPLINKDATA, "deeplink url " + deepLinkPattern);
        }
        if (TOIApplication.getInstance().isEU()) {
            afterDeepLinkCheck(deepLinkPattern);
        } else {
            checkDefferedDeepLink(deepLinkPattern);
        }
    }

    /**
     * An app update always forces a refresh, even when the caller passes false. Only
     * onMasterFeedSuccess moves the launch forward; onRootFeedSuccess does nothing. Failures pick
     * the error view by code: NEWORK_UNAVAILABLE shows the network message, and any other code
     * shows the generic one.
     */
    private void checkRootFeed(boolean isToBeRefreshed) {
        if (this.mIsApplicationUpdated) {
            isToBeRefreshed = true;
        }
        new RootFeedManager().getMasterFeedData(this.mContext, isToBeRefreshed, new RootFeedManager.MasterFeedManagerListener() {
            @Override
            public void onMasterFeedSuccess(boolean isCacheOlder) {
                SplashScreenActivity.this.afterMasterFeedData();
            }

            @Override
            public void onMasterFeedFailure(int errorCode) {
                if (errorCode == FeedResponse.NEWORK_UNAVAILABLE) {
                    SplashScreenActivity.this.showNetworkErrorMessage();
                } else {
                    SplashScreenActivity.this.showFeedErrorMessage();
                }
            }

            @Override
            public void onRootFeedSuccess() {
            }
        });
    }

    /**
     * Consumes the Crash_observed flag: it is reset to false before the feed data is cleared, so
     * the clearing happens once per recorded crash.
     */
    private void clearDataOnCrash() {
        if (TOISharedPreferenceUtil.getBoolPrefrences(this, "Crash_observed", false)) {
            TOISharedPreferenceUtil.writeToPrefrences(getApplicationContext(), "Crash_observed", false);
            clearFeedData();
        }
    }

    /**
     * Clears the feed manager and then re-creates its DB helper, so requests made right afterwards
     * still have a database. It also clears read items and the master feed, then refetches remote
     * config with a 3600-second cache expiry. This depends on mFirebaseRemoteConfig being set,
     * which setUpSplash ensures by calling initFirebaseRemoteConfig before getSplashFeedData.
     */
    private void clearFeedData() {
        FeedManager.getInstance().clearFeedManager();
        FeedManager.getInstance().initDBHelper(getApplicationContext());
        ReadManager.getInstance(getApplicationContext()).clearReadItems();
        TOIApplication.getInstance().clearMasterfeed();
        fetchRemoteConfigData(3600);
    }

    /**
     * Home customization tags are removed unless KEY_USER_HOME_CUSTOMIZED is true.
     */
    private void clearUnwantedUATags() {
        if (!TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "KEY_USER_HOME_CUSTOMIZED", false)) {
            UAirshipUtil.clearAllHomeCustomizationTags();
        }
    }

    private void closeSplashActivity() {
        finish();
    }

    /**
     * Queues housekeeping on TaskManager without blocking the launch chain. The job returns null
     * and its completion callback is empty, so nothing downstream waits for it.
     */
    private void doBackgroundTask() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                // Table capping runs only when the network check passes; 400 is the cap handed to
                // the feed table.
                if (NetworkUtil.hasInternetAccess(SplashScreenActivity.this.mContext)) {
                    new FeedTable().maintainCapping(SplashScreenActivity.this.getApplicationContext(), 400);
                    new NotificationTable().maintainCapping(SplashScreenActivity.this.getApplicationContext());
                }
                try {
                    // getInstance is called only for its side effect while GEO_SET is false. Any
                    // exception is printed and swallowed, so the remaining steps still run.
                    if (!TOISharedPreferenceUtil.getBoolPrefrences(SplashScreenActivity.this.mContext, "GEO_SET", false)) {
                        LocationManagerHome.getInstance();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new OldBookmarkHelper().handleOldBookmarkSync(BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext()));
                PrefetchDbManager.getInstance(SplashScreenActivity.this.mContext);
                TOISSOUtils.validateLoginSession();
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object obj) {
            }
        });
    }

    /**
     * The single point that the direct path, the timeout path and the deferred app-link path all
     * pass through before routing.
     */
    private void fetchDynamicLinkData(String deepLinkPattern) {
        afterDeepLinkCheck(deepLinkPattern);
    }

    /**
     * Developer mode forces an expiry of 0, so cached values are always treated as stale. The
     * listener is registered against this activity, which scopes it to the activity's lifecycle.
     * On success the fetched values are activated and ListScrollVelocity sets the list scroll
     * velocity factor. On failure nothing happens except a toast in developer mode.
     */
    private void fetchRemoteConfigData(long cacheExpiration) {
        if (this.mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        this.mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    AppBrowserUtil.applyAppBrowserABConfig();
                    SplashScreenActivity.this.mFirebaseRemoteConfig.activateFetched();
                    CustomRecyclerView.setVelocityFactor((float) SplashScreenActivity.this.mFirebaseRemoteConfig.getDouble("ListScrollVelocity"));
                } else if (SplashScreenActivity.this.mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                    Toast.makeText(SplashScreenActivity.this, "Firebase Fetch Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the FCM_Alert_Text extra only for intents whose source extra equals "FCM", ignoring
     * case, and "" otherwise. The result can be null when the source matches but the text extra is
     * missing.
     */
    private String getAlert() {
        return (getIntent() == null || !getIntent().hasExtra("source") || !"FCM".equalsIgnoreCase(getIntent().getStringExtra("source"))) ? "" : getIntent().getStringExtra("FCM_Alert_Text");
    }

    /**
     * Wires the retry button first, so it works as soon as any error view shows it; a retry shows
     * the loader and forces a master-feed refresh. Crash cleanup runs before SharedInitializer and
     * the root feed request, so cleared data is not served to them.
     */
    private void getSplashFeedData() {
        this.mBinding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashScreenActivity.this.showSplashLoader();
                SplashScreenActivity.this.checkRootFeed(true);
            }
        });
        doBackgroundTask();
        Log.i(APPLINKDATA, "Intent packet data " + this.mDeeplinkValue + " url" + this.mDeepLinkUrl);
        clearDataOnCrash();
        SharedInitializer.init(getApplicationContext());
        checkRootFeed(false);
    }

    /**
     * Mirrors four tags to messaging topics in both directions: each topic is subscribed when its
     * tag exists and unsubscribed otherwise. The "Daily Brief" tag maps to the "DailyBrief" topic,
     * since FCM topic names cannot contain spaces.
     */
    private void handleFcmTopicSubscription() {
        if (UATagManager.isTagAdded("News")) {
            FirebaseMessaging.getInstance().subscribeToTopic("News");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("News");
        }
        if (UATagManager.isTagAdded("Daily Brief")) {
            FirebaseMessaging.getInstance().subscribeToTopic("DailyBrief");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("DailyBrief");
        }
        if (UATagManager.isTagAdded("Tech")) {
            FirebaseMessaging.getInstance().subscribeToTopic("Tech");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("Tech");
        }
        if (UATagManager.isTagAdded("Entertainment")) {
            FirebaseMessaging.getInstance().subscribeToTopic("Entertainment");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("Entertainment");
        }
    }

    /**
     * Opens the widget item with this id, or goes home when no item is found. The item's template
     * decides the screen: photo and video go through HandleTemplates by id, livetv goes by channel
     * id, and photostory or movie reviews items that are not BookMarkable go through
     * HandleTemplates with their web URL. Everything else opens ShowPageActivity.
     */
    private void handleWidgetDeeplink(String widgetItemId) {
        NewsItems.NewsItem widgetListItem = (NewsItems.NewsItem) WidgetDataManager.getInstance().getWidgetListItem(widgetItemId);
        if (widgetListItem == null) {
            launchHome();
            return;
        }
        widgetListItem.setSectionGtmStr("os-widget");
        // An empty template defaults to "news", so every later getTemplate() call here has a
        // non-empty value to compare.
        if (TextUtils.isEmpty(widgetListItem.getTemplate())) {
            widgetListItem.setTemplate("news");
        }
        if (widgetListItem instanceof StoryFeedItems.StoryFeedItem) {
            StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem) widgetListItem;
            if (TextUtils.isEmpty(widgetListItem.getTemplate()) && !TextUtils.isEmpty(storyFeedItem.getNewsType()) && (storyFeedItem.getNewsType().equalsIgnoreCase("smr") || storyFeedItem.getNewsType().equalsIgnoreCase("ps") || storyFeedItem.getNewsType().equalsIgnoreCase("bo"))) {
                widgetListItem.setTemplate("news");
            }
        }
        if (widgetListItem.getTemplate().equalsIgnoreCase("photo") || widgetListItem.getTemplate().equalsIgnoreCase("video")) {
            HandleTemplates handleTemplates = new HandleTemplates(this.mContext, widgetListItem.getId(), widgetListItem.getDomain(), widgetListItem.getTemplate(), null, widgetListItem.getSectionName());
            handleTemplates.setScreenName(getResources().getString(R.string.label_app_widget));
            handleTemplates.handleType();
        } else if (widgetListItem.getTemplate().equalsIgnoreCase("livetv")) {
            HandleTemplates handleTemplates = new HandleTemplates(this.mContext, widgetListItem.getChannelId(), false, getResources().getString(R.string.label_list_screen));
            handleTemplates.setScreenName(getResources().getString(R.string.label_app_widget));
            handleTemplates.handleType();
        } else if ((widgetListItem instanceof BookMarkable) || !(widgetListItem.getTemplate().equalsIgnoreCase("photostory") || widgetListItem.getTemplate().equalsIgnoreCase("movie reviews"))) {
            Intent intent;
            // Both ShowPageActivity paths start the home activity with CLEAR_TOP beneath the show
            // page, so pressing back lands on home. Items go through ShowPageExtraManager, and the
            // key it returns is sent as singleton_hash. An html item is sent alone.
            if (widgetListItem.getTemplate().equalsIgnoreCase("html")) {
                intent = new Intent(this.mContext, ShowPageActivity.class);
                intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", widgetListItem)));
                intent.putExtra("ActionBarName", widgetListItem.getSectionName());
                this.mContext.startActivities(new Intent[]{new Intent(this.mContext, NavigationFragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), intent});
                return;
            }
            intent = new Intent(this.mContext, ShowPageActivity.class);
            // Non-html items also carry the whole widget list as "newsitems", the TOP_NEWS source
            // under the "sourse" key, and the BROUGHT_TO_FRONT flag.
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", widgetListItem).putExtra("newsitems", WidgetDataManager.getInstance().getWidgetList())));
            intent.putExtra("ActionBarName", widgetListItem.getSectionName());
            intent.putExtra("sourse", MasterFeedConstants.TOP_NEWS);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            this.mContext.startActivities(new Intent[]{new Intent(this.mContext, NavigationFragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), intent});
        } else {
            // The section name is passed twice, and the "os-widget" string set above is passed on
            // as the string offset.
            HandleTemplates handleTemplates = new HandleTemplates(this.mContext, widgetListItem.getId(), widgetListItem.getDomain(), widgetListItem.getTemplate(), widgetListItem.getWebUrl(), widgetListItem.getSectionName(), widgetListItem.getSectionName());
            handleTemplates.setStringOffset(widgetListItem.getSectionGtmStr());
            handleTemplates.setScreenName(getResources().getString(R.string.label_app_widget));
            handleTemplates.handleType();
        }
    }

    /**
     * Turns developer mode off and fetches with a zero expiry, so remote config is refreshed on
     * every launch. This must run before getSplashFeedData, because clearFeedData uses
     * mFirebaseRemoteConfig.
     */
    private void initFirebaseRemoteConfig() {
        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings overrideDefaultConfigs = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        this.mFirebaseRemoteConfig.setConfigSettings(overrideDefaultConfigs);
        fetchRemoteConfigData(0);
    }

    /**
     * Must run before any routing step reads the deep-link fields. The sticky branch only checks
     * that the extra exists; its value is ignored.
     */
    private void initIntentData() {
        this.mDeeplinkValue = getIntent().getStringExtra("Deeplink value");
        this.mDeepLinkUrl = getIntent().getStringExtra("Deeplink url");
        this.mComingFrom = getIntent().getStringExtra("CoomingFrom");
        this.mStopNotification = getIntent().getAction();
        if (getIntent().hasExtra("is_sticky_clicked")) {
            StickyNotificationUtil.showOtherNotificationNewsItem();
        }
    }

    /**
     * Returns false when the second splash is disabled globally, or when it was skipped less than
     * 86400000 ms (24 hours) ago. For example, a skip stored at 10:00 blocks it until 10:00 the
     * next day, and from then on this returns true. The contains check keeps the getter's default
     * from being used.
     */
    private boolean isToLoadSecondSplash() {
        if (!MasterFeedConstants.isSecondSplashEnabled) {
            return false;
        }
        if (TOISharedPreferenceUtil.prefrencesContains(this.mContext, "SECOND_SPLASH_SKIP_SCREEN_TIME") && new Date().getTime() - TOISharedPreferenceUtil.getLongPrefrences(this.mContext, "SECOND_SPLASH_SKIP_SCREEN_TIME", new Date().getTime()) < 86400000) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only for a successful response with Android enabled and at least one item left
     * after the region filter. Unsupported items are pruned before the size check, so a response
     * whose items are all unsupported gives false. Prime users are shown it only when the response
     * is not of the ad type; a null response gives false.
     */
    private boolean isToShowSecondSplash(FeedResponse feedResponse) {
        boolean isToShowSecondSplash = false;
        if (feedResponse != null) {
            ElectionItemResponse electionItemResponse = (ElectionItemResponse) feedResponse.getBusinessObj();
            removeUnSupportedItems(electionItemResponse);
            if (feedResponse.hasSucceeded() && electionItemResponse.getStatusObjects() != null && electionItemResponse.getStatusObjects().isAndroidEnabled() && electionItemResponse.getItemsArrayList() != null && electionItemResponse.getItemsArrayList().size() > 0) {
                if (!TOIPrimeUtil.getInstance().isPrimeUser() || !electionItemResponse.isTypeAd()) {
                    isToShowSecondSplash = true;
                }
            }
        }
        return isToShowSecondSplash;
    }

    /**
     * The action and three notification extras are forwarded only when the launching intent has an
     * action. A missing NOTIFICATION_ID becomes 0 through getInt's default. The splash finishes
     * right after starting home.
     */
    private void launchHome() {
        Intent intent = new Intent(this.mContext, NavigationFragmentActivity.class);
        if (!(getIntent() == null || getIntent().getAction() == null)) {
            intent.setAction(getIntent().getAction());
            if (getIntent().getExtras() != null) {
                intent.putExtra("NOTIFICATION_ID", getIntent().getExtras().getInt("NOTIFICATION_ID"));
                intent.putExtra("message", getIntent().getExtras().getString("message"));
                intent.putExtra("is_from", getIntent().getExtras().getString("is_from"));
            }
        }
        startActivity(intent);
        closeSplashActivity();
    }

    /**
     * Substitutes the country code for the <cc> placeholder and requests the feed fresh, cached
     * for 120 minutes. The outcome is saved under IS_SECOND_SPLASH_ENABLED_AFTER_RESPONSE before
     * routing. The items passed to SecondSplashActivity are the list already pruned by
     * removeUnSupportedItems.
     */
    private void loadSecondSplash() {
        GeoLocationDataManager.getInstance().getCountryCode(new GeoLocationDataManager.Listener() {
            @Override
            public void onDataLoaded(String result) {
                String url = MasterFeedConstants.SECOND_SPLASH_URL.replace("<cc>", result);
                FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        FeedResponse feedResponse = (FeedResponse) response;
                        boolean toShoShowSecondSplash = SplashScreenActivity.this.isToShowSecondSplash(feedResponse);
                        TOISharedPreferenceUtil.writeToPrefrences(SplashScreenActivity.this.mContext, "IS_SECOND_SPLASH_ENABLED_AFTER_RESPONSE", toShoShowSecondSplash);
                        if (toShoShowSecondSplash) {
                            ElectionItemResponse electionItemResponse = (ElectionItemResponse) feedResponse.getBusinessObj();
                            Intent intent = new Intent(SplashScreenActivity.this.mContext, SecondSplashActivity.class);
                            intent.putExtra("KEY_ELECTION_ITEMS_LIST", electionItemResponse.getItemsArrayList());
                            SplashScreenActivity.this.startActivity(intent);
                            SplashScreenActivity.this.finish();
                            return;
                        }
                        SplashScreenActivity.this.launchHome();
                    }
                }).isToBeRefreshed(Boolean.TRUE).setModelClassForJson(ElectionItemResponse.class).isToBeCached(Boolean.TRUE).setCachingTimeInMins(120L);
                // The cast gives access to build() on the FeedParamBuilder type.
                FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) builder).build());
            }
        });
    }

    /**
     * Runs only on partner builds, and keeps running on each launch until both IBEAT_CALL and
     * PARTNER_CALL are stored as true.
     */
    private void makeOemCall() {
        if (getResources().getBoolean(R.bool.isParnerBuild) && (!TOISharedPreferenceUtil.getBoolPrefrences(this.mContext, "IBEAT_CALL", false) || !TOISharedPreferenceUtil.getBoolPrefrences(this.mContext, "PARTNER_CALL", false))) {
            OemManager.getInstance().executeAppPartnerHits(this.mContext);
        }
    }

    /**
     * Runs only once CONSENT_SCREEN_ACCEPTED is true. Both result callbacks are empty, so the
     * outcome of checkCurrentUser does not affect the launch.
     */
    private void migratePreviousUser() {
        if (TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "CONSENT_SCREEN_ACCEPTED", false)) {
            TOISSOUtils.checkCurrentUser(this, new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User user) {
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                }
            });
        }
    }

    /**
     * Detects a fresh install or update by comparing the named package's installed file
     * modification time with LAST_MODIFIED in the APP_INFO preferences. For example, stored -1
     * means a new user and an update; stored 1000 against file time 2000 means an existing user
     * and an update; equal values mean no update. If the package lookup fails, the exception is
     * logged and nothing changes, so mIsApplicationUpdated stays false.
     */
    private void onApplicationUpdate() {
        boolean isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo("com.mum.reader", 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToiCrashlyticsUtil.logException(e);
        }
        if (applicationInfo != null) {
            String sourceDir = applicationInfo.sourceDir;
            long time = new File(sourceDir).lastModified();
            long appChangedTime = getSharedPreferences("APP_INFO", Context.MODE_PRIVATE).getLong("LAST_MODIFIED", -1);
            if (appChangedTime == -1) {
                Utils.SetUserStatus(this.mContext, true);
            } else {
                Utils.SetUserStatus(this.mContext, false);
            }
            if (appChangedTime == -1 || appChangedTime != time) {
                getSharedPreferences("APP_INFO", Context.MODE_PRIVATE).edit().putLong("LAST_MODIFIED", time).apply();
                FeedManager.getInstance().clearFeedManager();
                TOIApplication.getInstance().clearMasterfeed();
                // Resetting MASTER_FEED_UPDATE_TIME, together with clearing the feed manager and
                // master feed, means the next master-feed request after an update does not use
                // older data.
                TOISharedPreferenceUtil.writeToPrefrencesAsync(this, "MASTER_FEED_UPDATE_TIME", "00");
                this.mIsApplicationUpdated = true;
                migratePreviousUser();
                long startTime = System.currentTimeMillis();
                new OldBookmarkHelper().handleOldBookmarkSync(BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext()));
                // Logs whole seconds by integer division, so a sync shorter than one second shows
                // 0.
                Log.i("BookmarkTime", "" + ((System.currentTimeMillis() - startTime) / 1000));
                CrossFadeUtil.clearDiskCacheImages(TOIApplication.getAppContext());
                TOIAppUpdateHandler.onUpgrade(getApplicationContext());
            }
        }
    }

    /**
     * Called at the start of afterDeepLinkCheck, so it runs once per routing decision, before the
     * chosen route.
     */
    private void onSplashBeingClosed() {
        sendFirstSplashEventToCoke();
        setUA_TagsAfterAppUpdate();
        UAirshipUtil.setNewUserNotiSettingsNotSeenTag();
        new SeldeLixUtil().sendUserProfileEvent();
    }

    /**
     * Fetches sections. On success it clears unwanted tags, saves the widget prefs and continues
     * to afterSectionFetched. On failure it shows the same two error views as the master-feed
     * failure, with retry available.
     */
    private void populateData() {
        SectionManager.getInstance().getSections(new SectionManager.OnSectionsFetched() {
            @Override
            public void onSectionFetched(ArrayList<Sections.Section> list) {
                SplashScreenActivity.this.clearUnwantedUATags();
                TOISharedPreferenceUtil.saveWidgetUserPrefs(SplashScreenActivity.this);
                SplashScreenActivity.this.afterSectionFetched(list);
            }

            @Override
            public void onSectionFeedFail(int response) {
                if (response == FeedResponse.NEWORK_UNAVAILABLE) {
                    SplashScreenActivity.this.showNetworkErrorMessage();
                } else {
                    SplashScreenActivity.this.showFeedErrorMessage();
                }
            }
        });
    }

    /**
     * Updates the tags once, guarded by UrbanPortedReloaded; the UrbanPorted flag is passed
     * through as the argument, and both branches set the guard. The ConsentPending tag is added on
     * every launch while consent is neither accepted nor skipped.
     */
    private void portUserPrefToUrban() {
        if (!TOISharedPreferenceUtil.getBoolPrefrences(this.mContext, "UrbanPortedReloaded", false)) {
            if (TOISharedPreferenceUtil.getBoolPrefrences(this.mContext, "UrbanPorted", false)) {
                PushNotificationListActivity.updateUrbanTags(true);
                TOISharedPreferenceUtil.writeToPrefrences(this.mContext, "UrbanPortedReloaded", true);
            } else {
                PushNotificationListActivity.updateUrbanTags(false);
                TOISharedPreferenceUtil.writeToPrefrences(this.mContext, "UrbanPortedReloaded", true);
            }
        }
        if (!(ConsentUtil.isConsentAccepted() || ConsentUtil.isConsentSkipped())) {
            UATagManager.addTag("ConsentPending");
        }
    }

    /**
     * Removes items in place through the iterator, which avoids ConcurrentModificationException.
     * The same list instance is later sent to SecondSplashActivity.
     */
    private void removeUnSupportedItems(ElectionItemResponse electionItemResponse) {
        if (!(electionItemResponse == null || electionItemResponse.getItemsArrayList() == null || electionItemResponse.getItemsArrayList().isEmpty())) {
            Iterator<ElectionItemResponse.ElectionSubItem> iterator = electionItemResponse.getItemsArrayList().iterator();
            while (iterator.hasNext()) {
                if (!Utils.isSupportedItemInRegion(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Uses the application's recorded start time when it is nonzero and consumes it through
     * resetStartTime. Otherwise the current time becomes the timing anchor.
     */
    private void resetAppStartTime() {
        if (TOIApplication.getInstance().getStartTime() == 0) {
            this.appStartTime = System.currentTimeMillis();
            return;
        }
        this.appStartTime = TOIApplication.getInstance().getStartTime();
        TOIApplication.getInstance().resetStartTime();
    }

    /**
     * Only intents with source FCM report the click, both as a GA event carrying the alert text
     * and date and as a Firebase event built by prepareEventPayload.
     */
    private void sendFCMEvent() {
        if (getIntent() != null && getIntent().hasExtra("source") && "FCM".equalsIgnoreCase(getIntent().getStringExtra("source"))) {
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("FCM_Notification_Clicked", getAlert(), DateUtil.getAnalyticsDate(Long.valueOf(System.currentTimeMillis())), true);
            ToiFireBaseUtils.sendFireBaseEvent("FCM_Notification_Clicked", prepareEventPayload());
        }
    }

    /**
     * Sends the splash-viewed event once per first-time-install user. The flag defaults to true
     * and is written false asynchronously after the event.
     */
    private void sendFirstSplashEventToCoke() {
        if (Utils.isFirstTimeInstallUser() && TOISharedPreferenceUtil.getBoolPrefrences(this.mContext, "KEY_FIRST_SPLASH_FOR_COKE", true)) {
            TOICokeUtil.pushCokeEvent(this.mContext, "Splashviewed", null, null, "splash", null);
            TOISharedPreferenceUtil.writeToPrefrencesAsync(this.mContext, "KEY_FIRST_SPLASH_FOR_COKE", false);
        }
    }

    /**
     * Sends a profile built from seldeLixProfileBuilder with nothing set on the builder.
     */
    private void sendUserProfileEvent() {
        this.analytics.trackSeldeLix(PlainAnalyticsData.seldeLixProfileBuilder().build());
    }

    /**
     * The tag change happens once, on Android O and later, guarded by LIVE_NOTIFICATION_ELECTION.
     * It follows the push setting: the tag is removed when push is disabled and added otherwise.
     * The profile event is sent on every call, whatever the version.
     */
    private void setElectionTag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TOISharedPreferenceUtil.getBoolPrefrences(this.mContext, "LIVE_NOTIFICATION_ELECTION", false)) {
            TOISharedPreferenceUtil.writeToPrefrences(this.mContext, "LIVE_NOTIFICATION_ELECTION", true);
            if (UATagManager.isPushDisabled()) {
                UATagManager.removeTag("Live Notifications Elections");
            } else {
                UATagManager.addTag("Live Notifications Elections");
            }
        }
        sendUserProfileEvent();
    }

    private void setFont() {
        FontUtil.setFonts(this, this.mBinding.tvRetry, FontUtil.FontFamily.ROBOTO_MEDIUM);
    }

    /**
     * Exceptions are logged rather than thrown, so a tag failure cannot stop routing in
     * afterDeepLinkCheck.
     */
    private void setUA_TagsAfterAppUpdate() {
        try {
            UAirshipUtil.setLoggedInUserUATags();
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Order matters here. Intent data is read before anything uses the deep-link fields.
     * resetAppStartTime anchors the timing early. onApplicationUpdate sets mIsApplicationUpdated
     * before checkRootFeed reads it. initFirebaseRemoteConfig sets mFirebaseRemoteConfig before
     * the crash cleanup in getSplashFeedData may use it.
     */
    private void setUpSplash() {
        setFont();
        initIntentData();
        FeatureManager.getInstance().reset();
        setWebViewDebuggable();
        this.timeAssertMessage = "Showing Splash";
        resetAppStartTime();
        AnalyticsManager.getInstance().initAnalyticsManager();
        onApplicationUpdate();
        initFirebaseRemoteConfig();
        getSplashFeedData();
        setElectionTag();
        sendFCMEvent();
        checkDeviceConfig(YearClass.get(getApplicationContext()));
        UserAdvertisingId.getInstance().getId(this);
    }

    /**
     * Only debuggable builds enable WebView content debugging, which is a process-wide static
     * setting.
     */
    private void setWebViewDebuggable() {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Ends with the progress bar and the error image hidden, and the generic message and retry
     * button visible.
     */
    private void showFeedErrorMessage() {
        if (this.mBinding.progressSmall != null) {
            this.mBinding.progressSmall.setVisibility(View.GONE);
        }
        if (this.mBinding.ivFeedError != null) {
            this.mBinding.ivFeedError.setVisibility(View.VISIBLE);
        }
        if (this.mBinding.ivFeedError != null) {
            this.mBinding.ivFeedError.setVisibility(View.GONE);
        }
        if (this.mBinding.tvErrorMessage != null) {
            this.mBinding.tvErrorMessage.setText("Something went wrong");
            this.mBinding.tvErrorMessage.setVisibility(View.VISIBLE);
        }
        if (this.mBinding.tvRetry != null) {
            this.mBinding.tvRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends with the progress bar hidden, and the error image, the no-connection text and the retry
     * button visible.
     */
    private void showNetworkErrorMessage() {
        if (this.mBinding.progressSmall != null) {
            this.mBinding.progressSmall.setVisibility(View.GONE);
        }
        if (this.mBinding.ivFeedError != null) {
            this.mBinding.ivFeedError.setVisibility(View.GONE);
        }
        if (this.mBinding.ivFeedError != null) {
            this.mBinding.ivFeedError.setVisibility(View.VISIBLE);
        }
        if (this.mBinding.tvErrorMessage != null) {
            this.mBinding.tvErrorMessage.setText(getString(R.string.no_connection_snackbar));
            this.mBinding.tvErrorMessage.setVisibility(View.VISIBLE);
        }
        if (this.mBinding.tvRetry != null) {
            this.mBinding.tvRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses the error views before a retry: the progress bar shows and the image, message and
     * retry button are hidden.
     */
    private void showSplashLoader() {
        if (this.mBinding.progressSmall != null) {
            this.mBinding.progressSmall.setVisibility(View.VISIBLE);
        }
        if (this.mBinding.ivFeedError != null) {
            this.mBinding.ivFeedError.setVisibility(View.GONE);
        }
        if (this.mBinding.ivFeedError != null) {
            this.mBinding.ivFeedError.setVisibility(View.GONE);
        }
        if (this.mBinding.tvErrorMessage != null) {
            this.mBinding.tvErrorMessage.setVisibility(View.GONE);
        }
        if (this.mBinding.tvRetry != null) {
            this.mBinding.tvRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while the continent is unknown. The saved EU flag is passed to both library and
     * AppsFlyer init, and only then is the continent restored from the saved value.
     */
    protected void initLibraries() {
        if (TOIApplication.getInstance().isUnknownContinent()) {
            LibInitManager.initLibsAfterMasterFeed(TOIApplication.getInstance().isSavedContinentEU());
            ToiAppsFlyerUtils.initSplash(TOIApplication.getInstance().isSavedContinentEU());
            TOIApplication.getInstance().restoreContinentToSavedIfRequired();
        }
    }

    /**
     * True only when the action is MAIN and the categories include LAUNCHER. A null intent or null
     * categories give false.
     */
    protected boolean isStartedByLauncher() {
        if (getIntent() == null) {
            return false;
        }
        boolean isMainAction = "android.intent.action.MAIN".equals(getIntent().getAction());
        boolean isLaunchIntent = false;
        Set<String> categories = getIntent().getCategories();
        if (categories != null) {
            isLaunchIntent = categories.contains("android.intent.category.LAUNCHER");
        }
        if (isMainAction && isLaunchIntent) {
            return true;
        }
        return false;
    }

    /**
     * Injection happens before super.onCreate, as dagger-android expects for activities. The
     * context and binding are set before setUpSplash, because setFont and the retry listener use
     * the binding.
     */
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.mBinding = (SplashScreenBinding) DataBindingUtil.setContentView(this, R.layout.splash_screen);
        setUpSplash();
    }

    protected void onDestroy() {
        // Clamps the reported time to 10000 ms; for example, an interval of 12500 is reported as
        // 10000. If onPause never ran, 0 is reported.
        if (this.interval > 10000) {
            this.interval = 10000;
        }
        // Updated installs report under Fresh_Launch and all other launches under App_Launch, each
        // tagged with the current network class.
        if (this.mIsApplicationUpdated) {
            AnalyticsManager.getInstance().sendGoogleUserTimingsEvent("Fresh_Launch", this.interval, "splash_time", NetworkUtil.getNetworkClass(this.mContext));
        } else {
            AnalyticsManager.getInstance().sendGoogleUserTimingsEvent("App_Launch", this.interval, "splash_time", NetworkUtil.getNetworkClass(this.mContext));
        }
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        // Recomputed on every pause, so the last pause before destruction sets the value onDestroy
        // reports.
        this.interval = System.currentTimeMillis() - this.appStartTime;
    }

    protected void onStart() {
        super.onStart();
        // Resets the launch state to 0 every time the splash becomes visible.
        AppLaunchHitManager.getInstance().setCurrentLaunchState(0);
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the Firebase click payload from the alert text and a formatted timestamp; the stack
     * and segment names are always empty strings.
     */
    protected Bundle prepareEventPayload() {
        Bundle bundle = new Bundle();
        bundle.putString("notification_text", getAlert());
        bundle.putString("stack_name", "");
        bundle.putString("time_stamp", DateUtil.getAnalyticsDate(System.currentTimeMillis()));
        bundle.putString("segment_name", "");
        return bundle;
    }
}
