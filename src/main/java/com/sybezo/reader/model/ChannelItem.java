/*
 * Describes one live TV or radio channel parsed from JSON, plus playback state set at run time.
 * The annotated keys give names, images, and web, video, radio and ad addresses. The radio flags,
 * the chosen action and the message flag carry no annotated key and start as false or null.
 * Visibility, audio and video availability, and the related messages are not stored here; each of
 * those methods asks the shared ChannelVisibilityManager instance on every call. Equality and
 * hashing use only the channel ID, so two objects for the same channel count as one in sets and
 * maps.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.features.livetv.ChannelVisibilityManager;

public class ChannelItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    @SerializedName("ag")
    private String agency;
    @SerializedName("slide")
    private String slideUrl;
    @SerializedName("caption")
    private String captionValue;
    @SerializedName("imageid")
    private String imageid;
    @SerializedName("imageurl")
    private String imageUrl;
    @SerializedName("channelname")
    private String channelName;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("wu")
    private String webUrl;
    @SerializedName("videourl")
    private String videoUrl;
    @SerializedName("adUrl")
    private String adUrl;
    @SerializedName("radiourl")
    private String radioUrl;
    @SerializedName("nowplaying_info")
    private String nowPlayingInfo;
    @SerializedName("location_enabled")
    private String locationEnabled;
    /**
     * These flags are protected, so subclasses can also read and change the radio state directly.
     * Both start false.
     */
    protected boolean isRadioPlaying = false;
    protected boolean isRadioPlayingAndPaused = false;
    /**
     * Holds the chosen playback kind, video or audio; it stays null until setCurrentAction is
     * called.
     */
    private ACTION currentAction;
    private boolean showingMessage = false;

    /**
     * Matches only on channel ID and ignores every other field, so a refreshed copy of a channel
     * equals the older one.
     */
    @Override
    public boolean equals(Object channel) {
        if(channel instanceof  ChannelItem) {
            return ((ChannelItem)channel).channelId.equals(channelId);
        } else {
            return false;
        }
    }

    /**
     * Kept consistent with equals by hashing the same channel ID.
     */
    @Override
    public int hashCode() {
        return channelId.hashCode();
    }

    /*
     * Is to show channel, as decided by ChannelVisibilityManager
	 */
    public boolean isToShowChannel() {
        return ChannelVisibilityManager.getInstance().isToShowChannel(this);
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAgency() {
        return agency;
    }

    public String getCaptionValue() {
        return captionValue;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public ACTION getCurrentAction() {
        return currentAction;
    }

    public void setCurrentAction(ACTION currentAction) {
        this.currentAction = currentAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageid() {
        return imageid;
    }

    public String getLocationEnabled() {
        return locationEnabled;
    }

    public String getNowPlayingInfo() {
        return nowPlayingInfo;
    }

    public String getRadioUrl() {
        return radioUrl;
    }


    public String getSlideUrl() {
        return slideUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isRadioPlaying() {
        return this.isRadioPlaying;
    }

    public void setRadioPlayingStatus(boolean isRadioPlaying) {
        this.isRadioPlaying = isRadioPlaying;
    }

    public boolean isRadioPlayingAndPaused() {
        return isRadioPlayingAndPaused;
    }

    public void setIsRadioPlayingAndPaused(boolean isRadioPlayingAndPaused) {
        this.isRadioPlayingAndPaused = isRadioPlayingAndPaused;
    }

    /**
     * Lists the playback kinds a caller can record through setCurrentAction.
     */
    public enum ACTION {
        PLAY_VIDEO, PLAY_AUDIO
    }

    public boolean audioAvailable() {
        return ChannelVisibilityManager.getInstance().audioAvailableForChannel(this);
    }

    /**
     * Unlike the audio and message checks, this one passes only the channel ID to the manager
     * rather than the whole item.
     */
    public boolean videoAvailable() {
        return ChannelVisibilityManager.getInstance().videoAvailableForChannel(channelId);
    }

    public String getAudioMessage() {
        return ChannelVisibilityManager.getInstance().getAudioMessage(this);
    }

    public String getVideoMessage() {
        return ChannelVisibilityManager.getInstance().getVideoMessage(this);
    }

    public boolean isShowingMessage() {
        return showingMessage;
    }

    public void setShowingMessage(boolean showingMessage) {
        this.showingMessage = showingMessage;
    }

}
