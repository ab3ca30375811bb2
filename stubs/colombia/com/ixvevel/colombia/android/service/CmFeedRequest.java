// Stand-in for the ad network's core: a request for one page of a content-recommendation feed. The service
// answers no fill whatever is asked, so only the request's number, which the app matches answers by, is kept.
package com.ixvevel.colombia.android.service;

import java.util.concurrent.atomic.AtomicInteger;

public class CmFeedRequest {
    private static final AtomicInteger REQ_NO = new AtomicInteger();

    private final int reqNo = REQ_NO.incrementAndGet();

    private CmFeedRequest() {
    }

    public String getReqNo() { return String.valueOf(reqNo); }

    public static class Builder {

        public Builder(long slotId, int pageNo, int refreshParam) {
        }

        public Builder setReqItemId(String reqItemId) {
            return this;
        }

        public Builder addReferer(String referer) {
            return this;
        }

        public CmFeedRequest build() {
            return new CmFeedRequest();
        }
    }
}
