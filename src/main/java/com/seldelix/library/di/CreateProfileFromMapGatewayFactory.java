/*
 * Turns a CreateProfileFromMapGateway into the ProfileTransformer binding. On each get() the
 * factory draws a gateway from its Provider, and the static proxy passes it through
 * GatewayModule.provideCreateProfileFromMap. The proxy rejects a null result with
 * NullPointerException. create builds the factory from a module and provider and does nothing
 * else.
 */
package com.seldelix.library.di;

import app.api.contracts.ProfileTransformer;
import com.seldelix.gatewayimpl.CreateProfileFromMapGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateProfileFromMapGatewayFactory
		implements Factory<ProfileTransformer> {
	private final GatewayModule module;

	private final Provider<CreateProfileFromMapGateway> provider;

	public CreateProfileFromMapGatewayFactory(GatewayModule gatewayModule,
	                                          Provider<CreateProfileFromMapGateway> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static CreateProfileFromMapGatewayFactory create(GatewayModule gatewayModule,
	                                                        Provider<CreateProfileFromMapGateway> provider) {
		return new CreateProfileFromMapGatewayFactory(gatewayModule, provider);
	}

	public static ProfileTransformer proxyProvideCreateProfileFromMap(GatewayModule gatewayModule,
	                                                                  CreateProfileFromMapGateway createProfileFromMapGateway) {
		// If the gateway argument is null, the module's Kotlin parameter check throws first,
		// before this result check runs; the two checks guard opposite ends of the call.
		return (ProfileTransformer) Preconditions.checkNotNull(
				gatewayModule.provideCreateProfileFromMap(createProfileFromMapGateway),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public ProfileTransformer get() {
		return proxyProvideCreateProfileFromMap(this.module, this.provider.get());
	}
}
