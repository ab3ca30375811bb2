/*
 * Dagger members injector that fills TOIFirebaseMessagingService's gateway field from a
 * javax.inject Provider. create wraps a provider, and injectMembers hands the provider's current
 * value to the static setter.
 */
package com.sybezo.reader.app.common.fcm;

import com.sybezo.reader.gateway.analytics.SeldeLixGateway;

import dagger.MembersInjector;

/**
 * Sets the service's seldeLixGateway field from its provider each time members are injected.
 */
@SuppressWarnings("ALL")
public final class TOIFirebaseMessagingService_MembersInjector implements MembersInjector<TOIFirebaseMessagingService> {
  private final javax.inject.Provider<SeldeLixGateway> seldeLixGatewayProvider;

  public TOIFirebaseMessagingService_MembersInjector(
      javax.inject.Provider<SeldeLixGateway> seldeLixGatewayProvider) {
    this.seldeLixGatewayProvider = seldeLixGatewayProvider;
  }

  public static MembersInjector<TOIFirebaseMessagingService> create(
      javax.inject.Provider<SeldeLixGateway> seldeLixGatewayProvider) {
    return new TOIFirebaseMessagingService_MembersInjector(seldeLixGatewayProvider);
  }

  @Override
  public void injectMembers(TOIFirebaseMessagingService instance) {
    // Calls get again on each injection, so the provider's scope decides whether services share
    // one gateway.
    injectSeldeLixGateway(instance, seldeLixGatewayProvider.get());
  }

  public static void injectSeldeLixGateway(TOIFirebaseMessagingService instance,
      SeldeLixGateway seldeLixGateway) {
    // Direct assignment works because the field has package access and this class is in the same
    // package.
    instance.seldeLixGateway = seldeLixGateway;
  }
}
