/*
 * Models a detail page read from JSON. The outer object holds one DeepDetailItem under "it", which
 * carries the headline, times, links, synopsis, type and template, plus lists of images, gallery
 * entries and videos that reuse StoryFeedItems.StoryFeedImageItems. Its "deepitems" list holds
 * DeepSections, each a NewsItems subtype that adds a type, template and name. A DeepFC block under
 * "fc" adds a uid, default url, template and name. Gson fills all of this, and the code only reads
 * it afterwards.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class DeepDetailItems extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	@SerializedName("it")
	private DeepDetailItem item ;
	
 
	public DeepDetailItem getItem() {
		return item;
	}
	
	public class DeepDetailItem extends BusinessObject{

		private static final long serialVersionUID = 1L;
		@SerializedName("hl")
		private String headLine;
		@SerializedName("upd")
		private String updateTime;
		@SerializedName("wu")
		private String webUrl;
		@SerializedName("syn")
		private String synopsis;
		@SerializedName("dl")
		private String dateLine;
		
		@SerializedName("deepitems")
		private ArrayList<DeepSections> deepSections;
		
		@SerializedName("image")
		private ArrayList<StoryFeedItems.StoryFeedImageItems> image;
		
		@SerializedName("gallery")
		private ArrayList<StoryFeedItems.StoryFeedImageItems> galleryItems;
		
		@SerializedName("vdo")
		private ArrayList<StoryFeedItems.StoryFeedImageItems> videoItems;
		
		
		@SerializedName("fc")
		private DeepFC fc;

		
		@SerializedName("sec")
		private String sectionName;
		
		@SerializedName("su")
		private String shareUrl;
		
		@SerializedName("type")
		private String type ;
		
		@SerializedName("tn")
		private String template ;
		
		/**
		 * Has no annotation, so under Gson's default naming it binds to a JSON key "id". getId
		 * overrides the base accessor to return this field.
		 */
		private String id ;

		@Override
		public String getId() {
			return id;
		}

		public String getHeadLine() {
			return headLine;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public String getSynopsis() {
			return synopsis;
		}

		public String getDateLine() {
			return dateLine;
		}

		public ArrayList<DeepSections> getDeepSections() {
			return deepSections;
		}

		/**
		 * Returns the "image" list; getGalleryItemsArray and getVideosArray return the "gallery"
		 * and "vdo" lists, which have the same element type.
		 */
		public ArrayList<StoryFeedItems.StoryFeedImageItems> getImagesArray() {
			return image;
		}

		public ArrayList<StoryFeedItems.StoryFeedImageItems> getVideosArray() {
			return videoItems;
		}
		
		public ArrayList<StoryFeedItems.StoryFeedImageItems> getGalleryItemsArray() {
			return galleryItems;
		}

		public DeepFC getFc() {
			return fc;
		}

		public String getType() {
			return type;
		}

		public String getSectionName() {
			return sectionName;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getTemplate() {
			return template;
		}
	
		
	}

	/**
	 * Extends NewsItems, so each section also carries whatever fields that class parses, besides
	 * its own type, template and name.
	 */
	public class DeepSections extends NewsItems{
		private static final long serialVersionUID = 1L;
	
		@SerializedName("type")
		private String type ;
		
		@SerializedName("tn")
		private String template ;
		
		@SerializedName("name")
		private String name ;
		
		/**
		 * This section keeps its own id field and its own getId override, so getId returns this
		 * field rather than the NewsItems one.
		 */
		private String id ;

		

		@Override
		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getTemplate() {
			return template;
		}

		

		public String getName() {
			return name;
		}
		
		
		
	}
	
	/**
	 * Holds the block under "fc": uid, default url, template and name, all as strings.
	 */
	private class DeepFC extends BusinessObject{

		private static final long serialVersionUID = 1L;
		
		@SerializedName("uid")
		private String uid;
		@SerializedName("defaulturl")
		private String defaulturl;
		@SerializedName("tn")
		private String template;
		@SerializedName("name")
		private String name;
		public String getUid() {
			return uid;
		}
		public String getDefaulturl() {
			return defaulturl;
		}
		public String getTemplate() {
			return template;
		}
		public String getName() {
			return name;
		}
		
		
	}
	
}
