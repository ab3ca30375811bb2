/*
 * Supplies a NotificationProvider by fetching a DefaultNotificationCreator from its provider on
 * every get and routing it through NotificationModule, which returns it unchanged. Nothing is
 * cached here, so whether callers share an instance depends on the injected provider.
 */
package com.seldelix.library.di;

import com.seldelix.library.notifications.DefaultNotificationCreator;
import com.seldelix.library.notifications.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationProviderFactory implements Factory<NotificationProvider> {
  private final NotificationModule module;

  private final Provider<DefaultNotificationCreator> notificationProviderImplProvider;

  public NotificationProviderFactory(NotificationModule module,
      Provider<DefaultNotificationCreator> notificationProviderImplProvider) {
    this.module = module;
    this.notificationProviderImplProvider = notificationProviderImplProvider;
  }

  @Override
  public NotificationProvider get() {
    return provideNotification(module, notificationProviderImplProvider.get());
  }

  public static NotificationProvider provideNotification(NotificationModule instance,
      DefaultNotificationCreator notificationProviderImpl) {
    instance.provideNotification(notificationProviderImpl);
    // A null creator fails here with a NullPointerException carrying this message instead of
    // entering the graph.
    return Preconditions.checkNotNull(notificationProviderImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
