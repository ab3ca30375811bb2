package com.seldelix.library.notifications;

import com.seldelix.gatewayimpl.notification.result.NotificationResult;

import com.seldelix.entity.notifications.GrxPushMessage;

/**
 * Turns a parsed push message into a builder result. It does not post the notification.
 */
public interface NotificationProvider {

  /**
   * Creates a notification builder for the given push message, wrapped in a result.
   */
  NotificationResult createNotification(GrxPushMessage grxPushMessage);
}
