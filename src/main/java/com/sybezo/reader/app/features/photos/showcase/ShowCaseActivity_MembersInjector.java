/*
 * Injects the analytics field of a ShowCaseActivity from a provider. injectMembers fetches a value
 * from the provider on each call and passes it to injectAnalytics, which assigns the field
 * directly. create builds the same injector as the constructor.
 */
package com.sybezo.reader.app.features.photos.showcase;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowCaseActivity_MembersInjector implements MembersInjector<ShowCaseActivity> {
    private final Provider<Analytics> analyticsProvider;

    public ShowCaseActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<ShowCaseActivity> create(Provider<Analytics> analyticsProvider) {
        return new ShowCaseActivity_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(ShowCaseActivity instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(ShowCaseActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
