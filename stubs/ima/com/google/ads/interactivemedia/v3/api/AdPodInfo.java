// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): position of an ad in its pod.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
}
