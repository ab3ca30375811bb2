/*
 * Urban Airship action that takes an argument only when its value parses to a Uri. It then
 * forwards that Uri's string to NotificationUtil.onClick with the tag "^d" and the flag false, and
 * returns ActionResult.d().
 */
package com.sybezo.reader.app.features.notification.actions;

import android.content.Context;
import android.net.Uri;

import com.sybezo.reader.app.features.notification.NotificationUtil;
import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.util.UriUtils;

public class CustomDeepLinkAction extends Action {
    @Override
    public boolean acceptsArguments(ActionArguments arguments) {
        return arguments.c().e() != null &&
                UriUtils.b(arguments.c().e()) != null;
    }

    @Override
    public ActionResult perform(ActionArguments arguments) {
        Context context = UAirship.k();
        Uri parsedDeepLinkValue = UriUtils.b(arguments.c().e());
        // perform parses the value again instead of relying on acceptsArguments; a null parse
        // would reach onClick as a null url.
        String url = parsedDeepLinkValue != null ? parsedDeepLinkValue.toString() : null;
        NotificationUtil.onClick(context, "^d", url, false);
        return ActionResult.d();
    }
}
