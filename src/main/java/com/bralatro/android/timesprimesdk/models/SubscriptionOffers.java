package com.bralatro.android.timesprimesdk.models;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so renaming or retyping fields can break reading
 * instances that were already stored.
 */
public class SubscriptionOffers implements Serializable{

    private static final long serialVersionUID = 1L;
    private String companyName;
    private String logoUrl;
    private String header;

    public String getCompanyName() {
        return companyName;
    }

    public String getHeader() {
        return header;
    }

    public String getLogoUrl() {
        // Like TILOffers, a missing logoUrl returns null rather than throwing
        // NullPointerException. Every "version" in the string is replaced, not just the first.
        return logoUrl == null ? null : logoUrl.replace("version", "thumb");
    }

    @Override
    public String toString() {
        return "{" +
                "companyName='" + companyName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", header='" + header + '\''+
                '}';
    }
}
