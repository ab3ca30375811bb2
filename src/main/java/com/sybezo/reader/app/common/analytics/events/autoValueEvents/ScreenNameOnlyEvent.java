/*
 * Concrete screen-view event with no fields beyond BaseScreenViewEvent's; its factory returns a
 * builder preset for a SeldeLix screen view.
 */
package com.sybezo.reader.app.common.analytics.events.autoValueEvents;

import com.google.auto.value.AutoValue;
import com.sybezo.reader.analytics.events.baseEvents.BaseScreenViewEvent;

/**
 * A screen view that only carries the screen name (and optionally its URLs and time spent); sent
 * to SeldeLix by AnalyticsManager and the detail screens.
 */
@AutoValue
public abstract class ScreenNameOnlyEvent extends BaseScreenViewEvent {

    /**
     * Presets the type to "screenview" and both names to "screen_view", and marks the event as
     * interactive. The caller still sets the screen name and, optionally, the URLs and time spent.
     */
    public static Builder seldeLixBuilder() {
        return new AutoValue_ScreenNameOnlyEvent.Builder()
                .setEventType("screenview")
                .setEventName("screen_view")
                .setSeldeLixEventName("screen_view")
                .setIsNonInteraction(false);
    }

    @AutoValue.Builder
    public static abstract class Builder extends BaseScreenViewEvent.BaseScreenViewEventBuilder<ScreenNameOnlyEvent.Builder> {

        abstract public ScreenNameOnlyEvent build();
    }
}
