package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new PlatformInfoProvider per get(); it holds only the Context.
 */
public final class PlatformInfoProviderFactory implements Factory<PlatformInfoProvider> {

  private final Provider<Context> contextProvider;

  public PlatformInfoProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformInfoProvider get() {
    return newInstance(contextProvider.get());
  }

  public static PlatformInfoProviderFactory create(Provider<Context> contextProvider) {
    return new PlatformInfoProviderFactory(contextProvider);
  }

  public static PlatformInfoProvider newInstance(Context context) {
    return new PlatformInfoProvider(context);
  }
}
