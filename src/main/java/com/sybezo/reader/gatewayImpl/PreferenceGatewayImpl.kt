/*
 * Wraps one private SharedPreferences file behind PreferenceGateway, giving typed reads with fixed
 * defaults, writes made with apply(), and whole objects stored as serialized strings. At
 * construction the instance registers itself as the file's change listener and pushes each changed
 * key into a PublishSubject. The key-filtered observe methods filter that stream by key and
 * re-read the current value, so a subscriber sees only changes made after it subscribes. User,
 * location, remote-config and notification values come from app-wide singletons, not from this
 * file.
 */
package com.sybezo.reader.gatewayImpl

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.utils.Serializer
import com.mum.reader.R
import com.melrodor.library.manager.SSOManagerFactory
import com.sybezo.reader.TOIApplication
import com.sybezo.reader.analytics.UserAnalyticsData
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils
import com.sybezo.reader.app.common.managers.GeoLocationDataManager
import com.sybezo.reader.app.common.utils.TOISSOUtils
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil
import com.sybezo.reader.app.common.utils.UserAdvertisingId
import com.sybezo.reader.app.common.utils.Utils
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil
import com.sybezo.reader.di.AppScope
import com.sybezo.reader.gateway.PreferenceGateway
import com.sybezo.reader.model.AdCollectionItem
import com.sybezo.reader.model.ChannelItem
import com.sybezo.reader.model.DomainItem
import com.gartevo.notification.NotificationStatusHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

