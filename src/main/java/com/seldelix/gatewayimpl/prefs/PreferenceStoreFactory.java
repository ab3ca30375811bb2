/*
 * Builds PreferenceStore objects for dependency injection from a Context provider. create wraps
 * the provider, and newInstance builds a store directly from a Context.
 */
package com.seldelix.gatewayimpl.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {

  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(contextProvider);
  }

  public static PreferenceStore newInstance(Context context) {
    return new PreferenceStore(context);
  }

  @Override
  public PreferenceStore get() {
    // Nothing is cached here: each call constructs a store, and that constructor opens the
    // preferences file.
    return newInstance(contextProvider.get());
  }
}
