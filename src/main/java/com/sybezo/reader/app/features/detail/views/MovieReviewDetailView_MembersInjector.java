/*
 * Sets the analytics field of a MovieReviewDetailView from a Provider. The constructor or create
 * stores the provider. Each injectMembers call fetches an Analytics from it and assigns it through
 * the static injectAnalytics, which can also be called directly with a ready instance.
 */
package com.sybezo.reader.app.features.detail.views;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MovieReviewDetailView_MembersInjector implements MembersInjector<MovieReviewDetailView> {
    private final Provider<Analytics> analyticsProvider;

    public MovieReviewDetailView_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<MovieReviewDetailView> create(Provider<Analytics> analyticsProvider) {
        return new MovieReviewDetailView_MembersInjector(analyticsProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MovieReviewDetailView instance) {
        injectAnalytics(instance, this.analyticsProvider.get());
    }

    public static void injectAnalytics(MovieReviewDetailView instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
