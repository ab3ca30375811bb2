/*
 * Binds NotificationProvider to DefaultNotificationCreator by returning the given creator
 * unchanged, so callers receive that same instance.
 */
package com.seldelix.library.di;

import com.seldelix.library.notifications.DefaultNotificationCreator;
import com.seldelix.library.notifications.NotificationProvider;

public final class NotificationModule {

  public final NotificationProvider provideNotification(
      DefaultNotificationCreator notificationProviderImpl) {
    return notificationProviderImpl;
  }

}
