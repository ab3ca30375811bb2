/*
 * Models a movie review listing. The outer feed carries the shared Feed fields plus the list of
 * review items that Gson reads from the "NewsItem" array. Each item adds review data such as
 * rating, cast, director, genre, duration, story and captions. Items are inner classes that also
 * extend Feed, so each one has the headline, dateline and web link fields as well. getCast takes
 * its value from the cast detail read from the "Cast" key, not from a key of its own.
 */
package com.sybezo.reader.model.bookmark_v2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MovieReviewFeed extends Feed{

	@SerializedName("NewsItem")
	private ArrayList<MovieReviewFeedItem> arrListNewsItem;

	/**
	 * Returns the stored list itself, which is null when no "NewsItem" array was parsed.
	 */
	@Override
	public ArrayList<MovieReviewFeedItem> getArrlistItem() {
		return arrListNewsItem;
	}

	public class MovieReviewFeedItem extends Feed
    {
        String mCast;
        @SerializedName("NewsItemId")
        private String id;
        @SerializedName("Rating")
        public String mRating;
        @SerializedName("KeyWords")
        private String keyWord;
        private String mReaderRating;
        @SerializedName("Cast")
        private String mCastDetail;
        @SerializedName("Director")
        private String mDirector;
        @SerializedName("Genere")
        private String mGenere;
        @SerializedName("Duration")
        private String mDuration;
        // No "WebURL" key here: Feed's WebURL field reads it, and Gson refuses two fields on one key.
        private String mWebUrl;
        /**
         * Hides Feed's private mImageUrl. getImageUrl and setImageUrl below override Feed's
         * versions and use this field, so Feed's null check on setImageUrl does not apply here.
         */
        @SerializedName("Photo")
        private String mImageUrl;
        @SerializedName("Story")
        private String mStory;
        @SerializedName("PhotoCaption")
        private String photoCaption;
        @SerializedName("caption")
        private String caption;

        public MovieReviewFeedItem() {
            this.mRating = null;
            this.mCast = null;
            this.keyWord = null;
            this.mReaderRating = null;
            this.mCastDetail = null;
            this.mDirector = null;
            this.mGenere = null;
            // Duration is the only String here given a non-null start value, so an item made by
            // this constructor reports "NA" until setDuration replaces it.
            this.mDuration = "NA";
            this.mWebUrl = null;
            this.mImageUrl = null;
            this.mStory = null;
            this.photoCaption = null;
            this.caption = null;
        }

        public String getCaption() {
            return this.caption;
        }

        // The cast is always refreshed from the parsed cast detail.
        public String getCast() {
            // Overwrites mCast with the cast detail on each call, so a value given to setCast does
            // not last: after setCast("X") with a null cast detail, getCast returns null.
            setCast(getCastDetail());
            return this.mCast;
        }

        public String getCastDetail() {
            return this.mCastDetail;
        }

        public String getDirector() {
            return this.mDirector;
        }

        public String getDuration() {
            return this.mDuration;
        }

        public String getGenere() {
            return this.mGenere;
        }

        public String getId() {
            return this.id;
        }

        public String getImageUrl() {
            return this.mImageUrl;
        }

        public String getKeyWord() {
            return this.keyWord;
        }

        public String getPhotoCaption() {
            return this.photoCaption;
        }

        public String getRating() {
            return this.mRating;
        }

        public String getReaderRating() {
            return this.mReaderRating;
        }

        public String getStory() {
            return this.mStory;
        }

        /**
         * Reads this class's own mWebUrl, which is separate from the WebURL value that Feed's
         * getWebURL returns.
         */
        public String getWebUrl() {
            return this.mWebUrl;
        }

        public void setCaption(final String caption) {
            this.caption = caption;
        }

        public void setCast(final String mCast) {
            this.mCast = mCast;
        }

        public void setCastDetail(final String mCastDetail) {
            this.mCastDetail = mCastDetail;
        }

        public void setDirector(final String mDirector) {
            this.mDirector = mDirector;
        }

        public void setDuration(final String mDuration) {
            this.mDuration = mDuration;
        }

        public void setGenere(final String mGenere) {
            this.mGenere = mGenere;
        }

        public void setId(final String id) {
            this.id = id;
        }

        public void setImageUrl(final String mImageUrl) {
            this.mImageUrl = mImageUrl;
        }

        public void setKeyWord(final String keyWord) {
            this.keyWord = keyWord;
        }

        public void setPhotoCaption(final String photoCaption) {
            this.photoCaption = photoCaption;
        }

        public void setRating(final String mRating) {
            this.mRating = mRating;
        }

        public void setReaderRating(final String mReaderRating) {
            this.mReaderRating = mReaderRating;
        }

        public void setStory(final String mStory) {
            this.mStory = mStory;
        }

        public void setWebUrl(final String mWebUrl) {
            this.mWebUrl = mWebUrl;
        }
    }

}
