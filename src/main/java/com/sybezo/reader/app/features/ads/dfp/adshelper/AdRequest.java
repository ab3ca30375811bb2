/*
 * Describes one ad slot to be filled: the ad unit, ad type, target view, listener, targeting data
 * and feed sizes, plus a mutable load state and timestamps. Instances are made only through
 * AdRequestBuilder, whose build passes the collected values to the private constructor. That
 * constructor also assembles an AdPriorityConfig from a priority string with DFP, CTN, FB, DFPFLB
 * and PH partners. compareTo orders requests by request-type priority, highest first, and within
 * one priority puts newer requests first. getSimpleLog and toString give compact log lines.
 */
package com.sybezo.reader.app.features.ads.dfp.adshelper;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.core.AdPartner;
import com.ads.core.AdPriorityConfig;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sybezo.reader.app.common.managers.OemManager;
import com.sybezo.reader.app.features.ads.common.AdLoggerUtil;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.model.NewsItems;

public class AdRequest implements Comparable<AdRequest>, AdLoggerUtil.SimpleLogInfo {
    private final String adReqId;
    /**
     * Set when the object is created and used only as the tie-breaker in compareTo.
     */
    private final Long createTime = System.currentTimeMillis();
    /**
     * Final and fixed by the constructor. It is USER_REQUEST_FRONT whenever the builder marked the
     * view as in front.
     */
    private final AdConstants.REQUEST_TYPE requestType;

    private MixedPartnersAdListener adListener;
    /**
     * Starts at INITIALIZED, is updated from outside through setAdState, and appears in both log
     * strings.
     */
    private AdConstants.AdStates mAdState = AdConstants.AdStates.INITIALIZED;
    private String adUnitId;
    private PublisherAdView publisherAdView;
    private int taksId;
    private String languages;
    private int adType;
    private String pId;
    private String pubId;
    private String section;
    private String keyword;
    private String contentUrl;
    private String mRecAdSizes;
    private String[] adSizeFromFeed;
    private String[] adSizeFromFeedFooter;
    private boolean isNegativeSentiments;
    /**
     * Defaults to true here and in the builder; setAdFailAtRoot on the builder is what changes it.
     */
    private boolean failAtRoot = true;
    private String logTitle;
    /**
     * These three timestamps start at 0 and are set to the current time by setRequestTime,
     * setLoadTime and setPickTime respectively.
     */
    private long requestTime;
    private long loadTime;
    private long pickTime;
    private boolean isSequentialRequest;
    private String ctnBackFillAdCode;
    private AdPriorityConfig adPriorityConfig;
    private Activity activity;
    private NewsItems.NewsItem newsItem;
    private String eventLabelPrefix;

    public Activity getActivity() {
        return activity;
    }

    public MixedPartnersAdListener getAdListener() {
        return adListener;
    }

    public AdPriorityConfig getAdPriorityConfig() {
        return adPriorityConfig;
    }

    /**
     * Falls back to this object's hash code as a decimal string when the builder gave no id or an
     * empty one.
     */
    public String getAdReqId() {
        return !TextUtils.isEmpty(adReqId) ? adReqId : new Integer(this.hashCode()).toString();
    }

    public String[] getAdSizeFromFeed() {
        return adSizeFromFeed;
    }

    public String[] getAdSizeFromFeedFooter() {
        return adSizeFromFeedFooter;
    }

