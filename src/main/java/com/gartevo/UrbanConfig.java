package com.gartevo;

import android.app.Application;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.actions.Action;
import com.urbanairship.push.t.f_2;

/**
 * What AirshipHelper.initialize needs to take off: the application, the config options, and the
 * optional notification factory and link/share actions (null fields fall back to the defaults).
 * Built through c_2.b_2.
 */
public class UrbanConfig {
    public final Application context;
    public final AirshipConfigOptions options;
    public final f_2 inboxHandler;
    public final Action deepLinkAction;
    public final Action urlAction;
    public final Action shareAction;

    UrbanConfig(Application context, AirshipConfigOptions options, f_2 inboxHandler,
                Action deepLinkAction, Action urlAction, Action shareAction) {
        this.context = context;
        this.options = options;
        this.inboxHandler = inboxHandler;
        this.deepLinkAction = deepLinkAction;
        this.urlAction = urlAction;
        this.shareAction = shareAction;
    }
}
