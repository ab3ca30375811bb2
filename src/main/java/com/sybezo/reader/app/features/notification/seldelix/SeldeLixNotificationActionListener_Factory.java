/*
 * Dagger factory that builds a SeldeLixNotificationActionListener from a Context supplied through
 * a Provider. create() wraps the provider in a new factory, and get() asks the provider for a
 * Context on every call.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeldeLixNotificationActionListener_Factory implements Factory<SeldeLixNotificationActionListener> {
  private final Provider<Context> contextProvider;

  public SeldeLixNotificationActionListener_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SeldeLixNotificationActionListener get() {
    // Nothing is cached, so each call constructs a new listener.
    return newInstance(contextProvider.get());
  }

  public static SeldeLixNotificationActionListener_Factory create(
      Provider<Context> contextProvider) {
    return new SeldeLixNotificationActionListener_Factory(contextProvider);
  }

  /**
   * Takes a resolved Context instead of a Provider; get() goes through here.
   */
  public static SeldeLixNotificationActionListener newInstance(Context context) {
    return new SeldeLixNotificationActionListener(context);
  }
}
