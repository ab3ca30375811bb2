package com.seldelix.gatewayimpl;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.api.contracts.ProfileTransformer;

/**
 * Wraps the injected ProfileTransformer in a new ProfileEventGatewayImpl on every get().
 */
public final class DeliveryGatewayFactory implements Factory<ProfileEventGatewayImpl> {

  private final Provider<ProfileTransformer> deliveryProvider;

  public DeliveryGatewayFactory(Provider<ProfileTransformer> deliveryProvider) {
    this.deliveryProvider = deliveryProvider;
  }

  @Override
  public ProfileEventGatewayImpl get() {
    return newInstance(deliveryProvider.get());
  }

  public static DeliveryGatewayFactory create(Provider<ProfileTransformer> deliveryProvider) {
    return new DeliveryGatewayFactory(deliveryProvider);
  }

  public static ProfileEventGatewayImpl newInstance(ProfileTransformer delivery) {
    return new ProfileEventGatewayImpl(delivery);
  }
}
