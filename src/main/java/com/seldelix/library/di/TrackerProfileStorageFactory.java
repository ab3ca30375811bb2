/*
 * Exposes UserProfileStore as the ProfileRepository contract. get() pulls a store from the
 * injected Provider and routes it through GatewayModule.provideTrackerProfileStorage via the
 * static proxy. The proxy throws NullPointerException with a fixed message when the module returns
 * null. create only forwards to the constructor.
 */
package com.seldelix.library.di;

import app.api.contracts.ProfileRepository;
import com.seldelix.gatewayimpl.UserProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerProfileStorageFactory
		implements Factory<ProfileRepository> {
	private final GatewayModule module;

	/**
	 * Supplies the UserProfileStore on each get(); the factory adds no caching, so sharing depends
	 * on this provider.
	 */
	private final Provider<UserProfileStore> provider;

	public TrackerProfileStorageFactory(GatewayModule gatewayModule,
	                                    Provider<UserProfileStore> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static TrackerProfileStorageFactory create(GatewayModule gatewayModule,
	                                                  Provider<UserProfileStore> provider) {
		return new TrackerProfileStorageFactory(gatewayModule, provider);
	}

	public static ProfileRepository proxyProvideTrackerProfileStorage(GatewayModule gatewayModule,
	                                                                  UserProfileStore userProfileStore) {
		return (ProfileRepository) Preconditions.checkNotNull(
				gatewayModule.provideTrackerProfileStorage(userProfileStore),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public ProfileRepository get() {
		return proxyProvideTrackerProfileStorage(this.module, this.provider.get());
	}
}
