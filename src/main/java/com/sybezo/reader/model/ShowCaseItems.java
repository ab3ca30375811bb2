/*
 * Models a showcase feed: the top-level object holds the item list plus headline, date, ad data,
 * pagination and a head item, all parsed by Gson from short keys. ShowCaseItem extends the news
 * item with state for each item: current record, parent total count, an image download flag and a
 * measured image height. An item can also stand as a loading placeholder through a sentinel id.
 * getShowCaseItemFromNewsItem builds a ShowCaseItem from any news item by copying a fixed set of
 * fields.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.features.bookmark.BookMarkable;
import com.sybezo.reader.app.features.detail.interfaces.ImageSizeInterface;

import java.util.ArrayList;

public class ShowCaseItems extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	@SerializedName("items")
	private ArrayList<ShowCaseItem> mArrListShowCaseItems;

	@SerializedName("cs")
	private String contentStatus;

	@SerializedName("hl")
	private String headline;

	@SerializedName("dl")
	private String newsdate;

	@SerializedName("ads")
	private DetailAdItem detailAdItem;

	@SerializedName("it")
	private HeadItems headItems;

	@SerializedName("upd")
	private String lastUpdatedTime;

	@SerializedName("pg")
	private Pagination pagination;


	/**
	 * Writes the forceId field inherited from BusinessObject.
	 */
	public void setForceId(String forceId) {
		this.forceId = forceId;
	}
	
	
	
	public String getNewsdate() {
		return newsdate;
	}

	public String getHeadline() {
		return headline;
	}

	public boolean isPrime() {
		// Only "prime" in the "cs" key counts, in any letter case; null gives false.
		return "prime".equalsIgnoreCase(contentStatus);
	}

	public ArrayList<ShowCaseItem> getArrListShowCaseItems() {
		return mArrListShowCaseItems;
	}

	public DetailAdItem getDetailAdItem() {
		return detailAdItem;
	}

	public HeadItems getHeadItems() {
		return headItems;
	}

	public void setHeadItems(HeadItems headItems) {
		this.headItems = headItems;
	}

	public String getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public Pagination getPagination() {
		return pagination;
	}

	/**
	 * Non-static inner class read from the "it" key. It has its own "items" list and section info,
	 * separate from the outer list.
	 */
	public class HeadItems extends NewsItems.NewsItem implements BookMarkable{
		private static final long serialVersionUID = 1L;
		@SerializedName("items")
		private ArrayList<ShowCaseItem> mArrListShowCaseItems;
		
		@SerializedName("secinfo")
		private Sections.Section secinfo;

		private String auimgurl;

		private String hideNumbering;

		public ArrayList<ShowCaseItem> getArrListShowCaseItems() {
			return mArrListShowCaseItems;
		}

		public Sections.Section getSecInfo() {
			return secinfo;
		}

		public String getAuimgurl() {
			return auimgurl;
		}

		public String getHideNumbering() {
			return hideNumbering;
		}

		/**
		 * Returns this object itself, so changes made through the result affect it.
		 */
		@Override
		public NewsItems.NewsItem convertToNewsItem() {
			return this;
		}
	}
	
	public class  ShowCaseItem extends NewsItems.NewsItem implements BookMarkable, ImageSizeInterface {
		private static final long serialVersionUID = 1L;
		private String currentRecord;
		private boolean isImageDownloaded;
		private int parentTotalRecords;
		private int inlineImageHeight;
		/**
		 * Sentinel id: markAsShowCaseLoading writes it, and isShowCaseLoading compares against it
		 * exactly.
		 */
		public static final String SHOWCASE_LOADING_ID = "SHOWCASE_LOADING_ID";

		public String getCurrentRecord() {
			return currentRecord;
		}

		public int getParentTotalRecords() {
			return parentTotalRecords;
		}

		public void setParentTotalRecords(int parentTotalRecords) {
			this.parentTotalRecords = parentTotalRecords;
		}

		public boolean isImageDownloaded() {
			return isImageDownloaded;
		}

		public void setImageDownloaded(boolean isImageDownloaded) {
			this.isImageDownloaded = isImageDownloaded;
		}

		public void setCurrentRecord(String currentRecord) {
			this.currentRecord = currentRecord;
		}

		public void markAsShowCaseLoading() {
			// Overwrites any real id, so a marked item can no longer be matched by its earlier id.
			setId(SHOWCASE_LOADING_ID);
		}

		public boolean isShowCaseLoading() {
			// A null or empty id is never a loading item; otherwise the test is a case-sensitive
			// match with the sentinel.
			return !TextUtils.isEmpty(getId()) ? getId().equals(SHOWCASE_LOADING_ID) : false;
		}

		@Override
		public int getImageSize() {
			// The size reported through ImageSizeInterface is the inline image height stored by
			// setImageSize.
			return inlineImageHeight;
		}

		@Override
		public void setImageSize(int inlineImageHeight) {
			this.inlineImageHeight = inlineImageHeight;
		}

		/**
		 * agency and author are inherited fields written directly, since the base class gives them
		 * no setters here.
		 */
		public void setAgency(String agency) {
			this.agency = agency;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		@Override
		public NewsItems.NewsItem convertToNewsItem() {
			return this;
		}
	}

	public ShowCaseItem getShowCaseItemFromNewsItem(BusinessObject entity){
		// Throws ClassCastException when entity is not a NewsItem. This is an instance method
		// because the inner ShowCaseItem needs this object as its enclosing instance. Only the
		// listed fields are carried over; every other field keeps its ShowCaseItem default.
		NewsItems.NewsItem item = (NewsItems.NewsItem) entity;
		ShowCaseItem showCaseItem = new ShowCaseItem();
		showCaseItem.setDetailAdItem(item.getDetailAdItem());
		showCaseItem.setImageid(item.getImageid());
		showCaseItem.setArrListHomeRelated(item.getArrListHomeRelated());
		showCaseItem.setSynopsis(item.getSynopsis());
		showCaseItem.setSection(item.getSection());
		showCaseItem.setShowTimestamp(item.getShowTimestamp());
		showCaseItem.setPosition(item.getPosition());
		showCaseItem.setStory(item.getStory());
		showCaseItem.setCaption(item.getCaption());
		showCaseItem.setGenre(item.getGenre());
		showCaseItem.setCriticsRating(item.getCriticsRating());
		showCaseItem.setUserRating(item.getUserRating());
		showCaseItem.setChannelId(item.getChannelId());
		showCaseItem.setByLine(item.getByLine());
		showCaseItem.setCast(item.getCast());
		showCaseItem.setDuration(item.getDuration());
		showCaseItem.setSectionGtmStr(item.getSectionGtmStr());
		showCaseItem.setId(item.getId());
		showCaseItem.setHeadLine(item.getHeadLine());
		showCaseItem.setDomain(item.getDomain());
		showCaseItem.setTemplate(item.getTemplate());
		showCaseItem.setViewType(item.getViewType());
		showCaseItem.setWebUrl(item.getWebUrl());
		showCaseItem.setShareUrl(item.getShareUrl());
		showCaseItem.setDateLine(item.getDateLine());
		showCaseItem.setUpdateTime(item.getUpdateTime());
		return showCaseItem;
	}
	
}
