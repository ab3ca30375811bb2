/*
 * Handles a deep-link push action by parsing the argument value into a URI string and starting an
 * activity from the application context. The value "AppStore", in any letter case, opens this
 * app's market details page. Every other value, including null when parsing fails, is sent as the
 * "Deeplink value" extra of a custom-action intent.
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

public class DefaultUADeepLinkAction extends Action {

    @Override
    public ActionResult perform(ActionArguments arguments) {
        final Context context = UAirship.getApplicationContext();

        // Attempt to parse a URI from the argument value
        Uri uri = UriUtils.parse(arguments.getValue().e());

        String deeplink = uri != null ? uri.toString() : null;
        if(deeplink !=null && deeplink.equalsIgnoreCase("AppStore")){
            Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
            // NEW_TASK is needed because the application context is not an activity; CLEAR_TASK
            // also drops the activities already in that task.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        }else{
            Intent intent = new Intent("android.intent.urban.deeplink");
            intent.putExtra("Deeplink value", deeplink);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        return ActionResult.newEmptyResult();
    }

}
