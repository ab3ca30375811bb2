/*
 * Holds a paged news listing that Gson fills from JSON through the @SerializedName keys. The
 * top-level object carries two lists of NewsFeedItem, one under "NewsItem" and one under "Item",
 * plus a Pagination block. Each NewsFeedItem can carry ImageType entries for its images and
 * videos, and a list of HomeRelated links. The nested types are inner, non-static classes, so code
 * that builds one directly needs an enclosing NewsFeed instance, as in feed.new NewsFeedItem().
 * All accessors are plain field reads and writes with no checks, so a missing key comes back as
 * null.
 */
package com.sybezo.reader.model.bookmark_v3;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class NewsFeed extends Feed {

	/**
	 * Filled from the "NewsItem" array. This is the list that getArrlistItem hands to Feed-level
	 * callers, so the "Item" list below is reachable only through its own getter.
	 */
	@SerializedName("NewsItem")
	private ArrayList<NewsFeedItem> arrListNewsItem;

	/**
	 * Filled from the "Item" key with the same NewsFeedItem type. A response with both keys yields
	 * two independent lists, and either one is null when its key is absent.
	 */
	@SerializedName("Item")
	private ArrayList<NewsFeedItem> realtedArrListNewsItem;

	@SerializedName("Pagination")
	private Pagination mPagination;

	/**
	 * Overrides Feed's accessor with the "NewsItem" list only. It returns null rather than an
	 * empty list when the key was missing, so callers must check before iterating.
	 */
	@Override
	public ArrayList<NewsFeedItem> getArrlistItem() {
		return arrListNewsItem;
	}
	public ArrayList<NewsFeedItem> getRealtedArrListNewsItem() {
		return realtedArrListNewsItem;
	}

	public Pagination getmPagination() {
		return mPagination;
	}

	public void setRealtedArrListNewsItem(ArrayList<NewsFeedItem> realtedArrListNewsItem) {
		this.realtedArrListNewsItem = realtedArrListNewsItem;
	}

	public void setmPagination(Pagination mPagination) {
		this.mPagination = mPagination;
	}

	/**
	 * One media entry. The same type backs both the "Image" and "Video" arrays of a feed item, so
	 * one set of fields covers photo and video captions alike. Each field stays null when its key
	 * is absent.
	 */
	public class ImageType extends BusinessObject{

		@SerializedName("Type")
		private String type ;

		@SerializedName("Photo")
		private String photo ;

		@SerializedName("PhotoCaption")
		private String PhotoCaption;

		@SerializedName("VideoCaption")
		private String videoCaption;

		@SerializedName("DetailFeed")
		private String detailFeed;

		@SerializedName("Thumb")
		private String Thumb ;

		public String getType() {
			return type;
		}

		public String getPhoto() {
			return photo;
		}

		public String getPhotoCaption() {
			return PhotoCaption;
		}

		public String getDetailFeed() {
			return detailFeed;
		}

		public String getVideoCaption() {
			return videoCaption;
		}

		public String getThumb(){
			return Thumb;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setPhotoCaption(String photoCaption) {
			PhotoCaption = photoCaption;
		}

		public void setDetailFeed(String detailFeed) {
			this.detailFeed = detailFeed;
		}

		public void setVideoCaption(String videoCaption) {
			this.videoCaption = videoCaption;
		}

		public void setThumb(String thumb) {
			Thumb = thumb;
		}
	}

	/**
	 * Keeps the page counters as strings exactly as sent. A caller comparing PageNo with
	 * TotalPages must parse both itself and handle null or non-numeric values.
	 */
	public class Pagination extends BusinessObject{

		@SerializedName("TotalPages")
		private String TotalPages;

		@SerializedName("PageNo")
		private String PageNo;

		public String getTotalPages() {
			return TotalPages;
		}

		public String getPageNo() {
			return PageNo;
		}

		public void setTotalPages(String totalPages) {
			TotalPages = totalPages;
		}

		public void setPageNo(String pageNo) {
			PageNo = pageNo;
		}
	}

	/**
	 * A related-story link attached to a feed item under "HomeRelated". The related_ prefix exists
	 * only on the Java side; the JSON keys are plain HeadLine, DetailFeed, Type and NewsItemId.
	 */
	public class HomeRelated extends BusinessObject{
		@SerializedName("HeadLine")
		private String related_HeadLine ;
		@SerializedName("DetailFeed")
		private String related_DetailFeed ;
		@SerializedName("Type")
		private String related_Type ;
		@SerializedName("NewsItemId")
		private String related_NewsItemId;


		public String getRelated_DetailFeed(){return related_DetailFeed;}
		public String getRelated_HeadLine() {
			return related_HeadLine;
		}
		public String getRelated_Type() {
			return related_Type;
		}
		public String getRelated_NewsItemId() {
			return related_NewsItemId;
		}

		public void setRelated_DetailFeed(String related_DetailFeed) {
			this.related_DetailFeed = related_DetailFeed;
		}
		public void setRelated_HeadLine(String related_HeadLine) {
			this.related_HeadLine = related_HeadLine;
		}
		public void setRelated_Type(String related_Type) {
			this.related_Type = related_Type;
		}
		public void setRelated_NewsItemId(String related_NewsItemId) {
			this.related_NewsItemId = related_NewsItemId;
		}

	}

	/**
	 * One story in the listing. It is itself a Feed and overrides getId and the image URL
	 * accessors, so Feed-level code sees the "NewsItemId" and "Photo" values.
	 */
	public class NewsFeedItem extends Feed {

		@SerializedName("HomeRelated")
		private ArrayList<HomeRelated> arrListHomeRelated;

		@SerializedName("SlugLine")
		private String SlugLine = null;

		@SerializedName("Sponsored")
		private String Sponsored;

		@SerializedName("defaulturl1")
		private String defaulturl1 = null ;

		@SerializedName("NewsItemId")
		private String id ;

		/**
		 * Takes the JSON "Caption" value. getTitle and getmTitle, and setTitle and setmTitle, all
		 * read or write this one field, so the paired names are aliases, not separate titles.
		 */
		@SerializedName("Caption")
		private String mTitle = null;

		/**
		 * Image and video entries both deserialize into ImageType, so the same getters apply to
		 * each list.
		 */
		@SerializedName("Image")
		private ArrayList<ImageType> imagesArray;

		@SerializedName("Video")
		private ArrayList<ImageType> videosArray;

		@SerializedName("CommentCountUrl")
		private String mCommentCountUrl = null;

		@SerializedName("CommentFeedUrl")
		private String CommentFeedUrl = null;

		@SerializedName("Story")
		private String mStory = null;

		/**
		 * Holds the "Photo" URL. getImageUrl, getmImageUrl and both setters share this field, so a
		 * setImageUrl call through a Feed reference also changes what getmImageUrl returns.
		 */
		@SerializedName("Photo")
		private String mImageUrl = null;

		/**
		 * Both getPhotoCaption and getmPhotoCaption, and both setters, go through this single
		 * "PhotoCaption" field.
		 */
		@SerializedName("PhotoCaption")
		private String mPhotoCaption = null;

		public String getSlugLine(){return SlugLine;}

		public String getTitle() {
			return mTitle;
		}

		public String getCommentFeedUrl() {
			return CommentFeedUrl;
		}

		public ArrayList<ImageType> getImagesArray(){
			return imagesArray;
		}

		public ArrayList<ImageType> getVideosArray(){
			return videosArray;
		}

		public String getSponsored() {
			return Sponsored;
		}

		public String getDefaulturl1() {
			return defaulturl1;
		}

		public String getmCommentCountUrl() {
			return mCommentCountUrl;
		}

		@Override
		public String getId() {
			return id;
		}

		public String getStory() {
			return mStory;
		}

		@Override
		public String getImageUrl() {
			return mImageUrl;
		}

		public String getPhotoCaption() {
			return mPhotoCaption;
		}

		public String getmTitle() {
			return mTitle;
		}

		/**
		 * Returns the "HomeRelated" list as parsed, which is null when the item had none.
		 */
		public ArrayList<HomeRelated> getArrListHomeRelated(){return arrListHomeRelated;}

		public String getmImageUrl() {
			return mImageUrl;
		}

		public String getmPhotoCaption() {
			return mPhotoCaption;
		}

		public void setSlugLine(String slugLine) {
			SlugLine = slugLine;
		}

		public void setTitle(String mTitle) {
			this.mTitle = mTitle;
		}

		public void setCommentFeedUrl(String commentFeedUrl) {
			CommentFeedUrl = commentFeedUrl;
		}

		public void setStory(String mStory) {
			this.mStory = mStory;
		}

		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}

		public void setDefaulturl1(String defaulturl1) {
			this.defaulturl1 = defaulturl1;
		}

		public void setmCommentCountUrl(String mCommentCountUrl) {
			this.mCommentCountUrl = mCommentCountUrl;
		}

		public void setId(String id) {
			this.id = id;
		}

		@Override
		public void setImageUrl(String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}

		public void setmImageUrl(String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}

		public void setImagesArray(ArrayList<ImageType> imagesArray) {
			this.imagesArray = imagesArray;
		}

		public void setPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}

		public void setmPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}

		public void setArrListHomeRelated(ArrayList<HomeRelated> arrListHomeRelated) {
			this.arrListHomeRelated = arrListHomeRelated;
		}
	}

	/**
	 * Uses the same key mapping as NewsFeedItem for the fields the two share. It has no
	 * "HomeRelated", "Sponsored" or "Video" fields, so Gson skips those keys when it parses JSON
	 * into this type.
	 */
	public class RelatedNewsFeedItem extends Feed {

		@SerializedName("SlugLine")
		private String SlugLine = null;

		@SerializedName("defaulturl1")
		private String defaulturl1 = null ;

		@SerializedName("NewsItemId")
		private String id ;

		@SerializedName("Caption")
		private String mTitle = null;

		@SerializedName("Image")
		private ArrayList<ImageType> imagesArray;

		@SerializedName("CommentCountUrl")
		private String mCommentCountUrl = null;

		@SerializedName("CommentFeedUrl")
		private String CommentFeedUrl = null;

		@SerializedName("Story")
		private String mStory = null;

		@SerializedName("Photo")
		private String mImageUrl = null;

		@SerializedName("PhotoCaption")
		private String mPhotoCaption = null;

		public String getSlugLine(){return SlugLine;}

		public String getTitle() {
			return mTitle;
		}

		public String getCommentFeedUrl() {
			return CommentFeedUrl;
		}

		public ArrayList<ImageType> getImagesArray(){
			return imagesArray;
		}

		public String getDefaulturl1() {
			return defaulturl1;
		}

		public String getmCommentCountUrl() {
			return mCommentCountUrl;
		}

		@Override
		public String getId() {
			return id;
		}

		public String getStory() {
			return mStory;
		}

		@Override
		public String getImageUrl() {
			return mImageUrl;
		}

		public String getPhotoCaption() {
			return mPhotoCaption;
		}

		public String getmTitle() {
			return mTitle;
		}

		public String getmImageUrl() {
			return mImageUrl;
		}

		/**
		 * getStory and getmStory, and setStory and setmStory, are aliases over the single "Story"
		 * field.
		 */
		public String getmStory() {
			return mStory;
		}

		public String getmPhotoCaption() {
			return mPhotoCaption;
		}

		public void setSlugLine(String slugLine) {
			SlugLine = slugLine;
		}

		public void setTitle(String mTitle) {
			this.mTitle = mTitle;
		}

		public void setCommentFeedUrl(String commentFeedUrl) {
			CommentFeedUrl = commentFeedUrl;
		}

		public void setStory(String mStory) {
			this.mStory = mStory;
		}

		public void setmStory(String mStory) {
			this.mStory = mStory;
		}

		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}

		public void setDefaulturl1(String defaulturl1) {
			this.defaulturl1 = defaulturl1;
		}

		public void setmCommentCountUrl(String mCommentCountUrl) {
			this.mCommentCountUrl = mCommentCountUrl;
		}

		public void setId(String id) {
			this.id = id;
		}

		@Override
		public void setImageUrl(String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}

		public void setmImageUrl(String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}

		public void setImagesArray(ArrayList<ImageType> imagesArray) {
			this.imagesArray = imagesArray;
		}

		public void setPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}

		public void setmPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}
	}

}
