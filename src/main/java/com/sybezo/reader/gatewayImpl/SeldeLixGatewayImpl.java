/*
 * Runs SeldeLix analytics and push for the app. The constructor does the setup in a fixed order:
 * it initialises the SDK, configures push, turns on debug logging, fetches the tracker for the
 * project id, starts or stops the session by region and passes on the stored FCM token. Event and
 * profile dispatch both merge the caller's map with system parameters into a fresh map and turn
 * each value into a Boolean, int or String property. Both also attach a "userSSOID" that is empty
 * when no user is signed in. Every tracking method goes through the single mTracker, which is only
 * usable after the constructor has finished.
 */
package com.sybezo.reader.gatewayImpl;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import app.events.model.Event;
import app.events.model.FirstAppOpenEvent;
import app.events.model.UserProfile;
import app.tracker.factory.Tracker;
import com.seldelix.library.SeldeLix;
import com.seldelix.library.notifications.entities.PushConfigOptions2;
import com.seldelix.logging.GrxLogger;
import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.AnalyticsData;
import com.sybezo.reader.analytics.AnalyticsUtil;
import com.sybezo.reader.analytics.seldelix.UserProfileTagsHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsSystemParams;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationActionListener;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationProviderImpl;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.sybezo.reader.iconlib.GetIcon;
import com.sybezo.reader.model.PushConfigOptions;
import com.gartevo.airship.AirshipHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends analytics events and user profiles to SeldeLix through one tracker tied to the project id
 * string resource.
 */
public final class SeldeLixGatewayImpl implements SeldeLixGateway {
    private final Context context;
    private final SeldeLixNotificationProviderImpl grxNotificationProvider;
    private final SeldeLixNotificationActionListener seldeLixPushActionsListener;
    /**
     * Assigned only in the constructor; calling any tracking method before that assignment would
     * fail on a null tracker.
     */
    private Tracker mTracker;
    private final UserProfileTagsHelper profileTagsHelper;

