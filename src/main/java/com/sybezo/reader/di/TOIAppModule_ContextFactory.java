/*
 * Provides the Android Context by handing the TOIApplication from appProvider to
 * TOIAppModule.context; every get() repeats that lookup, since nothing is stored.
 */
package com.sybezo.reader.di;

import android.content.Context;

import com.sybezo.reader.TOIApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TOIAppModule_ContextFactory implements Factory<Context> {
  private final TOIAppModule module;

  private final Provider<TOIApplication> appProvider;

  public TOIAppModule_ContextFactory(TOIAppModule module, Provider<TOIApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return context(module, appProvider.get());
  }

  public static Context context(TOIAppModule instance, TOIApplication app) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null Context.
    return Preconditions.checkNotNull(instance.context(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TOIAppModule_ContextFactory create(TOIAppModule module,
      Provider<TOIApplication> appProvider) {
    return new TOIAppModule_ContextFactory(module, appProvider);
  }
}
