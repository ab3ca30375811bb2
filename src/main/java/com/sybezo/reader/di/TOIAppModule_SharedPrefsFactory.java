/*
 * Provides SharedPreferences by passing the Context from contextProvider to
 * TOIAppModule.sharedPrefs. Nothing is cached here, so each get() asks for the Context and calls
 * the module method again.
 */
package com.sybezo.reader.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TOIAppModule_SharedPrefsFactory implements Factory<SharedPreferences> {
  private final TOIAppModule module;

  private final Provider<Context> contextProvider;

  public TOIAppModule_SharedPrefsFactory(TOIAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A failing contextProvider stops the call before the module is reached.
    return sharedPrefs(module, contextProvider.get());
  }

  public static TOIAppModule_SharedPrefsFactory create(TOIAppModule module,
      Provider<Context> contextProvider) {
    return new TOIAppModule_SharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences sharedPrefs(TOIAppModule instance, Context context) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.sharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
