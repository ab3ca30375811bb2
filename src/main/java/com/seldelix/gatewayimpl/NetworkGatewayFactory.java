package com.seldelix.gatewayimpl;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import app.api.contracts.Credentials;

/**
 * Creates a new NetworkGateway on each get(); each instance reads the upload URL for each upload and starts
 * its own subscription.
 */
public final class NetworkGatewayFactory implements Factory<NetworkGateway> {

  private final Provider<Credentials> resourceGatewayProvider;

  private final Provider<Scheduler> schedulerProvider;

  public NetworkGatewayFactory(Provider<Credentials> resourceGatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NetworkGateway get() {
    return newInstance(resourceGatewayProvider.get(), schedulerProvider.get());
  }

  public static NetworkGatewayFactory create(Provider<Credentials> resourceGatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    return new NetworkGatewayFactory(resourceGatewayProvider, schedulerProvider);
  }

  public static NetworkGateway newInstance(Credentials resourceGateway,
      Scheduler networkScheduler) {
    return new NetworkGateway(resourceGateway, networkScheduler);
  }
}
