/*
 * Gathers device, app and user details into one set of system parameters at construction, keeps
 * that set current by subscribing to preference streams, and attaches it to every event sent to
 * Firebase and to the SeldeLix gateway. Each rebuilt parameter set goes out through an internal
 * subject, whose subscriber sends a SeldeLix profile event. Tracked events are also republished to
 * outside observers through observeEvents. Separate entry points send Google Analytics screen
 * views through per-id cached trackers and fire a request at a BBC URL.
 */
package com.sybezo.reader.analytics

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.ads.interstitial.InterstitialManager
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.library.network.feed.FeedManager
import com.library.network.feed.FeedParams
import com.mum.reader.R
import com.sybezo.reader.TOIApplication
import com.sybezo.reader.activities.BuildConfig
import com.sybezo.reader.analytics.events.baseEvents.BaseScreenViewEvent
import com.sybezo.reader.app.common.analytics.AnalyticsSystemParams
import com.sybezo.reader.app.common.analytics.PlainAnalyticsData
import com.sybezo.reader.app.common.analytics.ViewCounterManager
import com.sybezo.reader.app.common.utils.DeviceUtil
import com.sybezo.reader.app.common.utils.UserAdvertisingId
import com.sybezo.reader.app.features.interstitial.InterstitialUtil
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil
import com.sybezo.reader.gateway.ConnectionGateway
import com.sybezo.reader.gateway.PreferenceGateway
import com.sybezo.reader.gateway.analytics.SeldeLixGateway
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * The gateways come in through the constructor; the Firebase and Google Analytics instances and
 * the application context are fetched statically.
 */
