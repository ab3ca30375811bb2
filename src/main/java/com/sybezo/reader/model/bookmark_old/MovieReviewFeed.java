/*
 * Models a movie-review feed response: a list of review items read from the "NewsItem" key, each
 * carrying rating, cast, director, genre, duration, story, keywords, comment URLs and a list of
 * image entries. Items inherit the shared Feed fields such as headline and dateline and add the
 * review fields on top. ImageType and MovieReviewFeedItem are non-static inner classes, so each
 * instance is tied to an enclosing MovieReviewFeed.
 */
package com.sybezo.reader.model.bookmark_old;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MovieReviewFeed extends Feed {

	@SerializedName("NewsItem")
	private ArrayList<MovieReviewFeedItem> arrListNewsItem;


	/**
	 * Overrides a method that comes from BusinessObject, since Feed declares none; it hands back
	 * the stored list reference, so changes a caller makes to it show up in this feed, and null if
	 * the list was never set.
	 */
	@Override
	public ArrayList<MovieReviewFeedItem> getArrlistItem() {
		return arrListNewsItem;
	}


	/**
	 * Image entry for a review item; it is a separate type from NewsFeed.ImageType even though the
	 * keys match, so one cannot be assigned to the other.
	 */
	public class ImageType extends BusinessObject {

		@SerializedName("VideoCaption")
		private String videoCaption;
		@SerializedName("PhotoCaption")
		private String PhotoCaption;
		@SerializedName("DetailFeed")
		private String detailFeed;
		@SerializedName("Type")
		private String type;
		@SerializedName("Thumb")
		private String Thumb;
		@SerializedName("Photo")
		private String photo;

		public String getDetailFeed() {
			return detailFeed;
		}
		public String getPhoto() {
			return photo;
		}
		public String getPhotoCaption() {
			return PhotoCaption;
		}
		public String getThumb() {
			return Thumb;
		}
		public String getType() {
			return type;
		}
		public String getVideoCaption() {
			return videoCaption;
		}

		public void setDetailFeed(String detailFeed) {
			this.detailFeed = detailFeed;
		}
		public void setPhoto(String photo) {
			this.photo = photo;
		}
		public void setPhotoCaption(String photoCaption) {
			this.PhotoCaption = photoCaption;
		}
		public void setThumb(String thumb) {
			this.Thumb = thumb;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setVideoCaption(String videoCaption) {
			this.videoCaption = videoCaption;
		}

	}

	public class MovieReviewFeedItem extends Feed {

		@SerializedName("Rating")
		public String mRating = null;
		@SerializedName("NewsItemId")
		private String id;
		/**
		 * The "Cast" key fills mCastDetail, not this field; getCast overwrites this one from
		 * mCastDetail on every call.
		 */
		String mCast = null;
		@SerializedName("KeyWords")
		private String keyWord = null;
		private String mReaderRating = null;
		@SerializedName("Cast")
		private String mCastDetail = null;
		@SerializedName("Director")
		private String mDirector = null;
		@SerializedName("Genre")
		private String mGenere = null;
		/**
		 * Starts as "NA"; setDuration stores whatever it is given, null included.
		 */
		@SerializedName("Duration")
		private String mDuration = "NA";
		@SerializedName("CommentCountUrl")
		private String mCommentCountUrl = null;
		@SerializedName("CommentFeedUrl")
		private String CommentFeedUrl = null;
		@SerializedName("Image")
		private ArrayList<ImageType> imagesArray;
		@SerializedName("Story")
		private String mStory = null;
		@SerializedName("PhotoCaption")
		private String photoCaption = null;
		@SerializedName("caption")
		private String caption = null;


		public String getCaption() {
			return caption;
		}

		/**
		 * Copies mCastDetail into mCast before returning, so the result always equals
		 * getCastDetail(): after setCast("X") and setCastDetail("Y"), getCast() returns "Y" and
		 * the "X" is lost.
		 */
		public String getCast() {
			setCast(getCastDetail());
			return mCast;
		}

		public String getCastDetail() {
			return mCastDetail;
		}

		public String getCommentFeedUrl() {
			return CommentFeedUrl;
		}

		public String getDirector() {
			return mDirector;
		}

		public String getDuration() {
			return mDuration;
		}

		public String getGenere() {
			return mGenere;
		}

		/**
		 * Overrides the id accessor inherited from BusinessObject, answering with the value read
		 * from "NewsItemId".
		 */
		@Override
		public String getId() {
			return id;
		}

		/**
		 * Reads the package-private mImageUrl inherited from Feed; the overriding setter below
		 * drops Feed's null guard, so setImageUrl(null) clears it.
		 */
		@Override
		public String getImageUrl() {
			return mImageUrl;
		}

		public ArrayList<ImageType> getImagesArray() {
			return imagesArray;
		}

		public String getKeyWord() {
			return keyWord;
		}

		public String getPhotoCaption() {
			return photoCaption;
		}

		public String getRating() {
			return mRating;
		}

		public String getReaderRating() {
			return mReaderRating;
		}

		public String getStory() {
			return mStory;
		}

		public String getmCommentCountUrl() {
			return mCommentCountUrl;
		}

		public void setCaption(String caption) {
			this.caption = caption;
		}

		public void setCast(String mCast) {
			this.mCast = mCast;
		}

		public void setCastDetail(String mCastDetail) {
			this.mCastDetail = mCastDetail;
		}

		public void setCommentFeedUrl(String commentFeedUrl) {
			this.CommentFeedUrl = commentFeedUrl;
		}

		public void setDirector(String mDirector) {
			this.mDirector = mDirector;
		}

		public void setDuration(String mDuration) {
			this.mDuration = mDuration;
		}

		public void setGenere(String mGenere) {
			this.mGenere = mGenere;
		}

		public void setId(String id) {
			this.id = id;
		}

		@Override
		public void setImageUrl(String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}

		public void setImagesArray(ArrayList<ImageType> imagesArray) {
			this.imagesArray = imagesArray;
		}

		public void setKeyWord(String keyWord) {
			this.keyWord = keyWord;
		}

		public void setPhotoCaption(String photoCaption) {
			this.photoCaption = photoCaption;
		}

		public void setRating(String mRating) {
			this.mRating = mRating;
		}

		public void setReaderRating(String mReaderRating) {
			this.mReaderRating = mReaderRating;
		}

		public void setStory(String mStory) {
			this.mStory = mStory;
		}

		public void setmCommentCountUrl(String mCommentCountUrl) {
			this.mCommentCountUrl = mCommentCountUrl;
		}

	}
}