    public SeldeLixGatewayImpl(Context context, UserProfileTagsHelper profileTagsHelper, SeldeLixNotificationProviderImpl grxNotificationProvider, SeldeLixNotificationActionListener seldeLixPushActionsListener) {
        this.context = context;
        this.profileTagsHelper = profileTagsHelper;
        this.grxNotificationProvider = grxNotificationProvider;
        this.seldeLixPushActionsListener = seldeLixPushActionsListener;
        // SeldeLix must be initialised before push is configured and before getTracker is called
        // below.
        SeldeLix.INSTANCE.initialize(context);
        // getSeldeLixPushConfigOptions reads the notification provider and listener fields, so
        // they must be assigned above this line.
        registerPushConfiguration(getSeldeLixPushConfigOptions());
        // Sets a static logger flag that is shared process-wide, not per instance, and it is
        // always set to true here.
        setDebuggingEnabled(true);
        // The same project id string resource is also used by getSeldeLixId and
        // registerPushConfiguration, so all three talk to one SeldeLix project.
        this.mTracker = SeldeLix.INSTANCE.getTracker(this.context.getResources().getString(R.string.growth_Rx_Project_Id));
        checkEuRegionAndStartTracker(TOIApplication.getInstance().isEU());
        // The token comes from shared preferences under "FCMTOKEN" and is passed on unchecked,
        // even when nothing has been stored yet.
        handleFirebaseToken(TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "FCMTOKEN"));
    }

    /**
     * Called before the map properties are added, so interest tags go on every foreground profile.
     */
    private final void addTagsToUserProfile(UserProfile.UserProfileBuilder userProfileBuilder) {
        userProfileBuilder.setCustomProperty("interestTags", this.profileTagsHelper.getInterestTags());
    }

    /**
     * Each merged entry is mapped by its runtime type, and only Boolean, Integer and String values
     * keep their data. For example, {"count": 5L} is a Long, not an Integer, so it reaches the
     * else branch and is sent as a null String.
     */
    private final void createSeldeLixProfileProperties(UserProfile.UserProfileBuilder userProfileBuilder, HashMap<String, Object> hashMap, AnalyticsSystemParams analyticsSystemParams) {
        Iterator<Map.Entry<String, Object>> it = fillCommonProperties(hashMap, analyticsSystemParams).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            String key = next.getKey();
            Object value = next.getValue();
            if (value instanceof Boolean) {
                userProfileBuilder.setCustomProperty(key, (Boolean) value);
            } else if (value instanceof Integer) {
                userProfileBuilder.setCustomProperty(key, ((Number) value).intValue());
            } else if (value instanceof String) {
                userProfileBuilder.setCustomProperty(key, (String) value);
            } else {
                // A null value, a Long, a Double or any object lands here, so the key is still
                // sent, but with a null value rather than being dropped.
                userProfileBuilder.setCustomProperty(key, (String) null);
            }
        }
    }

    /**
     * Uses the same type mapping as createSeldeLixProfileProperties, except that the argument
     * order differs and a "dndPush" flag is put after the loop.
     */
    private final void createSeldeLixProperties(Event.EventBuilder eventBuilder, AnalyticsSystemParams analyticsSystemParams, HashMap<String, Object> hashMap) {
        Iterator<Map.Entry<String, Object>> it = fillCommonProperties(hashMap, analyticsSystemParams).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            String key = next.getKey();
            Object value = next.getValue();
            if (value instanceof Boolean) {
                eventBuilder.putProperty(key, (Boolean) value);
            } else if (value instanceof Integer) {
                eventBuilder.putProperty(key, ((Number) value).intValue());
            } else if (value instanceof String) {
                eventBuilder.putProperty(key, (String) value);
            } else {
                eventBuilder.putProperty(key, (String) null);
            }
        }
        eventBuilder.putProperty("dndPush", AnalyticsUtil.Companion.isNotificationDnd(TOIApplication.getAppContext()));
    }

    /**
     * Builds a new map on every call, so the caller's map is never changed. Caller entries go in
     * first and system parameters are filled in afterwards. If both arguments are null, the result
     * is an empty map.
     */
    private final HashMap<String, Object> fillCommonProperties(HashMap<String, Object> hashMap, AnalyticsSystemParams analyticsSystemParams) {
        HashMap<String, Object> mergedProperties = new HashMap<>();
        if (hashMap != null && (!hashMap.isEmpty())) {
            mergedProperties.putAll(hashMap);
        }
        if (analyticsSystemParams != null) {
            analyticsSystemParams.fillMapForSeldeLix(mergedProperties);
        }
        return mergedProperties;
    }

    private final PushConfigOptions getSeldeLixPushConfigOptions() {
        // The icon ids and the provider and listener fields feed the push setup; the last flag is
        // passed as false.
        return new PushConfigOptions(GetIcon.getInstance().getIconId(), R.mipmap.icon_circular, R.drawable.ic_notification_button_share, this.grxNotificationProvider, this.seldeLixPushActionsListener, false);
    }

    private final PushConfigOptions2 getGrxPushConfigOptions(PushConfigOptions pushConfigOptions) {
        // Only the small icon, large icon, builder provider and actions listener are carried
        // across. The share-button icon id from PushConfigOptions is not passed to
        // PushConfigOptions2.
        return new PushConfigOptions2(pushConfigOptions.getSmallIconId(), pushConfigOptions.getLargeIconId(), pushConfigOptions.getNotificationBuilderProvider(), pushConfigOptions.getNotificationActionsListener(), false);
    }

    @Override
    public void checkEuRegionAndStartTracker(boolean isEu) {
        // A true flag stops the session and false starts it. dispatchSeldeLixEvent later calls
        // startSession again on every event.
        if (isEu) {
            this.mTracker.stopSession();
        } else {
            this.mTracker.startSession();
        }
    }

    @Override
    public void dedupeEvent(String fcmToken) {
        // The dedupe event carries only the FCM id given by the caller.
        FirstAppOpenEvent.FirstAppOpenEventBuilder builder = FirstAppOpenEvent.builder();
        builder.setFcmId(fcmToken);
        this.mTracker.dedupeUser(builder.build());
    }

    @Override
    public void dispatchSeldeLixEvent(AnalyticsData analyticsData, AnalyticsSystemParams analyticsSystemParams) {
        Event.EventBuilder builder = Event.builder();
        // In the foreground, the background flag follows the non-interaction flag, with null read
        // as false. In the background, it is always true.
        if (TOIApplication.getInstance().isAppInForeground()) {
            Boolean isNonInteraction = analyticsData.getIsNonInteraction();
            builder.setBackgroundEvent(isNonInteraction != null ? isNonInteraction.booleanValue() : false);
        } else {
            builder.setBackgroundEvent(true);
        }
        createSeldeLixProperties(builder, analyticsSystemParams, analyticsData.generateSeldeLixMap());
        User currentUser = TOISSOUtils.checkCurrentUserFromPref();
        // "userSSOID" is always sent: it is the user id when one is stored and non-empty,
        // otherwise an empty string.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getUserId())) {
            builder.putProperty("userSSOID", "");
        } else {
            builder.putProperty("userSSOID", currentUser.getUserId());
        }
        // Restarts the session for each event, whatever region flag the constructor used.
        this.mTracker.startSession();
        String seldeLixEventName = analyticsData.getSeldeLixEventName();
        // Falls back only on null; an empty SeldeLix name is kept as is.
        if (seldeLixEventName == null) {
            seldeLixEventName = analyticsData.getEventName();
        }
        builder.setEventName(seldeLixEventName);
        this.mTracker.trackEvent(builder.build());
    }

    @Override
    public void dispatchProfile(AnalyticsData analyticsData, AnalyticsSystemParams analyticsSystemParams) {
        // When the app is not in the foreground, nothing is built or sent, and the profile update
        // is simply skipped.
        if (TOIApplication.getInstance().isAppInForeground()) {
            UserProfile.UserProfileBuilder builder = UserProfile.builder();
            Boolean isNonInteraction = analyticsData.getIsNonInteraction();
            builder.setBackgroundEvent(isNonInteraction != null ? isNonInteraction.booleanValue() : false);
            addTagsToUserProfile(builder);
            createSeldeLixProfileProperties(builder, analyticsData.generateSeldeLixMap(), analyticsSystemParams);
            User currentUser = TOISSOUtils.checkCurrentUserFromPref();
            if (currentUser == null || TextUtils.isEmpty(currentUser.getUserId())) {
                builder.setCustomProperty("userSSOID", "");
            } else {
                builder.setCustomProperty("userSSOID", currentUser.getUserId());
                // The email is only set for a signed-in user with a non-empty id. Anonymous
                // profiles carry no email.
                builder.setEmailId(currentUser.getEmailId());
            }
            String fcmToken = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "FCMTOKEN");
            // The FCM id is omitted when no token is stored, so an empty string is never sent.
            if (!TextUtils.isEmpty(fcmToken)) {
                builder.setFcmId(fcmToken);
            }
            CharSequence channelId = AirshipHelper.getChannelId();
            // The channel id is read again inside the branch, and that second read is the value
            // that gets set.
            if (!(channelId == null || channelId.length() == 0)) {
                builder.setUaChannelId(AirshipHelper.getChannelId());
            }
            builder.setDisablePush(AnalyticsUtil.Companion.isNotificationDnd(TOIApplication.getAppContext()));
            // With null system params, the mobile number is explicitly set to null.
            builder.setMobileNumber(analyticsSystemParams != null ? analyticsSystemParams.getPrimePhoneNumber() : null);
            this.mTracker.trackProfile(builder.build());
        }
    }

    @Override
    public String getSeldeLixId() {
        // Looks the id up through the SDK by project id, while getSeldeLixUserId asks the tracker
        // fetched in the constructor.
        return SeldeLix.INSTANCE.getUserId(this.context.getResources().getString(R.string.growth_Rx_Project_Id));
    }

    @Override
    public String getSeldeLixUserId() {
        return this.mTracker.getUserId();
    }

    @Override
    public void handleFirebaseToken(String token) {
        // Forwards the token as received, including the possibly empty value read in the
        // constructor.
        SeldeLix.INSTANCE.updateToken(token);
    }

    @Override
    public void processPushNotification(RemoteMessage remoteMessage) {
        // Hands the whole remote message to the SDK without filtering it here.
        SeldeLix.INSTANCE.handleRemoteMessage(remoteMessage);
    }

    @Override
    public void registerPushConfiguration(PushConfigOptions pushConfigOptions) {
        // Converts the app's options into PushConfigOptions2 and registers them under the shared
        // project id.
        SeldeLix.INSTANCE.configurePush(this.context.getResources().getString(R.string.growth_Rx_Project_Id), getGrxPushConfigOptions(pushConfigOptions));
    }

    @Override
    public void setDebuggingEnabled(boolean isDebuggable) {
        GrxLogger.debuggable = isDebuggable;
    }
}
