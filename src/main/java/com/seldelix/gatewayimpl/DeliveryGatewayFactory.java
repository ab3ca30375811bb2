package com.seldelix.gatewayimpl;

import dagger.internal.Factory;
import javax.inject.Provider;
import sdk.core.gateway.DeliverySource;

/**
 * Wraps the injected DeliverySource in a new DeliveryGateway on every get().
 */
public final class DeliveryGatewayFactory implements Factory<DeliveryGateway> {

  private final Provider<DeliverySource> deliveryProvider;

  public DeliveryGatewayFactory(Provider<DeliverySource> deliveryProvider) {
    this.deliveryProvider = deliveryProvider;
  }

  @Override
  public DeliveryGateway get() {
    return newInstance(deliveryProvider.get());
  }

  public static DeliveryGatewayFactory create(Provider<DeliverySource> deliveryProvider) {
    return new DeliveryGatewayFactory(deliveryProvider);
  }

  public static DeliveryGateway newInstance(DeliverySource delivery) {
    return new DeliveryGateway(delivery);
  }
}
