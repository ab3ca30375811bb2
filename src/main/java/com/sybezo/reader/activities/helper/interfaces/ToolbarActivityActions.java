/*
 * Toolbar expansion hook that ToolbarActivityHelper calls on the activity behind a Context.
 */
package com.sybezo.reader.activities.helper.interfaces;

public interface ToolbarActivityActions {
    void expandToolbar();
}
