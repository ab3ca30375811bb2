/*
 * Gates Google Tag Manager reporting on a container load: initAnalyticsManager starts the load on
 * a TaskManager job, and until its callback sets containerLoaded, events and screen views are
 * stored as AnalyticGtmVariable items in two lists. The callback then calls sendPendingAnalytics,
 * which, once the master feed is available, replays all queued events first and all screen views
 * second, so their original interleaving is not kept. After the gate opens, each event is pushed
 * to the DataLayer at once with prime, country, phone and plus-plug dimensions added, and each
 * screen view is pushed as "openScreen" from a background job. SeldeLix screen tracking and the
 * interstitial page-view hook run at call time and are never queued. User-timing calls pass
 * through to a GAUserTimingsManager.
 */
package com.sybezo.reader.app.common.analytics;

import android.content.Context;
import android.util.Log;

import com.ads.interstitial.InterstitialManager;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.library.asynctask.TaskManager;
import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.google.gtm.ContainerHolderSingleton;
import com.sybezo.reader.app.common.analytics.google.usertiming.GAUserTimingsManager;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.notification.NotificationUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Singleton that sends screen views and events to Google Tag Manager and SeldeLix. Until the GTM
 * container has loaded, events and screen views are held in two queues and replayed once it is
 * ready.
 */
public class AnalyticsManager {

    /**
     * Built eagerly when the class is first loaded, so the constructor's injection through
     * TOIApplication runs at that moment.
     */
    private static final AnalyticsManager ourInstance = new AnalyticsManager();
    private GAUserTimingsManager mGaUserTimingsManager;
    /**
     * Gate for all GTM output: false queues events and screen views, true sends them. Only the
     * container callback sets it, and nothing sets it back to false.
     */
    private boolean containerLoaded = false;
    /**
     * Pending events, created lazily on the first queued event and set back to null after each
     * replay.
     */
    private ArrayList<AnalyticGtmVariable> GtmEventVariableQueue;
    /**
     * Pending screen views with their custom dimensions; created and cleared the same way as the
     * event queue.
     */
    private ArrayList<AnalyticGtmVariable> GtmAnalyticsVariableQueue;
    /**
     * Re-entry guard for pushAnalyticsNotification; true only while a notification event is being
     * sent.
     */
    private boolean isNotifcationAnalyticsCalled = false;


    /**
     * Filled by the application injector in the constructor and used for SeldeLix screen tracking.
     */
    @Inject
    Analytics analytics;

    public static AnalyticsManager getInstance() {
        return ourInstance;
    }

    private AnalyticsManager() {
        if (mGaUserTimingsManager == null) {
            // Injection runs before any method can use analytics, and the timings manager is
            // created once for the singleton.
            TOIApplication.getInstance().applicationInjector().inject(this);
            mGaUserTimingsManager = new GAUserTimingsManager();
        }
    }

