// Stand-in for Urban Airship (urbanairship-core, not served by the registry): an action the app defines and
// registers; it runs only when it accepts its arguments.
package com.urbanairship.actions;

public abstract class Action {
    public boolean acceptsArguments(ActionArguments arguments) {
        return true;
    }

    public abstract ActionResult perform(ActionArguments arguments);

    /** Runs the action if it accepts the arguments; null if it did not run. */
    public final ActionResult run(ActionArguments arguments) {
        // Rejected arguments give null, unlike Urban Airship's rejected-arguments result.
        return acceptsArguments(arguments) ? perform(arguments) : null;
    }
}
