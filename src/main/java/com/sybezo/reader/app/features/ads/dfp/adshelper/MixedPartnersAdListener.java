/*
 * Callback contract for an ad request that several partners can serve: it supplies the container
 * for the ad, then reports no fill, one partner's success with its view, or one partner's failure.
 */
package com.sybezo.reader.app.features.ads.dfp.adshelper;

import android.view.View;
import android.view.ViewGroup;

import com.sybezo.reader.app.features.ads.AdErrorResponse;

public interface MixedPartnersAdListener {

    ViewGroup getAdContainer();

    void onNoAdFilled(AdRequest adRequest);

    void onPartnerAdSuccess(View view, String partnerName, AdRequest adRequest);

    void onPartnerAdFailed(AdErrorResponse errorResponse, String partnerName, AdRequest adRequest);


}