    public void initAnalyticsManager() {
        // Runs the container load off the calling thread; the completion hook is empty because the
        // outcome arrives through the GTM result callback.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                initGoogleTagManager();
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object returnVal) {

            }
        });

    }

    private void initGoogleTagManager() {

        // Once the container is loaded, a further call skips loading and only sends the
        // notification event, and only if the master feed is ready.
        if (!(getInstance().containerLoaded)) {
            try {
                TagManager tagManager = TagManager.getInstance(TOIApplication.getAppContext());
                tagManager.setVerboseLoggingEnabled(true);
                // Uses the container ID from string resources, with the bundled raw container
                // resource as the default.
                PendingResult<ContainerHolder> pendingResult = tagManager.loadContainerPreferNonDefault(TOIApplication.getInstance().getApplicationContext().getResources().getString(R.string.CONTAINER_ID), R.raw.gtm_ksj5dx);

                // The callback is given a 2-second limit. onResult does not check the holder's
                // status, so any delivered result opens the gate and triggers the replay.
                pendingResult.setResultCallback(new ResultCallback<ContainerHolder>() {
                    @Override
                    public void onResult(ContainerHolder containerHolder) {

                        ContainerHolderSingleton.setContainerHolder(containerHolder);
                        getInstance().containerLoaded = true;
                        Log.d("containerLoaded", containerLoaded + "");
                        // Replay needs the master feed; if it is not available yet, the queues
                        // stay filled until sendPendingAnalytics is called again.
                        sendPendingAnalytics();
                    }
                }, 2, TimeUnit.SECONDS);

            } catch (Exception e) {
                // A failed load is only reported; containerLoaded stays false, so events and
                // screen views keep being queued.
                ToiCrashlyticsUtil.logException(e);
            }

        } else if (TOIApplication.getInstance().isMasterFeedAvailable()) {
            pushAnalyticsNotification();
        }
    }

    /**
     * Fixed-arity overload, chosen for plain three-argument calls. Before the load it queues the
     * event with a null dimension array, which replay later sends through the varargs overload.
     */
    public void updateAnalyticGtmEvent(String eventName, String eventAction, String eventLabelText) {

        if (!containerLoaded) {
            queueAnalyticGtmEvent(eventName, eventAction, eventLabelText,null);
            return;
        }
        Log.d("GTM_TOI_EVENT: ",
                "[EventName:  " + eventName +
                        ", EventAction:  " + eventAction +
                        ", EventLabel:  " + eventLabelText +
                        ", &CD-Prime Status: " + TOIPrimeUtil.getInstance().getCurrentStatus() +
                        ", &CD-user_country_code: " + GeoLocationDataManager.getInstance().getCountryIfAvailable() +
                        ", &CD-Profile_phone_number: " + isMobileAvailable() +
                        ", &CD-TOI_Plus_plug: " + Utils.getPlusPlugTemplateForAnalytics() + "]"

        );


        // Values are read at push time, not at queue time, so a replayed event carries the current
        // prime status, country and phone flag.
        DataLayer datamap = TagManager.getInstance(TOIApplication.getAppContext()).getDataLayer();
        datamap.pushEvent(eventName,
                DataLayer.mapOf("EventAction", eventAction,
                        "EventLabel", eventLabelText,
                        "prime_status", TOIPrimeUtil.getInstance().getCurrentStatus(),
                        "user_country_code", GeoLocationDataManager.getInstance().getCountryIfAvailable(),
                        "Profile_phone_number", isMobileAvailable(),
                        "TOI_Plus_plug", Utils.getPlusPlugTemplateForAnalytics()
                )
        );
    }

    private void queueAnalyticGtmEvent(String eventName, String eventAction, String eventLabelText,CustomDimensionPair[] dataMap) {
        if (GtmEventVariableQueue == null)
            GtmEventVariableQueue = new ArrayList<>();
        GtmEventVariableQueue.add(new AnalyticGtmVariable(eventName, eventAction, eventLabelText,dataMap));
    }

    private void queueAnalyticsGTM(String screenNAme, CustomDimensionPair[] dataMap) {
        if (GtmAnalyticsVariableQueue == null)
            GtmAnalyticsVariableQueue = new ArrayList<>();
        GtmAnalyticsVariableQueue.add(new AnalyticGtmVariable(screenNAme, dataMap));
    }

    /**
     * Runs with the gate already open, so the calls below send directly instead of queuing again.
     * Each queue is looped over as a copy, and both are set to null afterwards.
     */
    private void pushAnalyticGtmEventQueue() {
        if (GtmEventVariableQueue != null) {
            ArrayList<AnalyticGtmVariable> queuedEvent = new ArrayList<>(GtmEventVariableQueue);
            for (int i = 0; i < queuedEvent.size(); i++) {
                AnalyticGtmVariable gtmEvent = queuedEvent.get(i);
                if(gtmEvent!=null){
                    // Passing the stored array selects the varargs overload, which accepts the
                    // null array stored by three-argument events.
                    updateAnalyticGtmEvent(gtmEvent.getEventName(), gtmEvent.getEventAction(), gtmEvent.getEventLabel(),gtmEvent.dataMap);
                }
            }

        }
        if (GtmAnalyticsVariableQueue != null) {
            ArrayList<AnalyticGtmVariable> queuedEvent = new ArrayList<>(GtmAnalyticsVariableQueue);
            for (int i = 0; i < queuedEvent.size(); i++) {
                AnalyticGtmVariable gtmEvent = queuedEvent.get(i);
                if(gtmEvent!=null){
                    // Replays with showAd and SeldeLix off, so neither the interstitial hook
                    // nor SeldeLix is sent twice.
                    updateAnalytics(gtmEvent.getScreenNAme(), false, false, gtmEvent.dataMap);
                }
            }

        }
        GtmEventVariableQueue = null;
        GtmAnalyticsVariableQueue = null;

    }

    /**
     * If sendNotificationClickedEvent re-enters this method, the nested call returns at once; the
     * flag is cleared afterwards so later calls send again.
     */
    private void pushAnalyticsNotification() {

        if (isNotifcationAnalyticsCalled) {
            return;
        }

        isNotifcationAnalyticsCalled = true;

        NotificationUtil.sendNotificationClickedEvent();

        isNotifcationAnalyticsCalled = false;
    }

    public void sendPendingAnalytics() {

        // Both the replay and the notification event wait until the master feed is available.
        if (TOIApplication.getInstance().isMasterFeedAvailable()) {
            pushAnalyticGtmEventQueue();
            pushAnalyticsNotification();
        }
    }

    /**
     * False when no user is stored in preferences.
     */
    private static boolean isMobileAvailable() {
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user != null)
            return user.isMobileAvailable();
        return false;
    }

    // User with mobile number available
    public static String getUserMobileStatus() {
        return isMobileAvailable() ? "mobile_number_available" : "mobile_number_unavailable";
    }

    //For updating analytic GA
    public void updateAnalyticGtmEvent(String eventName, String eventAction, String eventLabelText, CustomDimensionPair... dataMap) {


        // Same gate as the three-argument overload, but the dimension array is queued with the
        // event.
        if (!containerLoaded) {
            queueAnalyticGtmEvent(eventName, eventAction, eventLabelText, dataMap);
            return;
        }


        Map<String, Object> map = DataLayer.mapOf(
                "EventAction", eventAction,
                "EventLabel", eventLabelText,
                "prime_status", TOIPrimeUtil.getInstance().getCurrentStatus(),
                "user_country_code", GeoLocationDataManager.getInstance().getCountryIfAvailable(),
                "Profile_phone_number", isMobileAvailable(),
                "TOI_Plus_plug", Utils.getPlusPlugTemplateForAnalytics()
        );

        StringBuilder sb = new StringBuilder();
        // Pairs are added after the fixed keys, so a pair whose key name equals a fixed key such
        // as prime_status replaces that value in the pushed map.
        if (dataMap != null && dataMap.length > 0) {
            for (CustomDimensionPair pair : dataMap) {
                sb.append(" &CD-" + pair.getNameUsingKey() + ": " + pair.getValue() + ",");
                map.put(pair.getNameUsingKey(), pair.getValue());
            }
        }
        // Drops the trailing comma: pairs a=1 and b=2 build " &CD-a: 1, &CD-b: 2," and log as "
        // &CD-a: 1, &CD-b: 2"; an empty builder is left as it is.
        if (sb.length() - 1 > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        Log.d("GTM_TOI_EVENT: ",
                "[EventName:  " + eventName +
                        ", EventAction:  " + eventAction +
                        ", EventLabel:  " + eventLabelText +
                        ", &CD-Prime Status: " + TOIPrimeUtil.getInstance().getCurrentStatus() +
                        ", &CD-user_country_code: " + GeoLocationDataManager.getInstance().getCountryIfAvailable() +
                        ", &CD-Profile_phone_number: " + isMobileAvailable() +
                        ", &CD-TOI_Plus_plug: " + Utils.getPlusPlugTemplateForAnalytics() + ", " + sb.toString() + "]"
        );

        DataLayer datamap = TagManager.getInstance(TOIApplication.getAppContext()).getDataLayer();
        datamap.pushEvent(eventName, map);

    }

    public void updateApsalarEvent(String eventName) {
    }


    /**
     * Exceptions are printed and swallowed, so a logging failure does not stop the screen-view
     * push.
     */
    private void logTOCrashlytics(String screenName) {
        try {
            ToiCrashlyticsUtil.logMessage(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks a screen view with ad hook enabled.
     *
     * @param screenNames   screenName string
     * @param isFlurryEvent if true also tracks the screen view in SeldeLix
     */
    public void updateAnalytics(final String screenNames, boolean isFlurryEvent) {

        // Goes to the four-parameter overload with an empty dimension array.
        updateAnalytics(screenNames, true, isFlurryEvent);
    }

    /**
     * Tracks a screen view in SeldeLix only.
     *
     * @param screenNames screenName string
     */
    public void updateGrxAnalytics(final String screenNames) {
        analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder().setScreenName(screenNames).build());
    }

    public void updateAnalytics(final String screenNames, boolean isSeldeLixEvent, final CustomDimensionPair... dataMap) {
        // Goes to the four-parameter overload with the ad hook enabled and the given dimensions.
        updateAnalytics(screenNames, true, isSeldeLixEvent, dataMap);
    }

    /**
     * SeldeLix is sent straight away and is not held by the container gate. Null or empty screen
     * names are skipped.
     */
    public void updateAnalytics(final String screenNames, boolean showAd, boolean isSeldeLixEvent, final CustomDimensionPair... dataMap) {
        // A null screen name skips SeldeLix but still reaches the ad hook below, because
        // equalsIgnoreCase(null) returns false.
        if (isSeldeLixEvent && screenNames != null && !screenNames.isEmpty()) {
            Log.d("screenView-test", screenNames);
            analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder().setScreenName(screenNames).build());
        }

        // Interstitial ad screen-view hook, skipped for splash, consent and poll screens
        if (!"splashoppo".equalsIgnoreCase(screenNames)
                && !"/eu consent screen".equalsIgnoreCase(screenNames)
                && !"/poll/".equalsIgnoreCase(screenNames)
                && !"/consent screen".equalsIgnoreCase(screenNames)
                && showAd) {
            // Runs whether or not the container has loaded.
            InterstitialManager.INSTANCE.markPageView(TOIApplication.getAppContext());
        }


        // Before the container loads, only the GTM part is queued. SeldeLix and the ad hook have
        // already run, so they are not repeated on replay.
        if (!containerLoaded) {
            queueAnalyticsGTM(screenNames, dataMap);
            return;
        }

        // The crashlytics log, view count and DataLayer push run on a TaskManager job, so they can
        // complete after this method returns.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                updateAnalyticsAsync(screenNames, dataMap);
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object returnVal) {

            }
        });
    }

    /**
     * Every call raises the view counter, including one with a null screen name, but only a
     * non-null name leads to the openScreen push.
     */
    private void updateAnalyticsAsync(String screenName, CustomDimensionPair... dataMap) {
        logTOCrashlytics(screenName);

        // Same fixed dimensions as events, with screenName in place of EventAction and EventLabel;
        // custom pairs added below can replace any of them.
        Map<String, Object> map = DataLayer.mapOf(
                "screenName", screenName,
                "prime_status", TOIPrimeUtil.getInstance().getCurrentStatus(),
                "user_country_code", GeoLocationDataManager.getInstance().getCountryIfAvailable(),
                "Profile_phone_number", isMobileAvailable(),
                "TOI_Plus_plug", Utils.getPlusPlugTemplateForAnalytics()
        );

        StringBuilder sb = new StringBuilder();
        if (dataMap != null && dataMap.length > 0) {
            for (CustomDimensionPair pair : dataMap) {
                sb.append(" &CD-" + pair.getNameUsingKey() + ": " + pair.getValue() + ",");
                map.put(pair.getNameUsingKey(), pair.getValue());
            }
        }
        if (sb.length() - 1 > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        Log.d("GTM_TOI", screenName +
                " &CD-PrimeStatus: " + TOIPrimeUtil.getInstance().getCurrentStatus() +
                ", &CD-user_country_code: " + GeoLocationDataManager.getInstance().getCountryIfAvailable() +
                ", &CD-Profile_phone_number: " + isMobileAvailable() +
                ", &CD-TOI_Plus_plug: " + Utils.getPlusPlugTemplateForAnalytics() + "," + sb.toString()
        );

        ViewCounterManager.getInstance().increaseViewCounter();

        if (screenName != null) {
            try {
                DataLayer datamap = TagManager.getInstance(TOIApplication.getAppContext()).getDataLayer();
                // A failed push is printed and dropped; the screen view is not queued again.
                datamap.pushEvent("openScreen", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when there is no timings manager.
     */
    public boolean removeUserTimings(String eventAction, String timingValue, String TimingName) {
        if (mGaUserTimingsManager != null) {
            return mGaUserTimingsManager.removeUserTimings(eventAction, timingValue, TimingName);
        }
        return false;
    }

    public void startUserTiming(String eventAction, String timingValue, String TimingName, Context ctx) {
        mGaUserTimingsManager.startUserTiming(eventAction, timingValue, TimingName);
    }

    public void sendGoogleUserTimingsEvent(String eventAction, long timingInterval, String timingVariableValue, String TimingName) {
        if (mGaUserTimingsManager != null) {
            mGaUserTimingsManager.sendGoogleUserTimingsEvent(eventAction, timingInterval, timingVariableValue, TimingName);
        }

    }

    public void stopUserTiming(String eventAction, String timingVariableValue, String timingName, String labelForTiming) {
        if (mGaUserTimingsManager != null) {
            mGaUserTimingsManager.stopUserTiming(eventAction, timingVariableValue, timingName, labelForTiming);
        }
    }

    public void clearUserTimings() {
        if (mGaUserTimingsManager != null) {
            mGaUserTimingsManager.clearUserTimings();
        }
    }


    /**
     * Queued item in one of two shapes: the four-argument constructor fills the event fields and
     * the two-argument one fills screenName, leaving the rest null. Replay picks the shape by the
     * queue that holds the item, not by which fields are set.
     */
    public static class AnalyticGtmVariable {
        private String eventName;
        private String eventAction;
        private String eventLabel;
        private String screenName;
        private CustomDimensionPair[] dataMap;

        public AnalyticGtmVariable(String eventName, String eventAction, String eventLabel,CustomDimensionPair[] dataMap) {
            this.eventName = eventName;
            this.eventAction = eventAction;
            this.eventLabel = eventLabel;
            this.dataMap = dataMap;
        }

        public String getEventAction() {
            return eventAction;
        }

        public String getEventLabel() {
            return eventLabel;
        }

        public String getEventName() {
            return eventName;
        }
        public String getScreenNAme() {
            return screenName;
        }

        public AnalyticGtmVariable(String screenName, CustomDimensionPair[] dataMap) {
            this.screenName = screenName;
            this.dataMap = dataMap;
        }


    }
}
