/*
 * Value type with no fields beyond AnalyticsData's; its only factory returns a builder preset for
 * the SeldeLix profile record.
 */
package com.sybezo.reader.app.common.analytics;

import com.google.auto.value.AutoValue;
import com.sybezo.reader.analytics.AnalyticsData;

/**
 * Analytics data without own fields: the SeldeLix user profile, whose properties are the system
 * params that SeldeLixGatewayImpl adds.
 */
@AutoValue
public abstract class PlainAnalyticsData extends AnalyticsData {

    /**
     * Event type, event name and SeldeLix name are all "profile", and the record is
     * non-interactive. The caller gets the builder back, so any of these can still be overridden
     * before build.
     */
    public static Builder seldeLixProfileBuilder() {
        return new AutoValue_PlainAnalyticsData.Builder()
                .setEventType("profile")
                .setEventName("profile")
                .setSeldeLixEventName("profile")
                .setIsNonInteraction(true);
    }

    @AutoValue.Builder
    public static abstract class Builder extends AnalyticsData.AnalyticsDataBuilder<PlainAnalyticsData.Builder> {

        abstract public PlainAnalyticsData build();
    }
}
