/*
 * Pairs a push configuration with the publisher that will show its notifications, fixed at
 * creation and read through getters. The builder holds the context and a fallback provider for its
 * whole lifetime; a caller sets the options and then calls build, which makes a fresh publisher
 * from those three values every time.
 */
package com.seldelix.library.component;

import android.content.Context;
import com.seldelix.library.notifications.NotificationProvider;
import com.seldelix.library.notifications.channel.NotificationPublisher;
import com.seldelix.library.notifications.entities.PushConfigOptions2;

/**
 * The push setup of one project: its configuration and the publisher that shows its
 * notifications. PushMessageHandler keeps one per project id.
 */
public final class NotificationComponent {
    private final PushConfigOptions2 options;
    private final NotificationPublisher notificationProcessor;

    /**
     * Private, so components come only from the builder, which always hands in a publisher made
     * from the same options it stores here.
     */
    private NotificationComponent(PushConfigOptions2 options, NotificationPublisher notificationProcessor) {
        this.options = options;
        this.notificationProcessor = notificationProcessor;
    }

    public PushConfigOptions2 getOptions() {
        return options;
    }

    public NotificationPublisher getNotificationProcessor() {
        return notificationProcessor;
    }

    /**
     * Reused for every registration: setOptions, then build, which publishes with the options'
     * own notification provider when they have one and with the default provider otherwise.
     */
    public static final class NotificationComponentBuilder {
        private final Context context;
        private final NotificationProvider defaultProvider;
        /**
         * Kept after build, so a later build without setOptions reuses the last options; null
         * until the first setOptions.
         */
        private PushConfigOptions2 options;

        public NotificationComponentBuilder(Context context, NotificationProvider defaultProvider) {
            this.context = context;
            this.defaultProvider = defaultProvider;
        }

        public NotificationComponentBuilder setOptions(PushConfigOptions2 options) {
            this.options = options;
            return this;
        }

        public NotificationComponent build() {
            return new NotificationComponent(options, new NotificationPublisher(defaultProvider, options, context));
        }
    }
}
