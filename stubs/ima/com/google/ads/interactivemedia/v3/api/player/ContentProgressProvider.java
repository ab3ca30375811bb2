// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): progress of the content video.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
