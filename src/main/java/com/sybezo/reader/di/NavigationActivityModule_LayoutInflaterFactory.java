/*
 * Supplies a LayoutInflater for a NavigationFragmentActivity by taking the activity from the
 * stored provider on each get() and passing it to the module's layoutInflater method, which
 * obtains the inflater through LayoutInflater.from. Nothing is cached, so each get() repeats both
 * the provider call and the module call.
 */
package com.sybezo.reader.di;

import android.view.LayoutInflater;

import com.sybezo.reader.activities.NavigationFragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationActivityModule_LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final NavigationActivityModule module;

  private final Provider<NavigationFragmentActivity> activityProvider;

  public NavigationActivityModule_LayoutInflaterFactory(NavigationActivityModule module,
      Provider<NavigationFragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutInflater get() {
    return layoutInflater(module, activityProvider.get());
  }

  public static NavigationActivityModule_LayoutInflaterFactory create(
      NavigationActivityModule module,
      Provider<NavigationFragmentActivity> activityProvider) {
    return new NavigationActivityModule_LayoutInflaterFactory(module, activityProvider);
  }

  public static LayoutInflater layoutInflater(NavigationActivityModule instance,
      NavigationFragmentActivity activity) {
    // Any null from the module turns into a NullPointerException carrying this message, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(instance.layoutInflater(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
