package com.sybezo.reader.gateway;

import com.sybezo.reader.analytics.UserAnalyticsData;
import com.sybezo.reader.model.AdCollectionItem;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.DomainItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0l\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010\0\n\u0002\b\u001f\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0010\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0011\u0010\u0007\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0011\u0010\t\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b\t\u0010\bJ\u0017\u0010\n\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\n\u0010\u0006J\u0017\u0010\u000b\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u000b\u0010\u0006J\u0011\u0010\f\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b\f\u0010\bJ#\u0010\u0010\u001a\u0016\u0012\u0004\u0012\u00020\u000e\u0018\u00010\rj\n\u0012\u0004\u0012\u00020\u000e\u0018\u0001`\u000fH&\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u000f\u0010\u0012\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0012\u0010\bJ\u000f\u0010\u0013\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0013\u0010\bJ\u0017\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0015\u0010\u0016J\u0017\u0010\u0018\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\b\u0018\u0010\u0019J#\u0010\u001b\u001a\u0016\u0012\u0004\u0012\u00020\u001a\u0018\u00010\rj\n\u0012\u0004\u0012\u00020\u001a\u0018\u0001`\u000fH&\u00a2\u0006\u0004\b\u001b\u0010\u0011J\u0011\u0010\u001d\u001a\u0004\u0018\u00010\u001cH&\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u0011\u0010\u001f\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b\u001f\u0010\bJ\u001d\u0010!\u001a\u0010\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0002\u0018\u00010 H&\u00a2\u0006\u0004\b!\u0010\"J\u0017\u0010$\u001a\u00020#2\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b$\u0010%J\u001f\u0010'\u001a\u00020#2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010&\u001a\u00020#H&\u00a2\u0006\u0004\b'\u0010(J\u0017\u0010)\u001a\u00020\u00142\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b)\u0010\u0016J\u001f\u0010*\u001a\u00020\u00142\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010&\u001a\u00020\u0014H&\u00a2\u0006\u0004\b*\u0010+J\u0019\u0010-\u001a\u0004\u0018\u00010,2\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b-\u0010.J\u0011\u0010/\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b/\u0010\bJ\u0011\u00100\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b0\u0010\bJ\u0017\u00101\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\b1\u0010\u0019J\u0019\u00102\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b2\u00103J\u0019\u00104\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b4\u00103J\u0011\u00105\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b5\u0010\bJ\u0011\u00106\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b6\u0010\bJ\u0011\u00107\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b7\u0010\bJ\u0011\u00108\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b8\u0010\bJ\u0011\u00109\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b9\u0010\bJ\u0011\u0010:\u001a\u0004\u0018\u00010\u0004H&\u00a2\u0006\u0004\b:\u0010;J\u0011\u0010<\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b<\u0010\bJ\u0011\u0010=\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b=\u0010\bJ\u0017\u0010>\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b>\u0010\u0006J\u0011\u0010?\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b?\u0010\bJ\u0017\u0010@\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\b@\u0010\u0019J\u0017\u0010A\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bA\u0010\u0019J\u0017\u0010B\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bB\u0010\u0019J\u0017\u0010C\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bC\u0010\u0019J\u0017\u0010D\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bD\u0010\u0019J\u0017\u0010E\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bE\u0010\u0019J\u0017\u0010F\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bF\u0010\u0019J\u0017\u0010G\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bG\u0010\u0019J\u0017\u0010H\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bH\u0010\u0019J\u0017\u0010I\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bI\u0010\u0019J\u0017\u0010J\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0017H&\u00a2\u0006\u0004\bJ\u0010\u0019J\u0017\u0010K\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bK\u0010\u0019J\u0017\u0010M\u001a\n\u0012\u0004\u0012\u00020L\u0018\u00010\u0017H&\u00a2\u0006\u0004\bM\u0010\u0019J\u0017\u0010N\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0017H&\u00a2\u0006\u0004\bN\u0010\u0019J\u0017\u0010P\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\bP\u0010QJ\u001f\u0010S\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010R\u001a\u00020\u0004H&\u00a2\u0006\u0004\bS\u0010TJ\u001f\u0010U\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010R\u001a\u00020\u0004H&\u00a2\u0006\u0004\bU\u0010TJ\u001f\u0010V\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010R\u001a\u00020#H&\u00a2\u0006\u0004\bV\u0010WJ\u001f\u0010X\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010R\u001a\u00020\u0014H&\u00a2\u0006\u0004\bX\u0010YJ\u001f\u0010Z\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010R\u001a\u00020,H&\u00a2\u0006\u0004\bZ\u0010[J\u001f\u0010\\\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010R\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\\\u0010]J\u001f\u0010^\u001a\u00020O2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010R\u001a\u00020\u0002H&\u00a2\u0006\u0004\b^\u0010]\u00a8\u0006_"}, d2 = {"Lcom/sybezo/reader/gateway/PreferenceGateway;", "Lkotlin/Any;", "", "key", "", "containsKey", "(Ljava/lang/String;)Z", "getAdvertisementId", "()Ljava/lang/String;", "getAppsflyerSource", "getBooleanDefaultTruePreferences", "getBooleanPreference", "getBrowserSessionEnabled", "Ljava/util/ArrayList;", "Lcom/sybezo/reader/model/ChannelItem;", "Lkotlin/collections/ArrayList;", "getChannels", "()Ljava/util/ArrayList;", "getCurrentCity", "getCurrentCityNameinEnglish", "", "getCustomLongPreferences", "(Ljava/lang/String;)J", "Lio/reactivex/Observable;", "getDefaultHome", "()Lio/reactivex/Observable;", "Lcom/sybezo/reader/model/DomainItem;", "getDomainList", "Lcom/sybezo/reader/model/AdCollectionItem;", "getExtraAds", "()Lcom/sybezo/reader/model/AdCollectionItem;", "getHome", "Ljava/util/HashMap;", "getImages", "()Ljava/util/HashMap;", "", "getIntPreferences", "(Ljava/lang/String;)I", "defVal", "getIntWithDefaultValuePrefs", "(Ljava/lang/String;I)I", "getLongPreferences", "getLongWithDefaultValuePrefs", "(Ljava/lang/String;J)J", "", "getObjectPreferences", "(Ljava/lang/String;)Ljava/lang/Object;", "getPersonalisationSource", "getPrimeStatus", "getSessionSource", "getString", "(Ljava/lang/String;)Ljava/lang/String;", "getStringPreferences", "getTextSize", "getUserCity", "getUserCountryCode", "getUserEmail", "getUserId", "getUserLoggedInStatus", "()Ljava/lang/Boolean;", "getUserState", "isNotificationOn", "isPreferenceExists", "isPrimePhoneNumberAvailable", "observeAppsFlyerSource", "observeCurrentCity", "observeCurrentCityNameInEnglish", "observeNotificationButtonEnabled", "observePrimeNumber", "observeStickyNotificationEnabled", "observeTextSize", "observeUserAdvertisementId", "observeUserCity", "observeUserCountryCode", "observeUserLanguageDefaultCheck", "observeUserLanguages", "Lcom/sybezo/reader/analytics/UserAnalyticsData;", "observeUserLoggedInData", "observeUserState", "", "removeFromPreferences", "(Ljava/lang/String;)V", "value", "writeBoolean", "(Ljava/lang/String;Z)V", "writeBooleanToPreference", "writeIntToPreference", "(Ljava/lang/String;I)V", "writeLongToPreference", "(Ljava/lang/String;J)V", "writeObjectToPreference", "(Ljava/lang/String;Ljava/lang/Object;)V", "writeString", "(Ljava/lang/String;Ljava/lang/String;)V", "writeStringToPreference", "app_NewsReaderRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public interface PreferenceGateway {
    boolean containsKey(String key);

    String getAdvertisementId();

    String getAppsflyerSource();

    boolean getBooleanDefaultTruePreferences(String key);

    boolean getBooleanPreference(String key);

    String getBrowserSessionEnabled();

    ArrayList<ChannelItem> getChannels();

    String getCurrentCity();

    String getCurrentCityNameinEnglish();

    long getCustomLongPreferences(String key);

    Observable<String> getDefaultHome();

    ArrayList<DomainItem> getDomainList();

    AdCollectionItem getExtraAds();

    String getHome();

    HashMap<String, String> getImages();

    int getIntPreferences(String key);

    int getIntWithDefaultValuePrefs(String key, int defVal);

    long getLongPreferences(String key);

    long getLongWithDefaultValuePrefs(String key, long defVal);

    Object getObjectPreferences(String key);

    String getPersonalisationSource();

    String getPrimeStatus();

    Observable<String> getSessionSource();

    String getString(String key);

    String getStringPreferences(String key);

    String getTextSize();

    String getUserCity();

    String getUserCountryCode();

    String getUserEmail();

    String getUserId();

    Boolean getUserLoggedInStatus();

    String getUserState();

    String isNotificationOn();

    boolean isPreferenceExists(String key);

    String isPrimePhoneNumberAvailable();

    Observable<String> observeAppsFlyerSource();

    Observable<String> observeCurrentCity();

    Observable<String> observeCurrentCityNameInEnglish();

    Observable<String> observeNotificationButtonEnabled();

    Observable<String> observePrimeNumber();

    Observable<String> observeStickyNotificationEnabled();

    Observable<String> observeTextSize();

    Observable<String> observeUserAdvertisementId();

    Observable<String> observeUserCity();

    Observable<String> observeUserCountryCode();

    Observable<Boolean> observeUserLanguageDefaultCheck();

    Observable<String> observeUserLanguages();

    Observable<UserAnalyticsData> observeUserLoggedInData();

    Observable<String> observeUserState();

    void removeFromPreferences(String key);

    void writeBoolean(String key, boolean value);

    void writeBooleanToPreference(String key, boolean value);

    void writeIntToPreference(String key, int value);

    void writeLongToPreference(String key, long value);

    void writeObjectToPreference(String key, Object value);

    void writeString(String key, String value);

    void writeStringToPreference(String key, String value);
}
