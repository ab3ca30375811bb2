// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): an ad request (tag URL and
// the content's progress provider).
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public interface AdsRequest {
    void setAdTagUrl(String adTagUrl);

    String getAdTagUrl();

    void setContentProgressProvider(ContentProgressProvider provider);
}
