/*
 * Acts as a single shared entry point for ad requests. requestAd checks whether the user is
 * ad-free for the requested ad type; if so, it reports no fill to the request's listener, and
 * otherwise it hands the request to the AdManagerMixed instance it owns. It also decides which ad
 * partners are allowed, using a region-specific, pipe-separated priority string.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.text.TextUtils;

import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

import java.util.Arrays;

public class DFPAdController {


    private static DFPAdController mInstance;
    private AdManagerMixed adManagerMixed;

    private DFPAdController() {
        adManagerMixed = new AdManagerMixed();
    }

    public static DFPAdController getInstance() {
        if (mInstance == null) {
            mInstance = new DFPAdController();
        }
        return mInstance;
    }

    /*
       check if the requested ad type to be sent and user type
       combination is allowed
    */
    private boolean isInAdFreeBucket(AdRequest adRequest) {
        // Ad types 3 and 5 are gated only on prime status, and every other type on
        // Utils.isAdFreeUser. For example, a type 5 request from a non-prime user is not in the
        // bucket and gets loaded.
        if (adRequest.getAdType() == 3 || adRequest.getAdType() == 5)
            return TOIPrimeUtil.getInstance().isPrimeUser();
        else
            return Utils.isAdFreeUser();
    }


    public void cancelAd(AdRequest adRequest) {
        adManagerMixed.cancelAd(adRequest);
    }

    //Fetch ads priority string for the user's region
    public String getAdsPriorityString() {
        if (GeoLocationDataManager.getInstance().isIndia())
            return MasterFeedConstants.ADS_PRIORITY_INDIA;
        else
            return MasterFeedConstants.ADS_PRIORITY_EX_INDIA;
    }

    public boolean isPartnerTypeEnabled(String dfpPartnerType) {

        // An empty priority string enables no partner at all.
        if (TextUtils.isEmpty(getAdsPriorityString())) {
            return false;
        } else {

            // The pipe is escaped because split takes a regex. Matching is exact and
            // case-sensitive: "DFP|CTN" enables "DFP" but not "dfp".
            String adsPriorityPartnerList[] = getAdsPriorityString().split("\\|");

            return Arrays.asList(adsPriorityPartnerList).contains(dfpPartnerType);
        }
    }

    /**
     * Ad Requests are routed from here to the main Dfp Ad Request Controller
     *
     * @param adRequest
     */
    public void requestAd(AdRequest adRequest) {
        if(isInAdFreeBucket(adRequest)){
            // The listener is notified immediately on the caller's thread, and adManagerMixed
            // never receives this request.
            adRequest.getAdListener().onNoAdFilled(adRequest);
        }else{
            adManagerMixed.loadAd(adRequest);
        }
    }


}
