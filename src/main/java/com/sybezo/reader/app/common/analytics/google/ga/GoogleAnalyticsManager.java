/*
 * Wraps one shared GoogleAnalytics instance with two trackers: a main tracker and a notification
 * tracker. Their property ids are read from string resources. initGA or initializeGa must run
 * first, since the tracker getters and every send path rely on mGa and the tracker fields set
 * there. Screen-view and event sends build and dispatch their hit on a new background thread. Most
 * of them pass the caller's pairs through modifyCustomDimens, which appends four app-wide
 * dimensions. applyCustomDimensionToBuilder then drops empty values. A preference listener maps
 * the "trackingPreference" boolean onto the library's app opt-out flag.
 */
package com.sybezo.reader.app.common.analytics.google.ga;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mum.reader.R;
import com.sybelix.a.GaPropertyIds;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Used to abstract Google Analytics Tracking code.
 * It also abstracts setting custom dimensions so caller of this class
 * does not need to worry about how GA is setting these parameters.
 */
public class GoogleAnalyticsManager {

    /**
     * Created lazily by getInstance, and then shared by every caller in the process.
     */
    private static GoogleAnalyticsManager mGAManager;
    /**
     * Passed to setDryRun in initializeGa. With false, the library really dispatches the hits.
     */
    private final boolean GA_IS_DRY_RUN = false;
    private final String TRACKING_PREF_KEY = "trackingPreference";
    /**
     * An empty id means no tracker is created for it, and the matching getter then throws
     * IllegalStateException.
     */
    private String GA_PROPERTY_ID;
    private String GA_PROPERTY_NOTI_ID;
    private GoogleAnalytics mGa;
    private Tracker mTracker;
    private Tracker mNotiTracker;
    private SharedPreferences.OnSharedPreferenceChangeListener mTrackingPrefListener;

    private GoogleAnalyticsManager() {
        // Starts with whatever values GaPropertyIds already holds; initializeGa overwrites both
        // fields and GaPropertyIds from resources.
        GA_PROPERTY_ID = GaPropertyIds.gaPropertyId;
        GA_PROPERTY_NOTI_ID = GaPropertyIds.gaNotificationPropertyId;
    }

    /**
     * Turns any given context into the application context, or falls back to the application
     * singleton when it is null. This means the context captured by the preference listener is
     * never a short-lived one.
     */
    public static void initGA(Context mContext) {

        if (mContext != null)
            mContext = mContext.getApplicationContext();
        else
            mContext = TOIApplication.getInstance();

        GoogleAnalyticsManager.getInstance().initializeGa(mContext);
        LoggerUtil.d("TAG_INIT_SDK", "init GA");
    }

    /**
     * Copies each pair onto the hit as a custom dimension. Null pairs and pairs whose value is
     * null or empty are skipped, so they are left out of the hit rather than sent blank.
     */
    private void applyCustomDimensionToBuilder(HitBuilders.HitBuilder builder, ArrayList<CustomDimensionPair> customDimensions) {
        for (int index = 0; index < customDimensions.size(); index++) {
            CustomDimensionPair keyValuePair = customDimensions.get(index);
            if (keyValuePair != null && !TextUtils.isEmpty(keyValuePair.getValue()))
                builder.setCustomDimension(keyValuePair.getKey(), keyValuePair.getValue());
        }
    }

    public static GoogleAnalyticsManager getInstance() {
        if (mGAManager == null) {
            mGAManager = new GoogleAnalyticsManager();
        }
        return mGAManager;
    }


    /**
     * Returns false when no user is stored, so the phone-number dimension then reports "false".
     */
    private boolean isMobileAvailable() {
        User user = TOISSOUtils.checkCurrentUserFromPref();
        boolean isMobileAvailable = false;
        if (user != null) {
            isMobileAvailable = user.isMobileAvailable();
        }
        return isMobileAvailable;
    }

    /**
     * Arrays.asList gives a fixed-size view, so the pairs are copied into an ArrayList before
     * appending. Example: one caller pair with key 7 becomes five pairs with keys 7, 26, 37, 38
     * and 39. A caller pair that reuses one of these four keys stays in the list ahead of the
     * appended one.
     */
    private ArrayList<CustomDimensionPair> modifyCustomDimens(CustomDimensionPair[] customDimensionPairs) {
        List<CustomDimensionPair> cdpList = Arrays.asList(customDimensionPairs);
        ArrayList<CustomDimensionPair> arrayList = new ArrayList<>(cdpList);
        // These four values are read fresh on the calling thread each time a hit is prepared.
        arrayList.add(new CustomDimensionPair(CustomDimensions.INDEX_PRIME_STATE, TOIPrimeUtil.getInstance().getCurrentStatus()));
        arrayList.add(new CustomDimensionPair(CustomDimensions.INDEX_TOI_PLUS_PLUG,Utils.getPlusPlugTemplateForAnalytics()));
        arrayList.add(new CustomDimensionPair(CustomDimensions.INDEX_USER_COUNTRY_CODE,GeoLocationDataManager.getInstance().getCountryIfAvailable()));
        // Sends only whether the stored user has a mobile number ("true" or "false"), not the
        // number itself.
        arrayList.add(new CustomDimensionPair(CustomDimensions.INDEX_PROFILE_PHONE_NUMBER,isMobileAvailable()));
        return arrayList;
    }

