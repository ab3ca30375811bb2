/*
 * Dagger factory for SeldeLixPreferences. get() passes the current values of its two providers to
 * the constructor. If the preferences provider returns the same object each time, successive
 * stores share it, and each new store sets its storage folder and reloads it again. create() keeps
 * the providers, while newInstance() builds from plain values.
 */
package com.seldelix.gatewayimpl.flatbuffer;

import android.content.Context;

import app.core.data.local.prefs.GrowthRxPreferenceObject;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() creates a new SeldeLixPreferences, and each one repeats the directory creation and
 * load done by the constructor.
 */
public final class SeldeLixPreferencesFactory implements Factory<SeldeLixPreferences> {
  private final Provider<GrowthRxPreferenceObject> preferencesProvider;

  private final Provider<Context> contextProvider;

  public SeldeLixPreferencesFactory(Provider<GrowthRxPreferenceObject> preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SeldeLixPreferences get() {
    // Preferences come first and context second, matching the constructor.
    return newInstance(preferencesProvider.get(), contextProvider.get());
  }

  public static SeldeLixPreferencesFactory create(
      Provider<GrowthRxPreferenceObject> preferencesProvider, Provider<Context> contextProvider) {
    return new SeldeLixPreferencesFactory(preferencesProvider, contextProvider);
  }

  public static SeldeLixPreferences newInstance(GrowthRxPreferenceObject seldeLixPreferenceObject,
      Context context) {
    return new SeldeLixPreferences(seldeLixPreferenceObject, context);
  }
}
