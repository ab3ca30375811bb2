package com.seldelix.library.notifications;

import com.seldelix.entity.notifications.GrxPushMessage;

/**
 * Called when an event related to notification is received
 */
public interface NotificationEventListener {

  /**
   * Each callback receives the push message the event concerns.
   */
  void onNotificationOpened(GrxPushMessage grxPushMessage);

  void onNotificationClosed(GrxPushMessage grxPushMessage);

  void onNotificationDelivered(GrxPushMessage grxPushMessage);

}