    /**
     * Both trackers must exist, or the getters throw. For EU users it anonymises IPs and turns off
     * advertising-id collection; for everyone else it does the reverse. This overrides the
     * defaults set in initializeGa and the getters.
     */
    public void enableGATracker() {
        Tracker tracker = GoogleAnalyticsManager.getInstance().getGaTracker();
        Tracker notiTracker = GoogleAnalyticsManager.getInstance().getNotiGaTracker();
        boolean isEu = TOIApplication.getInstance().isEU();

        if (isEu) {
            tracker.setAnonymizeIp(true);
            tracker.enableAdvertisingIdCollection(false);

            notiTracker.setAnonymizeIp(true);
            notiTracker.enableAdvertisingIdCollection(false);
        } else {
            tracker.setAnonymizeIp(false);
            tracker.enableAdvertisingIdCollection(true);

            notiTracker.setAnonymizeIp(false);
            notiTracker.enableAdvertisingIdCollection(true);
        }
    }

    /**
     * Get shared GoogleAnalytics instance, initialising it if needed
     */
    public GoogleAnalytics getGaInstance(Context context) {
        if (mGa == null) {
            initializeGa(context);
        }

        return mGa;
    }

    /**
     * Get shared Tracker instance
     *
     * @return the Tracker or throw an error
     * @throws IllegalStateException
     */
    public Tracker getGaTracker() {

        // Creates the tracker lazily when initializeGa did not, with ad-id collection on and IP
        // anonymised. This needs mGa, so initializeGa must already have run.
        if (!TextUtils.isEmpty(GA_PROPERTY_ID) && mTracker == null) {
            mTracker = mGa.newTracker(GA_PROPERTY_ID);
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.setAnonymizeIp(true);
        }

        if (mTracker == null) {
            throw new IllegalStateException("Tracker is not initalised. You must call initializeGa before using. ");
        }
        return mTracker;
    }


    public Tracker getNotiGaTracker() {

        // Same lazy creation as getGaTracker, but for the notification property id.
        if (!TextUtils.isEmpty(GA_PROPERTY_NOTI_ID) && mNotiTracker == null) {
            mNotiTracker = mGa.newTracker(GA_PROPERTY_NOTI_ID);
            mNotiTracker.enableAdvertisingIdCollection(true);
            mNotiTracker.setAnonymizeIp(true);
        }

        if (mNotiTracker == null) {
            throw new IllegalStateException("Tracker is not initalised. You must call initializeGa before using. ");
        }
        return mNotiTracker;
    }

