/*
 * Models an article detail feed: the outer object holds a list of StoryFeedItem read from the "it"
 * key. Each item is a speakable news item with a headline, HTML body, alerts, highlights, media
 * lists and section info. StoryFeedItem supplies the text-to-speech text and the deep-link path
 * that its speakable base class requires. Video and gallery entries are parsed as
 * StoryFeedImageItems, which can be turned into ShowCaseItem objects.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.features.bookmark.BookMarkable;
import com.sybezo.reader.app.features.tts.TtsUtil;

import java.util.ArrayList;

public class StoryFeedItems extends BusinessObject {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<StoryFeedItem> it;

	public ArrayList<StoryFeedItem> getIt() {
		return it;
	}

	public void setIt(ArrayList<StoryFeedItem> it) {
		this.it = it;
	}
	
	/**
	 * Writes the forceId field inherited from BusinessObject.
	 */
	public void setForceId(String forceId) {
		this.forceId = forceId;
	}

	public class StoryFeedItem extends SpeakableDetailFeedItem implements BookMarkable{
		
		private static final long serialVersionUID = 1L;

		@SerializedName("headline")
		private Headline headline;

		private String htmlview;

		@SerializedName("dfpad")
		private String dfpadCode;

		private String auimgurl;

		@SerializedName("stn")
		private String newsType;

		@SerializedName("scalert")
		private String scalert;

		@SerializedName("psalert")
		private String plotSpiler;

		@SerializedName("mtalert")
		private String mtAlert;
		
		@SerializedName("secinfo")
		private Sections.Section secinfo;

		@SerializedName("mixedsliderurl")
		private String mixedsliderurl;

		@SerializedName("hlts")
		private ArrayList<String> highlights;

		@SerializedName("rml")
		private String storyDeleted;

		@SerializedName("bwbl")
		private String brandwireByline;

		@SerializedName("disclaimer")
		private String disclaimer;

		/**
		 * Both "vdo" and "gallery" entries use StoryFeedImageItems, so each one can go through
		 * toShowCaseItem.
		 */
		@SerializedName("vdo")
		private ArrayList<StoryFeedImageItems> videoItems;

		@SerializedName("gallery")
		private ArrayList<StoryFeedImageItems> galleryItems;
		
		@SerializedName("synopsys")
		private Synopsys synopsys;
		
		@SerializedName("highlights")
		private Highlights primeHighlights;
		
		@SerializedName("slideshow")
		private NewsItems.NewsItem slideshowItem;
		
		/**
		 * Set by callers through setPrimeBlockerAdded.
		 */
		private boolean isPrimeBlockerAdded;

		public String getDisclaimer() {
			return disclaimer;
		}

		public String getBrandwireByline() {
			return brandwireByline;
		}

		public String getStoryDeleted() {
			return storyDeleted;
		}

		public ArrayList<StoryFeedImageItems> getVideosArray() {
			return videoItems;
		}

		public ArrayList<StoryFeedImageItems> getGalleryItemsArray() {
			return galleryItems;
		}

		public String getHtmlview() {
			return htmlview;
		}

		public String getAuimgurl() {
			return auimgurl;
		}

		public String getNewsType() {
			return newsType;
		}

		public String getScAlert() {
			return scalert;
		}

		public String getPlotSpiler() {
			return plotSpiler;
		}

		public String getMtAlert() {
			return mtAlert;
		}

		public String getMixedsliderurl() {
			return mixedsliderurl;
		}

		public void setMixedsliderurl(String mixedsliderurl) {
			this.mixedsliderurl = mixedsliderurl;
		}

		public ArrayList<String> getHighlights() {
			return highlights;
		}

		public Synopsys getSynopsys() {
			return synopsys;
		}

		public Sections.Section getSecinfo() {
			return secinfo;
		}

		public NewsItems.NewsItem getSlideshowItem() {
			return slideshowItem;
		}

		public Headline getHeadline() {
			return headline;
		}

		public void setHeadline(Headline headline) {
			this.headline = headline;
		}

		public Highlights getPrimeHighlights() {
			return primeHighlights;
		}

		@Override
		public String getReadableText() {
			// A non-null mReadableText is returned as is. Otherwise TtsUtil builds the text on
			// every call, because the result is not stored back.
			return mReadableText == null ? TtsUtil.getReadableTextArticleShow(this) : mReadableText;
		}

		public boolean isPrimeBlockerAdded() {
			return isPrimeBlockerAdded;
		}

		public void setPrimeBlockerAdded(boolean isPrimeBlockerAdded) {
			this.isPrimeBlockerAdded = isPrimeBlockerAdded;
		}

		public String getDfpadCode() {
			return dfpadCode;
		}

		@Override
		public NewsItems.NewsItem convertToNewsItem() {
			return this;
		}

		@Override
		public String getDeeplinkedValue(){
			// Prefixes the id with "t/a/"; for example id "123" gives "t/a/123".
			return "t/a/" + getId();

		}
	}
		
		/**
		 * Declared inside StoryFeedItems, not inside StoryFeedItem, so it is an inner class of the
		 * outer feed object.
		 */
		public class StoryFeedImageItems extends NewsItems.NewsItem{
			private static final long serialVersionUID = 1L;

			public ShowCaseItems.ShowCaseItem toShowCaseItem() {
				// ShowCaseItem is an inner class of ShowCaseItems, so a new, otherwise empty
				// ShowCaseItems is created only to act as its enclosing instance. Only the eleven
				// listed fields are copied; all others keep their ShowCaseItem defaults.
				ShowCaseItems.ShowCaseItem item = new ShowCaseItems().new ShowCaseItem();
				item.setHeadLine(getHeadLine());
				item.setCaption(getCaption());
				item.setId(getId());
				item.setImageid(getImageid());
				item.setAgency(getAgency());
				item.setAuthor(getAuthor());
				item.setTemplate(getTemplate());
				item.setDomain(getDomain());
				item.setWebUrl(getWebUrl());
				item.setShareUrl(getShareUrl());
				item.setUpdateTime(getUpdateTime());
				return item;
			}
		}		
}
