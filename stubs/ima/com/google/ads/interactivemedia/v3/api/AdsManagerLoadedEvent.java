// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): hands over the manager of loaded ads.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
