// Stand-in for the colombia ad network's core: a request for one page of a content-recommendation feed.
package com.ixvevel.colombia.android.service;

import java.util.concurrent.atomic.AtomicInteger;

public class CmFeedRequest {
    private static final AtomicInteger REQ_NO = new AtomicInteger();

    private final long slotId;
    private final int pageNo;
    private final int refreshParam;
    private final String reqItemId;
    private final String referer;
    private final int reqNo;

    private CmFeedRequest(Builder builder) {
        this.slotId = builder.slotId;
        this.pageNo = builder.pageNo;
        this.refreshParam = builder.refreshParam;
        this.reqItemId = builder.reqItemId;
        this.referer = builder.referer;
        this.reqNo = REQ_NO.incrementAndGet();
    }

    public long getSlotId() { return slotId; }
    public int getPageNo() { return pageNo; }
    public int getRefreshParam() { return refreshParam; }
    public String getReqItemId() { return reqItemId; }
    public String getReqNo() { return String.valueOf(reqNo); }
    public String getReferer() { return referer; }

    public static class Builder {
        private final long slotId;
        private final int pageNo;
        private final int refreshParam;
        private String reqItemId;
        private String referer;

        public Builder(long slotId, int pageNo, int refreshParam) {
            this.slotId = slotId;
            this.pageNo = pageNo;
            this.refreshParam = refreshParam;
        }

        public Builder setReqItemId(String reqItemId) {
            this.reqItemId = reqItemId;
            return this;
        }

        public Builder addReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public CmFeedRequest build() {
            return new CmFeedRequest(this);
        }
    }
}
