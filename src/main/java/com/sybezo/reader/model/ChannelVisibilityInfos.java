/*
 * Holds the "data" array of per-channel availability records and finds one of them by channel ID.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ChannelVisibilityInfos extends BusinessObject {
  @SerializedName("data")
  private ArrayList<ChannelVisibilityInfo> liveTvVisibilityInfos;

  /**
   * Scans in order and returns the first non-null record whose non-empty ID equals the argument.
   * It returns null when nothing matches, including for a null or empty argument. The list must
   * already be parsed, since it is read without a null check.
   */
  public ChannelVisibilityInfo getChannelVisibilityInfo(String channelId) {
    for (ChannelVisibilityInfo channelVisibilityInfo : liveTvVisibilityInfos) {
      if (channelVisibilityInfo != null
          && !TextUtils.isEmpty(channelVisibilityInfo.getChannelId())
          && channelVisibilityInfo.getChannelId().equals(channelId)) {
        return channelVisibilityInfo;
      }
    }
    return null;
  }

  public ArrayList<ChannelVisibilityInfo> getLiveTvVisibilityInfos() {
    return liveTvVisibilityInfos;
  }
}
