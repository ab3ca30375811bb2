/*
 * Binds ConnectionGateway: get() pulls a ConnectionGatewayImpl from its provider and returns what
 * TOIAppModule.connectionGateway makes of it. No instance is held, so each get() runs the provider
 * and the module method again.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.gateway.ConnectionGateway;
import com.sybezo.reader.gatewayImpl.ConnectionGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TOIAppModule_ConnectionGatewayFactory implements Factory<ConnectionGateway> {
  private final TOIAppModule module;

  private final Provider<ConnectionGatewayImpl> connectionGatewayImplProvider;

  public TOIAppModule_ConnectionGatewayFactory(TOIAppModule module,
      Provider<ConnectionGatewayImpl> connectionGatewayImplProvider) {
    this.module = module;
    this.connectionGatewayImplProvider = connectionGatewayImplProvider;
  }

  @Override
  public ConnectionGateway get() {
    // If the provider throws, the module method is never reached.
    return connectionGateway(module, connectionGatewayImplProvider.get());
  }

  public static ConnectionGateway connectionGateway(TOIAppModule instance,
      ConnectionGatewayImpl connectionGatewayImpl) {
    // A null from the module method becomes a NullPointerException with this message instead of a
    // null dependency.
    return Preconditions.checkNotNull(instance.connectionGateway(connectionGatewayImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TOIAppModule_ConnectionGatewayFactory create(TOIAppModule module,
      Provider<ConnectionGatewayImpl> connectionGatewayImplProvider) {
    // Same as the constructor; module and provider are stored as given, with no null check.
    return new TOIAppModule_ConnectionGatewayFactory(module, connectionGatewayImplProvider);
  }
}
