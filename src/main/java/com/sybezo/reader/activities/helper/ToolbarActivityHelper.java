/*
 * Asks the activity behind a Context to expand its toolbar if it implements
 * ToolbarActivityActions. Unlike the other helpers this is an instance method, so callers need a
 * helper object.
 */
package com.sybezo.reader.activities.helper;

import android.content.Context;

import com.sybezo.reader.activities.helper.interfaces.BaseActivityActions;
import com.sybezo.reader.activities.helper.interfaces.ToolbarActivityActions;

public class ToolbarActivityHelper {
    public void expandToolbar(Context context) {
        if (context instanceof ToolbarActivityActions) {
            ((ToolbarActivityActions) context).expandToolbar();
        }
    }
}
