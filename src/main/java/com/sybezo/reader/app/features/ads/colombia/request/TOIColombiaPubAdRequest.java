/*
 * Describes one ad slot to load: ad code id, request type, listener, section, pool size and cache
 * lifetime. It also holds a load state and response type that can change after construction.
 * Instances come from Builder, which defaults the pool size to 1 and uses the shared default cache
 * time. The request id falls back to one derived from the ad code id and this object's hash code.
 * getSimpleLog and toString turn the fields into log text.
 */
package com.sybezo.reader.app.features.ads.colombia.request;

import android.text.TextUtils;

import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.common.AdLoggerUtil;

public final class TOIColombiaPubAdRequest implements AdLoggerUtil.SimpleLogInfo {
    /**
     * Unlike most fields, this can change after construction through setAdResponseType.
     */
    private ColombiaAdConstants.AD_RESPONSE_TYPE adResponseType;
    private final String adCodeId;
    /**
     * Not final so destroy can drop it. After destroy, getAdListener returns null.
     */
    private OnCTNAdProcessListener adListener;
    private final ColombiaAdConstants.AD_REQUEST_TYPE adRequestType;
    private final String adRequestId;
    private final String sectionId;
    /**
     * Starts at INITIALIZE and changes only through setState.
     */
    private ColombiaAdConstants.AD_STATES mState = ColombiaAdConstants.AD_STATES.INITIALIZE;
    private final int poolSize;
    private final long cacheTimeInHrs;

    private String logTitle;

    public void destroy() {
        adListener = null;
    }

    public String getAdCodeId() {
        return this.adCodeId;
    }

    public OnCTNAdProcessListener getAdListener(){
        return this.adListener;
    }

    public String getAdRequestId() {
        return adRequestId;
    }

    public ColombiaAdConstants.AD_REQUEST_TYPE getAdRequestType() {
        return this.adRequestType;
    }

    public long getCacheTimeInHrs() {
        return this.cacheTimeInHrs;
    }

    public int getPoolSize() {
        return this.poolSize;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    @Override
    public String getSimpleLog() {
        // Shortens text for log lines. A title over 25 characters keeps its first 24 plus two
        // dots, and an id over 25 keeps its last 25 behind two dots. For example, a 30-character
        // id shows characters 5 through 29.
        String poolId = this.logTitle;
        String id = adCodeId;
        try {
            if(!TextUtils.isEmpty(poolId) && poolId.length() > 25){
                    poolId = poolId.substring(0,24) + "..";
            }
        } catch (Exception e) { }
        try {
            if(!TextUtils.isEmpty(id) && id.length() > 25){
                id = ".." + this.adCodeId.substring(id.length()-25,id.length());
            }
        } catch (Exception e) { }
        return "[" + poolId + "]" + " [Ad id- " + id + " state-" + mState + "]";

    }

    public ColombiaAdConstants.AD_STATES getState() {
        return this.mState;
    }

    public boolean isValid(){
        try {
            // True only when adCodeId parses as a long and Utils accepts adRequestId. A null or
            // non-numeric adCodeId throws NumberFormatException, which is caught and yields false.
            if(Long.valueOf(adCodeId) != null && !Utils.isNullString(adRequestId)){
                return true;
            }


            } catch (Exception e) {
                e.printStackTrace();
            }
        return false;
    }

    public void setAdResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE adResponseType) {
        this.adResponseType = adResponseType;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    public void setState(ColombiaAdConstants.AD_STATES mState) {
        this.mState = mState;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("[").append("ReqType-" + this.adRequestType).append(", ").append("ReqId-" + this.adRequestId).append(", ").append("AdCodeId-" + this.adCodeId).append(", ").append("SecId-" + this.sectionId).append(", ").append("State-" + this.mState).append(", ").append("RespType-" + this.adResponseType).append(", ").append("CacheTimeHrs-" + this.cacheTimeInHrs).append(", ").append("Poolsize-" + this.poolSize).append("]").toString();
    }

    private TOIColombiaPubAdRequest(Builder builder) {
        this.adCodeId = builder.adCodeId;

        // This compares against this.adCodeId, so the assignment above must come first. For
        // example, with code 123 and no request id, or a request id equal to 123 ignoring case,
        // the id becomes 123_ plus this object's hash code. Requests sharing a code therefore
        // usually get different ids.
        if (TextUtils.isEmpty(builder.adRequestId) || builder.adRequestId.equalsIgnoreCase(adCodeId)) {
            this.adRequestId = builder.adCodeId + "_" + hashCode();
        } else {
            this.adRequestId = builder.adRequestId;
        }

        this.sectionId = builder.sectionId;
        // A null type falls back to DEFAULT_AD, so getAdRequestType never returns null.
        this.adRequestType = builder.adRequestType != null ? builder.adRequestType : ColombiaAdConstants.AD_REQUEST_TYPE.DEFAULT_AD;
        this.adListener = builder.adListener;
        this.poolSize = builder.poolSize;
        this.cacheTimeInHrs = builder.cacheTimeInHrs;
        this.logTitle = builder.logTitle;
    }

    public static class Builder {
        private final String adCodeId;
        private final OnCTNAdProcessListener adListener;
        private final ColombiaAdConstants.AD_REQUEST_TYPE adRequestType;

        private String adRequestId;
        /**
         * The cache time and pool size keep these defaults unless a setter overrides them.
         */
        private long cacheTimeInHrs = ColombiaAdConstants.DEFAULT_AD_CACHE_TIME_HRS;
        private String logTitle;
        private int poolSize = 1;
        private String sectionId;

        /**
         * Code id, type and listener are fixed when the builder is created, and everything else is
         * optional.
         */
        public Builder(String adcodeId, ColombiaAdConstants.AD_REQUEST_TYPE type, OnCTNAdProcessListener listener) {
            this.adCodeId = adcodeId;
            this.adRequestType = type;
            this.adListener = listener;
        }

        public TOIColombiaPubAdRequest build() {
            return new TOIColombiaPubAdRequest(this);
        }

        public Builder setAdRequestId(String adRequestId) {
           this.adRequestId = adRequestId;
            return this;
        }

        public Builder setCacheTimeInHrs(long hrs) {
            this.cacheTimeInHrs = hrs;
            return this;
        }

        public Builder setLogTitle(String logTitle) {
            this.logTitle = logTitle;
            return this;
        }

        public Builder setPoolSize(int poolSize) {
            this.poolSize = poolSize;
            return this;
        }

        public Builder setSectionId(String sectionId) {
            this.sectionId = sectionId;
            return this;
        }
    }
}
