/*
 * Builds the parameter objects that describe GET, POST and PUT feed requests. Each builder creates
 * one param object in its constructor. Every setter writes straight into that object and returns
 * the builder so calls can be chained, and build() returns that same instance rather than a copy.
 * FeedParam holds the fields shared by all requests: url, completion callback, model class and
 * custom parser. Each request subtype adds its own headers, body and caching flags. The CTN types
 * add paging and session fields on top of the GET types and rebuild the URL in getUrl().
 */
package com.library.network.feed;

import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedManager.OnDataProcessed;
import com.library.parsers.Parser;
import com.library.utils.HttpUtil;
import com.library.utils.HttpUtil.MIMETYPE;

import java.util.List;

public class FeedParams {

    /**
     * Common supertype so code can hold any of the builders below and call build() without knowing
     * the request kind.
     */
    public static abstract class FeedParamBuilder {
        public abstract FeedParam build();

    }

    /**
     * Base for every request kind; fields are public and are read and written directly by the
     * builders, with no validation of url or callback.
     */
    public static abstract class FeedParam {

        public Class<?> modelClassName;
        public Parser customParser;

        public String url;
        public FeedManager.OnDataProcessed onDataProcessed;

        /**
         * Returns url unchanged here, but CTNGetFeedParams overrides this, so callers wanting the
         * real request address must call this rather than read url.
         */
        public String getUrl() {
            return url;
        }

    }

    public static class GetParamBuilder extends FeedParamBuilder {

        /**
         * Protected and typed as the base GET param so subclasses can store a subtype here and
         * cast it back in their own setters.
         */
        protected GetReqFeedParam paramGetReq;

        public GetParamBuilder(String url, OnDataProcessed onDataProcessed) {

            this(url, new GetReqFeedParam(), onDataProcessed);
        }

        /**
         * Goes through the two-argument constructor, so onDataProcessed stays null unless assigned
         * directly on the built object.
         */
        public GetParamBuilder(String url) {

            this(url, new GetReqFeedParam());

        }

        /**
         * Takes a caller-supplied param object so a subclass can pass a GetReqFeedParam subtype;
         * only url is set, and any value already in the passed object's other fields is kept.
         */
        public GetParamBuilder(String url, GetReqFeedParam paramGetReq) {

            this.paramGetReq = paramGetReq;
            this.paramGetReq.url = url;
        }

        public GetParamBuilder(String url, GetReqFeedParam paramGetReq,
                                  OnDataProcessed onDataProcessed) {

            this.paramGetReq = paramGetReq;
            this.paramGetReq.url = url;
            this.paramGetReq.onDataProcessed = onDataProcessed;
        }

        /**
         * Returns the live object, so a setter called after build() still changes the result
         * already handed out, and two build() calls give the same instance.
         */
        public GetReqFeedParam build() {

            return paramGetReq;
        }

        public GetParamBuilder isToBeCached(Boolean isToBeCached) {
            paramGetReq.isToBeCached = isToBeCached;
            return this;
        }

        public GetParamBuilder isToBeRefreshed(Boolean isToBeRefresh) {
            paramGetReq.isToBeRefresh = isToBeRefresh;
            return this;
        }

        public GetParamBuilder isToClearCookies(Boolean isToClearCookies) {

            paramGetReq.isToClearCookies = isToClearCookies;
            return this;
        }

        public GetParamBuilder setActivityTaskId(int activityTaskId) {
            paramGetReq.activityTaskId = activityTaskId;
            return this;
        }

        public GetParamBuilder setCacheLoadDelay(long loadDelayTime) {
            paramGetReq.cacheLoadDelayTimeInMillis = loadDelayTime;
            return this;
        }

        public GetParamBuilder setCachingTimeInMins(long cacheTimeInMins) {
            paramGetReq.cacheTimeInMins = cacheTimeInMins;
            return this;
        }

        public GetParamBuilder setCustomParsing(Parser parser) {
            paramGetReq.customParser = parser;
            return this;
        }

        public GetParamBuilder setFileCachingEnabled(Boolean isFileCaching) {
            paramGetReq.isFileCaching = isFileCaching;
            return this;
        }

        public GetParamBuilder setForceParse(boolean isForceParse) {
            paramGetReq.isForceParse = isForceParse;
            return this;
        }

        public GetParamBuilder setHttpHeaderParams(
                List<NameValuePair> httpHeaderParams) {
            paramGetReq.httpHeaderParams = httpHeaderParams;
            return this;
        }

        public GetParamBuilder setModelClassForJson(Class<?> modelClassName) {
            paramGetReq.modelClassName = modelClassName;
            return this;
        }

