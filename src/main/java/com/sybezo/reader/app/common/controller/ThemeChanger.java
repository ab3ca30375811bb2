/*
 * Picks the activity theme style, default or dark, from the int stored under "SETTINGS_THEME_NEW":
 * 1 means dark and every other value means default. getCurrentTheme caches its answer in a static
 * field until resetTheme clears it, while the other readers query the preference on each call.
 * changeToTheme restarts the navigation screen so that a changed setting takes effect.
 */
package com.sybezo.reader.app.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.gartevo.d.UrbanTagUtil;

public class ThemeChanger {

	public static final int DEFAULT_THEME = R.style.DefaultTheme;
	public static final int DARK_THEME = R.style.NightModeTheme;
	/**
	 * -1 marks the cached style as unresolved; getCurrentTheme fills it on first use.
	 */
	private static int theme = -1;
	private static final int DEFAULT_THEME_POSITION = 0;
	private static final int DARK_THEME_POSITION = 1;
	private static String THEME_DEFAULT = "Default";
	private static String THEME_DARK = "Dark";

	/**
	 * Finishes the caller, then starts NavigationFragmentActivity with NEW_TASK and CLEAR_TOP so
	 * the screen is rebuilt under the stored theme; call resetTheme first if getCurrentTheme must
	 * see the change.
	 */
	public static void changeToTheme(Activity activity) {
		activity.finish();
		Intent intent = new Intent(activity, NavigationFragmentActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public static int getCurrentTheme() {
		if(theme != -1){
			return theme;
		}else{
			if (getThemeSelectPosition(TOIApplication.getInstance().getApplicationContext()) == DARK_THEME_POSITION) {
				theme =  DARK_THEME;
			}else {
				theme= DEFAULT_THEME;
			}
			return theme;
		}

	}

	public static String getCurrentThemeString() {
		if(getThemeSelectPosition(TOIApplication.getInstance().getApplicationContext()) == DARK_THEME_POSITION){
			return THEME_DARK;
		}
		return THEME_DEFAULT; // default theme by default
	}

	public static int getThemeSelectPosition(Context context) {
		int themeSettingsPosition = TOISharedPreferenceUtil.getIntPrefrences(context, "SETTINGS_THEME_NEW", 0);
		// The retired sepia theme (position 2) is migrated to the default theme
		if (themeSettingsPosition == 2) {
			TOISharedPreferenceUtil.writeToPrefrences(context, "SETTINGS_THEME_NEW", DEFAULT_THEME_POSITION);
			themeSettingsPosition = DEFAULT_THEME_POSITION;
			// Records a tag for the retired position, then sets theme tags for position 0; because
			// the stored value was already rewritten, this block runs only once.
			String theme = context.getResources().getString(R.string.theme_arr_sepia_item) + "Theme";
			UrbanTagUtil.addThemeTag(theme);
			UAirshipUtil.setThemeUATags(DEFAULT_THEME_POSITION, context.getResources()
					.getStringArray(R.array.theme_arr));
		}
		return  themeSettingsPosition;
	}

	public static void onActivityCreateSetTheme(Activity activity) {
		// Any stored position other than 1, including one never written (read as 0), gives the
		// default style.
		if (getThemeSelectPosition(activity) != DARK_THEME_POSITION) {
			activity.setTheme(DEFAULT_THEME);
		} else {
			activity.setTheme(DARK_THEME);
		}
	}

	public static void resetTheme() {
		theme = -1;
	}
}
