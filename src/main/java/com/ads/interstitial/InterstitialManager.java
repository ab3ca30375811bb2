/*
 * Decides when to show interstitial ads by counting page views inside timed sessions stored in
 * SharedPrefsStore. initialize stores the config and restores the saved count; each markPageView
 * then loads the priority queue if the session has expired and none is held, increments the count
 * and asks the current loader whether to display. selectAdLoader takes the next queue entry, wraps
 * a supported type in its adapter and requests an ad; an unsupported or missing entry resets the
 * count and restarts the session. onAdShown clears queue, loader and count and starts a new
 * session. All state is static and shared through INSTANCE.
 */
package com.ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.ads.core.AdPriorityQueue;
import com.ads.interstitial.base.BaseInterstitialAd;
import com.ads.interstitial.base.DfpInterstitialAdapter;
import com.ads.interstitial.base.FacebookInterstitialAdapter;
import com.ads.interstitial.base.SharedPrefsStore;
import com.facebook.ads.AudienceNetworkAds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class InterstitialManager {

  private static final String TAG = "InterstitialAd";

  private static BaseInterstitialAd adLoader;
  private static InterstitialConfig listener;
  private static AdPriorityQueue<InterstitialAdInfo> adPriorityQueue;
  private static boolean restricted;
  /**
   * Stays -1 until initialize restores the saved value, defaulting to 0.
   */
  private static int pageViewCount = -1;

  public static final InterstitialManager INSTANCE = new InterstitialManager();

  private InterstitialManager() {
  }

  /**
   * Right after onAdShown the session is fresh, so no queue or loader is set up until the session
   * duration passes.
   */
  private void loadConfigIfNeeded(Context context) {
    if (!isSessionExpired(context)) {
      Log.d(TAG, "Fresh session not available");
      return;
    }

    if (adPriorityQueue != null) {
      Log.d(TAG, "Config already available");
      return;
    }

    resetAdPriority(context);
  }

  private String getFormattedTime() {
    String sdf =
        new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH).format(new Date());
    return sdf.replace("GMT+05:30", "");
  }

  private int getSessionDuration() {
    Integer sessionDurationSec;
    if (listener != null) {
      sessionDurationSec = listener.getSessionDurationSeconds();
    } else {
      sessionDurationSec = null;
    }

    // Falls back to 30 * 60 = 1800 seconds when no config or no value is given.
    if (sessionDurationSec == null) {
      sessionDurationSec
          = 30 * 60;
    }
    return sessionDurationSec;
  }

  private void incrementPageViewCount(Context context) {
    // Stops at Integer.MAX_VALUE so the counter cannot wrap to negative.
    if (INSTANCE.pageViewCount < Integer.MAX_VALUE) {
      INSTANCE.pageViewCount += 1;
      savePageViewCount(context);
      Log.d(TAG, "PAGE_VIEW_COUNT: " + INSTANCE.pageViewCount);
    }
  }

  private boolean isSessionExpired(Context context) {
    long sessionStartTime =
        SharedPrefsStore.instance.getLong(context, "KEY_SESSION_START_TIME", -1);
    // A missing start time (-1) counts as expired; otherwise elapsed milliseconds are compared to
    // seconds times 1000, e.g. 1800 s gives 1,800,000 ms.
    return (sessionStartTime == -1)
        || (System.currentTimeMillis() - sessionStartTime) > getSessionDuration() * 1000;
  }

  private void resetAdPriority(Context context) {
    Log.d(TAG, "Reset ad priority");
    // Takes a fresh queue from the config each time and immediately picks its first loader.
    adPriorityQueue = listener != null ? listener.getAdPriorityConfig() : null;
    if (adPriorityQueue == null) {
      Log.d(TAG, "No priority configuration found");
    } else {
      Log.d(TAG, "Priority configuration found : " + adPriorityQueue);
      selectAdLoader(context);
    }
  }

  private void resetPageViewCount(Context context) {
    INSTANCE.pageViewCount = 0;
    Log.d(TAG, "Reset page view counter");
    savePageViewCount(context);
  }

  private void savePageViewCount(Context context) {
    SharedPrefsStore.instance.putInt(context, "KEY_PAGE_VIEW_COUNT", INSTANCE.pageViewCount);
  }

  private void startNewSession(Context context) {
    Log.d(TAG, "New session started at : " + getFormattedTime() + " with " + "session duration : " + getSessionDuration() + " seconds");
    long time = System.currentTimeMillis();
    SharedPrefsStore.instance.putLong(context, "KEY_SESSION_START_TIME", time);
  }

  public final void releaseAdLoader() {
    if (adLoader != null) {
      adLoader.loadAd();
    }
  }

  public final void initialize(Context context, InterstitialConfig listener) {
    Log.d(TAG, "Initialised");
    // Assigns the static listener, shared by every caller.
    this.listener = listener;
    INSTANCE.pageViewCount = SharedPrefsStore.instance.getInt(context, "KEY_PAGE_VIEW_COUNT", 0);
    AudienceNetworkAds.initialize(context);
  }

  // Keeps the counter at least two page views below the current loader's limit.
  public final void adjustPageViewCount(Context context) {
    int pageViewLimit = adLoader != null ? adLoader.getPageViewLimit() : 0;
    // With limit 10 and count 9 the count becomes 8; limits of 2 or less leave the count
    // unchanged.
    if (pageViewLimit > 2 && INSTANCE.pageViewCount > (pageViewLimit - 2)) {
      INSTANCE.pageViewCount = pageViewLimit - 2;
      Log.d(TAG, "PAGE_VIEW_COUNT updated to " + INSTANCE.pageViewCount);
      savePageViewCount(context);
    }
  }

  public final void markPageView(Context context) {
    Log.d(TAG, "Mark page view");
    if (listener == null) {
      Log.d(TAG, "Not initialised yet");
      return;
    }

    if (!listener.isInterstitialEnabled()) {
      Log.d(TAG, "Interstitial disabled");
      return;
    }
    Context appContext = context.getApplicationContext();

    loadConfigIfNeeded(appContext);

    if (adLoader == null) {
      return;
    }
    incrementPageViewCount(appContext);
    // The restricted flag from setRestricted is passed through to the loader's threshold check.
    if (adLoader.isPageLimitReached(pageViewCount, restricted)) {
      adLoader.displayAd(appContext);
    }
  }

  public final void onAdShown(Context context) {
    Log.d(TAG, "Ad shown. All parameters reset");
    resetPageViewCount(context);
    adPriorityQueue = null;
    adLoader = null;
    startNewSession(context);
  }

  public final void setRestricted(boolean restricted) {
    this.restricted = restricted;
  }

  /**
   * Each call consumes the next queue entry, so repeated calls fall through the priority list in
   * order.
   */
  public final void selectAdLoader(Context context) {
    InterstitialAdInfo adInfo = adPriorityQueue != null ? adPriorityQueue.next() : null;

    // Called before adLoader is replaced, on the loader being dropped.
    releaseAdLoader();

    adLoader = null;

    boolean adSelected = true;

    String adType = adInfo != null ? adInfo.getAdType() : null;
    if (adType != null) {
      // Case labels are the String hashCode values of "DFP" and "FB"; equals guards against other
      // strings sharing a hash.
      switch (adType.hashCode()) {
        case 67598:
          if (adType.equals("DFP")) {
            adLoader = new DfpInterstitialAdapter(adInfo);
            Log.d(TAG, "Supported ad loader found and selected : DFP");
            break;
          }
          adSelected = false;
          break;
        case 2236:
          if (adType.equals("FB")) {
            adLoader = new FacebookInterstitialAdapter(adInfo);
            Log.d(TAG, "Supported ad loader found and selected : FB");
            break;
          }
          adSelected = false;
          break;
        default:
          adSelected = false;
      }
    } else {
      adSelected = false;
    }
    // Queue exhausted or unknown type: drop the config and start a fresh session.
    if (!adSelected) {
      adPriorityQueue = null;
      Log.d(TAG, "No further supported ad loader found");
      // With the queue null and a new session started, loadConfigIfNeeded sets nothing up until
      // that session expires.
      resetPageViewCount(context);
      startNewSession(context);
    }
    // Only a newly selected adapter is asked to request its ad.
    if (adLoader != null) {
      adLoader.requestAd(context);
    }
  }
}
