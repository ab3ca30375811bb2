/*
 * Models a news feed response: the main item list from "NewsItem", a second list of the same item
 * type from "Item", and a Pagination block with page number and total pages. NewsFeedItem adds
 * slug line, title, story, photo, comment URLs, images, videos, related links and a sponsored
 * marker to the shared Feed fields. RelatedNewsFeedItem, Pagination, HomeRelated and ImageType are
 * non-static inner classes, so each instance needs an enclosing NewsFeed. Every setter declared in
 * this file stores its argument without a null check, unlike most setters inherited from Feed.
 */
package com.sybezo.reader.model.bookmark_old;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class NewsFeed extends Feed {

	@SerializedName("NewsItem")
    private ArrayList<NewsFeedItem> arrListNewsItem;
	/**
	 * Read from the "Item" key but typed as NewsFeedItem, so its entries use NewsFeedItem's key
	 * mapping.
	 */
	@SerializedName("Item")
	private ArrayList<NewsFeedItem> realtedArrListNewsItem;
	/**
	 * Page number and total pages for this response, null if the "Pagination" key was absent.
	 */
	@SerializedName("Pagination")
	private Pagination mPagination;
	
	/**
	 * Overrides the list accessor inherited from BusinessObject with the "NewsItem" list; it
	 * returns the stored reference, null if never set.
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

	public class NewsFeedItem extends Feed {

		@SerializedName("SlugLine")
		private String SlugLine = null;
		@SerializedName("defaulturl1")
		private String defaulturl1 = null;

		/**
		 * Filled from the "Caption" key; getTitle and getmTitle both return it, and setTitle and
		 * setmTitle both write it.
		 */
		@SerializedName("Caption")
		private String mTitle = null;
		@SerializedName("NewsItemId")
		private String id;;

		@SerializedName("CommentCountUrl")
		private String mCommentCountUrl = null;

		@SerializedName("CommentFeedUrl")
		private String CommentFeedUrl = null;

		/**
		 * Holds NewsFeed.ImageType entries, the same type the "Video" list below uses.
		 */
		@SerializedName("Image")
		private ArrayList<ImageType> imagesArray;
		
		@SerializedName("Video")
		private ArrayList<ImageType> videosArray;
		
		@SerializedName("Story")
		private String mStory = null;

		/**
		 * Redeclares mImageUrl and hides Feed's field of that name: the overriding getImageUrl and
		 * setImageUrl use this copy, filled from "Photo", while package code that reads the field
		 * through a Feed-typed reference sees Feed's copy instead.
		 */
		@SerializedName("Photo")
		private String mImageUrl = null;
		@SerializedName("PhotoCaption")
		private String mPhotoCaption = null;
		/**
		 * Related-story links under this item, each with type, headline, id and detail-feed URL.
		 */
		@SerializedName("HomeRelated")
		private ArrayList<HomeRelated> arrListHomeRelated;
		/**
		 * Kept as the raw string from "Sponsored"; no parsing or check happens here.
		 */
		@SerializedName("Sponsored")
		private String Sponsored;
		
		
		public ArrayList<HomeRelated> getArrListHomeRelated() {
			return arrListHomeRelated;
		}
		public String getCommentFeedUrl() {
			return CommentFeedUrl;
		}
		public String getDefaulturl1() {
			return defaulturl1;
		}
		/**
		 * Overrides the id accessor from BusinessObject, answering with the "NewsItemId" value.
		 */
		@Override
		public String getId() {
			return id;
		}
		@Override
		public String getImageUrl() {
			return mImageUrl;
		}
		public ArrayList<ImageType> getImagesArray() {
			return imagesArray;
		}
		
		public String getPhotoCaption() {
			return mPhotoCaption;
		}
		public String getSlugLine() {
			return SlugLine;
		}
		public String getSponsored() {
			return Sponsored;
		}
		public String getStory() {
			return mStory;
		}
		public String getTitle() {
			return mTitle;
		}
		public ArrayList<ImageType> getVideosArray() {
			return videosArray;
		}
		public String getmCommentCountUrl() {
			return mCommentCountUrl;
		}
		/**
		 * Same field as getImageUrl, and setmImageUrl writes the same field as setImageUrl, so a
		 * write through either name is seen by both getters.
		 */
		public String getmImageUrl() {
			return mImageUrl;
		}
		/**
		 * Same field as getPhotoCaption; setPhotoCaption and setmPhotoCaption are likewise
		 * interchangeable.
		 */
		public String getmPhotoCaption() {
			return mPhotoCaption;
		}
		public String getmTitle() {
			return mTitle;
		}
		public void setArrListHomeRelated(
				ArrayList<HomeRelated> arrListHomeRelated) {
			this.arrListHomeRelated = arrListHomeRelated;
		}
		public void setCommentFeedUrl(String commentFeedUrl) {
			this.CommentFeedUrl = commentFeedUrl;
		}
		public void setDefaulturl1(String defaulturl1) {
			this.defaulturl1 = defaulturl1;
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
		public void setPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}
		public void setSlugLine(String slugLine) {
			this.SlugLine = slugLine;
		}
		public void setStory(String mStory) {
			this.mStory = mStory;
		}
		public void setTitle(String mTitle) {
			this.mTitle = mTitle;
		}
		public void setmCommentCountUrl(String mCommentCountUrl) {
			this.mCommentCountUrl = mCommentCountUrl;
		}
		public void setmImageUrl(String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}
		public void setmPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}
		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}
	}
	/**
	 * Uses the same keys and the same hiding of Feed's mImageUrl as NewsFeedItem, but has no
	 * Video, HomeRelated or Sponsored fields.
	 */
	public class RelatedNewsFeedItem extends Feed {

		@SerializedName("SlugLine")
		private String SlugLine = null;
		@SerializedName("defaulturl1")
		private String defaulturl1 = null;

		@SerializedName("Caption")
		private String mTitle = null;
		@SerializedName("NewsItemId")
		private String id;;

		@SerializedName("CommentCountUrl")
		private String mCommentCountUrl = null;

		@SerializedName("CommentFeedUrl")
		private String CommentFeedUrl = null;

		@SerializedName("Image")
		private ArrayList<ImageType> imagesArray;

		@SerializedName("Story")
		private String mStory = null;

		@SerializedName("Photo")
		private String mImageUrl = null;
		@SerializedName("PhotoCaption")
		private String mPhotoCaption = null;
		public String getCommentFeedUrl() {
			return CommentFeedUrl;
		}
		public String getDefaulturl1() {
			return defaulturl1;
		}
		@Override
		public String getId() {
			return id;
		}
		@Override
		public String getImageUrl() {
			return mImageUrl;
		}
		public ArrayList<ImageType> getImagesArray() {
			return imagesArray;
		}
		
		public String getPhotoCaption() {
			return mPhotoCaption;
		}
		public String getSlugLine() {
			return SlugLine;
		}
		
		public String getStory() {
			return mStory;
		}
		public String getTitle() {
			return mTitle;
		}
		public String getmCommentCountUrl() {
			return mCommentCountUrl;
		}
		public String getmImageUrl() {
			return mImageUrl;
		}
		public String getmPhotoCaption() {
			return mPhotoCaption;
		}
		/**
		 * Alias of getStory, paired with setmStory as an alias of setStory; both read and write
		 * the "Story" field.
		 */
		public String getmStory() {
			return mStory;
		}
		public String getmTitle() {
			return mTitle;
		}
		public void setCommentFeedUrl(String commentFeedUrl) {
			this.CommentFeedUrl = commentFeedUrl;
		}
		public void setDefaulturl1(String defaulturl1) {
			this.defaulturl1 = defaulturl1;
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
		public void setPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}
		public void setSlugLine(String slugLine) {
			this.SlugLine = slugLine;
		}
		public void setStory(String mStory) {
			this.mStory = mStory;
		}
		public void setTitle(String mTitle) {
			this.mTitle = mTitle;
		}
		public void setmCommentCountUrl(String mCommentCountUrl) {
			this.mCommentCountUrl = mCommentCountUrl;
		}
		public void setmImageUrl(String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}
		public void setmPhotoCaption(String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}
		public void setmStory(String mStory) {
			this.mStory = mStory;
		}
		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}
	}

	/**
	 * Keeps page number and total pages as the raw strings read from the keys; code that needs
	 * numbers must parse them and handle null when a key is absent.
	 */
	public class Pagination extends BusinessObject{

		@SerializedName("PageNo")
		private String PageNo;
		@SerializedName("TotalPages")
		private String TotalPages;
		public String getPageNo() {
			return PageNo;
		}
		public String getTotalPages() {
			return TotalPages;
		}
		public void setPageNo(String pageNo) {
			PageNo = pageNo;
		}
		public void setTotalPages(String totalPages) {
			TotalPages = totalPages;
		}
	}
	/**
	 * A related-story link: its "HeadLine" key matches Feed's, but it lands in related_HeadLine
	 * because HomeRelated extends BusinessObject, not Feed, and so has none of Feed's fields.
	 */
	public class HomeRelated extends BusinessObject{
		
		@SerializedName("Type")
		private String related_Type;
		
		@SerializedName("HeadLine")
		private String related_HeadLine;
		@SerializedName("NewsItemId")
		private String related_NewsItemId;
		
		@SerializedName("DetailFeed")
		private String related_DetailFeed;
		
		public String getRelated_DetailFeed() {
			return related_DetailFeed;
		}

		public String getRelated_HeadLine() {
			return related_HeadLine;
		}

		public String getRelated_NewsItemId() {
			return related_NewsItemId;
		}

		public String getRelated_Type() {
			return related_Type;
		}

		public void setRelated_DetailFeed(String related_DetailFeed) {
			this.related_DetailFeed = related_DetailFeed;
		}

		public void setRelated_HeadLine(String related_HeadLine) {
			this.related_HeadLine = related_HeadLine;
		}

		public void setRelated_NewsItemId(String related_NewsItemId) {
			this.related_NewsItemId = related_NewsItemId;
		}

		public void setRelated_Type(String related_Type) {
			this.related_Type = related_Type;
		}




	}
	/**
	 * Distinct from MovieReviewFeed.ImageType despite identical keys; NewsFeedItem and
	 * RelatedNewsFeedItem use this type for their "Image" lists, and NewsFeedItem also uses it for
	 * "Video", with "Type" read into the same field for both.
	 */
	public class ImageType extends BusinessObject{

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
}
