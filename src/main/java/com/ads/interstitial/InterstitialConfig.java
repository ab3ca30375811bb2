/*
 * Supplies the enabled flag, session length in seconds and prioritized ad queue.
 */
package com.ads.interstitial;

import com.ads.core.AdPriorityQueue;

public interface InterstitialConfig {
  boolean isInterstitialEnabled();

  Integer getSessionDurationSeconds();

  AdPriorityQueue<InterstitialAdInfo> getAdPriorityConfig();
}
