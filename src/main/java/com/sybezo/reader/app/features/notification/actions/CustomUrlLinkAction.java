/*
 * Urban Airship action that takes an argument only when its value parses to a Uri. It passes the
 * Uri's string to NotificationUtil.onClick with the tag "^u" and the flag false, and returns
 * ActionResult.d().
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

public class CustomUrlLinkAction extends Action {
    @Override
    public boolean acceptsArguments(ActionArguments arguments) {
        return arguments.c().e() != null &&
                UriUtils.b(arguments.c().e()) !=null ;
    }

    @Override
    public ActionResult perform(ActionArguments arguments) {
        Context context = UAirship.k();
        Uri parsedDeepLinkValue = UriUtils.b(arguments.c().e());
        // The parse is repeated here, so a value that fails to parse arrives at onClick as a null
        // url.
        String url = parsedDeepLinkValue != null ? parsedDeepLinkValue.toString() : null;
        NotificationUtil.onClick(context, "^u", url,false);
        return ActionResult.d();
    }
}
