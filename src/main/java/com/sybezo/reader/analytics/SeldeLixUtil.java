/*
 * Sends a user-profile event to SeldeLix through an Analytics object. The constructor obtains that
 * object by injecting itself through TOIApplication's application injector, so
 * sendUserProfileEvent depends on the application and its injector being ready when the object is
 * built.
 */
package com.sybezo.reader.analytics;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.PlainAnalyticsData;

public final class SeldeLixUtil {
    public Analytics analytics;

    public final void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    public final Analytics getAnalytics() {
        return this.analytics;
    }

    public final void sendUserProfileEvent() {
        PlainAnalyticsData data = PlainAnalyticsData.seldeLixProfileBuilder().build();
        // Builds a profile event and sends it only to SeldeLix.
        this.analytics.trackSeldeLix(data);
    }

    public SeldeLixUtil() {
        TOIApplication.getInstance().applicationInjector().inject(this);
    }
}
