/*
 * Dagger factory for SeldeLixNotificationProviderImpl, whose constructor takes a Context and a
 * SeldeLixNotificationStyleExtender. Both Providers are stored when the factory is built and
 * consulted on every get(). Each call therefore resolves both dependencies again and constructs a
 * new provider object; whether those dependencies are shared is up to the providers' own bindings.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeldeLixNotificationProviderImpl_Factory implements Factory<SeldeLixNotificationProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SeldeLixNotificationStyleExtender> seldeLixNotificationStyleExtenderProvider;

  public SeldeLixNotificationProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<SeldeLixNotificationStyleExtender> seldeLixNotificationStyleExtenderProvider) {
    this.contextProvider = contextProvider;
    this.seldeLixNotificationStyleExtenderProvider = seldeLixNotificationStyleExtenderProvider;
  }

  @Override
  public SeldeLixNotificationProviderImpl get() {
    // Dependencies are resolved in constructor order, Context first, then the style extender.
    return newInstance(contextProvider.get(), seldeLixNotificationStyleExtenderProvider.get());
  }

  public static SeldeLixNotificationProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<SeldeLixNotificationStyleExtender> seldeLixNotificationStyleExtenderProvider) {
    return new SeldeLixNotificationProviderImpl_Factory(contextProvider, seldeLixNotificationStyleExtenderProvider);
  }

  /**
   * Static constructor call used by get(); it takes already-resolved values rather than Providers.
   */
  public static SeldeLixNotificationProviderImpl newInstance(Context context,
      SeldeLixNotificationStyleExtender seldeLixNotificationStyleExtender) {
    return new SeldeLixNotificationProviderImpl(context, seldeLixNotificationStyleExtender);
  }
}
