/*
 * Immutable, serializable value describing what a push offers the user: an action type plus an
 * optional share URL and message. Equality, hashing and the string form all cover the same three
 * fields, so two actions built from equal parts are interchangeable as map keys.
 */
package app.rx.push;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PushAction implements Serializable {

    private final ActionType type;

    private final String shareUrl;

    private final String shareMessage;

    /**
     * Type must be non-null; shareUrl and shareMessage may be null.
     */
    public PushAction(ActionType type, String shareUrl, String shareMessage) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.shareUrl = shareUrl;
        this.shareMessage = shareMessage;
    }

    public final String getShareMessage() {
        return this.shareMessage;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final ActionType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PushAction) {
                PushAction other = (PushAction) o;
                // Null-aware comparison, so two null share fields count as equal.
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.shareUrl, other.shareUrl) && Intrinsics.areEqual(this.shareMessage, other.shareMessage)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        ActionType actionType = this.type;
        // Each null field adds 0; the result is (type*31 + url)*31 + message over the fields' hash
        // codes.
        int result = (actionType != null ? actionType.hashCode() : 0) * 31;
        String text = this.shareUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.shareMessage;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GrxPushAction(type=" + this.type + ", shareUrl=" + this.shareUrl + ", shareMessage=" + this.shareMessage + ")";
    }
}
