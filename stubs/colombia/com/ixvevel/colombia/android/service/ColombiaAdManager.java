// Stand-in for the ad network's core (not in the tree, no registry serves it): the per-screen ad
// manager. It keeps the ad views the SDK's views register under their item ids, and the enums the callers
// switch on. It has no ads of its own: the stand-in never fills a request, so the view getters answer null
// until a view was added under that id.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ColombiaAdManager {

    public enum ITEM_TYPE {
        GENERAL(0), CONTENT(1), BANNER(2), VIDEO(3), PARALLAX(4), LEADGEN(5), SURVEY(6), ADX_UNIFIED(7), FB_NATIVE(8),
        FB_NATIVE_BANNER(9), AUDIO_BANNER(10);

        private final int intVal;

        ITEM_TYPE(int intVal) {
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }
    }

    public enum BANNER_TYPE { STATIC_IMAGE, HTML, ADX, DFP_GPA, COL_GPA }

    public enum PARALLAX_TYPE { STATIC_IMAGE, VIDEO }

    public enum VIEW_TYPE { MID, FULLSCREEN }

    public enum GENDER { UNKNOWN, MALE, FEMALE }

    public enum AD_NETWORK { COLOMBIA, GOOGLE, FACEBOOK }

    public enum URL_TYPE { MEDIA_, AD_IMAGE_, PRE_IMAGE_, POST_IMAGE_, AUDIO_, PRE_AUDIO_, POST_AUDIO_ }

    /**
     * Held as Object: a stored story's item response reaches this manager, and Gson, mapping an old
     * bookmark onto the story model, walks the declared field types, which must not lead into the
     * framework's View classes.
     */
    private final Map<String, Object> views = new HashMap<>();

    private ColombiaAdManager() {
    }

    public static ColombiaAdManager create(Context context) {
        return new ColombiaAdManager();
    }

    public synchronized void addView(String uid, View view) {
        if (uid != null) {
            views.put(uid, view);
        }
    }

    public synchronized BannerAdView getBannerAdView(String uid) {
        Object view = views.get(uid);
        return view instanceof BannerAdView ? (BannerAdView) view : null;
    }

    public synchronized ParallaxAdView getParallaxAdView(String uid) {
        Object view = views.get(uid);
        return view instanceof ParallaxAdView ? (ParallaxAdView) view : null;
    }

    public synchronized ColombiaNativeVideoAdView getColombiaNativeVideoAdView(String uid) {
        Object view = views.get(uid);
        return view instanceof ColombiaNativeVideoAdView ? (ColombiaNativeVideoAdView) view : null;
    }

    public synchronized void reset() {
        views.clear();
    }

    public synchronized void destroy() {
        views.clear();
    }
}
