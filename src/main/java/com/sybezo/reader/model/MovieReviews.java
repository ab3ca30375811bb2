/*
 * Holds one page of movie reviews. The items come from "items", and the paging info from "pg" is
 * parsed into a Pagination. Each MovieReview is a NewsItems.NewsItem that can also be bookmarked,
 * and it converts to a news item by returning itself.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.features.bookmark.BookMarkable;

import java.util.ArrayList;

public class MovieReviews extends BusinessObject {

    /**
     * A Pagination object whose getters turn its string fields into ints.
     */
    @SerializedName("pg")
    private Pagination pagination;
    @SerializedName("items")
    private ArrayList<MovieReview> arrListNewsItem;

    private static final long serialVersionUID = 1L;

    @Override
    public ArrayList<MovieReview> getArrlistItem() {
        return arrListNewsItem;
    }


    public Pagination getPagination() {
        return pagination;
    }


    /**
     * Replaces the list reference. Later calls to getArrlistItem return exactly the list passed
     * in.
     */
    public void setArrListNewsItem(ArrayList<MovieReview> arrListNewsItem) {
        this.arrListNewsItem = arrListNewsItem;
    }

    /**
     * Adds an "sid" key and a category to the inherited NewsItem fields. It is a non-static inner
     * class, so each review is bound to a MovieReviews instance.
     */
    public class MovieReview extends NewsItems.NewsItem implements BookMarkable {
        @SerializedName("sid")
        private String sid;
        /**
         * The field keeps "NA" from the initializer unless the JSON carries "cg".
         */
        @SerializedName("cg")
        private String category = "NA";
        private static final long serialVersionUID = 1L;
        public MovieReview(){
        }

        public String getCategory() {
            return category;
        }

        /**
         * Returns the same object, not a copy, so edits through the result change this review.
         */
        @Override
        public NewsItems.NewsItem convertToNewsItem() {
            return this;
        }

    }

}
