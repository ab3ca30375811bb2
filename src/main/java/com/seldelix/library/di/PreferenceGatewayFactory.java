/*
 * Obtains a SeldeLixPreferences from the injected Provider and passes it, with the held
 * GatewayModule, to the static proxy. The proxy calls providePreference and throws
 * NullPointerException on a null result. Because this factory and SharedPreferenceGatewayFactory
 * both yield SettingsStore, code holding only the interface cannot tell which backing store it
 * received.
 */
package com.seldelix.library.di;

import app.api.contracts.SettingsStore;
import com.seldelix.gatewayimpl.flatbuffer.SeldeLixPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SettingsStore from SeldeLixPreferences, the same interface that
 * SharedPreferenceGatewayFactory supplies from PreferenceStore.
 */
public final class PreferenceGatewayFactory
		implements Factory<SettingsStore> {
	private final GatewayModule module;

	private final Provider<SeldeLixPreferences> provider;

	public PreferenceGatewayFactory(GatewayModule gatewayModule, Provider<SeldeLixPreferences> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static PreferenceGatewayFactory create(GatewayModule gatewayModule,
	                                              Provider<SeldeLixPreferences> provider) {
		return new PreferenceGatewayFactory(gatewayModule, provider);
	}

	public static SettingsStore proxyProvidePreference(GatewayModule gatewayModule,
	                                                   SeldeLixPreferences seldeLixPreferences) {
		// providePreference returns the same SeldeLixPreferences object, so a non-null result here
		// is the argument itself typed as SettingsStore.
		return (SettingsStore) Preconditions.checkNotNull(
				gatewayModule.providePreference(seldeLixPreferences),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public SettingsStore get() {
		// Gets a fresh SeldeLixPreferences from the provider on each call; this factory caches
		// nothing.
		return proxyProvidePreference(this.module, this.provider.get());
	}
}
