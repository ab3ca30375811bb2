/*
 * Holds rating values read as strings from the short keys "ur", "cr" and "ocr", plus a
 * comments-disabled flag from "cd".
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class AvgRatingItem extends BusinessObject {


  private static final long serialVersionUID = 1L;
  @SerializedName("ur")
  private String avgUserRating;
  @SerializedName("cr")
  private String criticsRating;
  @SerializedName("cd")
  private String commentDisabled;
  @SerializedName("ocr")
  private String oldCriticRating;


  public String getAvgUserRating() {
    return avgUserRating;
  }

  public String getCriticsRating() {
    return criticsRating;
  }

  public String getOldCriticRating() {
    return oldCriticRating;
  }

  /**
   * Only the text "true", in any letter case, gives true. Null, empty or any other text gives
   * false.
   */
  public boolean isCommentDisabled() {
    return !TextUtils.isEmpty(commentDisabled) && Boolean.valueOf(commentDisabled);
  }

}
