/*
 * Exposes an AdvertisingIdGateway as the AdvertisementIdProvider binding for a Dagger graph. Each
 * get() pulls a gateway from the injected Provider and passes it, with the held GatewayModule, to
 * the static proxy. The proxy calls provideAdvertisingId and throws NullPointerException on a null
 * result. Callers can use create and the proxy without building an instance themselves.
 */
package com.seldelix.library.di;

import app.api.contracts.AdvertisementIdProvider;
import com.seldelix.gatewayimpl.AdvertisingIdGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvertisingIdGatewayFactory
		implements Factory<AdvertisementIdProvider> {
	private final GatewayModule module;

	private final Provider<AdvertisingIdGateway> provider;

	public AdvertisingIdGatewayFactory(GatewayModule gatewayModule, Provider<AdvertisingIdGateway> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static AdvertisementIdProvider proxyProvideAdvertisingId(GatewayModule gatewayModule,
	                                                                AdvertisingIdGateway advertisingIdGateway) {
		// checkNotNull returns the module's result as is, so a non-null return is the same gateway
		// object that was passed in.
		return (AdvertisementIdProvider) Preconditions.checkNotNull(
				gatewayModule.provideAdvertisingId(advertisingIdGateway),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static AdvertisingIdGatewayFactory create(GatewayModule gatewayModule,
	                                                 Provider<AdvertisingIdGateway> provider) {
		return new AdvertisingIdGatewayFactory(gatewayModule, provider);
	}

	@Override
	public AdvertisementIdProvider get() {
		return proxyProvideAdvertisingId(this.module, this.provider.get());
	}
}
