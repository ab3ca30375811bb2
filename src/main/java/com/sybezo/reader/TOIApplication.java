/*
 * onCreate stores the static instance first and reads the saved continent. Dagger then injects,
 * and after that it starts Firebase, foreground tracking, the app event receiver and the
 * libraries, so those later steps can use the injected gateway. After start-up the object holds
 * shared state: the master feed, which setMasterFeedItems also writes to preferences; the
 * continent, which drives isEU and the seldeLixGateway tracker; and plain fields for sections,
 * media and session values.
 */
package com.sybezo.reader;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.event.TOIAppEvents;
import com.sybezo.reader.app.common.event.TOIAppEventsReceiver;
import com.sybezo.reader.app.common.managers.ForeGroundManager;
import com.sybezo.reader.app.common.managers.LibInitManager;
import com.sybezo.reader.app.common.utils.AppConstantFuntions;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.di.DaggerTOIAppComponent;
import com.sybezo.reader.di.TOIAppComponent;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.sybezo.reader.model.AdCollectionItem;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.DomainItem;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import dagger.android.DaggerApplication;

/**
 * The application: builds the Dagger graph, starts the libraries that need no feed, and holds the
 * process-wide state the screens share: the parsed master feed, the continent of the user (EU
 * privacy rules), the current section and start time.
 */
public class TOIApplication extends DaggerApplication implements ForeGroundManager.Listener {
    /**
     * Preference under which the last known continent of the root feed is kept.
     */
    private static final String SAVED_CONTINENT = "SAVED_CONTINENT";
    /**
     * A movie the user has not rated reads as 20.
     */
    private static final double NO_USER_RATING = 20.0;

    /**
     * Set at the start of onCreate; getInstance returns null before then, and getAppContext needs
     * it to be set.
     */
    private static TOIApplication sInstance;

    /**
     * Filled by the injection in super.onCreate, so it is null before that point; setContinent
     * checks for this.
     */
    @Inject
    SeldeLixGateway seldeLixGateway;

    /**
     * Screen density, 1.0 until onCreate reads the display metrics. For example, a density of 3.0
     * turns 10 dp into 30 pixels.
     */
    public float screen_density_multiplier = 1.0f;

    private TOIAppComponent mAppComponent;
    private MasterFeedItems mMasterFeedItems;
    private String mContinent;
    private Sections.Section mCurrentSection;
    private Sections.Section mCurrentL1Section;
    private Sections.Section mHomeSubSection;
    private String mAnalyticText;
    private String mSessionSource;
    /**
     * Ratings the user gave during this process, by key; they are kept only in memory and are lost
     * with the process.
     */
    private final HashMap<String, Double> mUserRatings = new HashMap<>();
    private NotificationManager mNotificationManager;
    private ServiceConnection mAudioPlayerServiceConnection;
    private ChannelItem mCurrentChannelItem;
    private String mMediaUri;
    /**
     * Cleared by resetStartTime, whereas mStartTimeStatic keeps the same value for the whole
     * process.
     */
    private long mStartTime;
    private long mStartTimeStatic;
    private boolean mIsChatCalled;
    private boolean mIsAppFeedReset;
    /**
     * Updated by ForeGroundManager callbacks; false until the first onAppForeGround.
     */
    private boolean mIsAppInForeground;

