/*
 * Turns a push into a NotificationCompat.Builder, or cancels it. A push without a title is
 * cancelled. Otherwise the builder gets the push's channel, icons and text, and then the style
 * extender and the SDK's ActionButtonExtender add to it, in that order. The result cancels itself
 * when tapped, has high priority and uses the default sound, vibration and lights. The style step
 * may block while an image downloads.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.seldelix.entity.notifications.GrxPushMessage;
import com.seldelix.gatewayimpl.ResourceStringGateway;
import com.seldelix.gatewayimpl.notification.result.NotificationResult;
import com.seldelix.gatewayimpl.notification.result.ResultCode;
import com.seldelix.library.notifications.ActionButtonExtender;
import com.seldelix.library.notifications.GrxNotificationProvider;

/**
 * The app's builder for SeldeLix pushes (handed to the SDK in the push configuration): the app's
 * icons, title and text, styled by SeldeLixNotificationStyleExtender, with the buttons of the push's
 * actions. The SDK posts it.
 */
public class SeldeLixNotificationProviderImpl implements GrxNotificationProvider {

    private final Context context;
    private final SeldeLixNotificationStyleExtender seldeLixNotificationStyleExtender;

    public SeldeLixNotificationProviderImpl(Context context, SeldeLixNotificationStyleExtender seldeLixNotificationStyleExtender) {
        this.context = context;
        this.seldeLixNotificationStyleExtender = seldeLixNotificationStyleExtender;
    }

    @Override
    public NotificationResult createNotification(GrxPushMessage grxPushMessage) {
        if (TextUtils.isEmpty(grxPushMessage.getContentTitle())) {
            // No builder is returned, so there is nothing to post for this push.
            return new NotificationResult(ResultCode.RESULT_CANCEL, null);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, grxPushMessage.getChannelId());
        builder.setSmallIcon(grxPushMessage.getSmallIconId());
        Integer largeIconId = grxPushMessage.getLargeIconId();
        // Zero is treated like a missing id, so decodeResource is never called with it.
        if (largeIconId != null && largeIconId != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
        }
        builder.setContentTitle(grxPushMessage.getContentTitle());
        if (!TextUtils.isEmpty(grxPushMessage.getContentText())) {
            builder.setContentText(grxPushMessage.getContentText());
        }
        // The style extender may replace the large icon with the downloaded picture, so it must
        // run after the setLargeIcon call above.
        seldeLixNotificationStyleExtender.extend(builder, grxPushMessage);
        new ActionButtonExtender(context, new ResourceStringGateway(context)).extend(builder, grxPushMessage);
        builder.setAutoCancel(true);
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return new NotificationResult(ResultCode.RESULT_OK, builder);
    }
}
