/*
 * Provides the DeviceIdSource binding, backed by NetworkInformationGateway. Each get() asks the
 * injected Provider for a gateway and hands it, with the stored GatewayModule, to the static
 * proxy. The proxy calls provideNetworkInformation and throws NullPointerException with a fixed
 * message when the result is null. create only forwards to the constructor.
 */
package com.seldelix.library.di;

import app.api.contracts.DeviceIdSource;
import com.seldelix.gatewayimpl.NetworkInformationGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkInformationGatewayFactory
		implements Factory<DeviceIdSource> {
	private final GatewayModule module;

	/**
	 * Yields a NetworkInformationGateway on demand. The factory calls it once per get() and stores
	 * nothing, so object identity across calls is decided here.
	 */
	private final Provider<NetworkInformationGateway> provider;

	public NetworkInformationGatewayFactory(GatewayModule gatewayModule,
	                                        Provider<NetworkInformationGateway> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static NetworkInformationGatewayFactory create(GatewayModule gatewayModule,
	                                                      Provider<NetworkInformationGateway> provider) {
		return new NetworkInformationGatewayFactory(gatewayModule, provider);
	}

	public static DeviceIdSource proxyProvideNetworkInformation(GatewayModule gatewayModule,
	                                                            NetworkInformationGateway networkInformationGateway) {
		return (DeviceIdSource) Preconditions.checkNotNull(
				gatewayModule.provideNetworkInformation(networkInformationGateway),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public DeviceIdSource get() {
		return proxyProvideNetworkInformation(this.module, this.provider.get());
	}
}
