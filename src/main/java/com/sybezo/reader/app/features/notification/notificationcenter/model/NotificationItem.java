/*
 * A plain holder for one notification-center entry. It carries the text, deeplink, share URL,
 * share text, id, time, read flag, prime flag and delete flag, each behind a getter and setter.
 * NotificationItemView fills one from a NotificationTable row on each bind and stores it as the
 * row's tag, so the row's click handler can read it back.
 */
package com.sybezo.reader.app.features.notification.notificationcenter.model;

import com.library.basemodels.BusinessObject;

public class NotificationItem extends BusinessObject {
    private static final long SERIAL_VERSION_UID = 1L;
    /**
     * Milliseconds, passed on to DateUtil.msToTimePeriod when the row shows its age.
     */
    private long mTime;

    public String getContent() {
        return mContent;
    }

    public String getDeeplink() {
        return mDeeplink;
    }

    public boolean getIsPrime() {
        return isPrime;
    }

    /**
     * An int rather than a boolean; NotificationItemView treats 1 as read.
     */
    public int getIsRead() {
        return mIsRead;
    }

    public String getShare() {
        return mShare;
    }

    public String getShareNotification() {
        return mShareNotification;
    }

    public long getTime() {
        return mTime;
    }

    public int getUid() {
        return mUid;
    }

    public int getmCanDelete() {
        return mCanDelete;
    }

    public void setCanDelete(int mCanDelete) {
        this.mCanDelete = mCanDelete;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setDeeplink(String mDeeplink) {
        this.mDeeplink = mDeeplink;
    }

    public void setIsPrime(boolean isPrime) {
        this.isPrime = isPrime;
    }

    public void setIsRead(int mIsRead) {
        this.mIsRead = mIsRead;
    }

    public void setShare(String mShare) {
        this.mShare = mShare;
    }

    public void setShareNotification(String mShareNotification) {
        this.mShareNotification = mShareNotification;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public void setUid(int mUid) {
        this.mUid = mUid;
    }

    private String mContent;
    private int mUid;
    private String mDeeplink;
    private String mShare;
    private String mShareNotification;
    private int mIsRead;
    /**
     * Set true only when the stored prime string equals "prime", ignoring case.
     */
    private boolean isPrime;
    private int mCanDelete;
}
