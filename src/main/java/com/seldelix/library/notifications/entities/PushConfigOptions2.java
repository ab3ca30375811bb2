/*
 * Holds one project's push settings in final fields: icon resources, an optional notification
 * provider, an optional actions listener and the user's opt-out flag. PushMessageHandler reads the
 * opt-out flag to drop pushes, and PushActionHandler reads the listener to report delivered,
 * closed and opened events. Equality and hashing cover all five fields, so two configs built from
 * equal values compare equal.
 */
package com.seldelix.library.notifications.entities;

import com.seldelix.library.notifications.GrxPushActionsListener;
import com.seldelix.library.notifications.NotificationProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PushConfigOptions2 {
    private final GrxPushActionsListener grxPushActionsListener;
    /**
     * Required small icon resource id; the large icon below is optional and may be null.
     */
    private final int smallIconIdRes;
    private final Integer largeIconIdRes;
    private final NotificationProvider notificationProvider;
    /**
     * When true, PushMessageHandler logs a warning and shows nothing for this project.
     */
    private final boolean isUserOptOut;

    public PushConfigOptions2(int smallIconIdRes, Integer largeIconIdRes, NotificationProvider notificationProvider, GrxPushActionsListener grxPushActionsListener, boolean isUserOptOut) {
        this.smallIconIdRes = smallIconIdRes;
        this.largeIconIdRes = largeIconIdRes;
        this.notificationProvider = notificationProvider;
        this.grxPushActionsListener = grxPushActionsListener;
        this.isUserOptOut = isUserOptOut;
    }

    public final GrxPushActionsListener getGrxPushActionsListener() {
        return this.grxPushActionsListener;
    }

    public final Integer getLargeIconIdRes() {
        return this.largeIconIdRes;
    }

    public final NotificationProvider getNotificationProvider() {
        return this.notificationProvider;
    }

    public final int getSmallIconIdRes() {
        return this.smallIconIdRes;
    }

    public final boolean isUserOptOut() {
        return this.isUserOptOut;
    }

    /**
     * Identity returns true at once. Otherwise the other object must be this class and match field
     * by field, with Intrinsics.areEqual treating two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PushConfigOptions2) {
                PushConfigOptions2 other = (PushConfigOptions2) obj;
                if (this.smallIconIdRes != other.smallIconIdRes || !Intrinsics.areEqual(this.largeIconIdRes, other.largeIconIdRes) || !Intrinsics.areEqual(this.notificationProvider, other.notificationProvider) || !Intrinsics.areEqual(this.grxPushActionsListener, other.grxPushActionsListener) || this.isUserOptOut != other.isUserOptOut) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with a multiplier of 31, counting null fields as 0 and the flag as 1 or
     * 0. Example: small icon 1, other references null and opted out gives 31, then 961, 29791,
     * 923521, and adding 1 gives 923522.
     */
    @Override
    public int hashCode() {
        int i = this.smallIconIdRes * 31;
        Integer num = this.largeIconIdRes;
        int i2 = (i + (num != null ? num.hashCode() : 0)) * 31;
        NotificationProvider provider = this.notificationProvider;
        int i3 = (i2 + (provider != null ? provider.hashCode() : 0)) * 31;
        GrxPushActionsListener pushActionsListener = this.grxPushActionsListener;
        int i4 = (i3 + (pushActionsListener != null ? pushActionsListener.hashCode() : 0)) * 31;
        return i4 + (this.isUserOptOut ? 1 : 0);
    }

    /**
     * The text is labelled GrxPushConfigOptions(...) and lists every field.
     */
    @Override
    public String toString() {
        return "GrxPushConfigOptions(smallIconIdRes=" + this.smallIconIdRes + ", largeIconIdRes=" + this.largeIconIdRes + ", notificationProvider=" + this.notificationProvider + ", grxPushActionsListener=" + this.grxPushActionsListener + ", isUserOptOut=" + this.isUserOptOut + ")";
    }
}
