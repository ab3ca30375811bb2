/*
 * Holds one fixed banner ad unit code as an interface constant.
 */
package com.sybezo.reader.app.features.ads.dfp.adshelper;

public interface TestAdCodes {

    String DFP_BANNER_AD_UNIT = "ca-app-pub-3940256099942544/6300978111";
}
