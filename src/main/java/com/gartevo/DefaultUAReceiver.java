/*
 * Airship broadcast receiver whose callbacks only write debug logs under one tag. It logs channel
 * creation and updates, incoming pushes with whether a notification was posted, and notification
 * or button opens. Subclasses override these methods and call through.
 */
package com.gartevo;

import android.content.Context;
import android.util.Log;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

/**
 * Base push receiver of the app: logs the Airship callbacks; subclasses add their handling and
 * call through. Opening a notification is left to the default launch (false).
 */
public class DefaultUAReceiver extends AirshipReceiver {

    private static final String TAG = "DefaultAirshipReceiver";

    @Override
    protected void onChannelCreated(Context context, String channelId) {
        Log.d(TAG, "Channel created: " + channelId);
    }

    @Override
    protected void onChannelUpdated(Context context, String channelId) {
        Log.d(TAG, "Channel updated: " + channelId);
    }

    @Override
    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
        // Only the posted flag is logged; the message content is not.
        Log.d(TAG, "Push received, posted: " + notificationPosted);
    }

    @Override
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        Log.d(TAG, "Notification opened: " + notificationInfo.getNotificationId());
        // Returning false leaves the open to the SDK instead of claiming it here.
        return false;
    }

    @Override
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo) {
        Log.d(TAG, "Notification action button opened: " + actionButtonInfo.a());
        // Like the plain open, this returns false, so the button tap is not consumed here.
        return false;
    }
}
