/*
 * Push action kinds, each with a string key.
 */
package app.rx.push;

import kotlin.jvm.internal.Intrinsics;

public enum ActionType {

    NONE("none"),
    SHARE("share");

    private String key;

    private ActionType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Changes the key on the shared constant for every user of it; null is refused.
     */
    public final void setKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "<set-?>");
        this.key = key;
    }
}
