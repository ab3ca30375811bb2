/*
 * Gathers the static helpers the analytics entries draw on: server addresses, device, app, screen
 * and network facts, random numbers and new ids. The context-taking helpers accept null and fall
 * back to the application context, which getAppContext finds by reflection and caches. When no
 * context is available they return empty strings, -1 or null rather than throw. The base URL comes
 * from setBaseUrl when that is set, and otherwise from the stored preference on every call. App
 * name, operator name and user agent are returned already URL-encoded.
 */
package in.slike.player.analytics.lite.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Helpers of the analytics SDK: the server addresses, device, app and network facts that go into
 * the analytics entries, and ids.
 *
 * The base address of the stream and config feeds and of the analytics server is a setting: the
 * shared preference "sa_base_url" of the SDK's preferences ("slike_analytics_prefs"), ending in "/".
 * The config feed's analyticsUrl, when given, replaces the analytics address.
 */
public final class AnalyticsUtils2 {
	/** Preference key of the base address setting. */
	public static final String BASE_URL_KEY = "sa_base_url";
	/** Time in ms after which a request to the servers gives up. */
	public static int timeoutMs = 10 * 1000;
	/** The pfid sent with ad entries; rebuilt when an ad request asks for it. */
	public static String apiKey = "";

	/**
	 * One shared generator serves all randomInt calls.
	 */
	private static final Random random = new Random();
	/**
	 * Cached after the first successful lookup; while the lookup fails it stays null and each call
	 * tries again.
	 */
	private static Context appContext;
	/**
	 * Null or empty means the preference value is used.
	 */
	private static String baseUrl;
	private static String advertisingId = "";

	private AnalyticsUtils2() {
	}

	/** The application context, taken from the running process. */
	public static Context getAppContext() {
		if (appContext == null) {
			try {
				// ActivityThread.currentApplication is a hidden framework method reached by
				// reflection; any failure is swallowed and leaves the context null.
				appContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			} catch (Exception ignored) {
			}
		}
		return appContext;
	}

	public static String getDefaultBaseUrl() {
		// Read afresh on every call, so a changed preference takes effect at once; empty when the
		// preference is unset or there is no context.
		return PrefsUtils.getStringPreference(getAppContext(), BASE_URL_KEY, "");
	}

	public static String getBaseUrl() {
		return baseUrl == null || baseUrl.isEmpty() ? getDefaultBaseUrl() : baseUrl;
	}

	public static void setBaseUrl(String url) {
		// A null or empty value clears the override rather than setting an empty address.
		baseUrl = url;
	}

	/** The value of the "geo" header of the servers' last response. */
	public static String getAdvertisingId() {
		return advertisingId;
	}

	public static void setAdvertisingId(String id) {
		// Null is ignored, so the last value is kept.
		if (id != null) {
			advertisingId = id;
		}
	}

	/**
	 * A new id, unique to this device, seed and moment: an MD5 hex string.
	 */
	public static String buildHash(Context context, String seed) {
		// Device id, seed, current time and a random UUID are joined, so two calls with the same
		// seed in the same millisecond still differ.
		String source = getDeviceId(context) + ":" + seed + ":" + System.currentTimeMillis() + ":" + UUID.randomUUID();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			// Each digest byte becomes two lowercase hex digits, giving 32 characters for MD5's 16
			// bytes; Locale.US keeps the digits ASCII.
			for (byte b : md.digest(source.getBytes("UTF-8"))) {
				sb.append(String.format(Locale.US, "%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// If hashing fails, a dash-free random UUID gives another 32 hex characters, the same
			// shape as the digest.
			return UUID.randomUUID().toString().replace("-", "");
		}
	}

	public static String getDeviceId(Context context) {
		if (context == null) context = getAppContext();
		String id = null;
		if (context != null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// No context or no stored id gives the empty string, so buildHash still works without one.
		return id == null ? "" : id;
	}

	/**
	 * The phone's IMEI where the app may read it (READ_PHONE_STATE, before Android 10); else null.
	 */
	@SuppressWarnings("deprecation")
	public static String getHardwareId(Context context) {
		// Null is returned before any telephony call on Android 10 and later, without the
		// permission, or with no context.
		if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
				|| context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getDeviceId();
	}

	/** ConnectivityManager's type of the active network, or -1 when there is none. */
	@SuppressWarnings("deprecation")
	public static int getActiveNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? -1 : info.getType();
	}

	/** "wifi", "2g", "3g", "4g", or "" when offline or unknown. */
	@SuppressWarnings("deprecation")
	public static String getNetworkGeneration(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null) return "";
		// Checked before the subtype switch, because a Wi-Fi network carries no mobile subtype and
		// would otherwise fall to the empty default.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "2g";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return "3g";
			// LTE is the only subtype mapped to 4g; any subtype not listed here gives the empty
			// string.
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4g";
			default:
				return "";
		}
	}

