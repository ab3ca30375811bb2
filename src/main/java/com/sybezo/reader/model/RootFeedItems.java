/*
 * Holds values from the root feed: the master feed URL and its update time as a string, a splash
 * ad code, a continent and a geo URL.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class RootFeedItems extends BusinessObject {
	private static final long serialVersionUID = 1L;

	@SerializedName("masterFeedURLAndroid")
	private String masterFeedUrl;

	@SerializedName("masterFeedUpdateTimeAndroid")
	private String masterFeedUpdateTime;

	@SerializedName("AndroidSplashAdCode")
	private String androidSplashAdCode;

	@SerializedName("continent")
	private String continent;

	/**
	 * Has a built-in default that remains when the JSON has no "geoUrl" key, because only a key
	 * that is present overwrites the field. An explicit JSON null replaces it with null.
	 */
	@SerializedName("geoUrl")
	private String geoUrl = "http://geoapi.example/";

	public String getAndroidSplashAdCode() {
		return androidSplashAdCode;
	}

	public String getContinent() {
		return continent;
	}

	public String getGeoUrl() {
		return geoUrl;
	}

	public String getMasterFeedUpdateTime() {
		return masterFeedUpdateTime;
	}

	public String getMasterFeedUrl() {
		return masterFeedUrl;
	}
}
