/*
 * Declares the operations the app uses with the SeldeLix tracker: starting it by region, sending
 * events and profiles, reading its two ids, and passing it Firebase tokens, push messages and push
 * setup. TOIAppModule binds it, app-scoped, to SeldeLixGatewayImpl.
 */
package com.sybezo.reader.gateway.analytics;

import com.google.firebase.messaging.RemoteMessage;
import com.sybezo.reader.analytics.AnalyticsData;
import com.sybezo.reader.app.common.analytics.AnalyticsSystemParams;
import com.sybezo.reader.model.PushConfigOptions;

/**
 * The app's access to the SeldeLix tracker and push; implemented by SeldeLixGatewayImpl.
 */
public interface SeldeLixGateway {

    void checkEuRegionAndStartTracker(boolean isEu);

    void dedupeEvent(String fcmToken);

    /**
     * Events and profiles take the same pair of arguments: AnalyticsData and
     * AnalyticsSystemParams.
     */
    void dispatchSeldeLixEvent(AnalyticsData analyticsData, AnalyticsSystemParams analyticsSystemParams);

    void dispatchProfile(AnalyticsData analyticsData, AnalyticsSystemParams analyticsSystemParams);

    String getSeldeLixId();

    String getSeldeLixUserId();

    void handleFirebaseToken(String token);

    void processPushNotification(RemoteMessage remoteMessage);

    void registerPushConfiguration(PushConfigOptions pushConfigOptions);

    void setDebuggingEnabled(boolean isDebuggable);
}
