/*
 * Maps a JSON "items" array onto entries, each carrying an image ID, a display name and a deep
 * link taken from the "dl" key.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class AppBrowserSectionItemResponse extends BusinessObject {

  @SerializedName("items")
  private ArrayList<AppBrowserSectionItem> appBrowserSectionItems;

  /**
   * Returns the parsed list itself, or null if the response had no "items" key.
   */
  public ArrayList<AppBrowserSectionItem> getItems() {
    return appBrowserSectionItems;
  }

  public class AppBrowserSectionItem extends BusinessObject {
    @SerializedName("imageid")
    private String imageId;

    @SerializedName("name")
    private String name;

    @SerializedName("dl")
    private String deepLink;

    public String getDeepLink() {
      return deepLink;
    }

    public String getImageId() {
      return imageId;
    }

    public String getName() {
      return name;
    }
  }
}
