/*
 * Produces the SeldeLixGateway binding by taking a SeldeLixGatewayImpl from
 * seldeLixGatewayImplProvider and passing it to TOIAppModule.seldeLixTrackerGateway, which decides
 * what is returned.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.sybezo.reader.gatewayImpl.SeldeLixGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory binding SeldeLixGateway through TOIAppModule.seldeLixTrackerGateway; it holds no
 * instance, so every get() repeats the module call unless scoped by its caller.
 */
public final class TOIAppModule_SeldeLixTrackerGatewayFactory implements Factory<SeldeLixGateway> {
  private final TOIAppModule module;

  /**
   * Asked anew on each get(), so the provider's own scoping decides whether one
   * SeldeLixGatewayImpl is shared.
   */
  private final Provider<SeldeLixGatewayImpl> seldeLixGatewayImplProvider;

  public TOIAppModule_SeldeLixTrackerGatewayFactory(TOIAppModule module,
      Provider<SeldeLixGatewayImpl> seldeLixGatewayImplProvider) {
    this.module = module;
    this.seldeLixGatewayImplProvider = seldeLixGatewayImplProvider;
  }

  @Override
  public SeldeLixGateway get() {
    // Resolve the impl first, then delegate to the static helper with the stored module.
    return seldeLixTrackerGateway(module, seldeLixGatewayImplProvider.get());
  }

  public static SeldeLixGateway seldeLixTrackerGateway(TOIAppModule instance,
      SeldeLixGatewayImpl gatewayImpl) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(instance.seldeLixTrackerGateway(gatewayImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TOIAppModule_SeldeLixTrackerGatewayFactory create(TOIAppModule module,
      Provider<SeldeLixGatewayImpl> seldeLixGatewayImplProvider) {
    // Same as the constructor; both arguments are stored without any null check.
    return new TOIAppModule_SeldeLixTrackerGatewayFactory(module, seldeLixGatewayImplProvider);
  }
}
