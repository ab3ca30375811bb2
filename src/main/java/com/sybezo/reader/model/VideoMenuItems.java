/*
 * Holds a list of video entries read from the JSON key "items". Each VideoMenuItem extends
 * NewsItems.NewsItem and adds resolution variants, view counts, a YouTube field, an embed id and a
 * targeting URL. It also holds two lists of further VideoMenuItem objects, "mv" for more videos
 * and "rv" for related videos, so entries nest as deep as the JSON does.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class VideoMenuItems extends BusinessObject {

	private static final long serialVersionUID = 1L;
	@SerializedName("items")
	private ArrayList<VideoMenuItem> videomenuitems;

	public ArrayList<VideoMenuItem> getVideoMenuItem() {
		return videomenuitems;
	}

	/**
	 * Static nested, unlike most models in this package, so it can be built without an enclosing
	 * VideoMenuItems.
	 */
	public static class VideoMenuItem extends NewsItems.NewsItem {
		private static final long serialVersionUID = 1L;

		@SerializedName("mv")
		private ArrayList<VideoMenuItem> moreVideos;

		@SerializedName("vr")
		private ArrayList<VideoResolutionItem> mVideoResolutionItems;

		@SerializedName("vw")
		private String views;

		@SerializedName("yt")
		private String Youtube;

		/**
		 * This list has no setter, unlike moreVideos, so only deserialization from "rv" fills it.
		 */
		@SerializedName("rv")
		private ArrayList<VideoMenuItem> relatedVideos;

		/**
		 * Kept apart from views ("vw"): each field has its own getter, and nothing here copies one
		 * into the other.
		 */
		@SerializedName("vws")
		private String viewcounts;

		@SerializedName("eid")
		private String embededid;
		
		@SerializedName("tu")
		private String targetingUrl;

		public String getEmbededid() {
			return embededid;
		}

		public ArrayList<VideoMenuItem> getMoreVideos() {
			return moreVideos;
		}

		public ArrayList<VideoMenuItem> getRelatedVideos() {
			return relatedVideos;
		}

		public String getTargetingUrl() {
			return targetingUrl;
		}

		public ArrayList<VideoResolutionItem> getVideoResolutionItems() {
			return this.mVideoResolutionItems;
		}

		public String getViewcounts() {
			return viewcounts;
		}

		public String getViews() {
			return this.views;
		}

		public String getYoutube() {
			return Youtube;
		}

		public void setMoreVideos(ArrayList<VideoMenuItem> moreVideos) {
			this.moreVideos = moreVideos;
		}

		public void setViews(String views) {
			this.views = views;
		}

		public void setYoutube(String youtube) {
			this.Youtube = youtube;
		}

		public void setmVideoResolutionItems(
				ArrayList<VideoResolutionItem> mResolutionItems) {
			this.mVideoResolutionItems = mResolutionItems;
		}
	}
}
