package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Base for list items that host mrec ads, keeping one AdMapObject per ad request id with its view,
 * state and request.
 */
public abstract class BaseMrecAdView<T extends RecyclerView.ViewHolder> extends BaseItemView<T> {

    static private final String TAG = "BaseMrecAdView";

    //HashMap used to store Ad View objects
    protected HashMap<String, AdMapObject> mAdObjectMap = new HashMap<>();

    public BaseMrecAdView(Context context) {
        super(context);
    }

    /**
     * Destroys every mrec ad view held by this view.
     */
    public void destroyMrecAds() {
       this.destroyMrecAds(false, null);
    }

    /**
     * Never returns null: an unknown request id gets a fresh INITIALIZED entry, which is then kept
     * in the map.
     */
    protected AdMapObject getAdMapObject(String adReqID) {
        // Check if Ad MapObject exists for this reqID
        AdMapObject adMap = mAdObjectMap.get(adReqID);

        if (adMap == null) {
            // Create new Ad MapObject for this reqID
            adMap = new AdMapObject();
            mAdObjectMap.put(adReqID, adMap);
        }
        return adMap;
    }
    /**
     * With no internet access the stored state is overwritten with OFFLINE, so it stays OFFLINE
     * until something sets it again.
     */
    protected AdConstants.AdStates getAdState(String reqID) {
        AdMapObject adMap = getAdMapObject(reqID);
        if(!NetworkUtil.hasInternetAccess(mContext)) {
            adMap.setAdState(AdConstants.AdStates.OFFLINE);
        }

        return  adMap.getAdState();

    }

    /**
     * Unlike getAdMapObject this does not create an entry, so an unknown request id throws a
     * NullPointerException here.
     */
    protected View getMrecAdView(String reqID) {
        AdMapObject mapObj = mAdObjectMap.get(reqID);
        return  mapObj.getView();
    }

    /**
     * Storing a view always marks the request SUCCESS, whatever state it had before.
     */
    protected void setMrecView(String reqID, View view) {
        getAdMapObject(reqID).setView(view);
        getAdMapObject(reqID).setAdState(AdConstants.AdStates.SUCCESS);
    }

    /**
     * Destroys the mrec ad views held by this view.
     *
     * For a specific request with a request id, ads that are still loading are kept,
     * and false is returned if one of them belongs to that request id.
     */
    public boolean destroyMrecAds(boolean isSpecificRequest, String requestID) {
        // Stays true unless a still-loading ad for the given request id is kept.
        boolean doDestroyAllAds = true;

        if (mAdObjectMap == null || mAdObjectMap.isEmpty()) {
            return doDestroyAllAds;
        }
        // Entries are removed through the iterator, which avoids a ConcurrentModificationException
        // while walking the map.
        Iterator<String> iterator = mAdObjectMap.keySet().iterator();
        while (iterator.hasNext()) {

            final AdMapObject adMapObject = getAdMapObject(iterator.next());
            final View mrecAdView = adMapObject.getView();

            //Ads still loading are kept when a specific request is destroyed
            if(!TextUtils.isEmpty(requestID) && isSpecificRequest && AdConstants.AdStates.LOADING.equals(adMapObject.getAdState())) {

                final AdRequest adRequest = adMapObject.getAdRequest();
                if (adRequest != null && requestID.equalsIgnoreCase(adRequest.getAdReqId())) {
                    doDestroyAllAds = false;
                }

                continue;
            }
            // DFP and Facebook views are destroyed by their own helpers; any other view type is
            // only dropped from the map.
            if (mrecAdView != null && mrecAdView instanceof PublisherAdView) {
                AdHelper.destroyDFPAd((PublisherAdView) mrecAdView);
            }
            if(mrecAdView != null && mrecAdView instanceof com.facebook.ads.AdView){
                AdHelper.destroyFBAd((com.facebook.ads.AdView) mrecAdView);
            }

            iterator.remove();
        }

        //For a specific request the mrec view map is not cleared
        if(!isSpecificRequest) {
            mAdObjectMap.clear();
        }

        return doDestroyAllAds;

    }

    public class AdMapObject {
        private View view;
        private AdConstants.AdStates adState;
        private AdRequest adRequest;

        public AdMapObject() {
            adState = AdConstants.AdStates.INITIALIZED;
        }

        public View getView() {
            return view;
        }

        public AdRequest getAdRequest() {
            return adRequest;
        }

        public AdConstants.AdStates getAdState() {
            return adState;
        }

        public void setAdRequest(AdRequest adRequest) {
           this.adRequest = adRequest;
        }

        public void setAdState(AdConstants.AdStates adState) {
            this.adState = adState;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

}
