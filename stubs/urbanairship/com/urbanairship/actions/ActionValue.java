// Stand-in for Urban Airship (urbanairship-core, not served by the registry): an action's argument value;
// e() is its string (null if it is not one), toString() its JSON text.
package com.urbanairship.actions;

import com.urbanairship.json.JsonValue;

public class ActionValue {
    private final JsonValue value;

    public ActionValue(JsonValue value) {
        this.value = value == null ? JsonValue.NULL : value;
    }

    public String e() {
        return value.e();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