    /**
     * Initialise new shared GA instance and set defaults
     */
    public void initializeGa(Context context) {
        // Also writes the ids back into GaPropertyIds, so later constructor calls see the values
        // loaded from resources.
        GA_PROPERTY_ID = GaPropertyIds.gaPropertyId = context.getResources().getString(R.string.GA_ID);
        GA_PROPERTY_NOTI_ID = GaPropertyIds.gaNotificationPropertyId = context.getResources().getString(R.string.GA_ID_NOTIFICATION);

        // The library keeps one process-wide GoogleAnalytics object. Repeated calls return the
        // same instance, while the trackers below are replaced.
        mGa = GoogleAnalytics.getInstance(context);

        // With an empty id the tracker field is left as it was, which is null on the first call.
        if (!TextUtils.isEmpty(GA_PROPERTY_ID)) {
            mTracker = mGa.newTracker(GA_PROPERTY_ID);
            mTracker.setAnonymizeIp(true);
        }

        if (!TextUtils.isEmpty(GA_PROPERTY_NOTI_ID)) {
            mNotiTracker = mGa.newTracker(GA_PROPERTY_NOTI_ID);
            mNotiTracker.setAnonymizeIp(true);
        }

        // Enable dry run setting
        mGa.setDryRun(GA_IS_DRY_RUN);
        // A new listener is registered on every call. SharedPreferences keeps listeners only by
        // weak reference, so the listener is also held in a field to keep it from being collected.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(mTrackingPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Reacts only to the tracking key. A missing value reads as false, which turns
                // opt-out off.
                if (TRACKING_PREF_KEY.equals(key)) {
                    GoogleAnalytics.getInstance(context).setAppOptOut(sharedPreferences.getBoolean(key, false));
                }
            }
        });
    }

    /**
     * Sends the given pairs as an event with a fixed category, action and label. A null list sends
     * nothing, because the list overload returns early.
     */
    public void setAppCustomDimensions(ArrayList<CustomDimensionPair> customDimensionPairs) {
        getInstance().updateAnalyticsEvent("Custom Dimension", "update_cd", "NA", customDimensionPairs);
    }

    public void setCustomDimension(final String screenName, final CustomDimensionPair... customDimensionPairs) {
        sendGAScreenView(screenName, customDimensionPairs);
    }

    private void sendGAScreenView(final String screenName, final CustomDimensionPair... customDimensionPairs) {
        // A null or empty screen name sends nothing, and no dimensions are computed.
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        // Built on the caller's thread before the worker starts, so the appended values reflect
        // the state at call time.
        final ArrayList<CustomDimensionPair> arrayList = modifyCustomDimens(customDimensionPairs);

        // mTracker is read when the thread runs, not when it is created.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mTracker.setScreenName(screenName);
                HitBuilders.HitBuilder hitBuilder = new HitBuilders.ScreenViewBuilder();
                // modifyCustomDimens always returns at least the four appended pairs, so this
                // branch runs on every screen view.
                if (arrayList != null && arrayList.size() > 0) {
                    applyCustomDimensionToBuilder(hitBuilder, arrayList);
                    Log.d("GA_CD_TOI", "[ScreenName ==>" + screenName + "] ** [Custom Dimensions:" + arrayList + "]");
                }
                mTracker.send(hitBuilder.build());
            }
        });
        thread.start();
    }

    public void updateAnalyticGAEvent(String category, String action, String label, boolean shouldUseNotiTracker) {
        Thread thread = new Thread(() -> {
            // The notification tracker is chosen only when requested. If the chosen tracker is
            // null, the event is dropped without any error.
            Tracker mAnalyticsTracker = (shouldUseNotiTracker) ? mNotiTracker : mTracker;
            if (mAnalyticsTracker != null) {
                mAnalyticsTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
                Log.d("GA_TOI_EVENT: ", "[Tracker-" + (shouldUseNotiTracker ? GA_PROPERTY_NOTI_ID : GA_PROPERTY_ID) + "]"
                        + "[Category-" + category + ", Action-" + action + ", Label-" + label + " ]");
            }
        });
        thread.start();
    }

    /**
     * Defaults to the main tracker.
     */
    public void updateAnalyticGAEvent(String category, String action, String label) {
        updateAnalyticGAEvent(category, action, label, false);
    }

    /**
     * Delegates with true, which the three-argument overload ignores.
     */
    public void updateAnalytics(final String screenName, final CustomDimensionPair... manuallySetcustomDimensionList) {
        updateAnalytics(screenName, true, manuallySetcustomDimensionList);
    }

    /**
     * Used to send screen hit type on the main tracker along with custom dimensions.
     *
     * @param screenName
     * @param shouldUseGaTracker             Currently ignored; the main tracker is always used.
     * @param manuallySetcustomDimensionList CustomDimensionPair[]
     */
    public void updateAnalytics(final String screenName, final boolean shouldUseGaTracker, final CustomDimensionPair... manuallySetcustomDimensionList) {
        sendGAScreenView(screenName, manuallySetcustomDimensionList);
    }


    /**
     * Sends a bare screen view, so neither caller pairs nor the four appended dimensions are
     * attached.
     */
    public void updateAnalytics(final String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override

            public void run() {
                mTracker.setScreenName(screenName);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                Log.d("GA_CD_TOI", "Screen:" + screenName);
            }
        });
        thread.start();
    }

    public void updateAnalyticsEvent(String category, String action, String labelScreenName, CustomDimensionPair... manuallySetcustomDimensionList) {
        // Unlike updateAnalyticGAEvent, this always sends through the main tracker, whatever the
        // category.
        final ArrayList<CustomDimensionPair> arrayList = modifyCustomDimens(manuallySetcustomDimensionList);
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HitBuilders.EventBuilder eventTracker = new HitBuilders.EventBuilder();
                eventTracker.setCategory(category).setAction(action).setLabel(labelScreenName);
                if (arrayList != null && arrayList.size() > 0) {
                    applyCustomDimensionToBuilder(eventTracker, arrayList);
                    Log.d("GA_CD_TOI", "[event ==>" + category + "/" + action + "/" + labelScreenName + "] ** [Custom Dimensions:" + arrayList + "]");
                }
                mTracker.send(eventTracker.build());
            }
        });
        thread.start();
    }

    /**
     * A null list returns without sending. Otherwise the list is copied into an array for the
     * varargs overload, and null elements are kept, to be skipped later by
     * applyCustomDimensionToBuilder.
     */
    public void updateAnalyticsEvent(String category, String action, String labelScreenName, ArrayList<CustomDimensionPair> customDimensionList) {
        if (customDimensionList == null) {
            return;
        }
        CustomDimensionPair[] arrayList = new CustomDimensionPair[customDimensionList.size()];
        for (int i = 0; i < customDimensionList.size(); i++) {
            arrayList[i] = customDimensionList.get(i);
        }
        updateAnalyticsEvent(category, action, labelScreenName, arrayList);
    }
}
