package com.sybezo.reader.app.common.fcm;

import com.sybezo.reader.gateway.analytics.SeldeLixGateway;

import f.a_2;

/**
 * Sets the service's seldeLixGateway field from its provider each time members are injected.
 */
@SuppressWarnings("ALL")
public final class TOIFirebaseMessagingService_MembersInjector implements a_2<TOIFirebaseMessagingService> {
  private final j.a.a_2<SeldeLixGateway> seldeLixGatewayProvider;

  public TOIFirebaseMessagingService_MembersInjector(
      j.a.a_2<SeldeLixGateway> seldeLixGatewayProvider) {
    this.seldeLixGatewayProvider = seldeLixGatewayProvider;
  }

  public static a_2<TOIFirebaseMessagingService> create(
      j.a.a_2<SeldeLixGateway> seldeLixGatewayProvider) {
    return new TOIFirebaseMessagingService_MembersInjector(seldeLixGatewayProvider);
  }

  @Override
  public void injectMembers(TOIFirebaseMessagingService instance) {
    // A fresh get() is made per injection, so the provider decides whether instances are shared.
    injectSeldeLixGateway(instance, seldeLixGatewayProvider.get());
  }

  public static void injectSeldeLixGateway(TOIFirebaseMessagingService instance,
      SeldeLixGateway seldeLixGateway) {
    instance.seldeLixGateway = seldeLixGateway;
  }
}
