/*
 * Wraps one photo story as an id from "id" and the ShowCaseItems under "data". The setters let
 * code build or change it without parsing, and it is a separate class from the nested
 * PhotoStoryItem inside PhotoStoryItems.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class PhotoStoryItem extends BusinessObject{
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private String id;

  @SerializedName("data")
  private com.sybezo.reader.model.ShowCaseItems showCaseItem;

  public String getId() {
    return id;
  }

  public com.sybezo.reader.model.ShowCaseItems getShowCaseItem() {
    return showCaseItem;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setShowCaseItem(com.sybezo.reader.model.ShowCaseItems showCaseItem) {
    this.showCaseItem = showCaseItem;
  }
}
