/*
 * Holds one channel's availability: separate audio and video booleans from the feed, plus a
 * message text for each.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class ChannelVisibilityInfo extends BusinessObject {

  @SerializedName("channel_id")
  private String channelId;

  @SerializedName("audio")
  private boolean audioAvailable;

  @SerializedName("video")
  private boolean videoAvailable;

  @SerializedName("vmsg")
  private String videoMessage;

  @SerializedName("amsg")
  private String audioMessage;

  public String getAudioMessage() {
    return audioMessage;
  }

  public String getChannelId() {
    return channelId;
  }

  public String getVideoMessage() {
    return videoMessage;
  }


  public boolean isAudioAvailable() {
    return audioAvailable;
  }

  /**
   * A channel counts as available when either kind works; for example, video false and audio true
   * gives true.
   */
  public boolean isChannelAvailable() {
    return videoAvailable || audioAvailable;
  }

  public boolean isVideoAvailable() {
    return videoAvailable;
  }

  /**
   * The only setter, letting callers attach or replace the channel ID after parsing.
   */
  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }
}
