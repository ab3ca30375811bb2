/*
 * Supplies the Analytics binding by taking an AnalyticsImpl from analyticsImplProvider and passing
 * it to TOIAppModule.analytics. Nothing is stored, so each get() repeats both calls.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.analytics.AnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TOIAppModule_AnalyticsFactory implements Factory<Analytics> {
  private final TOIAppModule module;

  private final Provider<AnalyticsImpl> analyticsImplProvider;

  public TOIAppModule_AnalyticsFactory(TOIAppModule module,
      Provider<AnalyticsImpl> analyticsImplProvider) {
    this.module = module;
    this.analyticsImplProvider = analyticsImplProvider;
  }

  @Override
  public Analytics get() {
    // The provider is resolved first, so its own scoping decides whether the same AnalyticsImpl is
    // reused.
    return analytics(module, analyticsImplProvider.get());
  }

  public static Analytics analytics(TOIAppModule instance, AnalyticsImpl analyticsImpl) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.analytics(analyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TOIAppModule_AnalyticsFactory create(TOIAppModule module,
      Provider<AnalyticsImpl> analyticsImplProvider) {
    return new TOIAppModule_AnalyticsFactory(module, analyticsImplProvider);
  }
}
