// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the result of an action
// (newEmptyResult, or d under its decompiled name).
package com.urbanairship.actions;

public class ActionResult {
    private ActionResult() {
    }

    public static ActionResult newEmptyResult() {
        return new ActionResult();
    }

    public static ActionResult d() {
        return newEmptyResult();
    }
}
