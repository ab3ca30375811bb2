/*
 * Dagger members injector for NewsDetailView. create wraps an Analytics provider, and
 * injectMembers asks it for an instance on each call. That instance goes to the static
 * injectAnalytics, which assigns the field directly, so the field must stay non-private and
 * visible in this package.
 */
package com.sybezo.reader.app.features.detail.views;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsDetailView_MembersInjector implements MembersInjector<NewsDetailView> {
    private final Provider<Analytics> analyticsProvider;

    public NewsDetailView_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<NewsDetailView> create(
            Provider<Analytics> analyticsProvider) {
        return new NewsDetailView_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(NewsDetailView instance) {
        // get is called once per injected view, so the provider's scoping decides whether views
        // share one Analytics instance.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(NewsDetailView instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
