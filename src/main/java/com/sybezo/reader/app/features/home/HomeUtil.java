/*
 * Builds a relative timestamp wrapped in an HTML font tag for a news item, or returns null when
 * none should show. Red wins whenever the update time falls within a remote-config limit.
 * Otherwise grey appears only when the item's showTimestamp flag is "true" and a time string was
 * produced.
 */
package com.sybezo.reader.app.features.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.model.NewsItems;

public class HomeUtil {

	private HomeUtil() {

	}

	public static String getFormattedTime(Context context, NewsItems.NewsItem newsItem) {

		boolean isToShowGreyTimestamp = false;
		if (!TextUtils.isEmpty(newsItem.getShowTimestamp()) && newsItem.getShowTimestamp().equalsIgnoreCase("true"))
			isToShowGreyTimestamp = true;

		String dateLineString = newsItem.getDateLine();
		String timeString = newsItem.getUpdateTime();
		// Falls back to the date line when the update time is empty.
		String formattedTime = DateUtil.msToTimePeriod(TextUtils.isEmpty(timeString) ? dateLineString : timeString, DateUtil.TIMESTAMP_TYPE.LIST);
		boolean isToShowRedTimeStamp = isToShowRedTimestamp(context, newsItem.getUpdateTime());

		if (isToShowRedTimeStamp)
			return ("<font color='#ff0000'> " + formattedTime + "</font>");
		else if (isToShowGreyTimestamp && !TextUtils.isEmpty(formattedTime))
			return ("<font color='#bbbbbb'> " + formattedTime + "</font>");
		else
			return (null);
	}

	private static boolean isToShowRedTimestamp(Context context, String updatetimeString) {
		// The remote value is read as minutes and converted to milliseconds, so 15 gives 900000.
		long timestampLimitMins = FirebaseRemoteConfig.getInstance().getLong("timestamp_red_limit") * 60 * 1000;
		try {
			// A missing or non-numeric update time throws NumberFormatException, which yields
			// false.
			long updatetimeInMillis = Long.parseLong(updatetimeString);
			long currentTimeInMillis = System.currentTimeMillis();
			// With a limit of 15, an update 10 minutes ago gives 600000 < 900000, so the timestamp
			// is red. Future times fail the first check.
			if ((currentTimeInMillis >= updatetimeInMillis) && (currentTimeInMillis - updatetimeInMillis) < timestampLimitMins) {
				return true;
			}
		} catch (NumberFormatException ignore) {
		}
		return false;
	}
}
