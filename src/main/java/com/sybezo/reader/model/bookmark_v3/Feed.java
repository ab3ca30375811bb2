/*
 * Holds the shared fields of a feed entry (headline, datelines, byline, agency, category, image
 * and web links, comment count and read flag) as a Gson-mapped base. Both the class and its
 * constructor have package access, so only classes in this package can extend it. Public
 * subclasses such as the movie review feed expose its public getters to other code. Setters for
 * String fields skip null, except setHeadLine and setmAgency, which assign whatever they get.
 */
package com.sybezo.reader.model.bookmark_v3;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

class Feed extends BusinessObject {
    private String commentsCount;
    @SerializedName("HeadLine")
    private String mHeadLine;
    private String mDateLineDiff;
    private String retrieveTimestamp;
    /**
     * Has package access rather than private, so subclasses in this package read it directly. The
     * movie review item's getImageUrl returns this same field.
     */
    String mImageUrl;
    private String WebURL;
    @SerializedName("DateLine")
    private String mDateLine;
    @SerializedName("ByLine")
    private String mByline;
    private String mCategory;
    @SerializedName("Agency")
    private String mAgency;

    @SerializedName("isRead")
    private boolean isRead;

    /**
     * mHeadLine and mAgency are left out here but keep the language default of null, so every
     * String starts null and isRead starts false.
     */
    Feed() {
        this.commentsCount = null;
        this.mDateLineDiff = null;
        this.retrieveTimestamp = null;
        this.mImageUrl = null;
        this.WebURL = null;
        this.mDateLine = null;
        this.mByline = null;
        this.mCategory = null;
        this.isRead = false;
    }

    public String getByline() {
        return this.mByline;
    }

    public String getCategory() {
        return this.mCategory;
    }

    public String getCommentsCount() {
        return this.commentsCount;
    }

    public String getDateLine() {
        return this.mDateLine;
    }

    public String getDateLineDiff() {
        return this.mDateLineDiff;
    }

    public String getHeadLine() {
        return this.mHeadLine;
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public String getRetrieveTimestamp() {
        return this.retrieveTimestamp;
    }

    public String getWebURL() {
        return this.WebURL;
    }

    public String getmAgency() {
        return this.mAgency;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setByline(final String mByline) {
        if (mByline != null) {
            this.mByline = mByline;
        }
    }

    public void setCategory(final String mCategory) {
        if (mCategory != null) {
            this.mCategory = mCategory;
        }
    }

    public void setCommentsCount(final String commentsCount) {
        if (commentsCount != null) {
            this.commentsCount = commentsCount;
        }
    }

    public void setDateLine(final String mDateLine) {
        if (mDateLine != null) {
            this.mDateLine = mDateLine;
        }
    }

    public void setDateLineDiff(final String mDateLineDiff) {
        if (mDateLineDiff != null) {
            this.mDateLineDiff = mDateLineDiff;
        }
    }

    public void setHeadLine(final String mHeadLine) {
        this.mHeadLine = mHeadLine;
    }

    /**
     * A null argument leaves the current link in place. The movie review item overrides this
     * setter without the check.
     */
    public void setImageUrl(final String mImageUrl) {
        if (mImageUrl != null) {
            this.mImageUrl = mImageUrl;
        }
    }

    public void setRead(final boolean isRead) {
        this.isRead = isRead;
    }

    public void setRetrieveTimestamp(final String retrieveTimestamp) {
        if (retrieveTimestamp != null) {
            this.retrieveTimestamp = retrieveTimestamp;
        }
    }

    public void setWebURL(final String webURL) {
        if (webURL != null) {
            this.WebURL = webURL;
        }
    }

    public void setmAgency(final String mAgency) {
        this.mAgency = mAgency;
    }
}
