/*
 * Dagger members injector that sets the analytics field of a ScrollToPositionRecyclerView. It
 * holds an Analytics provider and writes the field directly, so the field must not be private.
 */
package com.sybezo.reader.app.features.videos.exoplayer.ui;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScrollToPositionRecyclerView_MembersInjector implements MembersInjector<ScrollToPositionRecyclerView> {
    private final Provider<Analytics> analyticsProvider;

    public ScrollToPositionRecyclerView_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<ScrollToPositionRecyclerView> create(Provider<Analytics> analyticsProvider) {
        return new ScrollToPositionRecyclerView_MembersInjector(analyticsProvider);
    }

    /**
     * Asks the provider for an Analytics instance on every call; whether that is a new object or a
     * shared one depends on the provider's binding.
     */
    public void injectMembers(ScrollToPositionRecyclerView instance) {
        injectAnalytics(instance, this.analyticsProvider.get());
    }

    /**
     * Static, so the field can be set with a given Analytics without creating an injector.
     */
    public static void injectAnalytics(ScrollToPositionRecyclerView instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
