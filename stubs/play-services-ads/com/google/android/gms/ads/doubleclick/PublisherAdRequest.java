// Stand-in for Google Mobile Ads (not served by the registry): the Ad Manager (DFP) request with its targeting.
// The stand-in keeps what it is given; no ad service is reached.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PublisherAdRequest {
    private final String contentUrl;
    private final List<String> keywords;
    private final Map<Class<?>, Bundle> networkExtras;

    private PublisherAdRequest(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.keywords = builder.keywords;
        this.networkExtras = builder.networkExtras;
    }

    public static final class Builder {
        private String contentUrl;
        private final List<String> keywords = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private Location location;
        private Date birthday;
        private int gender;

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        /**
         * Location, birthday and gender are held by the builder but not carried into the request,
         * unlike the real request, which sends them as targeting.
         */
        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
