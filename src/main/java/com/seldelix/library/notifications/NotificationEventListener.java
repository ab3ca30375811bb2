package com.seldelix.library.notifications;

import app.rx.push.PushMessage2;

/**
 * Called when an event related to notification is received
 */
public interface NotificationEventListener {

  /**
   * Each callback receives the push message the event concerns.
   */
  void onNotificationOpened(PushMessage2 grxPushMessage);

  void onNotificationClosed(PushMessage2 grxPushMessage);

  void onNotificationDelivered(PushMessage2 grxPushMessage);

}
