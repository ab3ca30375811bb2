package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * New ResourceStringGateway per get(); each instance only keeps the Context and reads resources on
 * demand.
 */
public final class ResourceStringGatewayFactory implements Factory<ResourceStringGateway> {

  private final Provider<Context> contextProvider;

  public ResourceStringGatewayFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceStringGateway get() {
    return newInstance(contextProvider.get());
  }

  public static ResourceStringGatewayFactory create(Provider<Context> contextProvider) {
    return new ResourceStringGatewayFactory(contextProvider);
  }

  public static ResourceStringGateway newInstance(Context context) {
    return new ResourceStringGateway(context);
  }
}
