/*
 * Carries election result metadata parsed from compact JSON keys: status, ID, alliance and party
 * names, notes, timing values and a header story. The next show time, default polling time and
 * expiration time stay as raw strings, so any unit or format handling happens in the caller. The
 * header reuses the list-item model and adds a caption, a synopsis and a channel ID.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class BaseElectionModel extends BusinessObject {

  private static final long serialVersionUID = 1L;

  @SerializedName("st")
  private String status;

  @SerializedName("id")
  private String id;

  @SerializedName("allianceName")
  private String allianceName;

  @SerializedName("partyName")
  private String partyName;

  /**
   * Expose matters only to a Gson instance set to exclude fields that lack it. In that mode this
   * is the only field of the class that would be read.
   */
  @Expose
  @SerializedName("notes")
  private ElectionNotes notes;

  @SerializedName("nst")
  private String nextShowTime;

  @SerializedName("dpt")
  private String defaultPollingTime;

  @SerializedName("et")
  private String expirationTime;

  @SerializedName("header")
  private HeaderItem headlineItem;

  @SerializedName("source")
  private String source;

  public String getAllianceName() {
    return allianceName;
  }

  public String getDefaultPollingTime() {
    return defaultPollingTime;
  }

  public String getExpirationTime() {
    return expirationTime;
  }

  public HeaderItem getHeadlineItem() {
    return headlineItem;
  }

  /**
   * Overrides the base ID accessor with the value of the "id" key.
   */
  @Override
  public String getId() {
    return id;
  }

  public String getNextShowTime() {
    return nextShowTime;
  }

  public ElectionNotes getNotes() {
    return notes;
  }

  public String getPartyName() {
    return partyName;
  }

  public String getSource() {
    return source;
  }

  public String getStatus() {
    return status;
  }


  public class HeaderItem extends ListItem {
    private static final long serialVersionUID = 1L;

    @SerializedName("cap")
    private String caption;

    @SerializedName("syn")
    private String synopsis;

    @SerializedName("channel_id")
    private String channelId;

    public String getCaption() {
      return caption;
    }

    public String getChannelId() {
      return channelId;
    }

    public String getSynopsis() {
      return synopsis;
    }
  }
}
