// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): plays loaded ads (never made
// by the stand-in, which loads no ad).
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
    void init();

    void start();

    void pause();

    void resume();

    void destroy();

    void addAdEventListener(AdEvent.AdEventListener listener);

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);
}
