/*
 * Decides whether each app feature is switched on and caches the answer per feature until reset. A
 * Feature's isEnabled evaluates once from the UNKNOWN state. Unless a persisted timed disable is
 * still running, FeatureManager combines a static boolean switch read by reflection from
 * MasterFeedConstants, the Firebase Remote Config string for the feature and an EU check. Each
 * result is compared with the last value stored in shared preferences, and only a change is
 * written back and passed to onStateChange, where some constants update push tags. Firebase values
 * also set a user property and, once per new value, an analytics event.
 */
package com.sybezo.reader.app.common.managers;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.citizenreporter.CRUtil;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.gartevo.airship.AirshipHelper;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class FeatureManager {

    private static final String TAG = "FeatureManager";
    /**
     * Created lazily by getInstance; Feature constants reach the private checks through it.
     */
    private static FeatureManager instance;

    private FeatureManager() {
    }

    /**
     * Reads the Remote Config string keyed by the feature name and mirrors it into the analytics
     * user property name_User. The result is true only for a case-insensitive match with
     * getFeatureEnabledString, which is "CR_Enabled" for CITIZEN_REPORTER and "Enabled" for
     * PERSONALIZATION. An empty value gives false.
     */
    private boolean featureEnabledFromFirebase(final Feature feature) {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        final String fromFirebaseConfig = firebaseRemoteConfig.getString(feature.name);
        Log.i(TAG, "feature " + feature.name + " enabled from firebase " + fromFirebaseConfig);
        FirebaseAnalytics.getInstance(TOIApplication.getAppContext()).setUserProperty(feature.getFeatureUser(), fromFirebaseConfig);
        final boolean isEnable = !TextUtils.isEmpty(fromFirebaseConfig) && fromFirebaseConfig.equalsIgnoreCase(feature.getFeatureEnabledString());
        // Runs on every evaluation, but sendGAIfRequired only reports when the value has changed
        // since the last report.
        sendGAIfRequired(feature, fromFirebaseConfig);
        return isEnable;
    }


    /**
     * Looks up a static boolean field named "is" + name + "Enabled" in MasterFeedConstants, for
     * example isPrimeEnabled for PRIME. Features that override isSkipMasterFeed to true pass
     * without a lookup, and a missing or inaccessible field counts as disabled.
     */
    private boolean featureEnabledFromMasterFeed(final Feature feature) {
        try {
            if (feature.isSkipMasterFeed()) {
                return true;
            }
            final Field field = MasterFeedConstants.class.getDeclaredField(
                    feature.getMasterFeedSwitchName());
            // Lets a non-public field be read; the null target in getBoolean means the field must
            // be static.
            field.setAccessible(true);
            final boolean enabled = field.getBoolean(null);
            Log.i(TAG, "feature " + feature.name + " enabled from masterfeed " + enabled);
            return enabled;
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "Exception while accessing feature from masterfeed :" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Exception while accessing feature from masterfeed :" + e.getMessage());
        }
        // Reached only after one of the caught exceptions.
        return false;
    }

    /**
     * Lazy singleton without locking; the first caller creates the instance.
     */
    public static FeatureManager getInstance() {
        if (instance == null) {
            instance = new FeatureManager();
        }
        return instance;
    }

    private boolean isEnabledForEU(final Feature feature) {
        return feature.isEnabledForEU();
    }

    private boolean isFeatureEnabled(final Feature feature) {
        // The && chain short-circuits in this order. If the master feed switch is off, Firebase is
        // not read, so neither the user property nor the analytics event is updated. The EU check
        // comes last.
        return featureEnabledFromMasterFeed(feature) && featureEnabledFromFirebase(feature) &&
                isEnabledForEU(feature);
    }

    /**
     * Reports only when the feature's sendGA flag is set and the non-empty Remote Config value
     * differs, ignoring case, from the value saved under name_Status. The new value is saved
     * before reporting, so "Enabled" is reported once and again only after the config switches to
     * another value. STICKY_NOTIFICATIONS still gets its status saved even though its sendGA does
     * nothing.
     */
    private void sendGAIfRequired(final Feature feature, final String fromFirebaseConfig) {
        if (feature.sendGA) {
            if (!TextUtils.isEmpty(fromFirebaseConfig)
                    && !fromFirebaseConfig.equalsIgnoreCase(
                    TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(),
                            feature.getGAStatusKey()))) {
                TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(),
                        feature.getGAStatusKey(), fromFirebaseConfig);
                feature.sendGA(fromFirebaseConfig);
            }
        }
    }

    /**
     * Drops every cached state back to UNKNOWN so the next isEnabled call re-reads the sources.
     * Persisted state keys and timed-disable expiries stay as they are.
     */
    public void reset() {
        for (final Feature feature : Feature.values()) {
            feature.reset();
        }
    }

    /**
     * Persisted countdown that stores an absolute expiry time in milliseconds in shared
     * preferences under its name.
     */
    static class Timed {

        private String name;
        /**
         * -1 means the expiry has not been loaded from preferences yet; a stored 0 is treated as
         * NOT_STARTED.
         */
        private long mExpiresAt = -1;
        private TimedState mTimedState = TimedState.NOT_STARTED;

        public Timed(final String name) {
            this.name = name;
        }

        /**
         * Loads the expiry lazily on the first call, then classifies it against the current time:
         * an expiry 1,000 ms ahead gives RUNNING, and one ms past it gives EXPIRED. The state is
         * recomputed on every call, so a RUNNING timer turns EXPIRED without any other trigger.
         */
        public TimedState getState() {
            if (mExpiresAt == -1) {
                mExpiresAt = TOISharedPreferenceUtil.getLongPrefrences(
                        TOIApplication.getAppContext(), name);
            }
            if (mExpiresAt == 0) {
                mTimedState = TimedState.NOT_STARTED;
            } else {
                if (System.currentTimeMillis() > mExpiresAt) {
                    mTimedState = TimedState.EXPIRED;
                } else {
                    mTimedState = TimedState.RUNNING;
                }
            }
            // Any error raised while building the log line is printed and ignored, so the computed
            // state is still returned.
            try {
                Log.i(TAG, "feature " + name + " is with timed disable state : "
                        + mTimedState.name()
                        + " has to expire at : " + new Date(mExpiresAt));
            } catch (AssertionError | Exception e) {
                e.printStackTrace();
            }
            return mTimedState;
        }

        /**
         * Sets the expiry to now plus millis; disable(30) passes 1,800,000 ms. The write is
         * asynchronous so that a later process can read the expiry back.
         */
        public void start(final long millis) {
            mExpiresAt = System.currentTimeMillis() + millis;
            mTimedState = TimedState.RUNNING;
            TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), name,
                    mExpiresAt);
            Log.i(TAG, "feature " + name + " is timed disabled for millis : " + millis);
        }

        enum TimedState {
            NOT_STARTED,
            RUNNING,
            EXPIRED
        }
    }

    /**
     * UNKNOWN is the cached value before the first evaluation and after reset.
     */
    public enum FeatureState {
        ENABLED,
        DISABLED,
        UNKNOWN
    }

    public enum Feature {

        /**
         * Skips the master feed, so only Remote Config matching "CR_Enabled" and the EU check
         * decide it.
         */
        CITIZEN_REPORTER("CR") {
            @Override
            public void onStateChange(final boolean enable) {
                super.onStateChange(enable);
                // Enabling records cr_enabled. When no CR tag exists yet, it opts the user in to
                // CR pushes and tags them. The Airship CR_PushOptIn tag is then added or removed
                // to match the stored opt-in. Disabling only logs.
                if (enable) {
                    TOISharedPreferenceUtil
                            .writeToPrefrences(TOIApplication.getAppContext(), "cr_enabled",
                                    true);
                    if (!CRUtil.isCRTagAvailable()) {
                        TOISharedPreferenceUtil
                                .writeToPrefrences(TOIApplication.getAppContext(),
                                        "CR_PushOptIn", true);
                        CRUtil.updateCRTags("CR_Enabled");
                    }
                    if (TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(),
                            "CR_PushOptIn", false)) {
                        AirshipHelper.addTags("CR_PushOptIn");
                    } else {
                        AirshipHelper.removeTagArray("CR_PushOptIn");
                    }
                }
            }

            @Override
            public void sendGA(final String fromFirebaseConfig) {
                // Reported only when the config value matches "CR_Enabled".
                if (fromFirebaseConfig.equalsIgnoreCase(getFeatureEnabledString())) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("CitizenReporter",
                            fromFirebaseConfig, "None");
                }
            }

            @Override
            public boolean isSkipMasterFeed() {
                return true;
            }
        },
        PERSONALIZATION("Personalization") {
            @Override
            public boolean isEnabled() {
                // Applies the EU exclusion on top of the cached base result.
                return super.isEnabled() && !TOIApplication.getInstance().isEU();
            }

            @Override
            public void onStateChange(final boolean enable) {
                super.onStateChange(enable);
                PersonalisationUtil.updateUATags(enable);
            }

            @Override
            public void sendGA(final String fromFirebaseConfig) {
                AnalyticsManager.getInstance()
                        .updateAnalyticGtmEvent("personalization", "firebase",
                                fromFirebaseConfig);
            }

            @Override
            public String getFeatureEnabledString() {
                return "Enabled";
            }
        },
        PRIME("Prime") {

            @Override
            public boolean isEnabled() {
                // Prime users get the feature even when config says no, but never in the EU. For
                // example, config off, a prime user and outside the EU gives true.
                return (super.isEnabled() || TOIPrimeUtil.getInstance(false).isPrimeUser())
                        && !TOIApplication.getInstance().isEU();
            }

            @Override
            public boolean isEnabledByConfig() {
                return super.isEnabled();
            }

            @Override
            public void onStateChange(final boolean enable) {
                super.onStateChange(enable);
                TOIPrimeUtil.updateUATags(enable);
            }

            @Override
            public void sendGA(final String fromFirebaseConfig) {
                // Reports only the "Enabled" value, adding the country value from
                // GeoLocationDataManager.
                if (getFeatureEnabledString().equalsIgnoreCase(fromFirebaseConfig)) {
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("TOI plus",
                            fromFirebaseConfig, GeoLocationDataManager.getInstance()
                                    .getCountryIfAvailable());
                }
            }

            @Override
            public String getFeatureEnabledString() {
                return "Enabled";
            }
        },
        /**
         * Decided by the Remote Config key BRIEF_AS_HOME_ENABLED matching "enabled" in any case,
         * plus the EU check.
         */
        BRIEF_DEFAULT("BRIEF_AS_HOME_ENABLED") {
            @Override
            public void onStateChange(final boolean enable) {
                super.onStateChange(enable);
            }

            @Override
            public void sendGA(final String fromFirebaseConfig) {
                if (getFeatureEnabledString().equalsIgnoreCase(fromFirebaseConfig)) {
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Briefs as home",
                            fromFirebaseConfig, fromFirebaseConfig);
                }
            }

            @Override
            public String getFeatureEnabledString() {
                return "enabled";
            }

            @Override
            public boolean isSkipMasterFeed() {
                return true;
            }
        },
        STICKY_NOTIFICATIONS("StickyNotifications") {
            @Override
            public String getFeatureEnabledString() {
                return "Enabled";
            }

            @Override
            public boolean isSkipMasterFeed() {
                return true;
            }

            @Override
            public void sendGA(String fromFirebaseConfig) {
                // no GA for sticky notifications
            }
        };

        private final String name;
        /**
         * Set to true by the one-argument constructor that every constant uses.
         */
        private boolean sendGA;
        private FeatureState featureState = FeatureState.UNKNOWN;
        /**
         * Keyed as name + "_timed_disabled", for example "Prime_timed_disabled".
         */
        private Timed mTimedDisabled;
        /**
         * True while the DISABLED state comes from a timed disable, so isEnabled knows to
         * re-evaluate once the timer expires.
         */
        private boolean mTimedDisableActive;

        /**
         * Compares with the last value persisted under name_feature_state, passing false as the
         * default. Only on a difference does it write the new value and call onStateChange. A
         * feature first evaluated as disabled therefore fires no callback, while a first enabled
         * result does.
         */
        private void checkForStateChange(final boolean enabled) {
            final boolean lastKnownEnabled = TOISharedPreferenceUtil
                    .getBoolPrefrences(TOIApplication.getAppContext(), getFeatureStateKey(), false);
            if (enabled != lastKnownEnabled) {
                TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(),
                        getFeatureStateKey(), enabled);
                onStateChange(enabled);
            }
        }

        public void disable() {
            featureState = FeatureState.DISABLED;
            checkForStateChange(false);
        }

        public void enable() {
            featureState = FeatureState.ENABLED;
            checkForStateChange(true);
        }

        public String getFeatureDisabledString() {
            return name + "_Disabled";
        }

        public String getFeatureEnabledString() {
            return name + "_Enabled";
        }

        public String getFeatureStateKey() {
            return name + "_feature_state";
        }

        public String getFeatureUser() {
            return name + "_User";
        }

        public String getGAStatusKey() {
            return name + "_Status";
        }

        public String getMasterFeedSwitchName() {
            return "is" + name + "Enabled";
        }

        public String getName() {
            return name;
        }

        /**
         * Only UNKNOWN and the expired-timer case consult the sources; otherwise ENABLED and
         * DISABLED return the cached answer.
         */
        public boolean isEnabled() {
            switch (featureState) {
                case UNKNOWN: // evaluate
                    Log.i(TAG, "feature " + name + " in unknown state,accessing state");
                    boolean enable = false;
                    // A timer still running, even one started in an earlier process, keeps the
                    // feature off without reading any source. It also sets the flag so the
                    // DISABLED branch can re-evaluate after expiry.
                    mTimedDisableActive = mTimedDisabled.getState() == Timed.TimedState.RUNNING;
                    if (!mTimedDisableActive) {
                        enable = FeatureManager.getInstance().isFeatureEnabled(this);
                    }
                    featureState = enable ? FeatureState.ENABLED : FeatureState.DISABLED;
                    checkForStateChange(enable);
                    return enable;
                case DISABLED:
                    // Once a timed disable that caused this state expires, the sources are
                    // evaluated again and any state change is reported.
                    if (mTimedDisableActive
                            && mTimedDisabled.getState() == Timed.TimedState.EXPIRED) {
                        mTimedDisableActive = false;
                        final boolean reEnable = FeatureManager.getInstance().isFeatureEnabled(this);
                        featureState = reEnable ? FeatureState.ENABLED : FeatureState.DISABLED;
                        checkForStateChange(reEnable);
                        Log.i(TAG, "feature " + name + " re-evaluated after timed disable : " + reEnable);
                        return reEnable;
                    }
                    Log.i(TAG, "feature " + name + " is disabled and not showing");
                    return false;
                case ENABLED:
                    Log.i(TAG, "feature " + name + " is enabled and showing");
                    return true;
                default:
                    Log.i(TAG, "feature " + name + " is disabled and not showing");
                    return false;
            }
        }

        /**
         * Overridden by PRIME; for the other constants it is the same as isEnabled.
         */
        public boolean isEnabledByConfig() {
            return isEnabled();
        }

        /**
         * Excludes EU users; part of every isFeatureEnabled result.
         */
        public boolean isEnabledForEU() {
            return !TOIApplication.getInstance().isEU();
        }

        public void onStateChange(final boolean enable) {
            Log.i(TAG, "feature " + name + " state changed to : " + enable);
        }

        public void reset() {
            featureState = FeatureState.UNKNOWN;
        }

        /**
         * Default report: an event named after the feature carrying the raw config value.
         */
        public void sendGA(final String fromFirebaseConfig) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent(name, fromFirebaseConfig, "None");
        }

        @Override
        public String toString() {
            return name;
        }

        Feature(final String feature) {
            this(feature, true);
        }

        Feature(final String feature, final boolean sendGA) {
            name = feature;
            this.sendGA = sendGA;
            mTimedDisabled = new Timed(feature + "_" + "timed_disabled");
        }

        /**
         * Defaults to consulting the master feed. PERSONALIZATION and PRIME keep this default, and
         * the other constants override it.
         */
        public boolean isSkipMasterFeed() {
            return false;
        }

        /**
         * Starts the persisted timer and forces DISABLED, reporting a change if the feature was
         * last stored as enabled, then marks the timed disable active. For example, disable(15)
         * keeps isEnabled false for 900,000 ms, after which the next call re-reads the sources. A
         * reset during the timer goes back through UNKNOWN, which still sees RUNNING.
         */
        public void disable(final int minutes) {
            mTimedDisabled.start(TimeUnit.MINUTES.toMillis(minutes));
            disable();
            mTimedDisableActive = true;
        }
    }
}
