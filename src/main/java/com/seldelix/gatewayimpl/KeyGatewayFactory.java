package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new AdvertisingIdGateway per get() from the provided Context.
 */
public final class KeyGatewayFactory implements Factory<AdvertisingIdGateway> {

  private final Provider<Context> contextProvider;

  public KeyGatewayFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisingIdGateway get() {
    return newInstance(contextProvider.get());
  }

  public static KeyGatewayFactory create(Provider<Context> contextProvider) {
    return new KeyGatewayFactory(contextProvider);
  }

  public static AdvertisingIdGateway newInstance(Context context) {
    return new AdvertisingIdGateway(context);
  }
}
