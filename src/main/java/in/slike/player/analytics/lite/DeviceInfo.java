/*
 * Builds a URL query string that describes the device, operating system, app, network and
 * identifiers, and keeps it for reuse. buildInfo assembles the string once, passing dotted
 * versions through formatVersion, and stores it in infoCache. getInfo adds a second cache on top
 * of that. screenSizeCode maps screen width and height to a numeric bucket and is separate from
 * the query string.
 */
package in.slike.player.analytics.lite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import in.slike.player.analytics.lite.utils.AnalyticsUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DeviceInfo {
	static private String infoCache;

	/**
	 * Tests ordered width/height limits and returns the code of the first pair that both
	 * dimensions fit, so the order settles overlaps: 720x1280 gets 24 and 1920x1080 gets 19.
	 * Portrait 1080x1920 fits no pair and gets 101, because dimensions are compared as given.
	 */
	public static int screenSizeCode() {
		int width = AnalyticsUtils2.getScreenWidth();
		int height = AnalyticsUtils2.getScreenHeight();
		if (width <= 320 && height <= 480)
			return 1;
		if (width <= 480 && height <= 800)
			return 2;
		if (width <= 480 && height <= 854)
			return 3;
		if (width <= 540 && height <= 960)
			return 4;
		if (width <= 800 && height <= 1300 )
			return 24;
		if (width <= 1024 && height <= 600)
			return 5;
		if (width <= 1024 && height <= 768)
			return 6;
		if (width <= 1152 && height <= 864)
			return 7;
		if (width <= 1280 && height <= 720)
			return 8;
		if (width <= 1280 && height <= 768)
			return 9;
		if (width <= 1280 && height <= 800)
			return 10;
		if (width <= 1280 && height <= 960)
			return 11;
		if (width <= 1280 && height <= 1024)
			return 12;
		if (width <= 1360 && height <= 768)
			return 13;
		if (width <= 1366 && height <= 768)
			return 14;
		if (width <= 1400 && height <= 1050)
			return 15;
		if (width <= 1440 && height <= 900)
			return 16;
		if (width <= 1600 && height <= 900)
			return 17;
		if (width <= 1680 && height <= 1050)
			return 18;
		if (width <= 1920 && height <= 1080)
			return 19;
		if (width <= 1920 && height <= 1200)
			return 20;
		if (width <= 2048 && height <= 1536)
			return 21;
		if (width <= 2560 && height <= 1440)
			return 22;
		if (width <= 2560 && height <= 1600)
			return 23;
		return 101;
	}

	@SuppressLint("DefaultLocale")
	public static String buildInfo(Context context) {
		// Once the string is built it is returned unchanged, so later changes to network or
		// identifiers are not picked up.
		if (infoCache!=null) {
			return infoCache;
		}

		String version = "";
		// A null package version makes formatVersion throw, and the code falls back to an empty
		// version.
		try {
			version = AnalyticsUtils2.getPackageVersion(context);
			version = formatVersion(version);
		} catch (NullPointerException e) {
			e.printStackTrace();
			version = "";
		}
		String osVersion = "";
		try {
			osVersion = Build.VERSION.RELEASE;
			osVersion = formatVersion(osVersion);
		} catch (NullPointerException e) {
			e.printStackTrace();
			osVersion = "";
		}

		try {
			// The diagonal is written with one decimal in the default locale, which the suppressed
			// lint warning allows. If building throws, infoCache is never assigned and stays null,
			// so the next call tries again.
			infoCache = "oss=" + 2 +
					"&os=" + 15 +
					"&osv=" + osVersion +
					"&mf=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8") +
					"&sd=" + String.format("%.1f", AnalyticsUtils2.getScreenDiagonal()) +
					"&apikey=" + StreamManager.getInstance().getConfig().apiKey +
					"&v=" + version +
					"&uuid=" + AnalyticsUtils2.getDeviceId(context) +
					"&dm=" + URLEncoder.encode(Build.MODEL, "UTF-8") +
					"&brand=" + URLEncoder.encode(Build.BRAND, "UTF-8") +
					"&l=" + AnalyticsUtils2.getUserAgent() +
					"&zc=" + AnalyticsUtils2.getAppName() +
					"&me=" + 0 +
					"&ag=" + AnalyticsUtils2.getConnectionType() +
					"&g=" + AnalyticsUtils2.getAppVersion() +
					"&ste=" + AnalyticsUtils2.getNetworkName() +
					"&c=" + AnalyticsUtils2.getAdvertisingId();
			// The hardware id is appended only outside debug mode and only when it is not null. A
			// SecurityException at this point leaves the assigned string without it.
			if (!AnalyticsTracker.getInstance().isDebugMode()) {
				String imei = AnalyticsUtils2.getHardwareId(context);
				if (imei!=null) {
					infoCache += "&imei=" + imei;
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return infoCache;
	}

	@SuppressLint("DefaultLocale")
	private static String formatVersion(String version) {
		// Single-part versions are returned unchanged. Otherwise each numeric part after the first
		// that is at most 9 gets a leading zero, and non-numeric parts are dropped, so "1.5.9"
		// gives "10509" and "2.10.3" gives "21003".
		String[] parts = version.split("\\.");
		if (parts.length<=1) { return version; }

		String appVersion = "";
		int i = 0;
		for (String part: parts) {
			if  (part instanceof String) {
				try {
					int patch = Integer.parseInt(part);
					if (patch<=9 && i>0) { //only if its not major version like 1.5.9 should be appended 0 before 9 for minor version
						appVersion = String.format("%s0%d", appVersion, patch);
					} else {
						appVersion = String.format("%s%s", appVersion, part);
					}
				} catch (NumberFormatException e) {}
			}
			i++;
		}
		return appVersion;
	}

	/**
	 * Starts empty rather than null, so the first getInfo call builds the string. A null result
	 * from buildInfo is retried on the next call.
	 */
	private static String cachedInfo="";

	public static String getInfo(Context context) {
		
		if (cachedInfo == null || cachedInfo.isEmpty()) {
			cachedInfo = buildInfo(context);
		}
		return cachedInfo;
	}
}
