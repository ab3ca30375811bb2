// Stand-in for the ad network's core: the network's own native item. It holds what its response
// gives it; the stand-in makes none, since every request ends in no fill.
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import org.json.JSONObject;

import java.io.Serializable;

public class NativeItem implements Item, Serializable {
    private final String jsonText;
    private transient JSONObject json;
    private transient Bitmap image;
    private transient ItemResponse itemResponse;
    private boolean impressed;
    private boolean dEventTriggered;
    private int surveySum;
    private java.util.ArrayList<SurveyObject> surveyObjects;

    public NativeItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        this.jsonText = this.json.toString();
    }

    /** The item's JSON; kept as text so the item stays serializable with its entity. */
    private JSONObject json() {
        if (json == null) {
            try {
                json = new JSONObject(jsonText);
            } catch (org.json.JSONException e) {
                json = new JSONObject();
            }
        }
        return json;
    }

    private String s(String key) {
        return json().has(key) ? json().optString(key) : null;
    }

    public String getItemId() { return s("id"); }
    public String getUID() { return s("uid"); }
    public ColombiaAdManager.ITEM_TYPE getItemType() {
        String t = s("itemType");
        return t == null ? ColombiaAdManager.ITEM_TYPE.GENERAL : ColombiaAdManager.ITEM_TYPE.valueOf(t);
    }
    public ColombiaAdManager.AD_NETWORK getAdNetwork() { return ColombiaAdManager.AD_NETWORK.COLOMBIA; }
    public String getTitle() { return s("title"); }
    public String getBrand() { return s("brand"); }
    public String getBrandText() { return s("brandText"); }
    public String getAdAttrText() { return s("adAttrText"); }
    public String getCtaText() { return s("ctaText"); }
    public String getImageUrl() { return s("imageUrl"); }
    public String getIconUrl() { return s("iconUrl"); }
    public String getRedirectionUrl() { return s("clickUrl"); }
    public String getAdUrl() { return s("clickUrl"); }
    public String getDescription() { return s("description"); }
    public String getStarRating() { return s("rating"); }
    public JSONObject getDataTags() { return json().optJSONObject("dataTags"); }
    public boolean isAd() { return true; }
    public ColombiaAdManager.BANNER_TYPE getBannerType() { return ColombiaAdManager.BANNER_TYPE.STATIC_IMAGE; }
    public ColombiaAdManager.PARALLAX_TYPE getParallaxType() { return ColombiaAdManager.PARALLAX_TYPE.STATIC_IMAGE; }
    public ColombiaAdManager.VIEW_TYPE getViewType() { return ColombiaAdManager.VIEW_TYPE.MID; }
    public String getOfflineUID() { return s("offlineUid"); }
    public int getDataType() { return json().optInt("dataType"); }
    public String getSnippet() { return s("snippet"); }
    public String getScript() { return s("script"); }
    public com.ixvevel.colombia.android.commons.CommonUtil.AutoPlay getPlayMode() {
        return "on".equalsIgnoreCase(s("playMode")) ? com.ixvevel.colombia.android.commons.CommonUtil.AutoPlay.ON
                : com.ixvevel.colombia.android.commons.CommonUtil.AutoPlay.OFF;
    }

    /** The VAST data of a video item ("vast": mediaUrl, ctaAlign, ctaOff), or null for other items. */
    public VASTHelper getVastHelper() {
        JSONObject vast = json().optJSONObject("vast");
        return vast == null ? null : new VASTHelper(vast.optString("mediaUrl", null), vast.optInt("ctaAlign"), vast.optBoolean("ctaOff"));
    }
    public Bitmap getImage() { return image; }
    public void setImage(Bitmap image) { this.image = image; }
    public ItemResponse getItemResponse() { return itemResponse; }
    public void setItemResponse(ItemResponse itemResponse) { this.itemResponse = itemResponse; }
    public ColombiaAdManager getAdManager() { return itemResponse != null ? itemResponse.getAdManager() : null; }
    public boolean isImpressed() { return impressed; }
    public void recordImpression() { impressed = true; }
    public boolean isOffline() { return itemResponse != null && itemResponse.isOffline(); }
    public boolean isOnCall() { return false; }
    public boolean isDEventTriggered() { return dEventTriggered; }
    public void setDEventTriggered() { dEventTriggered = true; }
    public int getSurveySum() { return surveySum; }
    public void incrementSurveySum(int votes) { surveySum += votes; }
    public String getSurveyPixel() { return s("surveyPixel"); }

    /** The options of a survey item ("surveyOptions": goalId, title, count), their votes summed in. */
    public java.util.ArrayList<SurveyObject> getSurveyObjects() {
        if (surveyObjects == null) {
            surveyObjects = new java.util.ArrayList<>();
            org.json.JSONArray options = json().optJSONArray("surveyOptions");
            for (int i = 0; options != null && i < options.length(); i++) {
                JSONObject o = options.optJSONObject(i);
                surveyObjects.add(new SurveyObject(o.optInt("goalId"), o.optString("title"), o.optInt("count")));
                surveySum += o.optInt("count");
            }
        }
        return surveyObjects;
    }
    public String toJSONObjectString() { return jsonText; }
    public Object thirdPartyAd() { return null; }
    public void destroy() { image = null; }
}
