/*
 * Reads app release details from the JSON object under "AppDetail": a version code, a name, a
 * minimum OS version and a version name, all as strings. Callers reach them through
 * getAppDetailItems, which returns null when that key is absent.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class UpdateDataItems extends BusinessObject 
{

	private static final long serialVersionUID = 1L;
	
	@SerializedName("AppDetail")
	private AppDetailItems appDetail;

	public AppDetailItems getAppDetailItems() {
		return appDetail;
	}

	public class AppDetailItems extends BusinessObject
	{
		

		private static final long serialVersionUID = 1L;
		
		/**
		 * The version code is a string, so comparing versions as strings orders them wrongly: "10"
		 * sorts before "9". Parse it first.
		 */
		@SerializedName("versioncode")
		private String versionCode;
		
		@SerializedName("name")
		private String appName;
		
		/**
		 * The field and accessors speak of an SDK, while the JSON key is "minosversion"; the value
		 * is a string, so a numeric check needs parsing first.
		 */
		@SerializedName("minosversion")
		private String minSDKversion;
		
		@SerializedName("versionname")
		private String versionName;
		
		public String getAppName() {
			return appName;
		}

		public String getMinSDKVersion() {
			return minSDKversion;
		}

		public String getVersionCode() {
			return versionCode;
		}

		public String getVersionName() {
			return versionName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public void setMinSDKVersion(String minSDKversion) {
			this.minSDKversion = minSDKversion;
		}

		public void setVersionCode(String versionCode) {
			this.versionCode = versionCode;
		}

		public void setVersionName(String versionName) {
			this.versionName = versionName;
		}
		
	}
	
}
