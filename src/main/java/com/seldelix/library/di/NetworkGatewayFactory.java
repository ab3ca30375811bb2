/*
 * Exposes NetworkGateway as the BatchUploader contract. get() fetches a NetworkGateway from its
 * Provider and routes it through GatewayModule.provideNetwork via the static proxy. The proxy
 * throws NullPointerException on a null result.
 */
package com.seldelix.library.di;

import app.api.contracts.BatchUploader;
import com.seldelix.gatewayimpl.NetworkGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkGatewayFactory
		implements Factory<BatchUploader> {
	private final GatewayModule module;

	private final Provider<NetworkGateway> provider;

	public NetworkGatewayFactory(GatewayModule gatewayModule, Provider<NetworkGateway> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static NetworkGatewayFactory create(GatewayModule gatewayModule,
	                                           Provider<NetworkGateway> provider) {
		return new NetworkGatewayFactory(gatewayModule, provider);
	}

	public static BatchUploader proxyProvideNetwork(GatewayModule gatewayModule,
	                                                NetworkGateway networkGateway) {
		// The module's own parameter check rejects a null networkGateway before this check on its
		// return value is reached.
		return (BatchUploader) Preconditions.checkNotNull(
				gatewayModule.provideNetwork(networkGateway),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public BatchUploader get() {
		return proxyProvideNetwork(this.module, this.provider.get());
	}
}
