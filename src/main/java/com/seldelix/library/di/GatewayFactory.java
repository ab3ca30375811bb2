/*
 * Supplies a TimedIdentifier to the dependency graph by taking a TimeAndIdProvider from its
 * provider on each get call and passing it through GatewayModule. The static provideGateway lets
 * callers use the same path without a factory instance.
 */
package com.seldelix.library.di;

import com.seldelix.gatewayimpl.TimeAndIdProvider;

import app.api.contracts.TimedIdentifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<TimedIdentifier> {
  private final GatewayModule module;

  private final Provider<TimeAndIdProvider> gatewayProvider;

  public GatewayFactory(GatewayModule module, Provider<TimeAndIdProvider> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public TimedIdentifier get() {
    return provideGateway(module, gatewayProvider.get());
  }

  public static GatewayFactory create(GatewayModule module,
      Provider<TimeAndIdProvider> gatewayProvider) {
    return new GatewayFactory(module, gatewayProvider);
  }

  public static TimedIdentifier provideGateway(GatewayModule instance,
      TimeAndIdProvider gateway) {
    instance.provideRandomUniqueId(gateway);
    // Throws NullPointerException with this message if the provider yielded null; otherwise the
    // same TimeAndIdProvider instance is returned.
    return Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
  }
}
