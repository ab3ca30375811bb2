/*
 * Builds the PreferenceGateway binding: a PreferenceGatewayImpl from preferenceGatewayImplProvider
 * goes through TOIAppModule.preferenceGateway. The factory keeps only the module and the provider,
 * so reuse of one gateway depends on how the provider and the caller are scoped.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.gateway.PreferenceGateway;
import com.sybezo.reader.gatewayImpl.PreferenceGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TOIAppModule_PreferenceGatewayFactory implements Factory<PreferenceGateway> {
  private final TOIAppModule module;

  private final Provider<PreferenceGatewayImpl> preferenceGatewayImplProvider;

  public TOIAppModule_PreferenceGatewayFactory(TOIAppModule module,
      Provider<PreferenceGatewayImpl> preferenceGatewayImplProvider) {
    this.module = module;
    this.preferenceGatewayImplProvider = preferenceGatewayImplProvider;
  }

  @Override
  public PreferenceGateway get() {
    // The impl is fetched on every call, then passed to the static helper below.
    return preferenceGateway(module, preferenceGatewayImplProvider.get());
  }

  public static TOIAppModule_PreferenceGatewayFactory create(TOIAppModule module,
      Provider<PreferenceGatewayImpl> preferenceGatewayImplProvider) {
    return new TOIAppModule_PreferenceGatewayFactory(module, preferenceGatewayImplProvider);
  }

  public static PreferenceGateway preferenceGateway(TOIAppModule instance,
      PreferenceGatewayImpl preferenceGatewayImpl) {
    // A null result throws NullPointerException with this message rather than returning null.
    return Preconditions.checkNotNull(instance.preferenceGateway(preferenceGatewayImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
