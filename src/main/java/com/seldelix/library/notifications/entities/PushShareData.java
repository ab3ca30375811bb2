/*
 * Carries a notification's share link, share text and notification id across a Parcel, writing and
 * reading the three values in one fixed order.
 */
package com.seldelix.library.notifications.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the share button of a notification carries to GrxPushButtonActionReceiver: the link, the
 * text to share with it and the id of the notification to dismiss.
 */
public final class PushShareData implements Parcelable {
    private final String shareUrl;
    private final String shareText;
    private final int notificationId;

    public PushShareData(String shareUrl, String shareText, int notificationId) {
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.notificationId = notificationId;
    }

    /**
     * Reads url, text, id in the order writeToParcel wrote them; changing one order without the
     * other mixes up the fields.
     */
    private PushShareData(Parcel in) {
        this(in.readString(), in.readString(), in.readInt());
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareUrl);
        dest.writeString(shareText);
        dest.writeInt(notificationId);
    }

    /**
     * Parcelable requires this static CREATOR; the framework calls it to rebuild the object, or an
     * array of them, on the receiving side.
     */
    public static final Creator<PushShareData> CREATOR = new Creator<PushShareData>() {
        @Override
        public PushShareData createFromParcel(Parcel in) {
            return new PushShareData(in);
        }

        @Override
        public PushShareData[] newArray(int size) {
            return new PushShareData[size];
        }
    };
}
