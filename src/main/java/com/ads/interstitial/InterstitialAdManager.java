/*
 * Forwards each call to InterstitialManager.INSTANCE; neither class here keeps state, and the
 * private constructors leave Companion as the only way in.
 */
package com.ads.interstitial;

import android.content.Context;

/**
 * The interstitial manager under the name the story screen calls it with (a Kotlin companion):
 * a story read counts as a page view towards the next interstitial.
 */
public final class InterstitialAdManager {

  public static final Companion Companion = new Companion();

  private InterstitialAdManager() {
  }

  public static final class Companion {

    private Companion() {
    }

    public void onArticleRead(Context context) {
      InterstitialManager.INSTANCE.markPageView(context);
    }
  }
}
