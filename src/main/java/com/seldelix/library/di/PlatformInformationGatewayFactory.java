/*
 * Binds PlatformInfoProvider as the ProfileSource contract. get() pulls a PlatformInfoProvider
 * from the stored Provider and passes it to the static proxy. The proxy calls
 * GatewayModule.providePlatformInformation and throws NullPointerException if the module returns
 * null. create is a static wrapper over the constructor.
 */
package com.seldelix.library.di;

import app.api.contracts.ProfileSource;
import com.seldelix.gatewayimpl.PlatformInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformInformationGatewayFactory
		implements Factory<ProfileSource> {
	private final GatewayModule module;

	private final Provider<PlatformInfoProvider> provider;

	/**
	 * The parameter named platformInfoProvider is a Provider of PlatformInfoProvider, not an
	 * instance, and is kept in the provider field.
	 */
	public PlatformInformationGatewayFactory(GatewayModule gatewayModule,
	                                         Provider<PlatformInfoProvider> platformInfoProvider) {
		this.module = gatewayModule;
		this.provider = platformInfoProvider;
	}

	public static PlatformInformationGatewayFactory create(GatewayModule gatewayModule,
	                                                       Provider<PlatformInfoProvider> provider) {
		return new PlatformInformationGatewayFactory(gatewayModule, provider);
	}

	public static ProfileSource proxyProvidePlatformInformation(GatewayModule gatewayModule,
	                                                            PlatformInfoProvider platformInfoProvider) {
		return (ProfileSource) Preconditions.checkNotNull(
				gatewayModule.providePlatformInformation(platformInfoProvider),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public ProfileSource get() {
		return proxyProvidePlatformInformation(this.module, this.provider.get());
	}
}
