/*
 * Assigns an Analytics value to SeldeLixUtil's field each time injectMembers runs, asking the
 * provider again on every call. injectAnalytics makes the same assignment with a value the caller
 * already holds, replacing any earlier one.
 */
package com.sybezo.reader.analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that fills SeldeLixUtil's public analytics field.
 */
public final class SeldeLixUtil_MembersInjector implements MembersInjector<SeldeLixUtil> {
  private final Provider<Analytics> analyticsProvider;

  public SeldeLixUtil_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SeldeLixUtil instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<SeldeLixUtil> create(Provider<Analytics> analyticsProvider) {
    return new SeldeLixUtil_MembersInjector(analyticsProvider);
  }

  public static void injectAnalytics(SeldeLixUtil instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
