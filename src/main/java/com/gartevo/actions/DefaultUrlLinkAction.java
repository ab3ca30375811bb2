/*
 * Opens external URLs by sending them through the same custom-action intent and extra name that
 * DefaultUADeepLinkAction uses, not through a browser intent. Only values that are non-null and
 * parse as a URI are accepted.
 */
package com.gartevo.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.util.UriUtils;

public class DefaultUrlLinkAction extends Action {

    @Override
    public boolean acceptsArguments(ActionArguments arguments) {
        return arguments.getValue().e() != null && UriUtils.parse(arguments.getValue().e()) != null;
    }

    @Override
    public ActionResult perform(ActionArguments arguments) {
        Context context =UAirship.getApplicationContext();
        // Attempt to parse a URI from the argument value
        Uri uri = UriUtils.parse(arguments.getValue().e());

        String url = uri != null ? uri.toString() : null;
        Intent intent = new Intent("android.intent.urban.deeplink");
        // The "web/" prefix separates URLs from plain deep links in the shared extra: a parsed
        // value u arrives as "web/u".
        intent.putExtra("Deeplink value", "web/" + url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return ActionResult.newEmptyResult();
    }

}
