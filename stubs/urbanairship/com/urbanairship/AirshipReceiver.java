// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the base of the app's push
// receiver. It turns the SDK's broadcasts (channel updated, push received, notification opened or dismissed)
// into the callbacks the app overrides. When a notification (or one of its buttons) is opened, the push's
// actions run through the action registry first. The app's manifest must declare its subclass with an
// intent filter for the ACTION_* broadcasts.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushMessage;

import java.util.Map;

public abstract class AirshipReceiver extends BroadcastReceiver {
    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.urbanairship.push.DISMISSED";

    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.EXTRA_CHANNEL_ID";
    public static final String EXTRA_CHANNEL_CREATE_REQUEST = "com.urbanairship.push.EXTRA_CHANNEL_CREATE_REQUEST";
    public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_BUTTON_ID = "com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID";

    /** A posted notification: a() is its push message. */
    public static class NotificationInfo {
        private final PushMessage message;
        private final int notificationId;

        NotificationInfo(PushMessage message, int notificationId) {
            this.message = message;
            this.notificationId = notificationId;
        }

        public PushMessage a() {
            return message;
        }

        public int getNotificationId() {
            return notificationId;
        }
    }

    /** A tapped notification button: a() is its id. */
    public static class ActionButtonInfo {
        private final String buttonId;

        ActionButtonInfo(String buttonId) {
            this.buttonId = buttonId;
        }

        public String a() {
            return buttonId;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_CHANNEL_UPDATED:
                String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
                if (intent.getBooleanExtra(EXTRA_CHANNEL_CREATE_REQUEST, false)) {
                    onChannelCreated(context, channelId);
                } else {
                    onChannelUpdated(context, channelId);
                }
                break;
            case ACTION_PUSH_RECEIVED: {
                PushMessage message = message(intent);
                int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
                onPushReceived(context, message, id != -1);
                if (id != -1) {
                    onNotificationPosted(context, new NotificationInfo(message, id));
                }
                break;
            }
            case ACTION_NOTIFICATION_OPENED: {
                PushMessage message = message(intent);
                NotificationInfo info = new NotificationInfo(message, intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));
                String buttonId = intent.getStringExtra(EXTRA_NOTIFICATION_BUTTON_ID);
                if (buttonId == null) {
                    // Only a plain open runs the push's actions, and a button tap runs none here.
                    // The boolean returned by either onNotificationOpened is ignored, unlike Urban
                    // Airship, which opens the app's launch activity when it gets false.
                    runActions(message, ActionArguments.SITUATION_PUSH_OPENED);
                    onNotificationOpened(context, info);
                } else {
                    onNotificationOpened(context, info, new ActionButtonInfo(buttonId));
                }
                break;
            }
            case ACTION_NOTIFICATION_DISMISSED:
                onNotificationDismissed(context, new NotificationInfo(message(intent), intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)));
                break;
            default:
                break;
        }
    }

    private static PushMessage message(Intent intent) {
        Bundle bundle = intent.getBundleExtra(EXTRA_PUSH_MESSAGE_BUNDLE);
        return new PushMessage(bundle == null ? new Bundle() : bundle);
    }

    private static void runActions(PushMessage message, int situation) {
        if (!UAirship.isFlying()) {
            return;
        }
        for (Map.Entry<String, ActionValue> e : message.f().entrySet()) {
            UAirship.shared().getActionRegistry().run(e.getKey(), new ActionArguments(situation, e.getValue()));
        }
    }

    protected void onChannelCreated(Context context, String channelId) {
    }

    protected void onChannelUpdated(Context context, String channelId) {
    }

    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
    }

    protected void onNotificationPosted(Context context, NotificationInfo notificationInfo) {
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo) {
        return false;
    }

    protected void onNotificationDismissed(Context context, NotificationInfo notificationInfo) {
    }
}
