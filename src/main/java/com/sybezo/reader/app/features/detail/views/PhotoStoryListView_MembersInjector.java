/*
 * Dagger member injector that sets the analytics field of a PhotoStoryListView, taking a fresh
 * value from its provider on each injectMembers call.
 */
package com.sybezo.reader.app.features.detail.views;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoStoryListView_MembersInjector implements MembersInjector<PhotoStoryListView> {
    private final Provider<Analytics> analyticsProvider;

    public PhotoStoryListView_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<PhotoStoryListView> create(Provider<Analytics> analyticsProvider) {
        return new PhotoStoryListView_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(PhotoStoryListView photoStoryListView) {
        injectAnalytics(photoStoryListView, this.analyticsProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why this class sits in the view's
     * package.
     */
    public static void injectAnalytics(PhotoStoryListView instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