	/** The active network's type name ("WIFI", "MOBILE"), or "" when offline. */
	@SuppressWarnings("deprecation")
	public static String getConnectionType() {
		NetworkInfo info = activeNetwork(getAppContext());
		// A connected network with no type name also gives the empty string.
		return info == null || info.getTypeName() == null ? "" : info.getTypeName();
	}

	/** The mobile operator's name, URL-encoded. */
	public static String getNetworkName() {
		Context context = getAppContext();
		if (context == null) return "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Encoded for a query string: an operator name with a space comes back with + in its
		// place.
		return tm == null ? "" : urlEncode(tm.getNetworkOperatorName());
	}

	@SuppressWarnings("deprecation")
	private static NetworkInfo activeNetwork(Context context) {
		if (context == null) context = getAppContext();
		if (context == null) return null;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			// A network that exists but is not connected counts as none, so every network helper
			// treats it as offline.
			return info != null && info.isConnected() ? info : null;
		} catch (SecurityException e) {
			return null;
		}
	}

	/** The version name of the app context belongs to. */
	public static String getPackageVersion(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** The app's version code. */
	@SuppressWarnings("deprecation")
	public static String getAppVersion() {
		PackageInfo info = packageInfo(getAppContext());
		// The integer code is returned as a string; it is empty when the package cannot be read.
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	/** The app's label, URL-encoded. */
	public static String getAppName() {
		Context context = getAppContext();
		if (context == null) return "";
		CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
		return urlEncode(label == null ? "" : label.toString());
	}

	private static PackageInfo packageInfo(Context context) {
		if (context == null) context = getAppContext();
		if (context == null) return null;
		try {
			// Flags 0 asks for the basic package record only; any failure, such as a missing
			// package, gives null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/** The name the SDK reports itself by. */
	public static String getSdkName() {
		return "analytics-lite";
	}

	/** The device's HTTP user agent, URL-encoded. */
	public static String getUserAgent() {
		return urlEncode(System.getProperty("http.agent", ""));
	}

	public static String getArchitecture() {
		String[] abis = Build.SUPPORTED_ABIS;
		// The first ABI is the device's preferred one and is returned unencoded; os.arch, encoded,
		// is used only when the list is empty.
		return abis != null && abis.length > 0 ? abis[0] : urlEncode(System.getProperty("os.arch", ""));
	}

	public static int getScreenWidth() {
		// Resources.getSystem() gives the whole display's metrics, with no app configuration
		// applied.
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	/** The screen's diagonal in inches. */
	public static double getScreenDiagonal() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		// A zero or negative density would divide by zero, so 0 is returned instead.
		if (dm.xdpi <= 0 || dm.ydpi <= 0) return 0;
		// Pixels over dots per inch gives inches: 1080 by 2340 pixels at 400 dpi both ways is 2.7
		// by 5.85 inches, a diagonal near 6.44, which getScreenSizeInches rounds to 6.
		double w = dm.widthPixels / dm.xdpi;
		double h = dm.heightPixels / dm.ydpi;
		return Math.sqrt(w * w + h * h);
	}

	/** The screen's diagonal in whole inches. */
	public static long getScreenSizeInches() {
		return Math.round(getScreenDiagonal());
	}

	/** A random number from min to max, both included. */
	public static int randomInt(int min, int max) {
		// nextInt(max - min + 1) gives 0 up to max - min; for 1 and 3 that is 0 to 2, shifted to 1
		// to 3. If max is below min the bound is zero or negative and nextInt throws.
		return min + random.nextInt(max - min + 1);
	}

	public static String urlEncode(String s) {
		if (s == null) return "";
		try {
			// Form encoding: a space becomes + and non-ASCII text becomes UTF-8 percent escapes.
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			// An encoding failure gives an empty string rather than an exception.
			return "";
		}
	}
}
