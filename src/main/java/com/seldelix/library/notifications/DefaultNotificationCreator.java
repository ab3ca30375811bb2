/*
 * Fills a NotificationCompat.Builder on the message's channel in a fixed order: icons, title and
 * text first, then the style and action-button extenders, then auto-cancel and all system
 * defaults. Optional fields are skipped when absent, so the builder keeps its own defaults. The
 * result code is always RESULT_OK.
 */
package com.seldelix.library.notifications;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.seldelix.gatewayimpl.notification.result.NotificationResult;
import com.seldelix.gatewayimpl.notification.result.ResultCode;

import com.seldelix.entity.notifications.GrxPushMessage;

import kotlin.text.StringsKt;

/**
 * Builds the notification from a GrxPushMessage and returns the builder inside a result. Nothing is
 * posted here.
 */
public final class DefaultNotificationCreator implements NotificationProvider {

  private final Context context;
  private final NotificationStyler styleExtender;
  private final ActionButtonExtender actionButtonExtender;

  public DefaultNotificationCreator(Context context, NotificationStyler notificationStyleExtender,
      ActionButtonExtender notificationActionButtonExtender) {
    this.context = context;
    this.styleExtender = notificationStyleExtender;
    this.actionButtonExtender = notificationActionButtonExtender;
  }

  private final void applySubText(NotificationCompat.Builder builder, String subText) {
    // A null or whitespace-only text, such as "  ", leaves the content text unset.
    if (subText != null && !StringsKt.isBlank(subText)) {
      builder.setContentText(subText);
    }
  }

  private final void applyLargeIcon(NotificationCompat.Builder builder, Integer largeIconId) {
    if (largeIconId != null) {
      int iconRes = largeIconId;
      // Zero is not a valid resource id, so 0 is treated like null and no bitmap is decoded.
      if (iconRes != 0) {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes));
      }
    }
  }

  @Override
  public NotificationResult createNotification(GrxPushMessage grxPushMessage) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, grxPushMessage.getChannelId());
    builder.setSmallIcon(grxPushMessage.getSmallIconId());
    this.applyLargeIcon(builder, grxPushMessage.getLargeIconId());
    builder.setContentTitle(grxPushMessage.getContentTitle());
    this.applySubText(builder, grxPushMessage.getContentText());
    // The extenders run after the basic fields are set, so any field they set replaces the earlier
    // value.
    this.styleExtender.styleNotification(builder, grxPushMessage);
    this.actionButtonExtender.extend(builder, grxPushMessage);
    builder.setAutoCancel(true);
    // -1 is Notification.DEFAULT_ALL, which enables the default sound, vibration and lights.
    builder.setDefaults(-1);
    return new NotificationResult(ResultCode.RESULT_OK, builder);
  }
}
