package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new LocationGateway on every get(), so each call owns its own subject and cached last
 * location.
 */
public final class LocationGatewayFactory implements Factory<LocationGateway> {

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> schedulerProvider;

  public LocationGatewayFactory(Provider<Context> contextProvider, Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocationGateway get() {
    return newInstance(contextProvider.get(), schedulerProvider.get());
  }

  public static LocationGatewayFactory create(Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LocationGatewayFactory(contextProvider, schedulerProvider);
  }

  public static LocationGateway newInstance(Context context, Scheduler backgroundThreadScheduler) {
    return new LocationGateway(context, backgroundThreadScheduler);
  }
}
