// Stand-in for Urban Airship (urbanairship-core, not served by the registry): what an action runs with: its
// value (getValue, or c under its decompiled name) and the situation it runs in.
package com.urbanairship.actions;

public class ActionArguments {
    public static final int SITUATION_PUSH_OPENED = 2;

    private final int situation;
    private final ActionValue value;

    public ActionArguments(int situation, ActionValue value) {
        this.situation = situation;
        this.value = value;
    }

    public int getSituation() {
        return situation;
    }

    public ActionValue getValue() {
        return value;
    }

    public ActionValue c() {
        return value;
    }
}
