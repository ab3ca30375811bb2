/*
 * Supplies SeldeLixGatewayImpl instances to Dagger injection. The constructor stores four
 * providers, and get() pulls one value from each and hands them to newInstance, which calls the
 * gateway constructor. create() is a static form of the constructor. newInstance() can also be
 * called with ready values, which bypasses the providers entirely.
 */
package com.sybezo.reader.gatewayImpl;

import android.content.Context;

import com.sybezo.reader.analytics.seldelix.UserProfileTagsHelper;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationActionListener;
import com.sybezo.reader.app.features.notification.seldelix.SeldeLixNotificationProviderImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SeldeLixGatewayImpl on every get(); nothing is cached here, so any scoping comes
 * from whoever wraps this factory.
 */
public final class SeldeLixGatewayImpl_Factory implements Factory<SeldeLixGatewayImpl> {
  /**
   * Each of the four providers is queried on every get(), so the gateway receives whatever
   * instance or scope that provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserProfileTagsHelper> profileTagsHelperProvider;

  private final Provider<SeldeLixNotificationProviderImpl> grxNotificationProvider;

  private final Provider<SeldeLixNotificationActionListener> seldeLixPushActionsListenerProvider;

  public SeldeLixGatewayImpl_Factory(Provider<Context> contextProvider,
      Provider<UserProfileTagsHelper> profileTagsHelperProvider,
      Provider<SeldeLixNotificationProviderImpl> grxNotificationProvider,
      Provider<SeldeLixNotificationActionListener> seldeLixPushActionsListenerProvider) {
    this.contextProvider = contextProvider;
    this.profileTagsHelperProvider = profileTagsHelperProvider;
    this.grxNotificationProvider = grxNotificationProvider;
    this.seldeLixPushActionsListenerProvider = seldeLixPushActionsListenerProvider;
  }

  @Override
  public SeldeLixGatewayImpl get() {
    // Arguments are fetched left to right (context, profile tags helper, notification provider,
    // action listener); this order must match newInstance's parameter list, because two swapped
    // providers of different types would not compile but the order is still what maps each value
    // to its parameter.
    return newInstance(contextProvider.get(), profileTagsHelperProvider.get(), grxNotificationProvider.get(), seldeLixPushActionsListenerProvider.get());
  }

  public static SeldeLixGatewayImpl_Factory create(Provider<Context> contextProvider,
      Provider<UserProfileTagsHelper> profileTagsHelperProvider,
      Provider<SeldeLixNotificationProviderImpl> grxNotificationProvider,
      Provider<SeldeLixNotificationActionListener> seldeLixPushActionsListenerProvider) {
    return new SeldeLixGatewayImpl_Factory(contextProvider, profileTagsHelperProvider, grxNotificationProvider, seldeLixPushActionsListenerProvider);
  }

  /**
   * Passes its four values straight to the SeldeLixGatewayImpl constructor in the same order, with
   * no null checks of its own.
   */
  public static SeldeLixGatewayImpl newInstance(Context c,
      UserProfileTagsHelper profileTagsHelper, SeldeLixNotificationProviderImpl grxNotificationProvider,
      SeldeLixNotificationActionListener seldeLixPushActionsListener) {
    return new SeldeLixGatewayImpl(c, profileTagsHelper, grxNotificationProvider, seldeLixPushActionsListener);
  }
}
