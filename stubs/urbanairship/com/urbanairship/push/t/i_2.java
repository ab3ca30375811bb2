// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the action buttons extender
// (decompiled name). It adds the buttons of the group the push names as its interactive type (registered with
// addNotificationActionButtonGroup); a tap is broadcast to the app's receivers as an open with the button id.
package com.urbanairship.push.t;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.l_2;

public class i_2 implements NotificationCompat.Extender {
    private final Context context;
    private final PushMessage message;
    private final int notificationId;

    public i_2(Context context, PushMessage message, int notificationId) {
        this.context = context;
        this.message = message;
        this.notificationId = notificationId;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        String type = message.getInteractiveNotificationType();
        if (type == null || !UAirship.isFlying()) {
            return builder;
        }
        e_2 group = UAirship.shared().getPushManager().getNotificationActionGroup(type);
        if (group == null) {
            return builder;
        }
        for (d_2 button : group.getNotificationActionButtons()) {
            CharSequence label = button.getLabel() == 0 ? button.getId() : context.getString(button.getLabel());
            builder.addAction(button.getIcon(), label, l_2.receiverIntent(context, message,
                    AirshipReceiver.ACTION_NOTIFICATION_OPENED, notificationId, button.getId()));
        }
        return builder;
    }
}
