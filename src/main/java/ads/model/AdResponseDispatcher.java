/*
 * Matches the items of a parsed JSON array to the ad requests held by the config, so that each
 * request gets one response, and then lets every request deliver it. Each item becomes an
 * ItemResponse keyed by its ad slot. Each request looks up its slot and receives either that
 * response, with its listener and request code attached, or a fresh response carrying the parser's
 * exception. All binding happens in the constructor, and dispatch walks the same request
 * collection afterwards.
 */
package ads.model;

import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.AdRequestResponse;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseDispatcher {

    public Collection<AdRequestResponse> adRequests;
    public BaseAdRequest config;

    public AdResponseDispatcher(BaseAdRequest config, ItemJsonParser parser) throws JSONException {
        this.config = config;
        bindResponses(config, parser);
    }

    private void bindResponses(BaseAdRequest config, ItemJsonParser parser) throws JSONException {
        // Keyed by ad slot, so a later item with a duplicate slot replaces the earlier one.
        Map<String, ItemResponse> adResponseMap = new HashMap<String, ItemResponse>();
        this.adRequests = config.getAdRequests();
        JSONArray itemArray = parser.getItems();
        ItemResponse response;
        // The items are null when the input was empty or failed to parse, and then every request
        // falls through to the fallback branch below.
        if (itemArray != null) {
            AdRequestParams params;
            for (int i = 0; i < itemArray.length(); i++) {
                // Each item needs its own params, because its listener and request code are set on
                // them later.
                params = new AdRequestParams()
                        .setVideoAutoPlay(config.isVideoAutoPlay())
                        .setAdManager(config.getAdManager())
                        .setPlayInlineAsInterstitial(config.isPlayInlineAsInterstitial());

                response = new ItemResponse(params);
                response.parseJSONResponse((JSONObject) itemArray.get(i), false, false);
                // A parser-level failure is stamped on every item, and the exception set may be
                // null.
                if (parser.isNoAds() || !parser.isParsed() || parser.getException() != null) {
                    response.setException(parser.getException());
                }
                adResponseMap.put(response.getAdSlot(), response);
            }
        }
        ItemResponse responseToUpdate;
        for (AdRequestResponse adReq : adRequests) {
            responseToUpdate = adResponseMap.get(adReq.getAdSlot());
            if (responseToUpdate != null) {
                // Items carry no listener or request code, so they are copied from the request
                // that claimed the slot.
                responseToUpdate.getAdRequestParams()
                        .setAdListener(adReq.getAdListener())
                        .setRequestCode(adReq.getRequestCode());
                adReq.setResponse(responseToUpdate);
            } else {
                // No item for this slot: hand back an empty response carrying the parser's error
                AdRequestParams params = new AdRequestParams()
                        .setVideoAutoPlay(config.isVideoAutoPlay())
                        .setAdManager(config.getAdManager())
                        .setPlayInlineAsInterstitial(config.isPlayInlineAsInterstitial())
                        .setAdListener(adReq.getAdListener())
                        .setRequestCode(adReq.getRequestCode())
                        .setAdSlotParam(adReq.getAdUnitId(), adReq.getPosition(), adReq.getSectionId());

                response = new ItemResponse(params);
                response.setException(parser.getException());
                adReq.setResponse(response);
            }
        }
    }

    /**
     * Call only after construction; each request dispatches with the shared config, in collection
     * order.
     */
    public void dispatch() {
        for (AdRequestResponse adReq : this.adRequests) {
            adReq.dispatchResponse(this.config);
        }
    }
}
