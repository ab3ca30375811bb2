/*
 * Bundles the settings for one footer ad request and is built only through its Builder, since the
 * constructor is private. The DFP unit id is fixed when the Builder is created; every other value
 * is optional and defaults to null or false. build copies the builder's current values into public
 * final fields, except the ad-size array, which stays an ordinary assignable field.
 */
package com.sybezo.reader.model;

import com.library.basemodels.BusinessObject;

public class FooterAdRequestItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    public final String mDfpAdUnitId;
    public final String mCtnAdUnitId;
    public final String contentUrl;
    public final String mFanAdUnit;
    public final boolean isViewInFront;
    public final boolean isNegativeSentiments;
    public final boolean isFromPhotoShow;
    public final String mColombiaTaskId;
    public final String mScreenTitle;
    /**
     * Not final, unlike the rest; null when the builder had no sizes, and otherwise the very array
     * passed to setFooterAdSizeFromFeed, so later writes to that array show up here.
     */
    public String[] footerAdSizeFromFeed;

    private FooterAdRequestItem(final Builder builder) {
        this.mDfpAdUnitId = builder.mDfpAdUnitId;
        this.mCtnAdUnitId = builder.mCtnAdUnitId;
        this.mColombiaTaskId = builder.mColombiaTaskId;
        this.mScreenTitle = builder.screenTitle;
        this.isFromPhotoShow = builder.isFromPhotoShow;
        this.contentUrl = builder.contentUrl;
        this.isNegativeSentiments = builder.isNegativeSentiments;
        this.isViewInFront = builder.isViewInFront;
        this.mFanAdUnit = builder.mFanAdUnit;
        if (null != builder.footerAdSizeFromFeed)
            this.footerAdSizeFromFeed = builder.footerAdSizeFromFeed;
    }

    /**
     * Each setter returns the same Builder for chaining; build may be called more than once, and
     * each result takes the builder's values at that moment.
     */
    public static class Builder {
        private final String mDfpAdUnitId;
        private String mCtnAdUnitId, mColombiaTaskId, screenTitle, contentUrl,mFanAdUnit;
        private boolean isViewInFront, isFromPhotoShow, isNegativeSentiments;
        private String[] footerAdSizeFromFeed;

        /**
         * The DFP unit id is the only constructor argument and cannot be changed afterwards; a
         * null is accepted as is.
         */
        public Builder(final String mDfpAdUnitId) {
            this.mDfpAdUnitId = mDfpAdUnitId;
        }

        public FooterAdRequestItem build() {
            return new FooterAdRequestItem(this);
        }

        public Builder setColombiaTaskId(final String mColombiaTaskId) {
            this.mColombiaTaskId = mColombiaTaskId;
            return this;
        }

        public Builder setContentUrl(final String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setCtnAdUnitId(final String mCtnAdUnitId) {
            this.mCtnAdUnitId = mCtnAdUnitId;
            return this;
        }

        public Builder setFanAdUnitId(final String mFanAdUnit) {
            this.mFanAdUnit = mFanAdUnit;
            return this;
        }
        public Builder setFooterAdSizeFromFeed(final String[] footerAdSizeFromFeed) {
            this.footerAdSizeFromFeed = footerAdSizeFromFeed;
            return this;
        }

        public Builder setFromPhotoShow(final boolean isFromPhotoShow) {
            this.isFromPhotoShow = isFromPhotoShow;
            return this;
        }

        public Builder setNegativeSentiments(final boolean isNegativeSentiments) {
            this.isNegativeSentiments = isNegativeSentiments;
            return this;
        }

        public Builder setScreenTitle(final String screenTitle) {
            this.screenTitle = screenTitle;
            return this;
        }

        public Builder setViewInFront(final boolean isViewInFront) {
            this.isViewInFront = isViewInFront;
            return this;
        }
    }
}
