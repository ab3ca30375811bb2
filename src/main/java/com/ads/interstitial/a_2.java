package com.ads.interstitial;

import android.content.Context;

/**
 * The interstitial manager under the name the app's screen-view hook calls it
 * (AnalyticsManager: a_2.g.i(context)): g is the manager, i counts a page view.
 */
public final class a_2 {

  public static final a_2 g = new a_2();

  private a_2() {
  }

  public void i(Context context) {
    InterstitialManager.INSTANCE.markPageView(context);
  }
}
