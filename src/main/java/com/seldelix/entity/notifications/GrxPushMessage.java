/*
 * Value object for one notification: built once through the constructor, read through getters, and
 * compared, hashed and printed over every field. equals, hashCode and toString stay consistent
 * because they walk the same fields, so two messages built from equal arguments are equal and hash
 * alike. isTimeBound is the one field without a getter, yet it still counts in equals, hashCode
 * and toString.
 */
package com.seldelix.entity.notifications;

import app.rx.push.PushAction;
import app.rx.push.PushStyle;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable notification payload. contentTitle, notificationId, channelId, projectId and actions
 * must be non-null; the other fields may be null. actions and customParams are stored as passed,
 * with no copy. It is Serializable with no serialVersionUID, so adding or removing fields changes
 * the serialized form.
 */
public final class GrxPushMessage implements Serializable {

    private final String contentTitle;

    private final String contentText;

    private final String notificationId;

    /**
     * A separate int that this class never derives from notificationId; both take part in equals
     * and hashCode.
     */
    private final int notificationIdInt;

    private final String channelId;

    private final String channelName;

    /**
     * A primitive, so it can never be null and always enters hashCode as its own value.
     */
    private final int smallIconId;

    /**
     * Boxed, unlike smallIconId, so this field may be null.
     */
    private final Integer largeIconId;

    private final String deepLink;

    private final String projectId;

    private final List<PushAction> actions;

    private final PushStyle style;

    private final boolean isTimeBound;

    private final Map<String, Object> customParams;

    /**
     * The suppression covers only the cast of customParams below.
     */
    @SuppressWarnings("unchecked")
    public GrxPushMessage(String contentTitle, String contentText, String notificationId, int notificationIdInt, String channelId, String channelName, int smallIconId, Integer largeIconId, String deepLink, String projectId, List<PushAction> actions, PushStyle style, boolean isTimeBound, Map<String, ? extends Object> customParams) {
        // All five null checks run before any field is assigned, so a null required argument
        // throws and no half-filled message exists; contentText, channelName, largeIconId,
        // deepLink, style and customParams are never checked.
        Intrinsics.checkParameterIsNotNull(contentTitle, "contentTitle");
        Intrinsics.checkParameterIsNotNull(notificationId, "notificationId");
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(actions, "actions");
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.notificationId = notificationId;
        this.notificationIdInt = notificationIdInt;
        this.channelId = channelId;
        this.channelName = channelName;
        this.smallIconId = smallIconId;
        this.largeIconId = largeIconId;
        this.deepLink = deepLink;
        this.projectId = projectId;
        this.actions = actions;
        this.style = style;
        this.isTimeBound = isTimeBound;
        // The unchecked cast only changes the static map type. The stored map is still the
        // caller's own instance.
        this.customParams = (Map<String, Object>)customParams;
    }

    /**
     * Returns the stored list itself. Changing it alters this message's equals and hashCode
     * results.
     */
    public final List<PushAction> getActions() {
        return this.actions;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getContentText() {
        return this.contentText;
    }

    public final String getContentTitle() {
        return this.contentTitle;
    }

    /**
     * Returns the stored map itself. Changing it alters this message's equals and hashCode
     * results.
     */
    public final Map<String, Object> getCustomParams() {
        return this.customParams;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    /**
     * May return null, and unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public final Integer getLargeIconId() {
        return this.largeIconId;
    }

    public final String getNotificationId() {
        return this.notificationId;
    }

    public final int getNotificationIdInt() {
        return this.notificationIdInt;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public final int getSmallIconId() {
        return this.smallIconId;
    }

    public final PushStyle getStyle() {
        return this.style;
    }


    @Override
    public boolean equals(Object o) {
        // Compares all fourteen fields. The ints and isTimeBound are compared with ==, and the
        // rest are compared null-safe, with lists and maps using their own equals. A message held
        // in a HashSet or used as a HashMap key must not have actions or customParams changed
        // afterwards, or it can no longer be found.
        if (this != o) {
            // instanceof is false for null, so equals(null) returns false; because the class is
            // final, no subclass can break symmetry.
            if (o instanceof GrxPushMessage) {
                GrxPushMessage other = (GrxPushMessage) o;
                // Comparing actions and customParams walks their elements, so for large lists or
                // maps equals takes time in proportion to their size.
                if (Intrinsics.areEqual(this.contentTitle, other.contentTitle) && Intrinsics.areEqual(this.contentText, other.contentText) && Intrinsics.areEqual(this.notificationId, other.notificationId) && this.notificationIdInt == other.notificationIdInt && Intrinsics.areEqual(this.channelId, other.channelId) && Intrinsics.areEqual(this.channelName, other.channelName) && this.smallIconId == other.smallIconId && Intrinsics.areEqual(this.largeIconId, other.largeIconId) && Intrinsics.areEqual(this.deepLink, other.deepLink) && Intrinsics.areEqual(this.projectId, other.projectId) && Intrinsics.areEqual(this.actions, other.actions) && Intrinsics.areEqual(this.style, other.style) && this.isTimeBound == other.isTimeBound && Intrinsics.areEqual(this.customParams, other.customParams)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        // The same reference counts as equal without any field being compared.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds every field in declaration order, multiplying by 31 before each next field is
        // added. Null counts as 0, and isTimeBound counts as 1 or 0. Order matters: for two fields
        // hashing to 1 and 2 the result is 1*31+2 = 33, but swapped it is 2*31+1 = 63. Overflow
        // simply wraps.
        String text = this.contentTitle;
        // With contentTitle "a" (hash 97), this gives 97 * 31 = 3007.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.contentText;
        // This one step folds contentText, notificationId and notificationIdInt, multiplying by 31
        // between each.
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + (this.notificationId != null ? this.notificationId.hashCode() : 0)) * 31 + this.notificationIdInt;
        text = this.channelId;
        result = (result * 31 + (text != null ? text.hashCode() : 0)) * 31;
        text = this.channelName;
        // channelName is added here without a multiply, because the multiply ahead of it was done
        // at the end of the previous line.
        result += text != null ? text.hashCode() : 0;
        result = result * 31 + this.smallIconId;
        Integer largeIcon = this.largeIconId;
        // largeIconId adds its Integer hash, which equals its int value, or 0 when it is null.
        result = (result * 31 + (largeIcon != null ? largeIcon.hashCode() : 0)) * 31;
        text = this.deepLink;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.projectId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<PushAction> actionList = this.actions;
        // A List hash depends on its elements in order, so reordering actions changes the result,
        // just as equals would then see a different message.
        result = (result + (actionList != null ? actionList.hashCode() : 0)) * 31;
        PushStyle pushStyle = this.style;
        result = (result + (pushStyle != null ? pushStyle.hashCode() : 0)) * 31;
        result = (result + (this.isTimeBound ? 1 : 0)) * 31;
        Map<String, Object> params = this.customParams;
        // customParams is added last, with no trailing multiply.
        return result + (params != null ? params.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order as name=value, with nulls shown as "null" and
        // lists and maps rendered by their own toString.
        return "GrxPushMessage(contentTitle=" + this.contentTitle + ", contentText=" + this.contentText + ", notificationId=" + this.notificationId + ", notificationIdInt=" + this.notificationIdInt + ", channelId=" + this.channelId + ", channelName=" + this.channelName + ", smallIconId=" + this.smallIconId + ", largeIconId=" + this.largeIconId + ", deepLink=" + this.deepLink + ", projectId=" + this.projectId + ", actions=" + this.actions + ", style=" + this.style + ", isTimeBound=" + this.isTimeBound + ", customParams=" + this.customParams + ")";
    }
}
