/*
 * Holds a parsed persona feed: a base URL from "bURL", a list of PersonaApplication entries from
 * "applications" and an ad block from "ads". Each application can receive a value under two JSON
 * keys, and its getters decide which one to return, so callers should read through the getters
 * rather than the fields.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class PersonaItems extends BusinessObject {
	private static final long serialVersionUID = 1L;

	@SerializedName("bURL")
	private String url;
	
	@SerializedName("applications")
	private ArrayList<PersonaApplication> arrApplication;

	@SerializedName("ads")
	private DetailAdItem listItemAds;

	/**
	 * Each fallback getter returns the short-key field unless TextUtils.isEmpty finds it null or
	 * zero-length, and then returns the long-key field. For example, with "tl":"" and
	 * "title":"News", getTitle returns "News". If both keys are missing, the result is null.
	 */
	public class PersonaApplication extends BusinessObject {
		private static final long serialVersionUID = 1L;

		@SerializedName("subTitle")
		private String oldSubTitle;
		@SerializedName("title")
		private String oldTitle;
		@SerializedName("Category")
		private String oldCategory;
		@SerializedName("iconUrl")
		private String iconUrl;

		@SerializedName("icn")
		private String icon;
		@SerializedName("playStoreURLScheme")
		private String playStoreURLScheme;
		@SerializedName("pkg")
		private String packageName;
		@SerializedName("googlePlayStoreURL")
		private String googlePlayStoreURL;
		@SerializedName("webURL")
		private String webURL;
		@SerializedName("Description")
		private String Description;

		@SerializedName("tl")
		private String title;
		@SerializedName("cat")
		private String category;

		public String getCategory() {
			if(TextUtils.isEmpty(category)) {
				return oldCategory;
			}
			return category;
		}

		public String getGooglePlayStoreURL() {
			return googlePlayStoreURL;
		}

		public String getIcon() {
			if(TextUtils.isEmpty(icon)) {
				return iconUrl;
			}
			return icon;
		}

		public String getPackageName() {
			if(TextUtils.isEmpty(packageName)) {
				return playStoreURLScheme;
			}
			return packageName;
		}

		public String getTitle() {
			if(TextUtils.isEmpty(title)){
				return oldTitle;
			}
			return title;
		}

		public void setGooglePlayStoreURL(String googlePlayStoreURL) {
			this.googlePlayStoreURL = googlePlayStoreURL;
		}

	}


	/**
	 * Overrides the BusinessObject accessor, so code holding only a BusinessObject reference still
	 * gets the applications list. It is null when the JSON has no "applications" key.
	 */
	@Override
	public ArrayList<PersonaApplication> getArrlistItem() {
		return arrApplication;
	}


	public DetailAdItem getListItemAds() {
		return listItemAds;
	}
	
	public String getUrl() {
		return url;
	}
	
	
}
