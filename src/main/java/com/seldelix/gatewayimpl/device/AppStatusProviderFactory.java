/*
 * Builds AppStatusProvider objects for dependency injection from a Context provider and a
 * SettingsStore provider. Each get call asks both providers for a value and hands them to
 * newInstance, so every call creates a new AppStatusProvider and nothing is cached.
 */
package com.seldelix.gatewayimpl.device;

import android.content.Context;

import app.api.contracts.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStatusProviderFactory implements Factory<AppStatusProvider> {

  private final Provider<Context> contextProvider;
  private final Provider<SettingsStore> gatewayProvider;

  public AppStatusProviderFactory(Provider<Context> contextProvider,
      Provider<SettingsStore> gatewayProvider) {
    this.contextProvider = contextProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static AppStatusProviderFactory create(Provider<Context> contextProvider,
      Provider<SettingsStore> gatewayProvider) {
    return new AppStatusProviderFactory(contextProvider, gatewayProvider);
  }

  /**
   * Static path for callers that already hold both dependencies, bypassing the providers entirely.
   */
  public static AppStatusProvider newInstance(Context context,
      SettingsStore preferenceGateway) {
    return new AppStatusProvider(context, preferenceGateway);
  }

  @Override
  public AppStatusProvider get() {
    return newInstance(contextProvider.get(), gatewayProvider.get());
  }
}
