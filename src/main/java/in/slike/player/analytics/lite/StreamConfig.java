/*
 * Holds the player settings: user and content fields set by the app, plus ids, intervals, ad
 * limits, stream URLs and ad schedules that StreamManager fills from the config feed. The object
 * is serialized to a file so a saved copy can serve before the feed answers. toString turns the
 * content and user fields into a query-string fragment.
 */
package in.slike.player.analytics.lite;

import android.text.TextUtils;

import in.slike.player.analytics.lite.utils.AnalyticsUtils2;

import java.io.Serializable;
import java.util.HashMap;

public final class StreamConfig implements Serializable {
	public String language = "";
	public String country = "";
	public String state = "";
	public String zipCode = "";
	public String gender = "";
	public int age = 0;
	public String ssoId = "";
	public String apiKey = "";

	public String section = "";
	public String mediaId = "";
	public String channel = "";
	public String product = "";
	public String business = "";
	/**
	 * No default, so it stays null until the feed sets it.
	 */
	public String platform;

	String gaId = "";
	String moatId = "";
	String comscoreId = "";
	String analyticsUrl = "";

	public String meta = "";
	String domainList;
	public String extraParams = "";
	public String channelSuffix = "";
	public String tpr = "";
	public String segment = "";
	int maxBatchSize = 10;
	public boolean skipAds = false;

	int retry;
	int interval;
	int gifInterval;
	/**
	 * Milliseconds an ad must play before an AD_PROGRESS counts as AD_Q0; the feed's adPlayed
	 * value replaces it when present.
	 */
	int adPlayed = 2 * 1000;
	int adTimeout;
	int maxAdRequests = 100;

	/**
	 * Keyed by the feed's media keys; parsing adds entries without clearing old ones.
	 */
	public HashMap<String, String> mediaUrls = new HashMap<>();
	/**
	 * Keyed by the feed's ads keys; a key seen again is replaced.
	 */
	public HashMap<String, AdTagSet> adSchedules = new HashMap<>();

	public int getAdPlayed() {
		return adPlayed;
	}

	@Override
	public String toString() {
		// Slashes become dots and a leading dot is dropped, so "/news/india" becomes
		// "news.india".
		String chs = section.replaceAll("/","\\.");
		if (chs.length() > 0 && chs.startsWith(".")) {
			chs = chs.substring(1);
		}

		StringBuilder sb = new StringBuilder();

		if(!TextUtils.isEmpty(language))
			sb.append("&l=").append(language);

		if(!TextUtils.isEmpty(country))
			sb.append("&c=").append(country.toUpperCase());

		if(!TextUtils.isEmpty(state))
			sb.append("&ste=").append(state.toUpperCase());

		if(!TextUtils.isEmpty(zipCode))
			sb.append("&zc=").append(zipCode.toUpperCase());

		if(!TextUtils.isEmpty(gender))
			sb.append("&g=").append(gender.toUpperCase());

		if(age > 0)
			sb.append("&ag=").append(age);

		if(!TextUtils.isEmpty(ssoId))
			sb.append("&ssoid=").append(ssoId);

		if(age != 0)
			sb.append("&ag=").append(age);

		// Every fragment starts with an ampersand. section and chs both carry the encoded chs
		// value, meta is appended raw right after the encoded channel, and the optional user
		// fields built above come last.
		return String.format("&skipAds=%s&section=%s&chs=%s&msid=%s&ch=%s%s&tpr=%s%s", skipAds, AnalyticsUtils2.urlEncode(chs),
				AnalyticsUtils2.urlEncode(chs), AnalyticsUtils2.urlEncode(mediaId), AnalyticsUtils2.urlEncode(channel), meta, AnalyticsUtils2.urlEncode(product), sb.toString());
	}
}