        /**
         * Fills onUpdatedDataFound, a listener separate from the onDataProcessed given to the
         * constructor.
         */
        public GetParamBuilder setUpdatedDataListner(OnDataProcessed updatedSourceDataListener) {
            paramGetReq.onUpdatedDataFound = updatedSourceDataListener;
            return this;
        }

        public GetParamBuilder setUrlId(String urlId) {
            paramGetReq.urlId = urlId;
            return this;
        }

    }

    public static class GetReqFeedParam extends FeedParam {

        /**
         * Defaults used when the matching builder setter is never called: not refreshed, cached,
         * cookies kept.
         */
        public Boolean isToBeRefresh = false;
        public List<NameValuePair> httpHeaderParams;

        public OnDataProcessed onUpdatedDataFound;

        public Boolean isToBeCached = true;
        public Boolean isToClearCookies = false;
        /**
         * These -1 values are the defaults left in place when the builder does not set the field.
         */
        public long cacheTimeInMins = -1;
        public long cacheLoadDelayTimeInMillis = -1;
        public boolean isFileCaching = false;
        public boolean isForceParse = false;
        public int activityTaskId = -1;
        public String urlId;
        /**
         * No builder method sets this, so it stays true unless assigned on the built object.
         */
        public boolean readResponse = true;

    }

    public static class PostParamBuilder extends
            FeedParamBuilder {

        PostReqFeedParam paramPostReq;

        public PostParamBuilder(String url,
                                OnDataProcessed onDataProcessed) {

            this.paramPostReq = new PostReqFeedParam();
            paramPostReq.url = url;
            paramPostReq.onDataProcessed = onDataProcessed;
        }

        public PostParamBuilder(String url) {

            this.paramPostReq = new PostReqFeedParam();
            paramPostReq.url = url;

        }

        /**
         * Same instance on every call, as with the GET builder.
         */
        public FeedParam build() {
            return paramPostReq;
        }

        public PostParamBuilder isToClearCookies(Boolean isToClearCookies) {

            paramPostReq.isToClearCookies = isToClearCookies;
            return this;
        }

        public PostParamBuilder setActivityTaskId(int activityTaskId) {
            paramPostReq.activityTaskId = activityTaskId;
            return this;
        }

        /**
         * Declared to return the base builder type, so a chain continuing after this call can only
         * reach build() without a cast; the same holds for setHttpHeaderParams.
         */
        public FeedParamBuilder setHttpBodyParams(
                List<NameValuePair> httpBodyParams) {
            paramPostReq.httpBodyParams = httpBodyParams;
            return this;
        }

        public FeedParamBuilder setHttpHeaderParams(
                List<NameValuePair> httpHeaderParams) {
            paramPostReq.httpHeaderParams = httpHeaderParams;
            return this;
        }

        public PostParamBuilder setMimeType(MIMETYPE mimeType) {

            paramPostReq.mMimetype = mimeType;
            return this;
        }

        public PostParamBuilder setModelClassForJson(Class<?> modelClassName) {
            paramPostReq.modelClassName = modelClassName;
            return this;
        }

        public PostParamBuilder setRequestBodyString(String requestBodyString) {

            paramPostReq.mRequestBodyString = requestBodyString;
            return this;

        }
    }

    /**
     * isToClearCookies and activityTaskId are separate fields from the same-named ones in
     * GetReqFeedParam, since neither class extends the other.
     */
    public static class PostReqFeedParam extends FeedParam {

        public List<NameValuePair> httpHeaderParams;
        public List<NameValuePair> httpBodyParams;
        public Boolean isToClearCookies = false;
        public int activityTaskId = -1;
        /**
         * Used as the body type when setMimeType is never called.
         */
        public MIMETYPE mMimetype = HttpUtil.DEFAULT_MIME_TYPE;
        public String mRequestBodyString;

    }

    public static class PutParamBuilder extends
            FeedParamBuilder {

        PutReqFeedParam paramPutReq;

        /**
         * Only constructor, so a PUT param always gets a callback slot assigned, even if the
         * passed value is null.
         */
        public PutParamBuilder(String url,
                               OnDataProcessed onDataProcessed) {

            this.paramPutReq = new PutReqFeedParam();
            paramPutReq.url = url;
            paramPutReq.onDataProcessed = onDataProcessed;
        }

        public FeedParam build() {
            return paramPutReq;
        }

        public FeedParamBuilder setHttpBodyParams(
                List<NameValuePair> httpBodyParams) {
            paramPutReq.httpBodyParams = httpBodyParams;
            return this;
        }

        public FeedParamBuilder setHttpHeaderParams(
                List<NameValuePair> httpHeaderParams) {
            paramPutReq.httpHeaderParams = httpHeaderParams;
            return this;
        }
    }

    public static class PutReqFeedParam extends FeedParam {

