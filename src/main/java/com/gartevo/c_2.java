package com.gartevo;

import android.app.Application;
import android.content.Context;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.actions.Action;
import com.urbanairship.push.t.f_2;

/**
 * Holder of the UrbanConfig builder: b_2(context, application, options), then j = notification
 * factory, i = deep-link action, k = URL action, h = build.
 */
public class c_2 {

    public static class b_2 {
        private final Application application;
        private final AirshipConfigOptions options;
        private f_2 notificationFactory;
        private Action deepLinkAction;
        private Action urlAction;

        public b_2(Context context, Application application, AirshipConfigOptions options) {
            this.application = application != null ? application : (Application) context.getApplicationContext();
            this.options = options;
        }

        public b_2 j(f_2 notificationFactory) {
            this.notificationFactory = notificationFactory;
            return this;
        }

        public b_2 i(Action deepLinkAction) {
            this.deepLinkAction = deepLinkAction;
            return this;
        }

        public b_2 k(Action urlAction) {
            this.urlAction = urlAction;
            return this;
        }

        public UrbanConfig h() {
            return new UrbanConfig(application, options, notificationFactory, deepLinkAction, urlAction, null);
        }
    }
}
