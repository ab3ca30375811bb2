/*
 * Airship action that opens the system share chooser with the argument's text as plain text. It
 * accepts only arguments whose value's e() is not null.
 */
package com.gartevo.actions;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;

/**
 * Action that shares the push's text through the system share sheet.
 */
public class DefaultUAShareAction extends Action {

    @Override
    public boolean acceptsArguments(ActionArguments arguments) {
        // Arguments that fail this check are not passed to perform.
        return arguments.getValue().e() != null;
    }

    @Override
    public ActionResult perform(ActionArguments arguments) {
        Context context = UAirship.getApplicationContext();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, arguments.getValue().e());
        Intent chooser = Intent.createChooser(share, null);
        // The chooser is started from the application context, not an activity, so it needs a new
        // task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        // Returns an empty result right after starting the chooser, without waiting for the user's
        // choice.
        return ActionResult.newEmptyResult();
    }
}