        public List<NameValuePair> httpHeaderParams;
        public List<NameValuePair> httpBodyParams;

    }

    // ------------------------------------------------
    // CTN DataModel
    // ------------------------------------------------

    public static class CTNGetParamBuilder extends GetParamBuilder {
        /**
         * Values meant for setRefreshParam; getUrl sends REFRESH_PARAM_SOFT_REFRESH as the
         * pagination-free value 1, while 0, 1, 3 and 4 pass through as they are.
         */
        public static final int REFRESH_PARAM_PAGINATION = 0;
        public static final int REFRESH_PARAM_DEFAULT = 1;
        public static final int REFRESH_PARAM_SOFT_REFRESH = 2;
        public static final int REFRESH_PARAM_HARD_REFRESH = 3;
        public static final int REFRESH_ARTICLE_RELATED = 4;

        /**
         * Values meant for setCtnRequest; nothing in these builders checks that one of them is
         * used.
         */
        public static final int REQUEST_CTN_GET_LIST = 101;
        public static final int REQUEST_CTN_GET_ARTICLE_RELATED = 102;
        public static final int REQUEST_CTN_GET_LIST_RELATED = 103;
        public static final int REQUEST_CTN_GET_VIDEO_RELATED = 104;


        /**
         * Passes a CTNGetFeedParams into the parent so the casts in the setters below succeed;
         * building through the base constructors would make those casts throw ClassCastException.
         */
        public CTNGetParamBuilder(String url, OnDataProcessed onDataProcessed) {
            super(url, new CTNGetFeedParams(), onDataProcessed);
        }

        public CTNGetParamBuilder(String url) {
            super(url, new CTNGetFeedParams());
        }

        public CTNGetParamBuilder setAudience(String audience) {
            ((CTNGetFeedParams) paramGetReq).audience = audience;
            return this;
        }

        public CTNGetParamBuilder setColombiaItemId(String colombiaItemId) {
            ((CTNGetFeedParams) paramGetReq).colombiaItemId = colombiaItemId;
            return this;
        }

        public CTNGetParamBuilder setCtnRequest(int ctnRequest) {
            ((CTNGetFeedParams) paramGetReq).ctnRequest = ctnRequest;
            return this;
        }

        public CTNGetParamBuilder setPageNo(int pageNo) {
            ((CTNGetFeedParams) paramGetReq).pageNo = pageNo;
            return this;
        }

        public CTNGetParamBuilder setReferrer(String referrer) {
            ((CTNGetFeedParams) paramGetReq).referrer = referrer;
            return this;
        }

        public CTNGetParamBuilder setRefreshParam(int refreshParam) {
            ((CTNGetFeedParams) paramGetReq).refreshParam = refreshParam;
            return this;
        }

        public CTNGetParamBuilder setSessionID(String sessionID) {
            ((CTNGetFeedParams) paramGetReq).sessionId = sessionID;
            return this;
        }

        public CTNGetParamBuilder setSlotId(String slotId) {
            ((CTNGetFeedParams) paramGetReq).slotId = slotId;
            return this;
        }

    }

    public static class CTNGetFeedParams extends GetReqFeedParam {

        public String slotId;

        /**
         * Starts at 0, the same value as REFRESH_PARAM_PAGINATION.
         */
        public int refreshParam = 0;

        /**
         * Starts at 1 and is written into the URL by getUrl.
         */
        public int pageNo = 1;

        /**
         * Left null if setSessionID is never called, and then appears as the literal text null in
         * the URL built by getUrl.
         */
        public String sessionId;


        /**
         * Defaults to 0, which is none of the REQUEST_CTN_ values.
         */
        public int ctnRequest;

        public String colombiaItemId;

        public String audience;

        public String referrer;

        @Override
        public String toString() {
            // Leaves out sessionId and audience, so log lines from this do not show them.
            return "CTNGetFeedParams{" +
                    "slotId='" + slotId + '\'' +
                    ", refreshParam=" + refreshParam +
                    ", pageNo=" + pageNo +
                    ", ctnRequest=" + ctnRequest +
                    ", colombiaItemId='" + colombiaItemId + '\'' +
                    ", referrer='" + referrer + '\'' +
                    '}';
        }


        /**
         * Appends /{sessionId}/{pageNo}/{refresh}; a soft refresh is sent as 1.
         */
        @Override
        public String getUrl() {
            // Example: url "feed", sessionId "s1", pageNo 3, refreshParam 2 gives "feed/s1/3/1";
            // with refreshParam 3 it gives "feed/s1/3/3".
            return super.getUrl() + "/" + sessionId + "/" + pageNo + "/" + ((refreshParam == 2) ? 1 : refreshParam);
        }
    }

}
