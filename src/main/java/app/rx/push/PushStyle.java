/*
 * Immutable, serializable description of how a push is shown: a style type with an optional big
 * picture URL and summary text. It matches PushAction in its null checks, equality, 31-based
 * hashing and string form, so equal styles hash alike.
 */
package app.rx.push;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PushStyle implements Serializable {

    private final StyleType type;

    private final String bigPictureUrl;

    private final String summaryText;

    /**
     * Only type is checked for null; a style may carry no picture URL or summary.
     */
    public PushStyle(StyleType type, String bigPictureUrl, String summaryText) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.bigPictureUrl = bigPictureUrl;
        this.summaryText = summaryText;
    }

    public final String getBigPictureUrl() {
        return this.bigPictureUrl;
    }

    public final String getSummaryText() {
        return this.summaryText;
    }

    public final StyleType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PushStyle) {
                PushStyle other = (PushStyle) o;
                // The enum compares by identity; the two strings compare by content, with null
                // equal to null.
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.bigPictureUrl, other.bigPictureUrl) && Intrinsics.areEqual(this.summaryText, other.summaryText)) {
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
        StyleType styleType = this.type;
        // Fields fold in order type, bigPictureUrl, summaryText with a multiply by 31 between
        // them, so swapping the two strings changes the hash.
        int result = (styleType != null ? styleType.hashCode() : 0) * 31;
        String text = this.bigPictureUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.summaryText;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GrxPushStyle(type=" + this.type + ", bigPictureUrl=" + this.bigPictureUrl + ", summaryText=" + this.summaryText + ")";
    }
}
