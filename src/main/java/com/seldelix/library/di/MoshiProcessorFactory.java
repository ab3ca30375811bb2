/*
 * Supplies the JsonParser binding by taking a MoshiJsonParser from the injected Provider on each
 * get(). The static proxy passes it through GatewayModule.provideMoshiProcessor and throws
 * NullPointerException if the module returns null. Because the proxy is static, the binding can be
 * obtained from a module and parser without any factory.
 */
package com.seldelix.library.di;

import com.seldelix.gatewayimpl.network.JsonParser;
import com.seldelix.gatewayimpl.image.MoshiJsonParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoshiProcessorFactory
		implements Factory<JsonParser> {
	private final GatewayModule module;

	private final Provider<MoshiJsonParser> provider;

	public MoshiProcessorFactory(GatewayModule gatewayModule, Provider<MoshiJsonParser> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static JsonParser proxyProvideMoshiProcessor(GatewayModule gatewayModule,
	                                                    MoshiJsonParser moshiJsonParser) {
		return (JsonParser) Preconditions.checkNotNull(
				gatewayModule.provideMoshiProcessor(moshiJsonParser),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public JsonParser get() {
		return proxyProvideMoshiProcessor(this.module, this.provider.get());
	}
}
