/*
 * Keeps channel visibility data in one lazily created instance. The constructor restores the last
 * saved ChannelVisibilityInfos from SharedPreferences. fetchChannelVisibilityForCountry replaces
 * it with the feed result and saves results that came from the network, not from the cache. The
 * query methods answer per channel from whichever copy is current. With no data, or no entry for
 * the channel, a channel is shown, audio and video count as unavailable, and messages fall back to
 * the generic text.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.Serializer;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.ChannelVisibilityInfo;
import com.sybezo.reader.model.ChannelVisibilityInfos;

public class ChannelVisibilityManager {
    /**
     * Passed as minutes: 48 × 60 = 2880.
     */
    private static final int CACHE_TIME_HRS = 48;
    private static final String CHANNELS_LOCATION_VISIBILITY = "CHANNELS_LOCATION_VISIBILITY";
    private static final String GENERIC_MESSAGE = "Stream not available";
    private static final String PREF_CHANNELS_INFO = "PREF_CHANNELS_INFO";
    private static ChannelVisibilityManager instance;
    /**
     * Replaced as a whole by the fetch callback. It stays null until a saved or fetched value
     * exists, and every query checks for that.
     */
    private ChannelVisibilityInfos channelVisibilityInfos;
    private final SharedPreferences mPref;

    private ChannelVisibilityManager() {
        mPref = TOIApplication.getAppContext().getSharedPreferences("CHANNELS_LOCATION_VISIBILITY", Context.MODE_PRIVATE);
        String JsonData = this.mPref.getString(PREF_CHANNELS_INFO, null);
        // Reads back what updateLocalChannelInfo stores under the same key, so the last fetched
        // data is available before any new fetch finishes.
        this.channelVisibilityInfos = (ChannelVisibilityInfos) Serializer.deserialize(JsonData);
    }

    public static ChannelVisibilityManager getInstance() {
        if (instance == null) {
            instance = new ChannelVisibilityManager();
        }
        return instance;
    }


    private void updateLocalChannelInfo(ChannelVisibilityInfos channelInfos) {
        SharedPreferences.Editor edit = this.mPref.edit();
        edit.putString(PREF_CHANNELS_INFO, Serializer.serialize(channelInfos));
        // apply writes to disk asynchronously; the in-memory field is already updated by the
        // caller.
        edit.apply();
    }

    /**
     * Returns false when there is no data, no item or no entry for the channel.
     */
    public boolean audioAvailableForChannel(ChannelItem item) {
        if (this.channelVisibilityInfos != null && item != null) {
            ChannelVisibilityInfo channelVisibilityInfo = this.channelVisibilityInfos.getChannelVisibilityInfo(item.getChannelId());
            if (channelVisibilityInfo != null) {
                return channelVisibilityInfo.isAudioAvailable();
            }
        }
        return false;
    }

    /**
     * Does nothing unless the master feed and its URLs are loaded and the country code is
     * non-empty. In that case the current data stays as it is.
     */
    public void fetchChannelVisibilityForCountry(String countryCode) {
        if (TOIApplication.getInstance().isMasterFeedAvailable() && TOIApplication.getInstance().getUrls() != null && !TextUtils.isEmpty(countryCode)) {
            // The "<cc>" placeholder is replaced with the code, so "IN" yields the URL with "IN"
            // in that spot.
            String ListURL = MasterFeedConstants.CHECK_LIVE_TV_VISIBILITY.replace("<cc>", countryCode);
            FeedParams.GetParamBuilder feedParams = new FeedParams.GetParamBuilder(ListURL, new FeedManager.OnDataProcessed() {
                        @Override
                        public void onDataProcessed(Response response) {
                            FeedResponse feedResponse = (FeedResponse) response;
                            // A failed response leaves the existing data untouched. A cached
                            // success updates memory only, because that data was saved already.
                            if (feedResponse.hasSucceeded()) {
                                channelVisibilityInfos = (ChannelVisibilityInfos) feedResponse.getBusinessObj();
                                if (!feedResponse.isDataFromCache()) {
                                    updateLocalChannelInfo(channelVisibilityInfos);
                                }
                            }
                        }
                    }).setActivityTaskId(hashCode()).setCachingTimeInMins(((long) CACHE_TIME_HRS )* 60L).setModelClassForJson(ChannelVisibilityInfos.class);
            // The request is tagged with this singleton's hashCode as its activity task id.
            FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) feedParams).build());
        }
    }

    public String getAudioMessage(ChannelItem item) {
        if (this.channelVisibilityInfos != null && item != null) {
            ChannelVisibilityInfo channelVisibilityInfo = this.channelVisibilityInfos.getChannelVisibilityInfo(item.getChannelId());
            if (channelVisibilityInfo != null && !TextUtils.isEmpty(channelVisibilityInfo.getAudioMessage())) {
                return channelVisibilityInfo.getAudioMessage();
            }
        }

        return GENERIC_MESSAGE;
    }

    /**
     * Returns the live reference, which may be null.
     */
    public ChannelVisibilityInfos getInfo() {
        return this.channelVisibilityInfos;
    }

    public String getVideoMessage(ChannelItem item) {
        if (this.channelVisibilityInfos != null && item != null) {
            ChannelVisibilityInfo channelVisibilityInfo = this.channelVisibilityInfos.getChannelVisibilityInfo(item.getChannelId());
            if (channelVisibilityInfo != null && !TextUtils.isEmpty(channelVisibilityInfo.getVideoMessage())) {
                return channelVisibilityInfo.getVideoMessage();
            }
        }

        return GENERIC_MESSAGE;
    }

    /**
     * The opposite default from the availability checks: with no data, no item or no entry, the
     * channel stays visible and is not hidden.
     */
    public boolean isToShowChannel(ChannelItem item) {
        if (this.channelVisibilityInfos == null || item == null) {
            return true;
        }
        ChannelVisibilityInfo channelVisibilityInfo = this.channelVisibilityInfos.getChannelVisibilityInfo(item.getChannelId());
        if (channelVisibilityInfo != null) {
            return channelVisibilityInfo.isChannelAvailable();
        }
        return true;
    }

    /**
     * Takes a raw channel id. An empty id, or one with no entry, gives false.
     */
    public boolean videoAvailableForChannel(String channelId) {
        if (this.channelVisibilityInfos != null && !TextUtils.isEmpty(channelId)) {
            ChannelVisibilityInfo channelVisibilityInfo = this.channelVisibilityInfos.getChannelVisibilityInfo(channelId);
            if (channelVisibilityInfo != null) {
                return channelVisibilityInfo.isVideoAvailable();
            }
        }
        return false;
    }
}