@AppScope
class PreferenceGatewayImpl
(
    val context: Context
) : PreferenceGateway, SharedPreferences.OnSharedPreferenceChangeListener {

    // Every read, write and change event in this class goes through this single file, so keys
    // written to any other preferences file never reach the publisher.
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(context.resources.getString(R.string.home_settings_file), Context.MODE_PRIVATE)
    private val defaultString = ""
    // Carries key names, not values, and replays nothing, so a late subscriber gets no current
    // value until that key changes again.
    private val preferenceChangePublisher: PublishSubject<String> = PublishSubject.create()

    init {
        // Once registered, writes made through this class's own editors also come back through
        // onSharedPreferenceChanged, which is what drives the observe methods.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun containsKey(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun getAdvertisementId(): String?
        = UserAdvertisingId.getInstance().getId(TOIApplication.getAppContext())


    override fun getAppsflyerSource(): String? {
        val appsflyerSource = sharedPreferences.getString(
            "KEY_APPS_FLYER_INSTALL_SOURCE",
            "")
        val application = TOIApplication.getInstance()
        // The stored source is returned only outside the EU and only when it is non-empty;
        // otherwise the result is null, which observeAppsFlyerSource uses to suppress emissions.
        if (!application.isEU() && !TextUtils.isEmpty(appsflyerSource)) return appsflyerSource
        else return null
    }

    override fun getBooleanDefaultTruePreferences(key: String): Boolean = sharedPreferences.getBoolean(key, true)

    override fun getBooleanPreference(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    override fun getBrowserSessionEnabled(): String? = ToiFireBaseUtils.getAppBrowserFlagString()

    override fun getChannels(): ArrayList<ChannelItem>? {
        // The key is deserialized twice, once for the null check and once for the unchecked cast,
        // and the stored object must really be that list type.
        return if (getObjectPreferences("DATA_CHANNELS") != null) getObjectPreferences("DATA_CHANNELS") as ArrayList<ChannelItem>
        else null
    }

    override fun getCurrentCity(): String = CityGeoUtil.getSavedCityName(context)

    override fun getCurrentCityNameinEnglish(): String = CityGeoUtil.getSavedCityNameInEnglish(context)

    // A missing key reads as the current time in milliseconds, so callers cannot tell "never
    // written" apart from "written just now".
    override fun getCustomLongPreferences(key: String): Long = sharedPreferences.getLong(key, (Date()).time)

    override fun getDefaultHome(): Observable<String>? {
        // Emits only when HOME_TABS itself changes; a change to default_section alone does not
        // trigger it.
        return preferenceChangePublisher.filter { t: String? -> t == "HOME_TABS" }
            .map { getHome() }
    }

    override fun getDomainList(): ArrayList<DomainItem>? {
        return if (getObjectPreferences("DATA_DOMAINS_LIST") != null) getObjectPreferences("DATA_DOMAINS_LIST") as ArrayList<DomainItem>
        else null
    }

    override fun getExtraAds(): AdCollectionItem? {
        return if (getObjectPreferences("DATA_EXTRA_ADS") != null) getObjectPreferences("DATA_EXTRA_ADS") as AdCollectionItem
        else null
    }

    override fun getHome(): String? {
        val objectPreferences = getObjectPreferences("HOME_TABS")
        return if (objectPreferences == null) null else {
            // The first stored tab is only a fallback, used when default_section is unset; with
            // tabs ["top","city"] and no default_section the result is "top".
            val firstHomeTab = (objectPreferences as ArrayList<String>?)!![0]
            sharedPreferences.getString("default_section", firstHomeTab)
        }
    }

    override fun getImages(): HashMap<String, String>? {
        return if (getObjectPreferences("DATA_IMAGES") != null) getObjectPreferences("DATA_IMAGES") as HashMap<String, String>
        else null
    }

    override fun getIntPreferences(key: String): Int = sharedPreferences.getInt(key, 0)

    override fun getIntWithDefaultValuePrefs(key: String, defVal: Int): Int = sharedPreferences.getInt(key, defVal)

    override fun getLongPreferences(key: String): Long = sharedPreferences.getLong(key, 0)

    override fun getLongWithDefaultValuePrefs(key: String, defVal: Long): Long = sharedPreferences.getLong(key, defVal)

    override fun getObjectPreferences(key: String): Any? {
        // Returns null when the key is absent or holds an empty string; otherwise the stored
        // string is handed to Serializer, matching writeObjectToPreference.
        return if (!sharedPreferences.contains(key) || TextUtils.isEmpty(sharedPreferences.getString(key, "")
            )) null
        else Serializer.deserialize(sharedPreferences.getString(key, ""))
    }

    override fun getPersonalisationSource(): String? = FirebaseRemoteConfig.getInstance().getString("Personalization")

    override fun getPrimeStatus(): String? {
        val application = TOIApplication.getInstance()
        // Without the master feed the result is "NA" and the user's profile is not read.
        return if(application.isMasterFeedAvailable())
             getStatusString()
        else "NA"
    }

    override fun getSessionSource(): Observable<String>? {
        val application = TOIApplication.getInstance()
        // Observable.just captures the session source once, when this method is called; later
        // changes are not emitted.
        return if (!TextUtils.isEmpty(application.getSessionSource()))
             Observable.just(application.getSessionSource())
        else Observable.just("NA")
    }

    override fun getString(key: String): String? = sharedPreferences.getString(key, defaultString)

    override fun getStringPreferences(key: String): String? = sharedPreferences.getString(key, defaultString)

    override fun getTextSize(): String? {
        val mFontlist = context.resources.getStringArray(R.array.font_arr)
        val storedSize = sharedPreferences.getInt("SETTINGS_TEXTSIZE", 1)
        // A stored index past the font array falls back to entry 0; with a four-entry array, a
        // stored 5 gives entry 0 and the default of 1 gives the second entry.
        val index = if (storedSize >= mFontlist.size) 0
        else storedSize
        return mFontlist[index]
    }

    override fun getUserCity(): String? {
        return TOISharedPreferenceUtil.getUserCity()
    }

    override fun getUserCountryCode(): String? {
        val sharedInstance : GeoLocationDataManager = GeoLocationDataManager.getInstance()
        return sharedInstance.getCountryCode()
    }

    override fun getUserEmail(): String? {
        val user = TOISSOUtils.checkCurrentUserFromPref()
        if (user != null) {
            return user.emailId;
        } else {
            return null
        }
    }

    override fun getUserId(): String? {
        val user = TOISSOUtils.checkCurrentUserFromPref()
        return if (user != null) user.userId else null
    }

    // Declared nullable but always true or false, depending on whether a user is read from
    // preferences.
    override fun getUserLoggedInStatus(): Boolean? = TOISSOUtils.checkCurrentUserFromPref() != null

    override fun getUserState(): String? = TOISharedPreferenceUtil.getUserState()


    override fun isNotificationOn(): String? {
        val notificationManager = NotificationManagerCompat.from(context)
        // The first half of each result reflects the OS-level permission and the second half the
        // app state, OFF while the app is in the background.
        return if (notificationManager.areNotificationsEnabled()) {
            if(NotificationStatusHelper.isAppInBackground()) "OS_ON_APP_OFF" else "OS_ON_APP_ON"
        } else {
            if(NotificationStatusHelper.isAppInBackground()) "OS_OFF_APP_OFF" else "OS_OFF_APP_ON"
        }
    }

    override fun isPreferenceExists(key: String): Boolean =  sharedPreferences.contains(key)

    override fun isPrimePhoneNumberAvailable(): String? {
        val user = TOISSOUtils.checkCurrentUserFromPref()
        if (user != null) {
            return user.isMobileAvailable.toString()
        } else {
            return "false"
        }
    }

    override fun observeAppsFlyerSource(): Observable<String>? {
        return preferenceChangePublisher
            .filter {
                // flatMap drops the change whenever getAppsflyerSource returns null, as it does
                // for EU users or an empty value, so this stream only ever emits non-empty
                // sources.
                it == ("KEY_APPS_FLYER_INSTALL_SOURCE") }.flatMap {
                val source = getAppsflyerSource()
                if (source == null) Observable.empty<String>() else Observable.just(source) }
    }

    override fun observeCurrentCity(): Observable<String>? {
        // Both city observers listen to the same key and differ only in which saved name they
        // read.
        return preferenceChangePublisher.filter { t: String? -> t == "saved_settings_city"
        }
            .map { CityGeoUtil.getSavedCityName(context) }
    }

    override fun observeCurrentCityNameInEnglish(): Observable<String>? {
        return preferenceChangePublisher.filter {

            it == "saved_settings_city"

        }
            .map { CityGeoUtil.getSavedCityNameInEnglish(context) }
    }

    override fun observeNotificationButtonEnabled() : Observable<String>? {
        // Emits a single value computed at call time and does not follow later permission or
        // app-state changes.
        return Observable.just(isNotificationOn())
    }

    override fun observePrimeNumber() : Observable<String>? {
        // Driven by the SSO user-status stream rather than by this file, and it re-reads the user
        // from preferences on each status event.
        return SSOManagerFactory.getInstance().observeUserStatus().map {
            val user = TOISSOUtils.checkCurrentUserFromPref()
            if (user != null) {
                return@map user.isMobileAvailable.toString()
            } else {
                return@map "false"
            }
        }
    }

    override fun observeStickyNotificationEnabled(): Observable<String>? {
        return Observable.just(FirebaseRemoteConfig.getInstance().getString("StickyNotifications"))
    }

    override fun observeTextSize(): Observable<String>? {
        return preferenceChangePublisher.filter { it == "SETTINGS_TEXTSIZE" }
            .map { getTextSize() }
    }

    override fun observeUserAdvertisementId(): Observable<String>? {
        return preferenceChangePublisher.filter{ it == "user_advertisement_id" }
            .map { getAdvertisementId() }
    }

    override fun observeUserCity(): Observable<String>? {
        return preferenceChangePublisher.filter { it == "userCity" }
            .map { getUserCity() }
    }

    override fun observeUserCountryCode(): Observable<String>? {
        return preferenceChangePublisher.filter { it == "KEY_GEO_LOCATION_COUNTRY" }
            .map { val sharedInstance = GeoLocationDataManager.getInstance()
            sharedInstance.getCountryCode()}
    }

    override fun observeUserLanguageDefaultCheck(): Observable<Boolean>? {
        // Emits true on every change to the key, including a removal, without reading the stored
        // value.
        return preferenceChangePublisher.filter { it ==
            "LANG_CODE_MARKED_DEFAULT"
        }.map { true }
    }

    override fun observeUserLanguages(): Observable<String>? {
        return preferenceChangePublisher.filter { it == "lang_text"}.map { Utils.getSavedLanguageName(context) }
    }

    override fun observeUserLoggedInData(): Observable<UserAnalyticsData>? {
        // Unfiltered, so any key change in the file produces a new UserAnalyticsData, using false
        // and "NA" when no user is found.
        return preferenceChangePublisher.map { UserAnalyticsData(getUserLoggedInStatus() ?: false, getUserId() ?: "NA") }
    }

    override fun observeUserState(): Observable<String>? {
        return preferenceChangePublisher.filter { it == "userState" }.map { getUserState() }
    }

    override fun onSharedPreferenceChanged(preference: SharedPreferences, key: String?) {
        // A null key returns before onNext, so subscribers never receive null.
        preferenceChangePublisher.onNext(key ?: return)
    }

    private fun getStatusString() : String{
        val user = TOISSOUtils.checkCurrentUserFromPref()
        // A missing user maps to "-1 - NOT-LOGGED-IN" and any unlisted profile code maps to the -2
        // label; for example, "5" gives "5 - SUBSCRIPTION-ACTIVE" and "12" gives "-2 -
        // SSO-PRIME-PROFILE-NA".
        return when (if (user == null) "-1" else user.primeProfile) {
            "0" -> "0 - NEVER-TRIED"
            "1" -> "1 - FREE-TRIAL"
            "2" -> "2 - FREE-TRIAL-EXPIRED"
            "3" -> "3 - FREE-TRIAL-AND-PAID"
            "4" -> "4 - FREE-TRIAL-AND-PAYMENT-EXPIRED"
            "5" -> "5 - SUBSCRIPTION-ACTIVE"
            "6" -> "6 - SUBSCRIPTION-EXPIRED"
            "7" -> "7 - SUBSCRIPTION-CANCELLED"
            "8" -> "8 - SUBSCRIPTION-AUTO-RENEWAL-ACTIVE"
            "9" -> "8 - USER-BLOCKED"
            "-1" -> "-1 - NOT-LOGGED-IN"
            else -> "-2 - SSO-PRIME-PROFILE-NA"
        }
    }

    override fun removeFromPreferences(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this call already sees the removal.
        editor.apply()
    }

    override fun writeBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    // Same behaviour as writeBoolean; either name stores the value under the key.
    override fun writeBooleanToPreference(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun writeIntToPreference(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun writeLongToPreference(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    // The value must be Serializable, or the cast throws before anything is written; the resulting
    // string is what getObjectPreferences decodes.
    override fun writeObjectToPreference(key: String, value: Any) {
        val editor = sharedPreferences.edit()
        editor.putString(key, Serializer.serialize(value as Serializable?))
        editor.apply()
    }

    override fun writeString(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    // Same behaviour as writeString, and the change event reaches any observer filtering on this
    // key.
    override fun writeStringToPreference(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
