/*
 * On an app upgrade, clears notifications and runs stored-preference migrations keyed on the last
 * recorded version code. Both entry points, onReceive and onUpgrade(Context), lead to
 * onUpgrade(Context,int,int). It runs the section and city cleanup only for a recorded code from 1
 * to 5109, then the notification tag reset, then records the new code. The tag reset keeps its own
 * preference flags, so it acts at most once per install whatever the codes are.
 */
package com.sybezo.reader.app.common.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BuildConfig;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.model.Sections;
import com.gartevo.d.UrbanTagUtil;

import java.util.ArrayList;
import java.util.Set;

public class TOIAppUpdateHandler extends BroadcastReceiver {
	/**
	 * Rewrites both stored section lists, then removes the saved settings city and the home city
	 * when either one equals "AllCities-01", ignoring case.
	 */
	private static void clearUnwantedSharedPreferences(Context context) {
		removeSections(context, "HOME_TABS");
		removeSections(context, "WIDGET_SECTIONS");
		Sections.Section section = CityGeoUtil.getSaveCitySection(context);
		if (section != null && !TextUtils.isEmpty(section.getSectionId()) && section.getSectionId().equalsIgnoreCase("AllCities-01")) {
			TOISharedPreferenceUtil.removeFromPreferences(context,"saved_settings_city");
		}
		String savedHomeCity = TOISharedPreferenceUtil.getStringPrefrences(context, "HOME_CITY");
		if (!TextUtils.isEmpty(savedHomeCity) && savedHomeCity.equalsIgnoreCase("AllCities-01")) {
			TOISharedPreferenceUtil.removeFromPreferences(context, "HOME_CITY");
		}
	}

	public static void onUpgrade(Context context) {
		Utils.clearAllNotifications();
		// A missing stored version reads as -1, which skips the pre-5110 cleanup below but still
		// runs the tag reset and stores VERSION_CODE.
		onUpgrade(context, TOISharedPreferenceUtil.getIntPrefrences(context, "KEY_APP_LAST_UPDATED_VERSION_CODE", -1), BuildConfig.VERSION_CODE);
	}

	/**
	 * Rewrites the stored list only if an entry changed: ids starting with "Notification-01" are
	 * dropped and "AllCities-01" becomes "City-01". For example,
	 * ["Top-01","Notification-01","AllCities-01"] is stored as ["Top-01","City-01"]. A null list,
	 * or one with nothing to change, is not written back.
	 */
	private static void removeSections(Context context, String key) {
		ArrayList<String> list;
		list = (ArrayList<String>) TOISharedPreferenceUtil.getObjectPrefrences(context, key);
		boolean shouldStoreObject = false;
		ArrayList<String> newList = new ArrayList<>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				String id = list.get(i);
				if (!TextUtils.isEmpty(id)) {
					if (id.toLowerCase().startsWith("Notification-01".toLowerCase())) {
						shouldStoreObject = true;
						continue;
					} else if (id.toLowerCase().startsWith("AllCities-01".toLowerCase())) {
						shouldStoreObject = true;
						id = id.replace("AllCities-01", "City-01");
					}
					newList.add(id);
				}
			}
		}
		if (shouldStoreObject) {
			TOISharedPreferenceUtil.writeObjectToPrefrences(context, newList, key, false);
		}
	}

	private static void resetUrbanNotificationToDefaultIfCorruptedFromBackUp() {
		Context context = TOIApplication.getAppContext();
		// The flag defaults to true, so the first call takes this branch and sets it false; later
		// calls go to the else branch.
		boolean isPreFaceBookFixVersionUpdate = TOISharedPreferenceUtil.getBoolPrefrences(context, "KEY_RESET_CORRUPTED_URBAN_TAGS", true);
		if (isPreFaceBookFixVersionUpdate) {
			boolean allNewsTagsAreMissingFromNotification = true;
			Set<String> uaTags = UrbanTagUtil.getTags();
			// Stops at the first all-news category tag found, because the enable-time tags are
			// applied only if none is present and notifications are off.
			for (String uaNewTag : UAirshipUtil.UA_TAGS_ALL_NEWS_CATEGORIES) {
					if(uaTags.contains(uaNewTag)){
						allNewsTagsAreMissingFromNotification = false;
						break;
					}
			}
				if(allNewsTagsAreMissingFromNotification && !UrbanTagUtil.isNotificationEnabled()) {
						UAirshipUtil.setTagsOnNotiEnable();
		}
			TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "KEY_RESET_CORRUPTED_URBAN_TAGS", false);
		}else if(!UrbanTagUtil.isNotificationEnabled() && !TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "KEY_UA_TAG_EDUCATION_IS_TAKEN_INTO_ACCOUNT", false)) {
			UrbanTagUtil.addTag("Education");
			TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "KEY_UA_TAG_EDUCATION_IS_TAKEN_INTO_ACCOUNT", true);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("OnUpgradeReceiver", "Application Updated 5.7.9.2 5792");
		onUpgrade(context);
	}

	/**
	 * Example: a stored 5000 with newCode 5200 runs the cleanup and tag step, then stores 5200, so
	 * the next call skips cleanup; an equal or lower newCode leaves the stored code as it was.
	 */
	private static void onUpgrade(Context context, int oldCode, int newCode) {
		if (oldCode > 0 && oldCode < 5110) {
			clearUnwantedSharedPreferences(context);
		}
		resetUrbanNotificationToDefaultIfCorruptedFromBackUp();
		if (newCode > oldCode) {
			TOISharedPreferenceUtil.writeToPrefrences(context, "KEY_APP_LAST_UPDATED_VERSION_CODE", newCode);
		}
	}
}
