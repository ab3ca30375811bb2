/*
 * Injects an Analytics instance into a VideoShowDetailActivity by assigning its analytics field.
 * create wraps a provider, and injectMembers asks that provider for a value on each call. The
 * value goes to the static injectAnalytics, which callers can also use directly with an instance
 * they already hold.
 */
package com.sybezo.reader.app.features.videos.activity;

import com.sybezo.reader.analytics.Analytics;

import dagger.MembersInjector;

public final class VideoShowDetailActivity_MembersInjector implements MembersInjector<VideoShowDetailActivity> {
    private final javax.inject.Provider<Analytics> analyticsProvider;

    public VideoShowDetailActivity_MembersInjector(javax.inject.Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<VideoShowDetailActivity> create(javax.inject.Provider<Analytics> analyticsProvider) {
        return new VideoShowDetailActivity_MembersInjector(analyticsProvider);
    }

    public static void injectAnalytics(VideoShowDetailActivity videoShowDetailActivity, Analytics analytics) {
        videoShowDetailActivity.analytics = analytics;
    }

    public void injectMembers(VideoShowDetailActivity videoShowDetailActivity) {
        injectAnalytics(videoShowDetailActivity, this.analyticsProvider.get());
    }
}
