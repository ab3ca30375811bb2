/*
 * Builds each push notification by handing the PushMessage to a new NotificationPushController and
 * building whatever builder it returns. It also supplies the small icon, the accent color and the
 * next notification id. The factory passes itself into the controller as the
 * NotificationController.OnNotiHandle, so the controller can call back into it while building.
 */
package com.sybezo.reader.app.features.notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.iconlib.GetIcon;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.t.f_2;

public class CustomNotificationFactory extends f_2 implements NotificationController.OnNotiHandle {

    private static final String TAG = "Custom_Noti_Tag";
    /**
     * Holds the context exactly as passed in. It is shared by the controller, the id lookup and
     * the color lookup.
     */
    private Context mContext;

    public CustomNotificationFactory(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getSmallIconId() {
        // The icon id is read from the GetIcon singleton on every call, not fixed when the factory
        // is constructed.
        return GetIcon.getInstance().getIconId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        // Pass the message to the controller that builds the notification.
        NotificationPushController notificationController = new NotificationPushController(mContext, this, message, notificationId);

        // Create the notification builder
        NotificationCompat.Builder builder = notificationController.getNotificationBuilder();

        // Before we create the notification make sure we have something to display, otherwise return null.
        if (builder != null) {
            return builder.build();
        } else {
            // Returns null when the controller yields no builder, so callers must handle a null
            // Notification.
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNextId(PushMessage message) {
        // The id comes from NotificationUtil using the context; the message argument plays no part
        // in choosing it.
        return NotificationUtil.getNotificationId(mContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getColor() {
        return ContextCompat.getColor(mContext, R.color.app_launcher_icon);
    }
}
