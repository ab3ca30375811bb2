package com.sybezo.reader.app.common.analytics;

import com.sybezo.reader.analytics.Analytics;

import f.a_2;

/**
 * Sets the injected analytics field on an AnalyticsManager, using the provider it was given.
 */
public final class AnalyticsManager_MembersInjector implements a_2<AnalyticsManager> {
    private final j.a.a_2<Analytics> analyticsProvider;

    public AnalyticsManager_MembersInjector(j.a.a_2<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static a_2<AnalyticsManager> create(j.a.a_2<Analytics> analyticsProvider) {
        return new AnalyticsManager_MembersInjector(analyticsProvider);
    }

    public void injectMembers(AnalyticsManager instance) {
        // Calls provider get() once for each injection.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(AnalyticsManager instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
