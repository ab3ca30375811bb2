/*
 * Provides the PayloadSerializer binding, backed by FlatBufferEventSerializer. get() fetches a
 * serializer from the injected Provider, and the static proxy hands it to
 * GatewayModule.provideFlatBuffer. The proxy then verifies the returned value is non-null,
 * throwing NullPointerException with a fixed message if not. create only wraps the constructor.
 */
package com.seldelix.library.di;

import app.api.contracts.PayloadSerializer;
import com.seldelix.gatewayimpl.flatbuffer.FlatBufferEventSerializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlatBufferGatewayFactory
		implements Factory<PayloadSerializer> {
	private final GatewayModule module;

	private final Provider<FlatBufferEventSerializer> provider;

	public FlatBufferGatewayFactory(GatewayModule gatewayModule, Provider<FlatBufferEventSerializer> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static FlatBufferGatewayFactory create(GatewayModule gatewayModule,
	                                              Provider<FlatBufferEventSerializer> provider) {
		return new FlatBufferGatewayFactory(gatewayModule, provider);
	}

	public static PayloadSerializer proxyProvideFlatBuffer(GatewayModule gatewayModule,
	                                                       FlatBufferEventSerializer flatBufferEventSerializer) {
		// The module returns the same serializer object typed as PayloadSerializer, so no
		// conversion happens between input and output.
		return (PayloadSerializer) Preconditions.checkNotNull(
				gatewayModule.provideFlatBuffer(flatBufferEventSerializer),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public PayloadSerializer get() {
		return proxyProvideFlatBuffer(this.module, this.provider.get());
	}
}
