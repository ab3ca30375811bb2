/*
 * Dagger factory that builds a new PreferenceGatewayImpl on each get() from the Context returned
 * by the stored provider; create() wraps a provider, and newInstance() builds the gateway directly
 * from a ready Context.
 */
package com.sybezo.reader.gatewayImpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceGatewayImpl_Factory implements Factory<PreferenceGatewayImpl> {
  private final Provider<Context> contextProvider;

  public PreferenceGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PreferenceGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferenceGatewayImpl_Factory(contextProvider);
  }

  public static PreferenceGatewayImpl newInstance(Context c) {
    return new PreferenceGatewayImpl(c);
  }
}
