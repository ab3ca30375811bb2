package com.sybezo.reader.app.features.ads.colombia.prefetch;

import android.text.TextUtils;

import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;

/**
 * Immutable description of one prefetch: ad unit, request id, type, pool size and expiry. It is
 * built only through Builder.
 */
public class PrefetchRequestItem {

    private final String adCodeId; //Publisher Ad Code ID
    private final String adRequestId; //This may be used for uniquely mapping the request to some UI items
    private final ColombiaAdConstants.AD_REQUEST_TYPE adRequestType; //Adrequest type same as TOIColombiaADRequest types.
    /**
     * Also caps in-flight requests for the type in ColombiaAdPrefetchManager.isAlreadyLoading.
     */
    private final int poolSize; //No of ads to be stored after fetch from Colombia Server.
    private final long cacheTimeInHrs; //Amount of expiration time for this ad.

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getAdRequestId() {
        return adRequestId;
    }

    public ColombiaAdConstants.AD_REQUEST_TYPE getAdRequestType() {
        return adRequestType;
    }

    public long getCacheTimeInHrs() {
        return cacheTimeInHrs;
    }

    public int getPoolSize() {
        return poolSize;
    }

    /**
     * A request is valid only with a non-empty request id and code, a pool size of at least 1, and
     * an expiry of at least 1 hour. A config expiry of 0 hours disables prefetching.
     */
    public boolean isValidRequest() {
        return !TextUtils.isEmpty(adRequestId) && !TextUtils.isEmpty(adCodeId) && poolSize > 0
                && cacheTimeInHrs > 0;
    }

    @Override
    public String toString() {
        String adCode = "[AdCode "+ adCodeId + ", ";
        String reqId = "ReqId "+adRequestId +", ";
        String reqType = "ReqType "+ adRequestType + ", ";
        String pool = "PoolSize "+ poolSize + ", ";
        String cacheHrs = "cacheTimeHrs "+cacheTimeInHrs +"]";
        return adCode+reqId+reqType+pool+cacheHrs;
    }

    private PrefetchRequestItem(Builder builder) {
        adRequestId = builder.adRequestId;
        adCodeId = builder.adCodeId;
        adRequestType = builder.adRequestType;
        poolSize = builder.poolSize;
        cacheTimeInHrs = builder.cacheTimeInHrs;
    }

    /* Builder class to build an instance of PrefetchRequestItem with desired parameters */
    public static class Builder {
        private final String adCodeId;
        private final String adRequestId;
        private final ColombiaAdConstants.AD_REQUEST_TYPE adRequestType;
        /**
         * Defaults apply when the setter is not called: a pool of 1 ad and an expiry of 24 hours.
         */
        private int poolSize = 1;
        private long cacheTimeInHrs = ColombiaAdConstants.DEFAULT_AD_CACHE_TIME_HRS;

        /**
         * Constructor for the Builder
         *
         * @param adCodeId      : Corresponding Ad Unit ID.
         * @param requestUniId  : Unique Identifier for every Ad Request corresponding to the view it inflates. e.g ExitId,
         *                      Targeted inline Id etc.
         * @param adRequestType Ad Request Type as per the enum AD_REQUEST_TYPE
         */
        public Builder(String adCodeId, String requestUniId,
                       ColombiaAdConstants.AD_REQUEST_TYPE adRequestType) {
            this.adCodeId = adCodeId;
            this.adRequestId = requestUniId;
            this.adRequestType = adRequestType;
        }

        /**
         * sets Expiration time for the ad corresponding to the Ad unit.
         *
         * @param cacheTimeInHrs Validation time for the ad
         * @return Builder
         */
        public Builder setCacheTimeInHrs(long cacheTimeInHrs) {
            // No range check here; zero or negative values are rejected later by isValidRequest.
            this.cacheTimeInHrs = cacheTimeInHrs;
            return this;
        }

        /**
         * Specifies the preferred pool size to be maintained in cache for validating ads
         *
         * @param poolSize Size of the pool.
         * @return Builder
         */
        public Builder setPoolSize(int poolSize) {
            // No range check here; values below 1 make isValidRequest return false.
            this.poolSize = poolSize;
            return this;
        }

        /**
         * Returns an instance of PrefetchRequestItem according to the parameters set in
         * the Builder Pattern.
         *
         * @return PrefetchRequestItem instance
         */
        public PrefetchRequestItem build() {
            return new PrefetchRequestItem(this);
        }
    }
}
