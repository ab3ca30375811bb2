/*
 * Takes a PreferenceStore from the injected Provider on each get() and hands it, with the held
 * module, to the static proxy. The proxy invokes provideSharedPreference and throws
 * NullPointerException if the module returns null. create is a static shortcut for the
 * constructor, so the factory can be built without calling new.
 */
package com.seldelix.library.di;

import app.api.contracts.SettingsStore;
import com.seldelix.gatewayimpl.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SettingsStore from PreferenceStore through provideSharedPreference.
 * PreferenceGatewayFactory supplies the same interface from SeldeLixPreferences.
 */
public final class SharedPreferenceGatewayFactory
		implements Factory<SettingsStore> {
	private final GatewayModule module;

	private final Provider<PreferenceStore> provider;

	public SharedPreferenceGatewayFactory(GatewayModule gatewayModule, Provider<PreferenceStore> provider) {
		this.module = gatewayModule;
		this.provider = provider;
	}

	public static SettingsStore proxyProvideSharedPreference(GatewayModule gatewayModule,
	                                                         PreferenceStore preferenceStore) {
		// provideSharedPreference returns the PreferenceStore it was given, so a non-null result
		// is that same object typed as SettingsStore.
		return (SettingsStore) Preconditions.checkNotNull(
				gatewayModule.provideSharedPreference(preferenceStore),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static SharedPreferenceGatewayFactory create(GatewayModule gatewayModule,
	                                                    Provider<PreferenceStore> provider) {
		return new SharedPreferenceGatewayFactory(gatewayModule, provider);
	}

	@Override
	public SettingsStore get() {
		return proxyProvideSharedPreference(this.module, this.provider.get());
	}
}
