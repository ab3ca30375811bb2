/*
 * Supplies the Activity binding for NavigationActivityModule: get() pulls the current
 * NavigationFragmentActivity from the given provider and passes it through the module's activity
 * method. create only wraps the constructor, so each call yields a new factory that memoizes
 * nothing.
 */
package com.sybezo.reader.di;

import android.app.Activity;

import com.sybezo.reader.activities.NavigationFragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationActivityModule_ActivityFactory implements Factory<Activity> {
  private final NavigationActivityModule module;

  private final Provider<NavigationFragmentActivity> activityProvider;

  public NavigationActivityModule_ActivityFactory(NavigationActivityModule module,
      Provider<NavigationFragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    return activity(module, activityProvider.get());
  }

  public static Activity activity(NavigationActivityModule instance,
      NavigationFragmentActivity activity) {
    // A null result from the module raises NullPointerException with this message rather than
    // letting null reach a caller that did not declare it nullable.
    return Preconditions.checkNotNull(instance.activity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigationActivityModule_ActivityFactory create(NavigationActivityModule module,
      Provider<NavigationFragmentActivity> activityProvider) {
    return new NavigationActivityModule_ActivityFactory(module, activityProvider);
  }
}