    public AdConstants.AdStates getAdState() {
        return mAdState;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Gives a short name per ad type. Both MREC types give "Mrec", and cube or unknown types give
     * null.
     */
    public String getAdTypeName() {
        switch (adType) {
            case AdType.DETAIL_MREC_AD:
            case AdType.LIST_MREC_AD:
                return "Mrec";
            case AdType.LIST_SREC_AD:
                return "Srec";
            case AdType.HEADER_AD:
                return "Header";
            case AdType.FOOTER_AD:
                return "Footer";
            default:
                return null;
        }
    }

    public boolean isFailAtRoot() {
        return failAtRoot;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCtnBackFillAdCode() {
        return ctnBackFillAdCode;
    }

    public String getEventLabelPrefix() {
        return eventLabelPrefix;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLanguages() {
        return languages;
    }

    public String getMRecAdSizes() {
        return mRecAdSizes;
    }

    public String getPubWithLang() {
        return pubId;
    }

    public PublisherAdView getPublisherAdView() {
        return publisherAdView;
    }

    public AdConstants.REQUEST_TYPE getRequestType() {
        return requestType;
    }

    public String getSection() {
        return section;
    }

    /**
     * Shortens the title and ad code so the log line stays compact. A title over 35 characters
     * keeps its first 34 plus "..", so a 40-character title becomes 36 characters. An ad code over
     * 25 characters keeps its last 25, prefixed by "..". A null title or code prints as "null".
     */
    @Override
    public String getSimpleLog() {

        String logTitle = this.logTitle;
        String adId = this.adUnitId;

        try {
            if (!TextUtils.isEmpty(logTitle) && logTitle.length() > 35) {
                logTitle = logTitle.substring(0, 34) + "..";
            }
        } catch (Exception ignored) {
        }

        try {
            if (!TextUtils.isEmpty(adId) && adId.length() > 25) {
                adId = ".." + adId.substring(adId.length() - 25);
            }
        } catch (Exception ignored) {
        }

        return "[" + logTitle + "]" + " [" + "Ad id- " + adId + " state-" + mAdState.name() + "]";
    }

    /**
     * Based on the hash code, like the fallback in getAdReqId, but used even when a request id
     * exists.
     */
    public String getUniqueID() {
        return "" + this.hashCode();
    }

    public String getpId() {
        return pId;
    }

    public boolean isNegativeSentiments() {
        return isNegativeSentiments;
    }

    public boolean isSequentialRequest() {
        return isSequentialRequest;
    }

    /**
     * True whenever a non-empty CTN backfill code was given to the builder.
     */
    public boolean isToBackFillViaCtn() {
        return !TextUtils.isEmpty(getCtnBackFillAdCode());
    }

    public void setAdState(AdConstants.AdStates mAdState) {
        this.mAdState = mAdState;
    }

    public void setLoadTime() {
        this.loadTime = System.currentTimeMillis();
    }

    public void setPickTime() {
        this.pickTime = System.currentTimeMillis();
    }

    public void setRequestTime() {
        this.requestTime = System.currentTimeMillis();
    }

    public void setSequentialRequest(boolean isSequentialRequest) {
        this.isSequentialRequest = isSequentialRequest;
    }

    /**
     * The longer log form, which adds the request type, the sequential flag and the priority
     * config's own string form.
     */
    @Override
    public String toString() {
        String sb = "[" + logTitle + "]" + " " +
                "AdCode-" + adUnitId + ", " +
                "State-" + mAdState.name() + ", " +
                "ReqType-" + requestType.name() + ", " +
                "isSeq-" + isSequentialRequest + ", " +
                "priority-" + adPriorityConfig + ", " +
                " ]";
        return sb;
    }

    /**
     * Copies the builder's values, with isViewInFront overriding whatever request type was set.
     * The five partners are then added to an AdPriorityConfig built from the builder's priority
     * string. Only DFP, CTN and FB receive ad codes (the adjusted ad unit, the CTN backfill code
     * and the fan code); DFPFLB and PH are added without one.
     */
    private AdRequest(AdRequestBuilder adRequestBuilder) {
        this.adUnitId = adRequestBuilder.adUnitId;
        this.adType = adRequestBuilder.adType;
        this.keyword = adRequestBuilder.keyword;
        this.section = adRequestBuilder.section;
        this.taksId = adRequestBuilder.taksId;
        this.contentUrl = adRequestBuilder.conenturl;
        this.publisherAdView = adRequestBuilder.publisherAdView;
        this.isNegativeSentiments = adRequestBuilder.isNegativeSentiments;
        this.adListener = adRequestBuilder.adListener;
        this.adSizeFromFeed = adRequestBuilder.adSizeFromFeed;
        this.requestType = adRequestBuilder.isViewInFront ?
                AdConstants.REQUEST_TYPE.USER_REQUEST_FRONT : adRequestBuilder.mRequestType;
        this.logTitle = adRequestBuilder.logTitle;
        this.adReqId = adRequestBuilder.adReqId;
        this.adSizeFromFeedFooter = adRequestBuilder.adSizeFromFeedFooter;
        this.eventLabelPrefix = adRequestBuilder.eventLabelPrefix;
        this.ctnBackFillAdCode = adRequestBuilder.ctnBackFillAdCode;
        this.activity = adRequestBuilder.activity;
        this.failAtRoot = adRequestBuilder.failAtRoot;
        AdPartner dfpParter = new AdPartner("DFP");
        dfpParter.setAdCode(adRequestBuilder.adUnitId);

        AdPartner ctnPartner = new AdPartner("CTN");
        ctnPartner.setAdCode(adRequestBuilder.ctnBackFillAdCode);

        AdPartner fbPartner = new AdPartner("FB");
        fbPartner.setAdCode(adRequestBuilder.fanAdCode);

        AdPartner productHousePartner = new AdPartner("PH");

        AdPartner dpfFallBackPartner = new AdPartner("DFPFLB");

        AdPriorityConfig.Builder builder = new AdPriorityConfig.Builder(adRequestBuilder.priorityString);
        builder.addAdPartner(dfpParter);
        builder.addAdPartner(ctnPartner);
        builder.addAdPartner(fbPartner);
        builder.addAdPartner(dpfFallBackPartner);
        builder.addAdPartner(productHousePartner);
        this.adPriorityConfig = builder.build();

    }

    /**
     * A negative result puts this request first. The result is the other's priority minus this
     * one, so with this at USER_REQUEST (3) and the other at PREFETCH_TOP_ADS (2) the result is -1
     * and this sorts first. Equal priorities compare creation times in reverse, so a request
     * created at 2000 sorts before one created at 1000. A null argument compares as equal.
     */
    @Override
    public int compareTo(AdRequest adRequest) {
        if (adRequest != null) {
            int priorityCompare = adRequest.requestType.getPriority() - this.requestType.getPriority();
            if (priorityCompare != 0) {
                return priorityCompare;
            } else {
                return adRequest.createTime.compareTo(createTime);
            }
        }
        return 0;
    }

    /**
     * Maps the Google ads load error codes 0 to 3 to their names; any other code gives
     * ERROR_UNKNOWN.
     */
    public String getErrorName(int errCode) {
        switch (errCode) {
            case 0:
                return "ERROR_CODE_INTERNAL_ERROR";
            case 1:
                return "ERROR_CODE_INVALID_REQUEST";
            case 2:
                return "ERROR_CODE_NETWORK_ERROR";
            case 3:
                return "ERROR_CODE_NO_FILL";
            default:
                return "ERROR_UNKNOWN";
        }
    }

    /**
     * Collects the values for an AdRequest. Each setter returns the builder for chaining, and
     * build may be called after any subset of setters.
     */
    public static class AdRequestBuilder {
        public String adReqId;
        private String adUnitId;
        private int adType;
        private String keyword;
        private boolean isNegativeSentiments;
        private int taksId;
        private String conenturl;
        private PublisherAdView publisherAdView;
        private MixedPartnersAdListener adListener;
        /**
         * Read from DFPAdController when the builder is created; setCustomPriorityString replaces
         * it only with a non-empty string.
         */
        private String priorityString = DFPAdController.getInstance().getAdsPriorityString();
        private String[] adSizeFromFeed;
        private String[] adSizeFromFeedFooter;
        /**
         * The request type used when setRequestType is never called or is given null.
         */
        private AdConstants.REQUEST_TYPE mRequestType = AdConstants.REQUEST_TYPE.USER_REQUEST;
        private String logTitle;
        private boolean failAtRoot = true;
        private boolean isViewInFront;
        private String section;
        private String ctnBackFillAdCode;
        private String fanAdCode;
        private Activity activity;
        private String eventLabelPrefix;

        /**
         * The ad unit id is passed through OemManager, which may append a suffix, before it is
         * stored. The DFP partner in the built request gets this adjusted id too.
         */
        public AdRequestBuilder(PublisherAdView publisherAdView, String adUnitId, int adType) {
            adUnitId = OemManager.getInstance().appendDFPSuffixIfApplicable(adUnitId);
            this.adUnitId = adUnitId;
            this.adType = adType;
            this.publisherAdView = publisherAdView;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }

        public AdRequestBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AdRequestBuilder setAdFailAtRoot(boolean failAtRoot) {
            this.failAtRoot = failAtRoot;
            return this;
        }

        public AdRequestBuilder setAdListener(MixedPartnersAdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdRequestBuilder setAdSizeFromFeed(String[] adSizeFromFeed) {
            this.adSizeFromFeed = adSizeFromFeed;
            return this;
        }

        public AdRequestBuilder setAdSizeFromFeedFooter(String[] adSizeFromFeedFooter) {
            this.adSizeFromFeedFooter = adSizeFromFeedFooter;
            return this;
        }


        public AdRequestBuilder setContentUrl(String content_url) {
            this.conenturl = content_url;
            return this;
        }

        public AdRequestBuilder setCtnAdCode(String ctnAdCode) {
            this.ctnBackFillAdCode = ctnAdCode;
            return this;
        }

        /**
         * Null or empty strings are ignored, so the controller's default priority string stays in
         * place.
         */
        public AdRequestBuilder setCustomPriorityString(String priorityString) {
            if (TextUtils.isEmpty(priorityString)) {
                return this;
            }

            this.priorityString = priorityString;

            return this;
        }

        public AdRequestBuilder setEventLabelPrefix(String eventLabelPrefix) {
            this.eventLabelPrefix = eventLabelPrefix;
            return this;
        }

        public AdRequestBuilder setFanAdCode(String fanAdCode) {
            this.fanAdCode = fanAdCode;
            return this;
        }

        public AdRequestBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public AdRequestBuilder setLogTitle(String logTitle) {
            this.logTitle = logTitle;
            return this;
        }

        public AdRequestBuilder setNegativeSentiments(boolean isNegativeSentiments) {
            this.isNegativeSentiments = isNegativeSentiments;
            return this;
        }

        public AdRequestBuilder setRequestId(String requestId) {
            this.adReqId = requestId;
            return this;
        }

        /**
         * Null leaves the current type unchanged, which is USER_REQUEST unless an earlier call set
         * another.
         */
        public AdRequestBuilder setRequestType(AdConstants.REQUEST_TYPE requestType) {
            if (requestType != null) {
                this.mRequestType = requestType;
            }
            return this;
        }

        public AdRequestBuilder setSection(String section) {
            this.section = section;
            return this;
        }

        public AdRequestBuilder setTaksId(int taksId) {
            this.taksId = taksId;
            return this;
        }

        /**
         * When true, build ignores any request type set here and uses USER_REQUEST_FRONT.
         */
        public AdRequestBuilder setViewInFront(boolean viewInFront) {
            isViewInFront = viewInFront;
            return this;
        }
    }
}
