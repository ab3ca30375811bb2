/*
 * Immutable value pairing a ResultCode with the NotificationCompat builder it belongs to. equals,
 * hashCode and toString all cover both fields in the style of a data class.
 */
package com.seldelix.gatewayimpl.notification.result;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationResult {

    private final ResultCode result;
    private final NotificationCompat.Builder builder;

    public NotificationResult(ResultCode result, NotificationCompat.Builder builder) {
        this.result = result;
        this.builder = builder;
    }

    public final NotificationCompat.Builder getBuilder() {
        return this.builder;
    }

    public final ResultCode getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NotificationResult) {
                NotificationResult other = (NotificationResult)o;
                // Intrinsics.areEqual treats two nulls as equal, so two results whose matching
                // fields are both null compare equal; a non-null builder is compared through its
                // own equals.
                if (Intrinsics.areEqual(this.result, other.result) && Intrinsics.areEqual(this.builder, other.builder)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        ResultCode resultCode = this.result;
        // Hash is resultHash*31 + builderHash, with 0 for null; for example, hashes 7 and 3 give
        // 7*31+3 = 220, which stays consistent with the fields equals compares.
        int hash = (resultCode != null ? resultCode.hashCode() : 0) * 31;
        NotificationCompat.Builder notificationBuilder = this.builder;
        return hash + (notificationBuilder != null ? notificationBuilder.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GrxNotificationResult(result=" + this.result + ", builder=" + this.builder + ")";
    }
}