    public static TOIApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Set first, so code started further down that calls getInstance already gets this object.
        sInstance = this;
        mStartTime = System.currentTimeMillis();
        // Taken at the same moment as mStartTime and kept separately, so resetStartTime does not
        // lose the process start.
        mStartTimeStatic = mStartTime;
        // Until the root feed answers, the continent is the one it gave last time.
        mContinent = TOISharedPreferenceUtil.getStringPrefrences(this, SAVED_CONTINENT);
        // Injects this application (android injector, growth gateway) from applicationInjector().
        super.onCreate();
        // Firebase from the google_app_id setting, and the remote config defaults.
        ToiFireBaseUtils.init(this);
        // Read once; later density changes are not picked up here.
        screen_density_multiplier = getResources().getDisplayMetrics().density;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        ForeGroundManager.getInstance().registerAppforLifeCycleCallbacks();
        // Registering this application as a listener is what routes the foreground and background
        // events to onAppForeGround and onAppBackGround.
        ForeGroundManager.getInstance().addListener(this);
        // Registered for the life of the process; it receives app events sent through
        // LocalBroadcastManager with this action.
        LocalBroadcastManager.getInstance(this).registerReceiver(new TOIAppEventsReceiver(),
                new IntentFilter(TOIAppEvents.INTENT_ACTION_APP_EVENT));
        AppConstantFuntions.initFeedLibrary(this);
        // Runs last, after injection, so the gateway passed in is already set.
        LibInitManager.initSafeSDK(this, seldeLixGateway);
    }

    @Override
    public TOIAppComponent applicationInjector() {
        // Built once; repeat calls return the same graph instead of building a new one.
        if (mAppComponent == null) {
            mAppComponent = (TOIAppComponent) DaggerTOIAppComponent.factory().create(this);
        }
        return mAppComponent;
    }

    @Override
    public void onAppForeGround() {
        mIsAppInForeground = true;
    }

    @Override
    public void onAppBackGround() {
        mIsAppInForeground = false;
    }

    public boolean isAppInForeground() {
        return mIsAppInForeground;
    }

    // Master feed

    /**
     * Keeps the master feed for this process and stores its parts, which MasterFeedConstants reads
     * back when the process starts without it.
     */
    public void setMasterFeedItems(MasterFeedItems masterFeedItems) {
        // Each part is stored under its own key, such as DATA_SWITCH or DATA_URLS; the extra ads
        // and images are kept only in memory and are not written.
        mMasterFeedItems = masterFeedItems;
        TOISharedPreferenceUtil.writeToPrefrences(this, "DATA_SWITCH", masterFeedItems.getSwitchIems());
        TOISharedPreferenceUtil.writeToPrefrences(this, "DATA_URLS", masterFeedItems.getUrlItems());
        TOISharedPreferenceUtil.writeToPrefrences(this, "DATA_INFO", masterFeedItems.getInfoItems());
        TOISharedPreferenceUtil.writeToPrefrences(this, "DATA_STRINGS", masterFeedItems.getStringItems());
        TOISharedPreferenceUtil.writeToPrefrences(this, "DATA_DOMAINS_LIST", masterFeedItems.getDomains());
        TOISharedPreferenceUtil.writeToPrefrences(this, "DATA_CHANNELS", masterFeedItems.getChannels());
    }

    public boolean isMasterFeedAvailable() {
        // Reflects only the in-memory copy; stored preferences do not count.
        return mMasterFeedItems != null;
    }

    public void clearMasterfeed() {
        // Drops only the memory copy. The preferences written by setMasterFeedItems stay, and
        // isMasterFeedAvailable turns false.
        mMasterFeedItems = null;
    }

    public MasterFeedItems.UrlItems getUrls() {
        // Like all the getters below, this returns null while no feed is set, so callers must
        // check for null or call isMasterFeedAvailable first.
        return mMasterFeedItems != null ? mMasterFeedItems.getUrlItems() : null;
    }

    public MasterFeedItems.SwitchIems getSwitch() {
        return mMasterFeedItems != null ? mMasterFeedItems.getSwitchIems() : null;
    }

    public MasterFeedItems.InfoItems getInfoItems() {
        return mMasterFeedItems != null ? mMasterFeedItems.getInfoItems() : null;
    }

    public MasterFeedItems.StringItems getStrings() {
        return mMasterFeedItems != null ? mMasterFeedItems.getStringItems() : null;
    }

    public AdCollectionItem getExtraAds() {
        return mMasterFeedItems != null ? mMasterFeedItems.getExtraAds() : null;
    }

    public HashMap<String, String> getImages() {
        return mMasterFeedItems != null ? mMasterFeedItems.getImages() : null;
    }

    public ArrayList<DomainItem> getDomainItemValuesList() {
        return mMasterFeedItems != null ? mMasterFeedItems.getDomains() : null;
    }

    public ArrayList<ChannelItem> getChannelItemsList() {
        return mMasterFeedItems != null ? mMasterFeedItems.getChannels() : null;
    }

    // Continent (EU privacy)

    /**
     * Sets the continent the root feed reports; a known one is saved for the next start, and the
     * SeldeLix tracker starts or stops by it now.
     */
    public void setContinent(String continent) {
        mContinent = continent;
        // An unknown or empty continent is not saved, so the last known one survives a failed
        // lookup.
        if (!isUnknownContinent()) {
            TOISharedPreferenceUtil.writeToPrefrences(this, SAVED_CONTINENT, continent);
        }
        // Runs on every call, known continent or not. With an unknown continent isEU is true, so
        // the gateway is told EU.
        if (seldeLixGateway != null) seldeLixGateway.checkEuRegionAndStartTracker(isEU());
    }

    public boolean isUnknownContinent() {
        // Null, empty, or a case-insensitive match of Constants.PRIVACY_CONTINENT_UNKNOWN all
        // count as unknown.
        return TextUtils.isEmpty(mContinent) || Constants.PRIVACY_CONTINENT_UNKNOWN.equalsIgnoreCase(mContinent);
    }

    /**
     * An unknown continent is treated as EU, so privacy rules hold until the feed says otherwise.
     */
    public boolean isEU() {
        return isUnknownContinent() || isPrivacySensitive(mContinent);
    }

    public boolean isSavedContinentEU() {
        // Reads preferences, not the field, so it answers for the last saved continent even while
        // the current one is unknown. When nothing is saved yet, it answers EU.
        String saved = TOISharedPreferenceUtil.getStringPrefrences(this, SAVED_CONTINENT);
        return TextUtils.isEmpty(saved) || isPrivacySensitive(saved);
    }

    public void restoreContinentToSavedIfRequired() {
        String saved = TOISharedPreferenceUtil.getStringPrefrences(this, SAVED_CONTINENT);
        // Replaces only an unknown current value; a known continent from the feed is never
        // overwritten.
        if (isUnknownContinent() && !TextUtils.isEmpty(saved)) {
            mContinent = saved;
        }
    }

    private static boolean isPrivacySensitive(String continent) {
        // Case-insensitive scan of Constants.PRIVACY_SENSITIVE_REGIONS; a null continent matches
        // no entry.
        for (String region : Constants.PRIVACY_SENSITIVE_REGIONS) {
            if (region.equalsIgnoreCase(continent)) {
                return true;
            }
        }
        return false;
    }

    // Sections

    public Sections.Section getCurrentSection() {
        // These section fields are plain and not persisted, so they are null until a screen sets
        // them and they reset with the process.
        return mCurrentSection;
    }

    public void setCurrentSection(Sections.Section section) {
        mCurrentSection = section;
    }

    public Sections.Section getCurrentL1Section() {
        return mCurrentL1Section;
    }

    public void setCurrentL1Section(Sections.Section section) {
        mCurrentL1Section = section;
    }

    public Sections.Section getHomeSubSection() {
        return mHomeSubSection;
    }

    public void setHomeSubSection(Sections.Section section) {
        mHomeSubSection = section;
    }

    // Session state

    public String getAnalyticText() {
        return mAnalyticText;
    }

    public void setAnalyticText(String analyticText) {
        mAnalyticText = analyticText;
    }

    public String getSessionSource() {
        return mSessionSource;
    }

    public Double getUserRating(String key) {
        Double rating = mUserRatings.get(key);
        // Never returns null. A missing key, or a key stored with a null value, both read as
        // NO_USER_RATING.
        return rating != null ? rating : NO_USER_RATING;
    }

    public void addUserRating(String key, Double rating) {
        // A second rating for the same key replaces the first.
        mUserRatings.put(key, rating);
    }

    public float getScreenDensityMultiplier() {
        return screen_density_multiplier;
    }

    /**
     * Fetched once in onCreate; null before that.
     */
    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    public ServiceConnection getAudioPlayerServiceConnection() {
        return mAudioPlayerServiceConnection;
    }

    public void setAudioPlayerServiceConnection(ServiceConnection serviceConnection) {
        // Only stored here; binding and unbinding the service are up to the caller.
        mAudioPlayerServiceConnection = serviceConnection;
    }

    public ChannelItem getCurrentChannelItem() {
        return mCurrentChannelItem;
    }

    public void setCurrentChannelItem(ChannelItem channelItem) {
        mCurrentChannelItem = channelItem;
    }

    public String getMediaUri() {
        return mMediaUri;
    }

    public void setMediaUri(String mediaUri) {
        mMediaUri = mediaUri;
    }

    /**
     * Start of the current launch, 0 once the splash has taken it.
     */
    public long getStartTime() {
        return mStartTime;
    }

    public void resetStartTime() {
        // Zero marks the launch start as used up; getStartTimeStatic still gives the original
        // value.
        mStartTime = 0;
    }

    /**
     * Start of the process; never reset.
     */
    public long getStartTimeStatic() {
        return mStartTimeStatic;
    }

    public void setChatCalled(boolean isChatCalled) {
        mIsChatCalled = isChatCalled;
    }

    public void setAppFeedReset(boolean isAppFeedReset) {
        mIsAppFeedReset = isAppFeedReset;
    }
}
