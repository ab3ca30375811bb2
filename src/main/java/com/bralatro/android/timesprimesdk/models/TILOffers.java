/*
 * Describes one offer from a brand: company name, header, logo and hero image addresses, a link
 * and a list of offering texts. It is Serializable so it can travel inside
 * SubscriptionOffersResponse. Both image getters rewrite the stored address on the way out, while
 * the field itself and toString keep the original.
 */
package com.bralatro.android.timesprimesdk.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TILOffers implements Serializable{

    private static final long serialVersionUID = 1L;
    private String companyName;
    private String logoUrl;
    private String header;
    private String heroImageUrl;
    private String url;
    private ArrayList<String> offerings;

    public String getCompanyName() {
        return companyName;
    }

    public String getHeader() {
        return header;
    }

    public String getHeroImageUrl() {
        // TextUtils.isEmpty screens out null and "" before contains runs, and those values are
        // returned unchanged. Every "version" is replaced, e.g. "a/version/b/version.png" gives
        // "a/thumb/b/thumb.png".
        if (!TextUtils.isEmpty(heroImageUrl) && heroImageUrl.contains("version")){
            return heroImageUrl.replace("version", "thumb");
        } else {
            return heroImageUrl;
        }
    }

    public String getLogoUrl() {
        if (!TextUtils.isEmpty(logoUrl) && logoUrl.contains("version")){
            return logoUrl.replace("version", "thumb");
        } else {
            return logoUrl;
        }

    }

    public String getUrl() {
        return url;
    }

    public ArrayList<String> getOfferings() {
        return offerings;
    }

    @Override
    public String toString() {
        return "TILOffers{" +
                "companyName='" + companyName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", header='" + header + '\'' +
                ", heroImageUrl='" + heroImageUrl + '\'' +
                ", url='" + url + '\'' +
                ", offerings=" + offerings +
                '}';
    }
}
