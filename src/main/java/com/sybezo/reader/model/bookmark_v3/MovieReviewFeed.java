/*
 * Models a movie review listing for the newer bookmark format. The outer feed holds the shared
 * Feed fields plus review items read from the "NewsItem" array. Each item is also a Feed and
 * carries rating, cast, director, genre, duration, comment feed links, story, captions and a list
 * of ImageType entries from its "Image" key. Each ImageType describes one media entry by type,
 * thumbnail, photo, photo and video captions, and a detail feed link. Item image links live in
 * Feed's package-access mImageUrl, not in a field of the item.
 */
package com.sybezo.reader.model.bookmark_v3;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MovieReviewFeed extends Feed {
    @SerializedName("NewsItem")
    private ArrayList<MovieReviewFeedItem> arrListNewsItem;

    /**
     * Runs Feed's constructor implicitly, so the shared fields start as null and isRead as false.
     */
    public MovieReviewFeed() {
    }

    /**
     * Returns the stored list itself, so changes made through it show in this feed. It is null
     * when no "NewsItem" array was parsed.
     */
    public ArrayList<MovieReviewFeedItem> getArrlistItem() {
        return this.arrListNewsItem;
    }
    /**
     * Holds one entry of an item's "Image" array. Every field maps to its own JSON key and has a
     * plain getter and setter with no null checks.
     */
    public class ImageType extends BusinessObject {
        @SerializedName("Type")
        private String type;
        @SerializedName("Thumb")
        private String Thumb;
        @SerializedName("Photo")
        private String photo;
        @SerializedName("PhotoCaption")
        private String PhotoCaption;
        @SerializedName("VideoCaption")
        private String videoCaption;
        @SerializedName("DetailFeed")
        private String detailFeed;

        public ImageType() {
        }

        public String getDetailFeed() {
            return this.detailFeed;
        }

        public String getPhoto() {
            return this.photo;
        }

        public String getPhotoCaption() {
            return this.PhotoCaption;
        }

        public String getThumb() {
            return this.Thumb;
        }

        public String getType() {
            return this.type;
        }

        public String getVideoCaption() {
            return this.videoCaption;
        }

        public void setDetailFeed(final String detailFeed) {
            this.detailFeed = detailFeed;
        }

        public void setPhoto(final String photo) {
            this.photo = photo;
        }

        public void setPhotoCaption(final String photoCaption) {
            this.PhotoCaption = photoCaption;
        }

        public void setThumb(final String thumb) {
            this.Thumb = thumb;
        }

        public void setType(final String type) {
            this.type = type;
        }

        public void setVideoCaption(final String videoCaption) {
            this.videoCaption = videoCaption;
        }
    }

    public class MovieReviewFeedItem extends Feed {
        String mCast;
        @SerializedName("NewsItemId")
        private String id;
        /**
         * Public, so the rating can be changed directly as well as through setRating.
         */
        @SerializedName("Rating")
        public String mRating;
        @SerializedName("KeyWords")
        private String keyWord;
        private String mReaderRating;
        @SerializedName("Cast")
        private String mCastDetail;
        @SerializedName("Director")
        private String mDirector;
        @SerializedName("Genre")
        private String mGenere;
        @SerializedName("Duration")
        private String mDuration;
        /**
         * There are two comment links: one from "CommentCountUrl", read through
         * getmCommentCountUrl, and one from "CommentFeedUrl", read through getCommentFeedUrl.
         */
        @SerializedName("CommentCountUrl")
        private String mCommentCountUrl;
        @SerializedName("CommentFeedUrl")
        private String CommentFeedUrl;
        @SerializedName("Story")
        private String mStory;
        @SerializedName("PhotoCaption")
        private String photoCaption;
        @SerializedName("caption")
        private String caption;
        /**
         * Stays null unless it is parsed from "Image" or set through setImagesArray, because the
         * constructor does not create an empty list.
         */
        @SerializedName("Image")
        private ArrayList<ImageType> imagesArray;

        public MovieReviewFeedItem() {
            this.mRating = null;
            this.mCast = null;
            this.keyWord = null;
            this.mReaderRating = null;
            this.mCastDetail = null;
            this.mDirector = null;
            this.mGenere = null;
            // Duration starts as "NA", so an item made by this constructor reports that value
            // until setDuration replaces it. All other fields here start null.
            this.mDuration = "NA";
            this.mCommentCountUrl = null;
            this.CommentFeedUrl = null;
            this.mStory = null;
            this.photoCaption = null;
            this.caption = null;
        }

        public String getCaption() {
            return this.caption;
        }

        // The cast is always refreshed from the parsed cast detail.
        public String getCast() {
            // Copies the cast detail into mCast on every call, so setCast has no lasting effect:
            // after setCast("X"), getCast returns whatever getCastDetail holds, null included.
            setCast(getCastDetail());
            return this.mCast;
        }

        public String getCastDetail() {
            return this.mCastDetail;
        }

        public String getCommentFeedUrl() {
            return this.CommentFeedUrl;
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

        /**
         * Returns the stored list, not a copy, so callers that change it change this item.
         */
        public ArrayList<ImageType> getImagesArray() {
            return this.imagesArray;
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

        public String getmCommentCountUrl() {
            return this.mCommentCountUrl;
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

        public void setCommentFeedUrl(final String commentFeedUrl) {
            this.CommentFeedUrl = commentFeedUrl;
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

        /**
         * Overrides Feed's setter without its null check, so setImageUrl(null) clears the link.
         */
        public void setImageUrl(final String mImageUrl) {
            this.mImageUrl = mImageUrl;
        }

        public void setImagesArray(final ArrayList<ImageType> imagesArray) {
            this.imagesArray = imagesArray;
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

        public void setmCommentCountUrl(final String mCommentCountUrl) {
            this.mCommentCountUrl = mCommentCountUrl;
        }
    }

}
