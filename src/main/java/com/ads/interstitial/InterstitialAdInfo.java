/*
 * Interstitial-specific ad entry adding a page-view limit, an optional daily show limit and a
 * listing restriction flag to the base type and code. The constructor sets the ad code directly.
 */
package com.ads.interstitial;

import com.ads.core.AdPartner;

public final class InterstitialAdInfo extends AdPartner {
    /**
     * Nullable, and read by callers as the page view threshold.
     */
    private Integer pageViewLimit;
    private Integer showLimitPerDay;
    private boolean listingRestricted;
    private boolean facebookPartner;

    public InterstitialAdInfo(String adType, String adCode, Integer pageViewLimit) {
        super(adType);
        this.setAdCode(adCode);
        this.pageViewLimit = pageViewLimit;
    }

    public final boolean isListingRestricted() {
        return listingRestricted;
    }

    public final Integer getPageViewLimit() {
        return pageViewLimit;
    }

    public final int getShowLimitPerDay() {
        // A null limit means no daily cap, reported as Integer.MAX_VALUE so comparisons need no
        // null check.
        return showLimitPerDay == null ? Integer.MAX_VALUE : showLimitPerDay;
    }

    public final void setListingRestricted(boolean restricted) {
        listingRestricted = restricted;
    }

    public final void setShowLimitPerDay(Integer limit) {
        this.showLimitPerDay = limit;
    }

    public final void setFacebookPartner(boolean facebookPartner) {
        this.facebookPartner = facebookPartner;
    }

    @Override
    public String toString() {
        // Reports the effective daily limit, so an unset one prints as Integer.MAX_VALUE.
        return "\n adType : " + this.getAdType() +
                " :: adCode : " + this.getAdCode() +
                " :: pageViewLimit : " + pageViewLimit +
                " :: showLimitPerDay : " + getShowLimitPerDay() +
                " :: listingShowRestricted : " + listingRestricted;
    }
}
