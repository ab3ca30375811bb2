/*
 * Bundles the sub-requests, custom audience key-value pairs, referrer and section for one ad call,
 * assembled through the nested Builder. The constructor fills a default referrer when the
 * builder's referrer is empty. When no section was set, it falls back to the user-selected section
 * from ColombiaAdHelper.
 */
package com.sybezo.reader.app.features.ads.colombia.request;

import android.text.TextUtils;

import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contains multiple {@link TOIColombiaPubAdRequest}.
 */

public class TOIColombiaAdRequest {
    /**
     * Holds the same list the builder filled, assigned rather than copied, so adds made through
     * the builder after build also appear here.
     */
    private final ArrayList<TOIColombiaPubAdRequest> mPublisherAdRequest;
    private final HashMap<String, String> customAudienceParams;
    private String mReferrer;
    private String mSection;

    /**
     * False when no sub-request was added.
     */
    public boolean containsValidAdRequests() {
        return mPublisherAdRequest != null && mPublisherAdRequest.size() > 0;
    }

    public HashMap<String, String> getCustomAudienceParams() {
        return customAudienceParams;
    }

    public ArrayList<TOIColombiaPubAdRequest> getPublisherAdRequests() {
        return this.mPublisherAdRequest;
    }

    public String getReferrer() {
        return this.mReferrer;
    }

    public String getSection() {
        return this.mSection;
    }

    private TOIColombiaAdRequest(Builder builder) {
        this.mPublisherAdRequest = builder.mPublisherAdRequest;
        this.customAudienceParams = builder.customAudienceParams;
        this.mReferrer = !TextUtils.isEmpty(builder.mReferrer) ? builder.mReferrer : "http://www.newsreader.example";
        // The section fallback is read when build runs, so it reflects the user's section at that
        // moment.
        this.mSection = !TextUtils.isEmpty(builder.section) ? builder.section : ColombiaAdHelper.getUserSelectedSection();
    }

    public static class Builder {
        private final ArrayList<TOIColombiaPubAdRequest> mPublisherAdRequest;
        private final HashMap<String, String> customAudienceParams;

        private String mReferrer;
        private String section;

        public Builder() {
            this.mPublisherAdRequest = new ArrayList<>();
            this.customAudienceParams = new HashMap<>();
            this.mReferrer = "http://www.newsreader.example";
        }


        public Builder addCustomAudience(String key, String value) {
            // A repeated key replaces the earlier value.
            this.customAudienceParams.put(key, value);
            return this;
        }

        public Builder addReferer(String str) {
            // Null or empty referrers are ignored, keeping the previous value.
            if (!TextUtils.isEmpty(str)) {
                this.mReferrer = str;
            }
            return this;
        }

        public Builder addRequest(TOIColombiaPubAdRequest request) {
            // contains relies on equals, which TOIColombiaPubAdRequest does not override. So only
            // adding the same instance twice throws IllegalStateException.
            if (this.mPublisherAdRequest.contains(request)) {
                throw new IllegalStateException("Can't add the same request again");
            }
            this.mPublisherAdRequest.add(request);
            return this;
        }

        public TOIColombiaAdRequest build() {
            return new TOIColombiaAdRequest(this);
        }

        public Builder setSection(String secId) {
            this.section = secId;
            return this;
        }
    }
}
