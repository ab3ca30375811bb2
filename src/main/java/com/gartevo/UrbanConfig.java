/*
 * Immutable bundle of what Airship setup needs: the application, the config options, an optional
 * notification factory and optional deep-link, URL and share actions. Builder collects these
 * values, falling back to the context's application when none is passed, and build() copies them
 * into public final fields.
 */
package com.gartevo;

import android.app.Application;
import android.content.Context;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.actions.Action;
import com.urbanairship.push.t.f_2;

/**
 * What AirshipHelper.initialize needs to take off: the application, the config options, and the
 * optional notification factory and link/share actions (null fields fall back to the defaults).
 * Built through UrbanConfig.Builder.
 */
public class UrbanConfig {
    /**
     * The fields are public and final, so a config cannot change after build().
     */
    public final Application context;
    public final AirshipConfigOptions options;
    /**
     * Filled from Builder.notificationFactory; null when the builder was not given one.
     */
    public final f_2 inboxHandler;
    public final Action deepLinkAction;
    public final Action urlAction;
    /**
     * build() always passes null here, so a share action can only come through the package-private
     * constructor.
     */
    public final Action shareAction;

    /**
     * The constructor is package-private, so code outside com.gartevo can get an instance only
     * through Builder.
     */
    UrbanConfig(Application context, AirshipConfigOptions options, f_2 inboxHandler,
                Action deepLinkAction, Action urlAction, Action shareAction) {
        this.context = context;
        this.options = options;
        this.inboxHandler = inboxHandler;
        this.deepLinkAction = deepLinkAction;
        this.urlAction = urlAction;
        this.shareAction = shareAction;
    }

    public static class Builder {
        private final Application application;
        private final AirshipConfigOptions options;
        private f_2 notificationFactory;
        private Action deepLinkAction;
        private Action urlAction;

        public Builder(Context context, Application application, AirshipConfigOptions options) {
            // When application is null, context must be non-null, or this line throws
            // NullPointerException.
            this.application = application != null ? application : (Application) context.getApplicationContext();
            this.options = options;
        }

        public Builder notificationFactory(f_2 notificationFactory) {
            this.notificationFactory = notificationFactory;
            return this;
        }

        public Builder deepLinkAction(Action deepLinkAction) {
            this.deepLinkAction = deepLinkAction;
            return this;
        }

        public Builder urlAction(Action urlAction) {
            this.urlAction = urlAction;
            return this;
        }

        public UrbanConfig build() {
            // The setters may be called in any order or skipped; any that were not set reach the
            // config as null.
            return new UrbanConfig(application, options, notificationFactory, deepLinkAction, urlAction, null);
        }
    }
}
