/*
 * Dagger members injector that sets ShowCaseVerticalItemView's package-visible analytics field
 * from a Provider. ShowCaseVerticalItemView asks the application injector to inject itself in
 * onCreateHolder.
 */
package com.sybezo.reader.app.features.photos.vertical;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowCaseVerticalItemView_MembersInjector implements MembersInjector<ShowCaseVerticalItemView> {
  private final Provider<Analytics> analyticsProvider;

  public ShowCaseVerticalItemView_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ShowCaseVerticalItemView> create(
      Provider<Analytics> analyticsProvider) {
    return new ShowCaseVerticalItemView_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ShowCaseVerticalItemView instance) {
    // The provider's get is called on each injection, so whether views share one Analytics depends
    // on how the provider is scoped.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A static setter that assigns the field directly and does not use a provider.
   */
  public static void injectAnalytics(ShowCaseVerticalItemView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
