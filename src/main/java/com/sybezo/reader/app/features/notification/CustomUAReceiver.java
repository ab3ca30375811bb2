/*
 * Handles Airship receiver callbacks. On channel creation or update it forwards the channel id to
 * analytics. On each received push it sends a received event and, if the push was not posted, logs
 * it and fires an extra event. On a notification open it writes click state to shared preferences
 * and sends a click event. Every callback finishes by calling the superclass, and the analytics
 * and preference steps sit in try/catch blocks so a failure there cannot skip that call.
 */
package com.sybezo.reader.app.features.notification;

import android.content.Context;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.n;
import com.gartevo.DefaultUAReceiver;

import java.util.Map;

public class CustomUAReceiver extends DefaultUAReceiver {

    private static final String TEMPLATE = "stackName";

    @Override
    protected void onChannelCreated(Context context, String channelId) {
        // The superclass runs first, then the id is stored. Both the created and updated paths do
        // this, so the stored value follows the latest channel id.
        super.onChannelCreated(context, channelId);
        TOICokeUtil.setChannelId(channelId);
    }

    @Override
    protected void onChannelUpdated(Context context, String channelId) {
        super.onChannelUpdated(context, channelId);
        TOICokeUtil.setChannelId(channelId);
    }

    /**
     * Called when a push message is received.
     *
     * @param context   The application context.
     * @param message   The received {@code PushMessage}.
     * @param isPosted  {@code true} if the push successfully posted to the status bar, otherwise {@code false}.
     */
    @Override
    protected void onPushReceived(Context context, PushMessage message, boolean isPosted){
        try {
            TOICokeUtil.pushNotificationEvent(context, "NotificationReceived", message);
        }catch (Exception e){e.printStackTrace();}
        if (!isPosted) {
            ToiCrashlyticsUtil.logMessage("Notification was NOT posted: " + message);
            LoggerUtil.i("DefaultAirshipReceiver", "Notification was NOT posted: " + message, false);
            // This runs only when isPosted is false: an event is taken from the UAirship
            // singleton, given the string pushNotPosted and then has b() called on it.
            n notPostedEvent = UAirship.H().z().u();
            notPostedEvent.a("pushNotPosted");
            notPostedEvent.b();
        }
        // Runs last for every push, posted or not.
        super.onPushReceived(context, message, isPosted);
    }

    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo notificationInfo, AirshipReceiver.ActionButtonInfo actionInfo){
        try {
            // A null actionInfo or action throws here and is caught, so only the share event is
            // skipped and the click handling below still runs.
            String action = actionInfo.a();
            if (action.equalsIgnoreCase("share")){
                TOICokeUtil.pushCokeEvent(TOIApplication.getInstance().getApplicationContext(),"share","Notificaion", notificationInfo.a().g(), "Notificaion",null);
            }
        }catch (Exception e){e.printStackTrace();}
        LoggerUtil.i("DefaultAirshipReceiver","Interactive actions should be here"+notificationInfo.a().m(), false);
        try {
            // The pull-notification flag is reset to false and the clicked value is stored before
            // the click event is sent.
            TOISharedPreferenceUtil.writeToPrefrences(context, "is_pull_notification_clicked", false);
            TOISharedPreferenceUtil.writeToPrefrences(context, "notification_clicked", notificationInfo.a().g());
            TOICokeUtil.pushNotificationEvent(context, "NotificationClicked", notificationInfo.a());
        }catch (Exception e){e.printStackTrace();}
        super.onNotificationOpened(context, notificationInfo, actionInfo);
        // Returns true whatever the superclass returns.
        return true;
    }


    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo notificationInfo) {
        boolean isGoogleSearch = false;
        try{
            // String.valueOf turns a missing stackName entry into the text "null" instead of
            // throwing, so the preference is always written.
            TOISharedPreferenceUtil.writeToPrefrences(context, "notification_template", String.valueOf(notificationInfo.a().t().get(TEMPLATE)));
            Map<String, ActionValue> actionMap = notificationInfo.a().f();
            // This is an else-if, so a map holding both "^s" and "^d" only fires the share event.
            if (actionMap.containsKey("^s")){
                TOICokeUtil.pushCokeEvent(TOIApplication.getInstance().getApplicationContext(),"share","Notificaion", notificationInfo.a().g(), "Notificaion",null);
            } else if (actionMap.containsKey("^d") && String.valueOf(actionMap.get("^d")).contains("g\\/")) {
                isGoogleSearch = true;
                TOISharedPreferenceUtil.writeToPrefrences(context, "notification_clicked_playstore", notificationInfo.a().g());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            // For that "^d" match the generic click preferences are skipped, yet the click event
            // below is still sent.
            if (!isGoogleSearch) {
                TOISharedPreferenceUtil.writeToPrefrences(context, "is_pull_notification_clicked", false);
                TOISharedPreferenceUtil.writeToPrefrences(context, "notification_clicked", notificationInfo.a().g());
            }
            TOICokeUtil.pushNotificationEvent(context, "NotificationClicked", notificationInfo.a());
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onNotificationOpened(context, notificationInfo);
        return true;
    }
}
