/*
 * Reads a comment count response whose "data" array holds entries with a count and an "msid" ID.
 * Only the first entry is used.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CommentCountModel extends BusinessObject {

  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private ArrayList<CommentCountItem> data;

  /**
   * Falls back to an empty string, not null, when "data" is missing or empty. getCommentCount
   * follows the same rule.
   */
  @Override public String getId() {
    if (data != null && !data.isEmpty()) {
      return data.get(0).getId();
    } else {
      return "";
    }
  }

  public String getCommentCount() {
    if (data != null && !data.isEmpty()) {
      return data.get(0).getCommentCount();
    } else {
      return "";
    }
  }

  /**
   * Package-private entry type. Its ID comes from the "msid" key and its count from "count".
   */
  class CommentCountItem extends BusinessObject {

    private static final long serialVersionUID = 1L;

    @SerializedName("count")
    private String commentCount;

    @SerializedName("msid")
    private String id;

    @Override
    public String getId() {
      return id;
    }

    /**
     * @return the commentCount
     */
    public String getCommentCount() {
      return commentCount;
    }


  }
}
