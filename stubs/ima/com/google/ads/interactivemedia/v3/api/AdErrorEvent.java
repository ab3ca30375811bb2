// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): the event handed to error listeners.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
