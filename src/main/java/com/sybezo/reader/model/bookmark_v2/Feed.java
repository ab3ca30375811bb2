/*
 * Holds the shared fields of a parsed feed entry (headline, datelines, byline, slug-line category,
 * image and thumbnail links, web link, comment count and read flag) as a Gson-mapped model that
 * the movie review, news and photo feed classes in this package extend. Gson writes fields
 * straight from the JSON keys named by @SerializedName, or by default from the field name where
 * there is none, without calling the setters. Every String setter except setHeadLine ignores null,
 * so a value set once by code survives a later null.
 */
package com.sybezo.reader.model.bookmark_v2;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Feed extends BusinessObject {
    private String commentsCount = null;

    @SerializedName("HeadLine")
    private String mHeadLine;

    private String mDateLineDiff = null;
    private String retrieveTimestamp = null;
    private String mImageUrl = null;
    private String WebURL = null;
    @SerializedName("Thumb")
    private String mThumbUrl = null;
    @SerializedName("DateLine")
    private String mDateLine = null;
    @SerializedName("ByLine")
    private String mByline = null;
    @SerializedName("SlugLine")
    private String mCategory = null;

    @SerializedName("isRead")
    private boolean isRead = false;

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

    public String getThumbUrl() {
        return this.mThumbUrl;
    }

    public String getWebURL() {
        return this.WebURL;
    }

    public boolean isRead() {
        return this.isRead;
    }

    /**
     * A null argument is ignored: after setByline("A") and then setByline(null), getByline still
     * returns "A".
     */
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

    public void setThumbUrl(final String mThumbUrl) {
        if (mThumbUrl != null) {
            this.mThumbUrl = mThumbUrl;
        }
    }

    public void setWebURL(final String webURL) {
        if (webURL != null) {
            this.WebURL = webURL;
        }
    }
}
