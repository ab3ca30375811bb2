/*
 * Sets AnalyticsManager's injected analytics field for Dagger: injectMembers asks the held
 * provider for an Analytics value and hands it to injectAnalytics, which writes the
 * package-visible field directly.
 */
package com.sybezo.reader.app.common.analytics;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;

public final class AnalyticsManager_MembersInjector implements MembersInjector<AnalyticsManager> {
    private final javax.inject.Provider<Analytics> analyticsProvider;

    public AnalyticsManager_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AnalyticsManager> create(javax.inject.Provider<Analytics> analyticsProvider) {
        return new AnalyticsManager_MembersInjector(analyticsProvider);
    }

    public void injectMembers(AnalyticsManager instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Overwrites whatever value the field already holds.
     */
    public static void injectAnalytics(AnalyticsManager instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
