/*
 * Receives Firebase push messages and token updates. Messages with a notification part are shown
 * through NotificationFCMController, with this service supplying the icon, color and other display
 * settings. Data-only messages are routed by their source key. A non-empty source other than
 * seldeLix is also shown as a notification, seldeLix goes to the injected gateway, and data
 * without a source is wrapped in a PushMessage and handed to l_2.
 */
package com.sybezo.reader.app.common.fcm;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.notification.NotificationController;
import com.sybezo.reader.app.features.notification.NotificationFCMController;
import com.sybezo.reader.app.features.notification.NotificationUtil;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.sybezo.reader.iconlib.GetIcon;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.fcm.FcmPushProvider;
import com.urbanairship.push.l_2;

public class TOIFirebaseMessagingService extends FirebaseMessagingService implements NotificationController.OnNotiHandle {
    SeldeLixGateway seldeLixGateway;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so seldeLixGateway is set before any callback can
        // use it.
        TOIApplication.getInstance().applicationInjector().inject(this);
        super.onCreate();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.v("TOI_FCM", "Token2 received");
        // The new token is passed on to the SeldeLix gateway, stored in preferences, and handed to
        // the push library.
        Utils.updateFcmToken(getApplicationContext(), token, seldeLixGateway);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "FCMTOKEN", token);
        l_2.b(getApplicationContext());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The notification part takes priority over any data, and messages in this branch are
        // always shown with type 22.
        if (remoteMessage != null && remoteMessage.getNotification() != null) {
            createNotification(remoteMessage, 22);
        } else if (remoteMessage != null && remoteMessage.getData() != null) {
            String source = remoteMessage.getData().get("source");
            if (!TextUtils.isEmpty(source)) {
                // SeldeLix pushes are handed to its gateway, not shown here.
                if (source.equals("seldeLix")) {
                    processFromSeldeLix(remoteMessage);
                } else {
                    // add support for payload to be sent within the data
                    if (remoteMessage.getNotification() == null) {
                        createNotification(remoteMessage, 11);
                    }
                }
            } else {
                // A missing or empty source sends the raw data map on to l_2 instead of building a
                // notification here.
                PushMessage message = new PushMessage(remoteMessage.getData());
                l_2.a(FcmPushProvider.class, message).c(getApplicationContext());
            }
        }
        Log.v("TOI_FCM", "FCM Message: Received");
    }

    private void createNotification(RemoteMessage message, int type) {
        NotificationFCMController notificationFCMController = new NotificationFCMController(getApplicationContext(), this,
                message,
                getNotificationId(message),
                type);
        notificationFCMController.showNotification();
    }

    /**
     * Uses the request_code data value as the id when it is present and numeric, so "42" gives 42.
     * A missing key, or a value that fails to parse such as "abc", falls back to
     * NotificationUtil's id.
     */
    private int getNotificationId(RemoteMessage message) {
        try {
            if (message.getData() != null) {
                String notificationId = message.getData().get("request_code");
                if (notificationId != null) {
                    return Integer.parseInt(notificationId);
                }
            }
        } catch (Exception ex) {
            // do nothing with this
        }

        return NotificationUtil.getNotificationId(getApplicationContext());
    }

    private void processFromSeldeLix(RemoteMessage remoteMessage) {
        seldeLixGateway.processPushNotification(remoteMessage);
    }

    /**
     * The zero and null values returned by these overrides are what NotificationFCMController
     * receives for large icon, channel, default options and sound.
     */
    @Override
    public int getLargeIcon() {
        return 0;
    }

    @Override
    public String getNotificationChannel() {
        return null;
    }

    @Override
    public int getNotificationDefaultOptions() {
        return 0;
    }

    @Override
    public Uri getSound() {
        return null;
    }

    @Override
    public int getColor() {
        // The color is read from resources through the application context on each call.
        return ContextCompat.getColor(TOIApplication.getAppContext(), R.color.app_launcher_icon);
    }

    @Override
    public int getSmallIconId() {
        return GetIcon.getInstance().getIconId();
    }
}
