/*
 * Carries the outcome of one feed request: the raw response string or parsed BusinessObject,
 * success and null-or-empty flags, a library status code, the HTTP status and okhttp response,
 * cache origin, timestamps and the FeedParam that produced it. State is filled through the setters
 * and read back through matching getters.
 */
package com.library.network.feed;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;


public class FeedResponse extends Response {

    /**
     * Positive codes mark success kinds and the negative ones mark failure kinds; both are meant
     * for setStatusCode.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_CREATED = 2;
    public static final int PUT_REQ_SUCCESS = 3;
    public static final int POST_REQ_SUCCESS = 4;

    public static final int UNKNOWN_NETWORK_ERROR = -1005;
    public static final int UNKNOWN_ERROR = -1004;
    public static final int SERVER_TIME_OUT = -1003;
    public static final int NEWORK_UNAVAILABLE = -1002;
    public static final int FEED_URL_NULL_EMPTY = -1001;
    public static final int PARSING_FALIED = -1201;
    public static final int USER_CANCELLED = -1101;


    public static final int CALL_BACK_HANDLER = -1102;
    public static final int CTN_NO_DATA = -102;



    private static final long serialVersionUID = 1L;
    private String responseString;
    private String requestTag;
    private BusinessObject businessObj;
    /**
     * Starts false and isNullEmpty starts true, so a response read before any setter runs reads as
     * a failed, empty result.
     */
    private Boolean hasSucceed = false;

    private Boolean isNullEmpty = true;

    /**
     * Library status from the constants above, kept apart from httpResponseCode; both start at -1
     * until set.
     */
    private int feedStatusCode = -1;

    private String timeStamp;
    private String mServerTimeStamp;
    private okhttp3.Response httpResponse;
    private Boolean isDataFromCache = false;

    private int httpResponseCode = -1;

    public BusinessObject getBusinessObj() {
        return businessObj;
    }

    public FeedParams.FeedParam getRequestFeedParam() {
        return requestFeedParam;
    }

    public String getRequestTag() {
        return requestTag;
    }

    private FeedParams.FeedParam requestFeedParam;

    public okhttp3.Response getHttpResponse() {
        return httpResponse;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }


    public String getResonseString() {
        return responseString;
    }


    public String getServerTimeStamp() {
        return mServerTimeStamp;
    }

    public int getStatusCode() {
        return feedStatusCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Boolean wrapper: if null was passed to setSucessStatus, unboxing this result throws
     * NullPointerException, and the same holds for the other Boolean getters.
     */
    public Boolean hasSucceeded() {
        return hasSucceed;
    }

    public Boolean isDataFromCache() {
        return isDataFromCache;
    }

    public Boolean issNullEmpty() {
        return isNullEmpty;
    }

    /**
     * Overwrites timeStamp, which setResonseString also writes, so whichever of the two runs last
     * decides the value getTimeStamp returns.
     */
    public void setBusinessObj(BusinessObject businessObj, String timestamp) {
        this.timeStamp = timestamp;
        this.businessObj = businessObj;
    }

    public void setDataFromCache(Boolean isDataFromCache) {

        this.isDataFromCache = isDataFromCache;
    }

    public void setHttpResponse(okhttp3.Response httpResponse) {
        this.httpResponse = httpResponse;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public void setNullEmptyStatus(Boolean isNullEmpty) {
        this.isNullEmpty = isNullEmpty;

    }

    public void setRequestFeedParam(FeedParams.FeedParam requestFeedParam) {
        this.requestFeedParam = requestFeedParam;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setResonseString(String respnseStr, String timestamp) {
        this.timeStamp = timestamp;
        this.responseString = respnseStr;
    }

    public void setServerTimeStamp(String serverTimeStamp) {
        this.mServerTimeStamp = serverTimeStamp;

    }

    public void setStatusCode(int statusCode) {
        this.feedStatusCode = statusCode;
    }

    public void setSucessStatus(Boolean hasSucceed) {
        this.hasSucceed = hasSucceed;
    }
}
