/*
 * Lets Dagger set SplashScreenActivity's analytics field: create wraps a Provider, and
 * injectMembers fetches one Analytics from it per call and hands it to injectAnalytics.
 */
package com.sybezo.reader.activities;

import com.sybezo.reader.analytics.Analytics;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<Analytics> analyticsProvider;

  public SplashScreenActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<Analytics> analyticsProvider) {
    return new SplashScreenActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(SplashScreenActivity instance, Analytics analytics) {
    // Assigns the field directly, so the field must stay visible to this class within the same
    // package.
    instance.analytics = analytics;
  }
}