open class AnalyticsImpl(private val seldeLixGateway: SeldeLixGateway,
                         private val preferenceGateway: PreferenceGateway,
                         private val connectionGateway: ConnectionGateway) : Analytics {
    
    private val TAG = "AnalyticsImpl"
    /**
     * Stands in for any null preference or build value, so each string field of the initial
     * parameter set is non-null.
     */
    private val DEFAULT = "NA"
    /**
     * Always replaced by a whole new built object, never changed in place. Because the setter
     * drops null, a null result from a safe-call chain leaves no emission.
     */
    private var analyticsSystemParams: AnalyticsSystemParams? = null
        set(value) {
            field = value
            // Every change of the system params triggers a SeldeLix profile update
            if (value != null) {
                mSystemParamsObservable.onNext(value)
            }
        }

    /**
     * Hot subject with no replay, so subscribers of observeEvents only see events tracked after
     * they subscribe.
     */
    private val eventPublisher: PublishSubject<AnalyticsData> = PublishSubject.create()

    /**
     * Typed Any because its subscriber ignores the emitted value and only uses the emission as a
     * signal.
     */
    private val mSystemParamsObservable: PublishSubject<Any> = PublishSubject.create()
    private val mGa: GoogleAnalytics by lazy { GoogleAnalytics.getInstance(TOIApplication.getAppContext()) }

    /**
     * Caches one Tracker per tracker id so repeated screen views for the same publisher reuse it.
     */
    private val trackerHashMap: MutableMap<String, Tracker> by lazy { hashMapOf<String, Tracker>() }

    init {
        // The setter's onNext fires here before observeSystemParams subscribes, and a
        // PublishSubject does not replay, so this first build never sends a SeldeLix profile.
        analyticsSystemParams = AnalyticsSystemParams.builder()
                .setCity(CityGeoUtil.getSavedCityNameInEnglish(TOIApplication.getAppContext()) ?: DEFAULT)
                .setUserCountryCode(preferenceGateway.userCountryCode ?: DEFAULT)
                .setManufacturerName(Build.MANUFACTURER ?: DEFAULT)
                .setDeviceModelName(Build.MODEL ?: DEFAULT)
                .setDeviceName(Build.MODEL ?: DEFAULT)
                .setUserCity(preferenceGateway.userCity ?: DEFAULT)
                .setUserState(preferenceGateway.userState ?: DEFAULT)
                .setOsVersion(Build.VERSION.SDK_INT.toString())
                .setAppVersion(BuildConfig.VERSION_NAME)
                .setAppVersionCode(BuildConfig.VERSION_CODE.toString())
                .setPrimePhoneNumber(preferenceGateway.isPrimePhoneNumberAvailable ?: DEFAULT)
                .setPlatform("Android")
                .setDeviceId(DeviceUtil.getDeviceId(TOIApplication.getAppContext()) ?: DEFAULT)
                .setAdvertisementId(UserAdvertisingId.getInstance().getId(TOIApplication.getAppContext()) ?: DEFAULT)
                .setUserId(preferenceGateway.userId ?: DEFAULT)
                .setLoggedIn(preferenceGateway.userLoggedInStatus ?: false)
                .setProjectCode(TOIApplication.getAppContext().resources.getString(R.string.growth_Rx_Project_Id))
                .build()


        observeSystemParams()
    }

    /**
     * Returns null for an empty id. Otherwise the first call for an id, say "UA-1", creates a
     * tracker and stores it, and later calls for "UA-1" return that same instance.
     */
    private fun getPubGaTracker(gaTrackerId: String): Tracker? {
        if (TextUtils.isEmpty(gaTrackerId)) {
            return null
        }

        val mTracker: Tracker?

        if (trackerHashMap.containsKey(gaTrackerId)) {
            mTracker = trackerHashMap.get(gaTrackerId);

        } else {
            mTracker = mGa.newTracker(gaTrackerId);
            trackerHashMap.put(gaTrackerId, mTracker);
        }
        return mTracker

    }

    /**
     * Counts a page view only for screen-view events with a non-empty screen name. The
     * interstitial manager is told about it only when that screen name is enabled for
     * interstitials.
     */
    private fun markPageViewInterstitial(analyticsData: AnalyticsData) {
        if (analyticsData is BaseScreenViewEvent) {
            if (!TextUtils.isEmpty(analyticsData.screenName)) {
                ViewCounterManager.getInstance().increaseViewCounter()

                if (InterstitialUtil.isScreenNameEnabled(analyticsData.screenName)) {
                    InterstitialManager.INSTANCE
                            .markPageView(TOIApplication.getAppContext())
                }
            }
        }
    }


    /**
     * This method and observeCurrentCityNameInEnglish both write the city field, so the value from
     * whichever stream emitted last is kept. If the stream is null, no subscription is made.
     */
    private fun observeCityChanges() {
        preferenceGateway.observeCurrentCity()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    // Rebuilding from toBuilder keeps every other field and replaces only the
                    // city. Assigning through the setter then sends a profile update.
                    analyticsSystemParams = analyticsSystemParams?.toBuilder()?.setCity(it)?.build();
                }, Consumer<Throwable> { it.printStackTrace() }
                )
    }

    private fun observeCurrentCityNameInEnglish() {
        preferenceGateway.observeCurrentCityNameInEnglish()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    analyticsSystemParams = analyticsSystemParams?.toBuilder()?.setCity(it)?.build();
                }, Consumer<Throwable> { it.printStackTrace() }
                )
    }

    private fun observePrimePhoneNumber() {
        preferenceGateway.observePrimeNumber()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    analyticsSystemParams = analyticsSystemParams?.toBuilder()?.setPrimePhoneNumber(it)?.build();

                }, Consumer<Throwable> { it.printStackTrace() }
                )

    }

    /**
     * Preference streams are subscribed first and the profile subscriber last. Errors in any
     * stream are only printed, which ends that stream's subscription.
     */
    @SuppressLint("CheckResult")
    private fun observeSystemParams() {
        observeCityChanges()
        observeUserCountryCode()
        observePrimePhoneNumber()
        observeCurrentCityNameInEnglish()
        observeUserCity()
        observeUserState()
        observeUserSignInStatus()
        observeUserAdvertisementId()
        mSystemParamsObservable
                .subscribe(Consumer {

                    // The profile event is built fresh each time. trackSeldeLix hands it to the
                    // gateway together with the current analyticsSystemParams, which is where the
                    // updated values travel.
                    trackSeldeLix(PlainAnalyticsData.seldeLixProfileBuilder().build())
                }, Consumer<Throwable> { it.printStackTrace() }
                )

    }

    private fun observeUserAdvertisementId() {
        preferenceGateway.observeUserAdvertisementId()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    analyticsSystemParams = analyticsSystemParams?.toBuilder()?.setAdvertisementId(it)?.build();

                }, Consumer<Throwable> { it.printStackTrace() }
                )

    }

    private fun observeUserCity() {
        preferenceGateway.observeUserCity()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {

                    analyticsSystemParams = analyticsSystemParams?.toBuilder()?.setUserCity(it)?.build()

                }, Consumer<Throwable> { it.printStackTrace() }
                )
    }

    private fun observeUserCountryCode() {
        preferenceGateway.observeUserCountryCode()?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer {
            analyticsSystemParams = analyticsSystemParams?.toBuilder()?.setUserCountryCode(it)?.build();

        }, Consumer<Throwable> { it.printStackTrace() }
        )
    }

    /**
     * Login status and user id are set in one rebuild, so one sign-in change produces one profile
     * update rather than two.
     */
    private fun observeUserSignInStatus() {
        preferenceGateway.observeUserLoggedInData()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {
                    analyticsSystemParams = analyticsSystemParams?.toBuilder()?.
                            setLoggedIn(it.isUserLoggedIn)?.
                            setUserId(it.userId)?.
                            build();

                }, Consumer<Throwable> { it.printStackTrace() }
                )
    }

    private fun observeUserState() {
        preferenceGateway.observeUserState()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {
                    analyticsSystemParams = analyticsSystemParams?.toBuilder()?.setUserState(it)?.build();

                }, Consumer<Throwable> { it.printStackTrace() }
                )
    }

    /**
     * Exposes the subject so callers can only observe, not emit.
     */
    override fun observeEvents(): Observable<AnalyticsData> {
        return eventPublisher
    }

    /**
     * Firebase runs first, so the page-view count and interstitial mark happen before the SeldeLix
     * dispatch.
     */
    override fun trackAll(data: AnalyticsData) {
        trackFirebase(data)
        trackSeldeLix(data)

    }

    /**
     * The request's callback only logs the screen name and URL. An empty URL sends nothing and
     * just logs.
     */
    override fun trackBbcScreenView(bbcUrl: String, screenName: String) {
        if (!TextUtils.isEmpty(bbcUrl)) {
            val feedParams = FeedParams.GetParamBuilder(bbcUrl) {
                Log.d("bbcScreenView", "$screenName : $bbcUrl")
            }.build()
            FeedManager.getInstance().executeRequest(feedParams)
        } else {
            Log.d("bbcScreenView", "Empty")
        }
    }


    /**
     * Builds a string Bundle from the event's own Firebase map plus the system parameters, then
     * logs it under the event name. The cast requires generateFirebaseDataMap to return a HashMap
     * at runtime. When analyticsSystemParams is null, only the event's own entries are sent.
     */
    override fun trackFirebase(data: AnalyticsData) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(TOIApplication.getAppContext());
        val params = Bundle()
        var firebaseParamMap = data.generateFirebaseDataMap()
        // fillMap gets the same map instance before it is copied, so whatever it adds ends up in
        // the Bundle too.
        analyticsSystemParams?.fillMap(firebaseParamMap as HashMap<String, String>)

        // Every entry goes in with putString, so every value reaches Firebase as a string.
        for (entry in firebaseParamMap.entries) {
            params.putString(entry.key, entry.value)
        }
        firebaseAnalytics.logEvent(data.getEventName(), params)
        // The screen-view count and interstitial hook run only on the Firebase path, so
        // trackSeldeLix alone never counts a page view.
        markPageViewInterstitial(data)
        Log.d(TAG, "trackFirebase : " + data.getEventName() + " \n Parameters: " + firebaseParamMap.toString())
        // trackAll publishes the same data twice to observeEvents for non-profile events: once
        // here and once in trackSeldeLix.
        eventPublisher.onNext(data)
    }

    override fun trackSeldeLix(data: AnalyticsData) {
        // This map is only built for the log line; the gateway receives the original data object.
        val seldeLixNativeEventData = data.generateSeldeLixMap()
        Log.d(TAG, "trackSeldeLix : " + data.getSeldeLixEventName() + "\n Parameters: " + seldeLixNativeEventData.toString())
        // Events of type "profile" go to dispatchProfile and are not republished on
        // eventPublisher. All other types are dispatched as events and republished.
        if (data.eventType != "profile") {

            seldeLixGateway.dispatchSeldeLixEvent(data, analyticsSystemParams)
            eventPublisher.onNext(data)
        } else {

            seldeLixGateway.dispatchProfile(data, analyticsSystemParams)
        }

    }

    /**
     * The log runs only when both arguments are non-empty, but the send does not depend on it. An
     * empty tracker id yields a null tracker and sends nothing. A valid id with an empty screen
     * name still sends a hit.
     */
    override fun trackPubScreenView(gaTrackerId: String, screenName: String) {
        if (!TextUtils.isEmpty(gaTrackerId) && !TextUtils.isEmpty(screenName)) {
            Log.d("TrackExternalScreenView", gaTrackerId + " --- " + screenName)
        }
        val mTracker = getPubGaTracker(gaTrackerId)

        mTracker?.screenName = screenName
        // A screen view hit is sent, using the screen name set on the tracker.
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }


}
