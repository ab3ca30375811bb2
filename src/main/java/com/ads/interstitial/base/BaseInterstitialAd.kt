package com.ads.interstitial.base

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import com.ads.interstitial.InterstitialAdInfo
import com.ads.interstitial.InterstitialManager

/**
 * Base class for all interstitial ads. Any type of ad should define a class
 * extending it.
 */
public abstract class BaseInterstitialAd(adInfo: InterstitialAdInfo) {
    private val adInfo: InterstitialAdInfo

    protected val logTag: String
    private var inProgress: Boolean = false

    init {
        this.adInfo = adInfo
        this.logTag = adInfo.adType + "_Interstitial"
    }

    protected fun getAdInfo(): InterstitialAdInfo {
        return this.adInfo
    }

    /**
     * Check if the ad request can be sent to network or not.
     */
    private fun isWithinLimits(context: Context): Boolean {
        // A null pageViewLimit skips every check below, so adCode and the daily cap are never
        // looked at and the request is always within limits.
        val pageViewLimit = adInfo.pageViewLimit
        if (pageViewLimit != null) {
            if (pageViewLimit <= 0) {
                Log.d(logTag, "Page view limit not valid")
                return false
            }

            if (TextUtils.isEmpty(adInfo.adCode)) {
                Log.d(logTag, "adCode not valid")
                return false
            }

            val shownCount = AdShownCounter.helper.getShownCount(
                context,
                adInfo.adType
            )

            // The cap blocks once the count equals the limit: with showLimitPerDay 3, the fourth
            // request of the day is refused.
            if (shownCount >= adInfo.showLimitPerDay) {
                Log.d(logTag,
                    "Ad shown limit crossed for the day :: shownCount : " + shownCount + " :: showLimit : " + adInfo.showLimitPerDay
                )
                return false
            }
        }
        return true
    }

    /**
     * Check if the network is connected or not.
     */
    private fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network, as well as when one exists but is not connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()!!.isConnected
    }

    /**
     * Check if the ad can be shown according to the page views counted so far.
     *
     * @param pageViewAttempts : Page views counted so far
     * @param isListingPage : If the current page is listing page or not.
     * @return true if the ad can be shown, false otherwise
     */
    fun isPageLimitReached(pageViewAttempts: Int, isListingPage: Boolean): Boolean {
        // Despite the name, true means the ad may be shown. A null pageViewLimit always gives
        // false. With limit 5, attempt 5 gives true and attempt 4 gives false.
        var can = false
        Log.d(logTag, "pageViewLimit : " + adInfo.pageViewLimit)
        val listingRestricted = adInfo.isListingRestricted
        // The listing restriction wins over the page count.
        if (listingRestricted && !isListingPage) {
            Log.d(logTag, "Listing page not found. Can be shown only on listing pages")
            return false
        }
        val limit = adInfo.pageViewLimit
        if (limit != null) {
            if (pageViewAttempts >= limit) {
                can = true
            }
        }
        return can
    }

    /**
     * Send ad request if the request can be sent. If not then try for the next fallback.
     *
     * @param context : Context
     */
    fun requestAd(context: Context) {
        // Only subclasses set this flag through setInProgress, and this class never clears it, so
        // a subclass that never resets it blocks all later requests.
        if (inProgress) {
            Log.d(logTag, "Ad request already in progress")
            return
        }
        if (!isNetworkConnected(context)) {
            Log.d(logTag, "No network connected")
            return
        }
        if (isWithinLimits(context)) {
            fetchAd(context)
        } else {
            // When limits fail, the choice of ad goes back to InterstitialManager rather than
            // ending here.
            tryNextFallback(context)
        }
    }

    /**
     * Subclasses must call this after showing, or the daily count never grows and the cap never
     * applies.
     */
    protected fun recordShown(context: Context) {
        AdShownCounter.helper.incrementShownCount(
            context,
            adInfo.adType
        )
        InterstitialManager.INSTANCE.onAdShown(context)
    }

    /**
     * Internal method to load the ad for particular ad type by inherited classes
     *
     * @param context : Context
     */
    protected abstract fun fetchAd(context: Context?)

    /**
     * Call this method to show the ad.
     */
    fun displayAd(context: Context) {
        // Limits are checked again at display time, so a cap reached after the request still
        // blocks showing.
        if (isWithinLimits(context)) {
            showAd(context)
        } else {
            tryNextFallback(context)
        }
    }

    /**
     * Internal method to show the ad
     *
     * @param context : Context
     */
    protected abstract fun showAd(context: Context?)

    protected fun  setInProgress(inProgress:Boolean) {
        this.inProgress = inProgress;
    }

    fun getPageViewLimit(): Int {
        val limit = adInfo.pageViewLimit
        // A null limit is reported as 0.
        return limit ?: 0
    }

    abstract  fun loadAd();

    /**
     * Method to try for the next fallback in the line
     *
     * @param context:Context
     */
    protected fun tryNextFallback(context: Context) {
        Log.d(logTag, "Trying next fallback")
        InterstitialManager.INSTANCE.selectAdLoader(context)
    }
}
