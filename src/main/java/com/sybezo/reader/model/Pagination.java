/*
 * Holds paging and comment-root data parsed from short JSON keys. The page figures arrive as
 * Strings, and each getter parses its value to an int on every call, using a per-field fallback. A
 * parse failure is caught and logged, not thrown, so callers always get an int back.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.features.comment.models.RootCommentItem;

public class Pagination extends BusinessObject {

    @SerializedName("cp")
    private String countPage;
    @SerializedName("pp")
    private String perPage;

    @SerializedName("tr")
    private String totalItems;

    @SerializedName("tp")
    private String totalPages;


    @SerializedName("root")
    private RootCommentItem rootCommentItem;

    private static final long serialVersionUID = 1L;

    /**
     * Returns defValue for a null or empty string, and for any text Integer.parseInt rejects. For
     * example, "3" gives 3, while "" or "3.0" gives defValue.
     */
    private int parseInt(String str, int defValue) {

        int count = defValue;
        try {
            if (!TextUtils.isEmpty(str)) {
                count = Integer.parseInt(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;

    }


    public int getCountPage() {
        // A missing or bad "cp" gives -1, so callers can treat negative values as unknown.
        return parseInt(countPage, -1);
    }


    public int getPerPage() {
        return parseInt(perPage, -1);
    }

    public RootCommentItem getRootCommentItem() {
        return rootCommentItem;
    }


    public int getTotalItems() {
        // Unlike the other counts, this one falls back to 0, so a missing "tr" cannot be told
        // apart from a real count of zero.
        return parseInt(totalItems, 0);
    }


    public int getTotalPages() {
        // Falls back to -1, the same as the page and per-page getters.
        return parseInt(totalPages, -1);
    }


    public void setRootCommentItem(RootCommentItem rootCommentItem) {
        this.rootCommentItem = rootCommentItem;
    }


}
