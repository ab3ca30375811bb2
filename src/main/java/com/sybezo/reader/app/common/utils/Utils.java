/*
 * Static helpers for the reader app. They cover classifying sections by URL, highlighting search
 * text while ignoring accents, parsing numbers and colours with fallbacks, version-code and
 * install-time checks, scheduling the rating and NPS prompts, building feedback emails, picking a
 * video quality URL, gating auto-play, sending analytics custom dimensions, styling headlines by
 * read state and inserting inline ad items into photo lists. Most methods hold no state of their
 * own and read or write shared preferences through TOISharedPreferenceUtil or values from Firebase
 * Remote Config. The one static field is a listener that copies the loaded country code into the
 * feed replacement params. Several methods feed others: getFeedbackString builds the body for both
 * feedback email intents, setBatteryCapacity stores the level the auto-play checks read, and
 * isAdFreeUser combines install times, the stored new-user time and remote flags.
 */
package com.sybezo.reader.app.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.asynctask.TaskManager;
import com.library.constants.FeedConstants;
import com.library.db.managers.ReadManager;
import com.mum.reader.R;
import com.sybelix.permission.PermissionUtil;
import com.melrodor.library.models.User;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BuildConfig;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.prefetch.CtnPrefetchHelper;
import com.sybezo.reader.app.features.brief.BriefUtils;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.livetv.ChannelVisibilityManager;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.player.framework.GaanaMusicService;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.tts.TTSManager;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.ShowCaseItems;
import com.urbanairship.UAirship;
import com.urbanairship.push.l_2;
import com.gartevo.util.UAManager;

import in.slike.player.analytics.lite.MediaFlavor;

import java.lang.reflect.ParameterizedType;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class Utils {
  /**
   * The private constructor keeps this holder of static helpers from being instantiated.
   */
  private Utils() {
  }

  /**
   * Lowercases the URL and tests path segments in a fixed order, and the first match wins. A
   * segment counts only as "/name/" inside the URL or "/name" at its end, so "/sportsnews" matches
   * nothing. Because "/india" is tested before "/world", a URL containing "/world/india/" gives
   * POLITICS_ARTICLE. A null or empty URL, or one with no listed segment, gives UNKNOWN.
   */
  public static SECTION_TYPE getSectionType(String url) {
    if (!TextUtils.isEmpty(url)) {
      String lowerCase = url.toLowerCase();
      if (lowerCase.contains("/sports/") || lowerCase.endsWith("/sports")) {
        return SECTION_TYPE.SPORTS;
      }
      if (lowerCase.contains("/city/") || lowerCase.endsWith("/city")) {
        return SECTION_TYPE.CITY;
      }
      if (lowerCase.contains("/lifestyle/") ||
          lowerCase.endsWith("/lifestyle") ||
          lowerCase.contains("/life-style/") ||
          lowerCase.endsWith("/life-style")) {
        return SECTION_TYPE.LIFESTYLE;
      }
      if (lowerCase.contains("/india/") || lowerCase.endsWith("/india")) {
        return SECTION_TYPE.POLITICS_ARTICLE;
      }
      if (lowerCase.contains("/videos/news/") || lowerCase.endsWith("/videos/news")) {
        return SECTION_TYPE.POLITICS_VIDEO;
      }
      if (lowerCase.contains("/world/") || lowerCase.endsWith("/world")) {
        return SECTION_TYPE.WORLD;
      }
    }
    return SECTION_TYPE.UNKNOWN;
  }

  public static Sections.Section getSection(NewsItems.NewsItem sectionTemp) {
    // Section is an inner class, so a throwaway Sections instance is created only to serve as its
    // outer instance. Only name, default URL, section id and template are copied; all other
    // Section fields keep their defaults, and a null sectionTemp throws.
    Sections.Section section = new Sections().new Section();
    section.setDefaultname(sectionTemp.getName());
    section.setDefaulturl(sectionTemp.getDefaulturl());
    section.setSectionId(sectionTemp.getSectionId());
    section.setTemplate(sectionTemp.getTemplate());

    return section;
  }

  public static CharSequence highlight(String search, String originalText,
                                       int highlightColor) {
    // Decomposes originalText to NFD, strips the combining marks and lowercases it, so "Café" is
    // searched as "cafe". The search term itself is not normalized, so it only matches if the
    // caller passes it lowercase and without accents.
    String normalizedText = Normalizer
        .normalize(originalText, Normalizer.Form.NFD)
        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
    int start = normalizedText.indexOf(search);
    // With no match the original String is returned unchanged rather than a Spannable.
    if (start < 0) {
      return originalText;
    } else {
      Spannable highlighted = new SpannableString(originalText);
      while (start >= 0) {
        // Offsets found in the normalized text are applied to the original text, and both ends are
        // clamped to its length so a span never runs past the end. Example: "cafe" in "Café Cafe"
        // gives spans 0 to 4 and 5 to 9.
        int spanStart = Math.min(start, originalText.length());
        int spanEnd = Math.min(start + search.length(),
            originalText.length());

        highlighted.setSpan(new ForegroundColorSpan(highlightColor),
            spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The next search starts at the end of the previous span, so matches never overlap: "aa"
        // in "aaa" highlights only characters 0 to 1.
        start = normalizedText.indexOf(search, spanEnd);
      }

      return highlighted;
    }
  }

  /**
   * Linear, case-insensitive scan of the channel list from the master feed. Returns null when that
   * list is null or no id matches; every stored item must have a non-null channel id.
   */
  public static ChannelItem getChannelItem(String channelId) {
    if (MasterFeedConstants.channelItems != null) {
      for (ChannelItem channelItem : MasterFeedConstants.channelItems) {
        if (channelItem.getChannelId().equalsIgnoreCase(channelId)) {
          return channelItem;
        }
      }
    }
    return null;
  }

  /**
   * Stores the installed versionCode under KEY_VERSION_CODE, the same key isVersionCodeChange
   * compares against. If the package lookup fails, the trace is printed and nothing is written.
   */
  public static void setVersionCodeInPrefs() {
    try {
      PackageInfo pInfo = TOIApplication.getAppContext().getPackageManager()
          .getPackageInfo(UAirship.getPackageName(), 0);
      TOISharedPreferenceUtil.writeToPrefrences(TOIApplication
              .getAppContext(),
          "KEY_VERSION_CODE", pInfo.versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads a manifest meta-data entry for the fixed package name. The result is "" when the package
   * lookup fails or the meta-data bundle is null, because the NullPointerException is caught
   * before value is reassigned. It is null when the bundle exists but lacks the key.
   */
  public static String getMetaDataString(String key) {
    String value = "";
    try {
      ApplicationInfo ai = TOIApplication.getInstance().getPackageManager()
          .getApplicationInfo("com.mum.reader", PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;
      value = bundle.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
      // no meta-data bundle available
    }
    return value;
  }

  /**
   * Any parse failure, including null, empty, non-numeric or out-of-int-range text, returns 0, so
   * a real "0" cannot be told apart from bad input.
   */
  public static int parseIntValue(String value) {
    try {
      return Integer.parseInt(value);
    } catch (Exception e) {
      return 0;
    }
  }


  /**
   * Same contract as parseIntValue, for long: null, malformed or overflowing text yields 0.
   */
  public static long parseLongValue(String value) {
    long convertedValue;
    try {
      convertedValue = Long.parseLong(value);
    } catch (Exception e) {
      convertedValue = 0;
    }
    return convertedValue;
  }

  /**
   * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a few colour names; anything else,
   * including null, returns 0, which is fully transparent.
   */
  public static int parseColor(String color) {
    try {
      return Color.parseColor(color);
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * Reads the stored code, overwrites it with the installed code, then compares the two. Because
   * of that write, only the first call after an update returns true. Example: stored 120 and
   * installed 121 gives true and stores 121, so the next call gives false. On a fresh install the
   * stored default is 0, so the result is true whenever the installed code is not 0.
   */
  public static boolean isVersionCodeChange() {
    int newVersionCode, oldVersionCode;
    boolean isCodeChange = false;
    try {
      PackageInfo pInfo = TOIApplication
          .getAppContext().getPackageManager()
          .getPackageInfo(UAirship.getPackageName(), 0);

      oldVersionCode = TOISharedPreferenceUtil
          .getIntPrefrences(TOIApplication.getAppContext(),
              "KEY_VERSION_CODE", 0);

      newVersionCode = pInfo.versionCode;
      TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "KEY_VERSION_CODE", newVersionCode);
      if (oldVersionCode != newVersionCode) {
        isCodeChange = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return isCodeChange;
  }

  /**
   * Builds the diagnostic block appended to feedback emails: app version, device model and OS
   * release first. Device id, GRX id, UA id and UID are added only when isEU() is false, while
   * GAID is added for any region when it is non-empty. It ends with the prime status and, for a
   * logged-in user, SSOID and mobile number when those are non-empty.
   */
  public static String getFeedbackString() {
    String uaID = UAManager.getUaId();
    String uiid;
    try {
      // Any exception from the coke id lookup leaves uiid empty, which later suppresses the UID
      // line instead of failing the whole string.
      uiid = TOICokeUtil.getCokeId();
    } catch (Exception e) {
      e.printStackTrace();
      uiid = "";
    }
    String gaid = UserAdvertisingId.getInstance().getId(TOIApplication.getAppContext());
    StringBuilder feedbackStrBuilder = new StringBuilder();
    feedbackStrBuilder
        .append("\n\n\n\nBelow information is required to address your issue in more detail. Please do not delete/modify this information.\n");
    feedbackStrBuilder.append("App Version - ");
    feedbackStrBuilder.append(BuildConfig.VERSION_NAME);
    feedbackStrBuilder.append("\n");
    feedbackStrBuilder.append("Device Model - ");
    feedbackStrBuilder.append(Build.MANUFACTURER + " " + Build.MODEL);
    feedbackStrBuilder.append("\n");

    feedbackStrBuilder.append("\n");

    feedbackStrBuilder.append("OS Version - ");
    feedbackStrBuilder.append(Build.VERSION.RELEASE);
    feedbackStrBuilder.append("\n");
    if (!TOIApplication.getInstance().isEU()) {
      feedbackStrBuilder.append("Device Id - ");
      feedbackStrBuilder.append(DeviceUtil.getDeviceId(TOIApplication.getAppContext()));
      feedbackStrBuilder.append("\n");
      feedbackStrBuilder.append("GRX ID -").append(TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "seldelix-id"));
      feedbackStrBuilder.append("\n");
      if (!TextUtils.isEmpty(uaID)) {
        feedbackStrBuilder.append("UA ID - ");
        feedbackStrBuilder.append(UAManager.getUaId());
        feedbackStrBuilder.append("\n");
      }
      if (!TextUtils.isEmpty(uiid)) {
        feedbackStrBuilder.append("UID-").append(uiid);
      }
    }
    if (!TextUtils.isEmpty(gaid)) {
      feedbackStrBuilder.append("GAID-").append(gaid);
    }
    feedbackStrBuilder.append("\n");
    // The stored user is read once and reused for the prime status line and the optional SSOID and
    // mobile lines; a null user prints "PS- Not Logged in" and adds no account lines.
    final User user = TOISSOUtils.checkCurrentUserFromPref();
    if (user != null) {
      feedbackStrBuilder.append("PS-").append(user.getPrimeStatusCode());
    } else {
      feedbackStrBuilder.append("PS- Not Logged in");
    }

    if (user != null) {
      if (!TextUtils.isEmpty(user.getSsoid())) {
        feedbackStrBuilder.append("\n");
        feedbackStrBuilder.append("SSOID - ");
        feedbackStrBuilder.append(user.getSsoid());
      }
      if (!TextUtils.isEmpty(user.getMobile())) {
        feedbackStrBuilder.append("\n");
        feedbackStrBuilder.append("Mobile Number - ");
        feedbackStrBuilder.append(user.getMobile());
      }

    }


    return feedbackStrBuilder.toString();
  }

  /**
   * ACTION_SENDTO with "mailto:" data aims the intent at email apps. The recipient comes from the
   * master feed, the subject is the feedback resource string followed by the version name, and the
   * body is getFeedbackString(). It is wrapped in a chooser so the user picks the client each
   * time.
   */
  public static void SendRatingFeedbackToEmail(Context context) {
    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
    String subject = "";
    String message = "";
    sendIntent.setType("plain/text");
    sendIntent.setData(Uri.parse("mailto:"));
    sendIntent.putExtra(Intent.EXTRA_EMAIL,
        new String[]{MasterFeedConstants.SETTINGS_DEFAULT_ANDROID_MAILID});

    subject = context.getResources().getString(R.string.text_feedbackmail_sub) + " " + BuildConfig.VERSION_NAME;
    message = Utils.getFeedbackString();
    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
        subject);
    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
    Intent chooser = Intent.createChooser(sendIntent,
        "Send through...");
    context.startActivity(chooser);
  }

  /**
   * Opens the store listing for the hard-coded package through the market: URI scheme.
   */
  public static void RatetheApp(Context context) {
    final String appPackageName = "com.mum.reader";
    Intent gotoMarketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
    context.startActivity(gotoMarketIntent);
  }


  /**
   * A stored RATING_DAY_PREF of -1 turns the prompt off whenever the master-feed flag is on.
   * Otherwise the prompt shows once the whole days since RATING_ACTION_DATE_PREF reach the stored
   * day count. A missing date defaults to now, so the difference is 0 days and only a count of 0
   * passes.
   */
  public static boolean isRaterToshow(Context context) {
    boolean rateThisAppeShow = false;
    if (MasterFeedConstants.isRatePlugEnabled
        && TOISharedPreferenceUtil.getIntPrefrences(context,
        "RATING_DAY_PREF", 0) != -1) {
      int showAfterDays = TOISharedPreferenceUtil
          .getIntPrefrences(context, "RATING_DAY_PREF", 0);
      final Date date = new Date();
      long prevdate = TOISharedPreferenceUtil
          .getLongPrefrences(context, "RATING_ACTION_DATE_PREF",
              date.getTime());
      final long diff = date.getTime() - prevdate;
      // The difference is divided by one day, so the stored day count is compared against days.
      // Example: 86,400,000 ms is 1 unit.
      final int diffInDays = (int) (diff / DateUtil.ONE_DAY_MILLIS);
      // Example: a stored count of 3 and a stored date 80 hours ago give 80 / 24 = 3 whole days,
      // so the prompt shows; at 70 hours it is 2 days and stays hidden.
      if (diffInDays >= showAfterDays) {
        rateThisAppeShow = true;
        UAirshipUtil.setRateTagStart("RemindToRateYes");

        // When the prompt fires, the date is reset to now and the day count to 0. The next call
        // therefore also returns true unless a caller stores a larger count or -1 in between.
        Utils.SetCurrentDateAndDatePref(context, 0);
      }
    }
    return rateThisAppeShow;
  }

  /**
   * Same day-count scheme as isRaterToshow but on the NPS keys, with no -1 switch-off and no tag
   * update. Because diffInDays is never negative for past dates, a stored -1 does not hide this
   * prompt.
   */
  public static boolean isNpsToshow(Context context) {
    boolean npsToShow = false;
    if (MasterFeedConstants.isNpsPlugEnabled) {
      int showAfterDays = TOISharedPreferenceUtil
          .getIntPrefrences(context, "NPS_DAY_PREF", 0);
      final Date date = new Date();
      long prevdate = TOISharedPreferenceUtil
          .getLongPrefrences(context, "NPS_ACTION_DATE_PREF",
              date.getTime());
      final long diff = date.getTime() - prevdate;
      // This divides by one day, the same as the rating check, so the threshold is in days.
      final int diffInDays = (int) (diff / DateUtil.ONE_DAY_MILLIS);
      if (diffInDays >= showAfterDays) {
        npsToShow = true;
        // On firing, the NPS date becomes now and the NPS count 0, so the following check passes
        // again unless a new count is written.
        SetCurrentDateAndDatePrefNps(context, 0);

      }
    }
    return npsToShow;
  }

  /**
   * Records now as the rating reference date together with a day count. Passing -1 switches the
   * rating prompt off, since isRaterToshow skips any count of -1.
   */
  public static void SetCurrentDateAndDatePref(Context context, int days) {
    final Date date = new Date();

    TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
        "RATING_ACTION_DATE_PREF", date.getTime());
    TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
        "RATING_DAY_PREF", days);
  }

  /**
   * Records now and a day count for the NPS prompt; unlike the rating pair, no value here switches
   * the prompt off.
   */
  public static void SetCurrentDateAndDatePrefNps(Context context, int days) {
    final Date date = new Date();

    TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
        "NPS_ACTION_DATE_PREF", date.getTime());
    TOISharedPreferenceUtil.writeToPrefrencesAsync(context,
        "NPS_DAY_PREF", days);
  }

  public static void SetUserStatus(Context context, boolean status) {
    TOISharedPreferenceUtil.writeToPrefrencesAsync(context, "NEW_INSTALL", status);
  }

  /**
   * True for null, "" and the literal text "null" in any letter case, such as "NULL".
   */
  public static boolean isNullString(String value) {
    return TextUtils.isEmpty(value) || value.equalsIgnoreCase("null");
  }

  /**
   * Parses text in the form of a two-digit day, a short month name and a four-digit year, and
   * rewrites it as year-month-day with numeric month. Both formats use the device's default
   * locale, so month names must be in that locale. Null or unparsable input returns "".
   */
  public static String formatDate(String date) {
    SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    if (date != null) {
      try {
        return outputFormat.format(inputFormat.parse(date));
      } catch (Exception e) {
        System.out.println("Unable to format date: " + date + e.getMessage());
        e.printStackTrace();
      }
    }
    return "";
  }

  /**
   * applyDimension multiplies dp by the display density and the int cast truncates: 10 dp at
   * density 2.75 is 27.5 px, returned as 27.
   */
  public static int convertDPToPixels(float dp, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        metrics);
    return (int) px;
  }

  /**
   * densityDpi / 160 gives the density scale of the device's dpi bucket: at 480 dpi the divisor is
   * 3.0, so 90 px becomes 30 dp.
   */
  public static float convertPixelsToDp(float px, Context context) {
    return px / (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
  }

  /**
   * scaledDensity includes the user's font scale, so 42 px at a scaledDensity of 3.5 gives 12 sp.
   */
  public static float pixelsToSp(Context context, float px) {
    float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    return px / scaledDensity;
  }

  /**
   * Returns a value from 0 up to max - 1; Random.nextInt throws IllegalArgumentException unless
   * max is positive. A new Random is created on each call.
   */
  public static int getRandom(int max) {
    Random rn = new Random();
    return rn.nextInt(max);
  }

  /**
   * Sets the text and size on the passed TextView and measures it at most deviceWidth wide with
   * unbounded height, leaving those measurements on the view. The returned value is
   * getLineHeight(), the height of a single line at that font size, so it does not grow when the
   * text wraps to more lines.
   */
  public static int getHeight(TextView textView, String text, int fontSizeSp, int deviceWidth) {
    textView.setText(text);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
    int widthMeasureSpec = TextView.MeasureSpec.makeMeasureSpec(deviceWidth, TextView.MeasureSpec.AT_MOST);
    int heightMeasureSpec = TextView.MeasureSpec.makeMeasureSpec(0, TextView.MeasureSpec.UNSPECIFIED);
    textView.measure(widthMeasureSpec, heightMeasureSpec);
    return textView.getLineHeight();
  }


  /**
   * A null item or a null or empty template is unsupported. Template names match case-sensitively,
   * including "movie reviews" with its space and the upper-case "SLIDER_ITEM_MORE". A listed
   * template must also pass isSupportedItemInRegion.
   */
  public static boolean isSliderSupportedItem(NewsItems.NewsItem newsItem) {
    if (newsItem == null) {
      return false;
    }

    final String template = newsItem.getTemplate();
    boolean isSliderSupportedTemplate = false;
    if (!TextUtils.isEmpty(template)) {
      switch (template) {
        case "photo":
        case "video":
        case "livetv":
        case "livetvtimesnow":
        case "livetvzoom":
        case "livetvmagicbricks":
        case "livetvetnow":
        case "mixedlist":
        case "tiledmixed":
        case "tiledhlmixed":
        case "datahublist":
        case "htmlview":
        case "html":
        case "news":
        case "movie reviews":
        case "db":
        case "photostory":
        case "ls":
        case "SLIDER_ITEM_MORE":
          isSliderSupportedTemplate = true;
          break;
        default:
          isSliderSupportedTemplate = false;
          break;
      }
    }

    return isSliderSupportedTemplate && isSupportedItemInRegion(newsItem);
  }

  /**
   * Returns true as soon as any single item qualifies; a null container or item list yields false.
   */
  public static boolean containsSliderSupportedItems(NewsItems listItems) {
    if (listItems != null && listItems.getArrlistItem() != null) {
      for (NewsItems.NewsItem tempItem : listItems.getArrlistItem()) {
        if (isSliderSupportedItem(tempItem)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Items flagged unavailable are rejected first. Only "livetv" and "ls" items that carry both a
   * template and a channel id are checked against ChannelVisibilityManager; every other non-null
   * item, including one missing either value, counts as supported.
   */
  public static boolean isSupportedItemInRegion(NewsItems.NewsItem newsItem) {
    if (newsItem == null) {
      return false;
    }
    if (newsItem.isUnavailable()) {
      return false;
    }
    String template = newsItem.getTemplate();
    String channelId = newsItem.getChannelId();
    if (!TextUtils.isEmpty(template) && !TextUtils.isEmpty(channelId)) {
      switch (template) {
        case "livetv":
        case "ls":
          return ChannelVisibilityManager.getInstance().videoAvailableForChannel(channelId);
        default:
          return true;
      }
    }
    return true;
  }

  /**
   * The country code arrives through geoFeedListener whenever GeoLocationDataManager supplies it,
   * while the city code is copied at once. GEO_CITY is therefore set when this returns, but
   * GEO_COUNTRY may be set later.
   */
  public static void setFeedParams() {
    GeoLocationDataManager.getInstance().getCountryCode(geoFeedListener);
    FeedConstants.FEED_REPLACEMENT_PARAMS.GEO_CITY.setValue(GeoLocationDataManager.getInstance().getCityCode());
  }

  /**
   * Held in a static field, so the same listener instance lives for the whole process; each load
   * overwrites GEO_COUNTRY with the delivered value.
   */
  private static GeoLocationDataManager.Listener geoFeedListener = new GeoLocationDataManager.Listener() {
    @Override
    public void onDataLoaded(String value) {
      FeedConstants.FEED_REPLACEMENT_PARAMS.GEO_COUNTRY.setValue(value);
    }
  };

  /**
   * A user for whom UAManager.isLoggedIn() is false and who has a saved city never sees the plug.
   * Otherwise the stored show state decides: 3 never shows, 0 always shows, 1 shows once more than
   * 21600 minutes (15 days) have passed since permission_shown_at, and 2 after 43200 minutes (30
   * days). Any other state hides it.
   */
  public static boolean isLocationPlugShown(Context mContext) {
    if (!UAManager.isLoggedIn() && CityGeoUtil.isCitySaved(mContext)) {
      return false;
    }
    int prefUserCurrentShowState = TOISharedPreferenceUtil.getIntPrefrences(mContext,
        "user_shown_location", 0);
    if (prefUserCurrentShowState == 3) {
      return false;
    }
    long shownAt = TOISharedPreferenceUtil.getLongPrefrences(mContext, "permission_shown_at");

    long diffInMin = (System.currentTimeMillis() - shownAt) / 60 / 1000;
    switch (prefUserCurrentShowState) {
      case 0:
        return true;
      case 1:
        return diffInMin > 21600;
      case 2:
        return diffInMin > 43200;
      default:
        return false;
    }
  }

  /**
   * Tracking is on unless DONT_TRACK_APP_ON is stored as true; a missing value counts as on.
   */
  public static boolean isUserTrackInstalledApp() {
    return !TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), Constants.DONT_TRACK_APP_ON, false);
  }

  /**
   * A package that exists but is disabled returns false, because the result is
   * ApplicationInfo.enabled rather than mere presence. An unknown package name is caught and also
   * returns false.
   */
  public static boolean isAppInstalled(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    boolean app_installed = false;
    try {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
      app_installed = appInfo.enabled;
      return app_installed;

    } catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
      e.printStackTrace();
      return app_installed;
    }

  }

  /**
   * Builds the same feedback email chooser as SendRatingFeedbackToEmail, but starts it from an
   * Activity and returns quietly when that Activity is null.
   */
  public static void openFeedBackChooser(Activity activity) {
    if (activity == null) {
      return;
    }
    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
    String subject = "";
    String message = "";
    sendIntent.setType("plain/text");
    sendIntent.setData(Uri.parse("mailto:"));
    sendIntent.putExtra(Intent.EXTRA_EMAIL,
        new String[]{MasterFeedConstants.SETTINGS_DEFAULT_ANDROID_MAILID});

    subject = activity.getResources().getString(R.string.text_feedbackmail_sub) + " " + BuildConfig.VERSION_NAME;
    message = Utils.getFeedbackString();
    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
        subject);
    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
    Intent chooser = Intent.createChooser(sendIntent,
        "Send through...");
    activity.startActivity(chooser);
  }

  /**
   * Returns the raw remote value, which is "" when the key has no value.
   */
  public static String getPlusPlugTemplateForAnalytics() {
    return FirebaseRemoteConfig.getInstance().getString("TOI_Plus_Plug");
  }

  /**
   * Night mode always yields "D" regardless of the remote value. Otherwise a non-empty remote
   * value is used, and when it is empty the result is "" if emptyIfNotSet is true and "D" if not.
   */
  public static String getTemplateForTOIPlusPlug(boolean emptyIfNotSet) {
    if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
      return "D";
    }
    String template = FirebaseRemoteConfig.getInstance().getString("TOI_Plus_Plug");
    if (template != null && !template.isEmpty()) {
      return template;
    }
    if (emptyIfNotSet) {
      return "";
    }
    return "D";
  }

  /**
   * A missing preference defaults to now, which is non-zero, so this returns true unless 0 was
   * explicitly stored.
   */
  public static boolean isHomeShortCutPlugShown(Context mContext) {
    long lastVisitedShortcutTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "home_shortcut_shown_at", new Date().getTime());
    return lastVisitedShortcutTime != 0;
  }

  /**
   * Treats a null Activity as dead as well as one that is finishing or already destroyed.
   */
  public static boolean isActivityDead(Activity mContext) {
    return (mContext == null || (mContext.isFinishing() || mContext.isDestroyed()));
  }

  /**
   * Scales by 10^places, rounds half up with Math.round and scales back: round(3.14159, 2) gives
   * 314.159, then 314, then 3.14. Negative places throw IllegalArgumentException.
   */
  public static double round(double value, int places) {
    if (places < 0) throw new IllegalArgumentException();

    long factor = (long) Math.pow(10, places);
    value = value * factor;
    long rounded = Math.round(value);
    return (double) rounded / factor;
  }

  /**
   * Unwraps nested ContextWrappers recursively until an Activity is found. An application context
   * or any other chain without an Activity ends in null.
   */
  public static Activity scanForActivity(Context cont) {
    if (cont == null)
      return null;
    else if (cont instanceof Activity)
      return (Activity) cont;
    else if (cont instanceof ContextWrapper)
      return scanForActivity(((ContextWrapper) cont).getBaseContext());

    return null;
  }

  public static String getSavedLanguageName(Context context) {
    return TOISharedPreferenceUtil.getStringPrefrences(context, "lang_text");
  }

  /**
   * Before Android M, permissions are granted at install time, so true is returned. From M on,
   * only the first entry of PermissionUtil.permissions is checked.
   */
  public static boolean isLocationPermissionEnabled(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    return (PermissionUtil.checkPermission(context,
        PermissionUtil.permissions[0]) == PackageManager.PERMISSION_GRANTED);

  }

  /**
   * Drops null and empty parts before joining with "/": ("a", null, "", "b") gives "a/b", and no
   * arguments give "".
   */
  public static String toGAString(String... values) {
    final List<String> nonEmptyList = new ArrayList<>();
    for (String s : values) {
      if (!TextUtils.isEmpty(s))
        nonEmptyList.add(s);
    }

    return TextUtils.join("/", nonEmptyList);
  }

  /**
   * Returns the text before the first comma: "a,b" gives "a", and text with no comma comes back
   * whole; null input throws.
   */
  public static String splitData(String data) {
    return data.split(",")[0];
  }

  /**
   * Returns the second comma-separated field: "a,b,c" gives "b". split drops trailing empty
   * fields, so "a," and "a" both have one field and this call throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String splitDataValue(String data) {
    return data.split(",")[1];
  }

  /**
   * Maps a quality label, with or without the "p" suffix, to a key of the flavor map and returns
   * that flavor's URL. "96p" has no bare "96" form. An unknown label or a missing key returns "",
   * a null label throws from the string switch, and a key mapped to null throws from
   * requireNonNull.
   */
  public static String getVideoUrl(String lastNetworkSpeedWatched, HashMap<String, MediaFlavor> mapJson) {
    String url = "";
    switch (lastNetworkSpeedWatched) {
      case "Auto":
      case "auto": {
        if (mapJson.containsKey("hls")) {
          url = Objects.requireNonNull(mapJson.get("hls")).url;
        }
        break;
      }
      case "144p":
      case "144": {
        if (mapJson.containsKey("F60")) {
          url = Objects.requireNonNull(mapJson.get("F60")).url;
        }
        break;
      }
      case "240p":
      case "240": {
        if (mapJson.containsKey("F51")) {
          url = Objects.requireNonNull(mapJson.get("F51")).url;
        }
        break;
      }
      case "360p":
      case "360": {
        if (mapJson.containsKey("F40")) {
          url = Objects.requireNonNull(mapJson.get("F40")).url;
        }
        break;
      }
      case "480p":
      case "480": {
        if (mapJson.containsKey("F30")) {
          url = Objects.requireNonNull(mapJson.get("F30")).url;
        }
        break;
      }
      case "96p": {
        if (mapJson.containsKey("F70")) {
          url = Objects.requireNonNull(mapJson.get("F70")).url;
        }
        break;
      }
      default: {
        break;
      }
    }
    return url;
  }

  /**
   * Same as the two-argument form with isActivityPaused true, so text-to-speech is stopped too.
   */
  public static void stopServiceGaana(Context mContext) {
    stopServiceGaana(mContext, true);
  }

  /**
   * The music service is stopped by delivering an intent with RADIO_TO_BE_STOPPED through
   * startService, not through stopService. Playback from TTSManager is stopped only when
   * isActivityPaused is true.
   */
  public static void stopServiceGaana(Context mContext, boolean isActivityPaused) {
    Intent serviceIntent = new Intent(mContext, GaanaMusicService.class);
    serviceIntent.putExtra("RADIO_TO_BE_STOPPED", true);
    mContext.startService(serviceIntent);
    if (isActivityPaused) {
      TTSManager.getInstance().stopAllTts();
    }
  }

  /**
   * Requires all three conditions: the current network class equals the first entry of
   * NetworkUtil.getNetworkTypes(true), compared ignoring case; the master-feed auto-play flag is
   * on; and the user setting AUTO_PLAY_VIDEO is on, defaulting to on when unset.
   */
  public static boolean isAutoPlayEnabled() {
    return NetworkUtil.getNetworkClass(TOIApplication.getAppContext(), true)
        .equalsIgnoreCase(NetworkUtil.getNetworkTypes(true)[0])
        && MasterFeedConstants.isCTNVideoAdAutoPlayEnabled
        && TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(),
        "AUTO_PLAY_VIDEO", true);
  }

  /**
   * Uses the battery level cached by setBatteryCapacity, which defaults to 0 when never written,
   * and requires at least 15 plus the AUTO_PLAY_VIDEO setting. Network type is not checked here,
   * and below Lollipop the answer is always false.
   */
  public static boolean isAutoPlayEnabledForNextVideo() {
    int batteryLevel;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      batteryLevel = TOISharedPreferenceUtil.getIntPrefrences(TOIApplication.getAppContext(), "battery_level", 0);
      return batteryLevel >= 15 && TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "AUTO_PLAY_VIDEO", true);
    }
    return false;
  }

  /**
   * On Lollipop and above the cached battery level must also be at least 15. Below Lollipop no
   * level is ever cached, so only isAutoPlayEnabled() decides.
   */
  public static boolean isAutoPlayEnabledForVideo() {
    int batteryLevel;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      batteryLevel = TOISharedPreferenceUtil.getIntPrefrences(TOIApplication.getAppContext(), "battery_level", 0);
      return batteryLevel >= 15 && isAutoPlayEnabled();
    }
    return isAutoPlayEnabled();
  }

  /**
   * -1 signals that no new-user time has been stored; adFreeDurationExpired treats any value of 0
   * or less as expired.
   */
  public static long getNewUserTime() {
    return TOISharedPreferenceUtil.getLongPrefrences(TOIApplication.getAppContext(), "KEY_COKE_NEW_USER_TIME", -1);
  }

  /**
   * Remote Config returns 0 for a missing long key, so 0 is replaced by
   * Constants.MULTIPLIER_DEFAULT; any other value, including a negative one, is returned as is.
   */
  public static Long getMultiplierForStickyNotification() {
    Long multiplier = FirebaseRemoteConfig.getInstance().getLong("StickyNotificationDismissMultiplier");
    Log.d("multiplier", String.valueOf(multiplier));
    if (multiplier == 0) {
      multiplier = Constants.MULTIPLIER_DEFAULT;
    }
    return multiplier;
  }

  /**
   * As with the multiplier, a remote 0 falls back to Constants.EXPIRY_DEFAULT;
   * isNewsTimeNotExpired treats the result as minutes.
   */
  public static Long getStickyNotificationExpiryTime() {
    Long expiryTime = FirebaseRemoteConfig.getInstance().getLong("StickyNotificationExpiryTime");
    Log.d("expiryTime", String.valueOf(expiryTime));

    if (expiryTime == 0) {
      expiryTime = Constants.EXPIRY_DEFAULT;
    }
    return expiryTime;
  }

  /**
   * publishTime must be epoch milliseconds as decimal text, otherwise Long.valueOf throws.
   * Example: an expiry of 120 minutes is 7,200,000 ms, so an item published one hour ago is not
   * yet expired and returns true.
   */
  public static boolean isNewsTimeNotExpired(String publishTime) {
    Long expiryTime = Utils.getStickyNotificationExpiryTime();
    Long expiry = expiryTime * 60 * 1000;
    Long publishTimeMillis = Long.valueOf(publishTime);
    return publishTimeMillis + expiry > System.currentTimeMillis();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> Class<T> getGenericClass(Class clazz, int position) throws ClassNotFoundException {
    ParameterizedType type = (ParameterizedType) clazz.getGenericSuperclass();
    String typeName = type.getActualTypeArguments()[position].toString();
    typeName = typeName.split(" ")[1];
    return (Class<T>) Class.forName(typeName);
  }

  /**
   * The answer comes from the boolean resource is_lib_debuggable rather than from a build flag in
   * code.
   */
  public static boolean isDebugBuild() {
    return TOIApplication.getAppContext().getResources().getBoolean(R.bool.is_lib_debuggable);
  }

  /**
   * Any theme other than NightModeTheme gets the default dialog style.
   */
  public static int getCurrentDialogTheme() {
    int themeResId;
    int currentTheme = ThemeChanger.getCurrentTheme();
    if (currentTheme != R.style.NightModeTheme) {
      themeResId = R.style.dialog_light_dafault;
    } else {
      themeResId = R.style.dialog_light_night;
    }
    return themeResId;
  }

  /**
   * Wraps the context with a popup background style only for DefaultTheme and NightModeTheme;
   * under any other theme the popup uses the given context unchanged.
   */
  public static PopupMenu getPopupMenuForCurrentTheme(Context context, View view) {
    int currentTheme = ThemeChanger.getCurrentTheme();
    Context dContext = context;
    if (currentTheme == R.style.DefaultTheme) {
      dContext = new ContextThemeWrapper(context, R.style.popup_background_DefaultTheme);
    }
    if (currentTheme == R.style.NightModeTheme) {
      dContext = new ContextThemeWrapper(context, R.style.popup_background_NightModeTheme);
    }
    return new PopupMenu(dContext, view);
  }

  /**
   * Returns one of two fully opaque ARGB literals, chosen by night mode, for use with highlight().
   */
  public static int searchTextHighlightColor() {
    int color;
    int currentTheme = ThemeChanger.getCurrentTheme();
    if (currentTheme != R.style.NightModeTheme) {
      color = 0xffb12e2a;
    } else {
      color = 0xff009bfc;
    }
    return color;
  }

  /**
   * From Android N the mode argument is required; FROM_HTML_MODE_LEGACY keeps the same parsing as
   * the one-argument call used on older versions.
   */
  public static Spanned fromHtml(String text) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(text);
    }
  }

  /**
   * Collects Google Analytics custom dimensions as index and value pairs and hands the whole list
   * to GoogleAnalyticsManager in one call. Some indices are sent only under conditions: 9 and 10
   * only when isStartup is true, and both are always "false".
   */
  public static void sendCustomDimensionOnAppLaunch(boolean isStartup) {
    ArrayList<CustomDimensionPair> dimensionPairs = new ArrayList<>();
    final Context c = TOIApplication.getAppContext();
    // dimension 8: login status
    String loginStatus = Boolean.toString(TOISSOUtils.isUserLoggedIn(c));
    dimensionPairs.add(new CustomDimensionPair(8, loginStatus));

    if (isStartup) {
      String paymentStatus = Boolean.toString(false);
      dimensionPairs.add(new CustomDimensionPair(9, paymentStatus));
      String subscriptionStatus = Boolean.toString(false);
      dimensionPairs.add(new CustomDimensionPair(10, subscriptionStatus));
    }
    String currentCity = CityGeoUtil.getSavedCityName(c);
    currentCity = TextUtils.isEmpty(currentCity) ? "Not Set" : currentCity;
    dimensionPairs.add(new CustomDimensionPair(12, currentCity));

    // Dimension 13 is the negation of UAManager.isLoggedIn(), written as "true" or "false".
    String appPermission = Boolean.toString(!UAManager.isLoggedIn());
    dimensionPairs.add(new CustomDimensionPair(13, appPermission));

    // Dimension 14 is always sent with an empty value.
    dimensionPairs.add(new CustomDimensionPair(14, ""));
    String customizationActive = Boolean.toString(TOISharedPreferenceUtil.getBoolPrefrences(c, "KEY_CUSTOMIZATION_ACTIVE", false));
    dimensionPairs.add(new CustomDimensionPair(16, customizationActive));
    // Dimension 23 takes the first case that applies: a personalisation opt-out, then the remote
    // "Personalization" value if it is "Disabled_AB", "Enabled" or "Disabled" in any letter case.
    // Any other remote value leaves dimension 23 out.
    if (PersonalisationUtil.isOptedOut()) {
      dimensionPairs.add(new CustomDimensionPair(23, "USER_OPTOUT"));
    } else if (FirebaseRemoteConfig.getInstance().getString("Personalization")
        .equalsIgnoreCase("Disabled_AB")) {
      dimensionPairs.add(new CustomDimensionPair(23, "Disabled_AB"));
    } else if (FirebaseRemoteConfig.getInstance().getString("Personalization")
        .equalsIgnoreCase("Enabled")) {
      dimensionPairs.add(new CustomDimensionPair(23, "Enabled"));
    } else if (FirebaseRemoteConfig.getInstance().getString("Personalization")
        .equalsIgnoreCase("Disabled")) {
      dimensionPairs.add(new CustomDimensionPair(23, "Disabled"));
    }
    String stickyNotifications = FirebaseRemoteConfig.getInstance().getString("StickyNotifications");
    if (!TextUtils.isEmpty(stickyNotifications)) {
      dimensionPairs.add(new CustomDimensionPair(34, stickyNotifications));
    }

    String primeStatus = TOIPrimeUtil.getInstance().getStatusString();
    dimensionPairs.add(new CustomDimensionPair(26, primeStatus));

    // Partner name and the "sideload" marker (dimensions 25 and 24) are sent only when the
    // partner_name resource is non-empty.
    String partnerName = c.getResources().getString(R.string.partner_name);
    if (!TextUtils.isEmpty(partnerName)) {
      dimensionPairs.add(new CustomDimensionPair(25, partnerName));
      dimensionPairs.add(new CustomDimensionPair(24, "sideload"));
    }

    // When brief is the default, dimension 29 carries the stored default section, falling back to
    // "Top-01" if none is stored.
    if (BriefUtils.isBriefAsDefaultEnabled()) {
      String sectionDefault = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "default_section");
      if (TextUtils.isEmpty(sectionDefault)) {
        sectionDefault = "Top-01";
      }
      dimensionPairs.add(new CustomDimensionPair(29, sectionDefault));
    }

    String sourceOfInstall = TOISharedPreferenceUtil.getStringPrefrences(c, "KEY_APPS_FLYER_INSTALL_SOURCE");
    // The install source is added only outside the EU and only when one is stored.
    if (!TOIApplication.getInstance().isEU() && !TextUtils.isEmpty(sourceOfInstall)) {
      dimensionPairs.add(new CustomDimensionPair(28, sourceOfInstall));
    }

    String inAppBrowser = ToiFireBaseUtils.getAppBrowserFlagString();
    dimensionPairs.add(new CustomDimensionPair(30, inAppBrowser));

    GoogleAnalyticsManager.getInstance().setAppCustomDimensions(dimensionPairs);
  }

  public static boolean isTOIPlusAdFreePlugEnabled() {
    return MasterFeedConstants.IS_AD_FREE_NUDGE_ENABLE;
  }


  /**
   * The key_read tag set here is what the asynchronous setHeadlineTheme compares against to skip
   * redundant font changes; read headlines use Roboto Light.
   */
  public static void setHeadlineAsRead(Context mContext, final TextView tvHeadline) {
    tvHeadline.setTag(R.string.key_read, true);
    FontUtil.setFonts(mContext, tvHeadline, FontUtil.FontFamily.ROBOTO_LIGHT);
  }

  /**
   * Unread headlines use Roboto Medium and store false in the key_read tag.
   */
  public static void setHeadlineAsUNRead(Context mContext, final TextView tvHeadline) {
    tvHeadline.setTag(R.string.key_read, false);
    FontUtil.setFonts(mContext, tvHeadline, FontUtil.FontFamily.ROBOTO_MEDIUM);
  }


  /**
   * Two prebuilt views are swapped by visibility and the visible one is returned. The read lookup
   * runs on the calling thread. If it throws, the unread view is returned and both visibilities
   * stay as they were.
   */
  public static TextView setHeadlineTheme(Context mContext, final TextView tvHeadlineRead, final TextView tvHeadlineUnRead, final NewsItems.NewsItem temp) {
    try {
      if (ReadManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isRead(temp)) {
        tvHeadlineRead.setVisibility(View.VISIBLE);
        tvHeadlineUnRead.setVisibility(View.GONE);
        return tvHeadlineRead;
      } else {
        tvHeadlineRead.setVisibility(View.GONE);
        tvHeadlineUnRead.setVisibility(View.VISIBLE);
        return tvHeadlineUnRead;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return tvHeadlineUnRead;
  }

  /**
   * Items without an overflow get a themed layer background, dark under NightModeTheme and default
   * otherwise. Items with an overflow get the theme's selectableItemBackground, whose resource id
   * is resolved from the container's own theme with references followed.
   */
  public static void setBackgroundForBundle(final View container, NewsItems.NewsItem newsItem) {
    if (!newsItem.isShowOverflow()) {
      final int currentTheme = ThemeChanger.getCurrentTheme();
      if (currentTheme == R.style.NightModeTheme) {
        container.setBackgroundResource(R.drawable.layer_bundle_dark);
      } else {
        container.setBackgroundResource(R.drawable.layer_bundle_default);
      }
    } else {
      TypedValue outValue = new TypedValue();
      container.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
      container.setBackgroundResource(outValue.resourceId);
    }
  }


  /**
   * firstInstallTime equals lastUpdateTime only until the first update is installed. If both
   * lookups fail, both are -1 and the result is also true.
   */
  public static boolean isFirstTimeInstallUser() {
    final long appFirstIntallTime = Utils.getAppFirstIntallTime();
    final long appLastUpdateTime = Utils.getAppLastUpdateTime();
    return appFirstIntallTime == appLastUpdateTime;
  }


  /**
   * Returns -1 when the package lookup fails; the exception is sent to Crashlytics.
   */
  public static long getAppFirstIntallTime() {
    long appFirstIntallTime = -1;
    try {
      Application application = TOIApplication.getInstance();
      PackageManager pm = application.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(application.getPackageName(), 0);
      appFirstIntallTime = packageInfo.firstInstallTime;
    } catch (Exception e) {
      ToiCrashlyticsUtil.logException(e);
      e.printStackTrace();
    }
    Log.d("AD_FREE", "AppFirstInstall Time:" + appFirstIntallTime);
    return appFirstIntallTime;
  }

  /**
   * Returns -1 on lookup failure, the same fallback as getAppFirstIntallTime.
   */
  public static long getAppLastUpdateTime() {
    long appLastUpdateTime = -1;
    try {
      Application application = TOIApplication.getInstance();
      PackageManager pm = application.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(application.getPackageName(), 0);
      appLastUpdateTime = packageInfo.lastUpdateTime;
    } catch (Exception e) {
      ToiCrashlyticsUtil.logException(e);
      e.printStackTrace();
    }
    Log.d("AD_FREE", "AppLastUpdate Time:" + appLastUpdateTime);
    return appLastUpdateTime;
  }

  /**
   * A prime user is always ad-free. Otherwise all three must hold: the app has not been updated
   * since install, Remote Config reports its values came from the server, and the ad-free window
   * has not expired. The first time the result is true, an "ad_free" analytics event is sent and
   * KEY_AD_FREE_GA_SENT is stored, so later calls do not repeat it.
   */
  public static boolean isAdFreeUser() {
    final boolean isNewInstall = isFirstTimeInstallUser();
    final boolean isAdFreeTimeover = adFreeDurationExpired();
    final boolean isFirebaseConfigFromServer = FirebaseRemoteConfig.getInstance().getBoolean("isFirebaseConfigFromServer");

    final boolean isAdFreeUser = TOIPrimeUtil.getInstance().isPrimeUser() || (isNewInstall && isFirebaseConfigFromServer && !isAdFreeTimeover);
    Log.d("AD_FREE", "[isNewInstall:" + isNewInstall + " isFirebaseConfigFromServer:" + isFirebaseConfigFromServer + " isAdFreeTimeover:" + isAdFreeTimeover + "]");
    Log.d("AD_FREE", "The user session for Adfree:" + isAdFreeUser);
    if (isAdFreeUser) {
      if (!TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "KEY_AD_FREE_GA_SENT", false)) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_free", "Enabled", "NA");
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "KEY_AD_FREE_GA_SENT", true);
      }
    }
    return isAdFreeUser;
  }

  /**
   * Expired by default: if the new-user time or the configured hour count is 0 or less, the window
   * counts as over. Only when both are positive does DateUtil.isHoursOver decide. Example:
   * AdFreeDurationInHrs unset reads as 0, so no new install is ad-free.
   */
  private static boolean adFreeDurationExpired() {
    final long newUserLastTime = Utils.getNewUserTime();
    final long adFreeHourCount = FirebaseRemoteConfig.getInstance().getLong("AdFreeDurationInHrs");
    boolean ret = true;
    if (newUserLastTime > 0 && adFreeHourCount > 0) {
      ret = DateUtil.isHoursOver(newUserLastTime, adFreeHourCount);
    }
    return ret;
  }

  /**
   * Walks up the parent chain recursively, and a section whose own id is "Home-01" also counts. A
   * null section id anywhere in the walk throws, which is logged to Crashlytics, and the result is
   * false.
   */
  public static boolean isChildOfHomeSection(Sections.Section section) {
    if(section == null){
      return false;
    }
    try {
      if (section.getSectionId().equalsIgnoreCase("Home-01")
          || isChildOfHomeSection(section.getParentSection())) {
        return true;
      }
    } catch (Exception e) {
      ToiCrashlyticsUtil.logException(e);

    }
    return false;
  }

  /**
   * Generalises isChildOfHomeSection to any parent id. The walk stops with false at a null
   * section, an empty id at any level, or an empty parentId. The section's own id matching
   * parentId counts as a match.
   */
  public static boolean isAChildOfParentSection(Sections.Section section, String parentId) {
    try{
      if(section == null || TextUtils.isEmpty(parentId) || TextUtils.isEmpty(section.getSectionId())){
        return false;
      }
      if (section.getSectionId().equalsIgnoreCase(parentId)
          || isAChildOfParentSection(section.getParentSection(), parentId)) {
        return true;
      }
    }catch (Exception e){
      ToiCrashlyticsUtil.logException(e);
    }
    return false;
  }

  /**
   * Arguments are in dp; each is multiplied by density and 0.5 is added before truncation to round
   * to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, so 8 px. Views whose layout params
   * are not MarginLayoutParams are left untouched.
   */
  public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      float fl = context.getResources().getDisplayMetrics().density;
      p.setMargins((int) (left * fl + 0.5f), (int) (top * fl + 0.5f), (int) (right * fl + 0.5f), (int) (bottom * fl + 0.5f));
      view.requestLayout();
    }
  }

  /**
   * Caches the battery percentage under battery_level for the auto-play checks; if the
   * BatteryManager service is null, 0 is stored. Below Lollipop nothing is written, so the cached
   * value keeps its default.
   */
  public static void setBatteryCapacity(Context context) {
    int batteryLevel = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
      if (bm != null) {
        batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
      }
      Log.d("Utils", "setBatteryCapacity: "+batteryLevel);
      TOISharedPreferenceUtil.writeToPrefrencesAsync(context, "battery_level", batteryLevel);
    }
  }

  /**
   * Compares fully qualified class names against the list from getRunningServices. From Android O
   * that list holds only the caller's own services, so this detects only this app's services
   * there.
   */
  public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : Objects.requireNonNull(manager).getRunningServices(Integer.MAX_VALUE)) {
      Log.d("Utils", "isServiceRunning: "+ service.service.getClassName());
      if (serviceClass.getName().equals(service.service.getClassName())) {
        Log.i("Service already", "running");
        return true;
      }
    }
    return false;
  }

  /**
   * Only the first letter counts, in either case: "male" and "M" map to MALE and "f" to FEMALE. No
   * user, no gender or any other value maps to UNKNOWN.
   */
  public static ColombiaAdManager.GENDER getGenderFromUser() {
    User user = TOISSOUtils.checkCurrentUserFromPref();
    String gender = null;
    if (user != null) {
      gender = user.getGender();
    }
    ColombiaAdManager.GENDER genderValue = ColombiaAdManager.GENDER.UNKNOWN;
    if (gender != null) {
      if (gender.startsWith("m") || gender.startsWith("M")) {
        genderValue = ColombiaAdManager.GENDER.MALE;
      } else if (gender.startsWith("f") || gender.startsWith("F")) {
        genderValue = ColombiaAdManager.GENDER.FEMALE;
      }
    }
    return genderValue;
  }

  /**
   * Like the one-argument form, but any parse failure returns the caller's fallback instead of 0.
   */
  public static int parseIntValue(String data, int value) {
    int num = value;
    try {
      num = Integer.parseInt(data);
    } catch (Exception e) {
      num = value;
    }
    return num;
  }

  /**
   * Case-sensitive mapping from a font setting to a size: empty, "h" and "xl" give 14, "l" gives
   * 13, and everything else gives 12.
   */
  public static int getTextSize(String configFontText) {
    if (TextUtils.isEmpty(configFontText)) {
      return 14;
    }
    switch (configFontText) {
      case "h":
      case "xl":
        return 14;
      case "l":
        return 13;
      default:
        return 12;
    }
  }

  /**
   * The possible results of getSectionType; UNKNOWN is returned for null, empty or unmatched URLs.
   */
  public enum SECTION_TYPE {
    SPORTS, CITY, LIFESTYLE, POLITICS_ARTICLE, POLITICS_VIDEO, WORLD, UNKNOWN
  }

  /**
   * A null context makes this a no-op. The dedupe flag is written before dedupeEvent is called, so
   * the dedupe event is sent at most once per install even if that call fails. The token is then
   * stored under FCMTOKEN and passed to handleFirebaseToken on every call.
   */
  public static void updateFcmToken(final Context context, final String token, final SeldeLixGateway seldeLixGateway) {
    if (context != null) {
      final Context appContext = context.getApplicationContext();
      if (!TOISharedPreferenceUtil.getBoolPrefrences(appContext, "seldeLixUserDeduped", false)) {
        TOISharedPreferenceUtil.writeToPrefrences(appContext, "seldeLixUserDeduped", true);
        seldeLixGateway.dedupeEvent(token);
      }
      TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "FCMTOKEN", token);
      l_2.b(appContext);
      seldeLixGateway.handleFirebaseToken(token);
    }
  }

  public static boolean isPushSettingsAccessed() {
    return TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "KEY_PUSH_SCREEN_ACCESSED", false);
  }

  public static void setHeadlineTheme(Context context, TextView tvHeadline, NewsItems.NewsItem item) {
    // The tag is read on the calling thread before the job is queued, so the callback compares
    // against the style the view had when the request was made.
    final Object tagRead = tvHeadline.getTag(R.string.key_read);
    final boolean isReadView = tagRead != null && (Boolean) tagRead;
    try {
          TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
              // The read lookup runs in TaskManager's background task, keeping the database query
              // off the caller's thread.
              return ReadManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isRead(item);
            }

            @Override
            public void onBackGroundTaskCompleted(Object obj) {
              boolean isRead = (Boolean) obj;
              // Restyles only when the view has never been tagged or the stored read state differs
              // from the tag. Example: a view tagged read for an item still read is left alone, so
              // fonts are not reapplied on every bind.
              if (tagRead == null || isRead != isReadView) {
                if (isRead) {
                  Utils.setHeadlineAsRead(context, tvHeadline);
                } else {
                  Utils.setHeadlineAsUNRead(context, tvHeadline);
                }
              }
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
  }

  /**
   * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, and the sticky
   * immersive flags hide the status and navigation bars until the user swipes. clearUIFlags undoes
   * both.
   */
  public static void setUIFlags(Activity activity, View decorView) {
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    decorView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }

  public static void clearUIFlags(Activity activity, View decorView) {
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
  }

  /**
   * The remote long is cast to int, so an unset key gives 0 and a value beyond the int range
   * wraps.
   */
  public static int getPrimeNudgeShowTime() {
    int time = (int)FirebaseRemoteConfig.getInstance().getLong("TOIplus_ad_free_plug_frequency");
    return time;
  }

  /**
   * Returns the drawable itself when it is a GifDrawable. For a TransitionDrawable it checks layer
   * 1, the target layer of the crossfade, which requires at least two layers. Anything else yields
   * null.
   */
  public static GifDrawable getGifDrawable(Drawable drawable) {
    GifDrawable gif = null;
    if ( drawable != null) {
      if (drawable instanceof GifDrawable) {
        gif = (GifDrawable) drawable;
      }
      if(drawable instanceof TransitionDrawable){
        Drawable targetLayer = ((TransitionDrawable) drawable).getDrawable(1);
        if (targetLayer instanceof GifDrawable) {
          gif = (GifDrawable) targetLayer;
        }
      }
    }
    return gif;
  }

  /**
   * View.setForeground is only called from Android M on. It overlays a translucent red tint on
   * items served from cache and a translucent green tint on all others.
   */
  public static void updateViewForItemSource(View view, NewsItems.NewsItem item) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    ColorDrawable d = new ColorDrawable();
    if (item.isFromCache()) {
      d.setColor(view.getResources().getColor(R.color.translucent_red));
    } else {
      d.setColor(view.getResources().getColor(R.color.translucent_green));
    }
    view.setForeground(d);
  }

  public static void clearAllNotifications() {
    try {
      // cancelAll is posted to the main looper, so the notifications are removed after this method
      // returns; only exceptions raised while posting are caught here.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new Runnable() {
        @Override
        public void run() {
          NotificationManager nMgr = (NotificationManager) TOIApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
          nMgr.cancelAll();
        }
      });

    } catch (Exception e) {
    }
  }

  /**
   * The only region listed is "eu", matched ignoring case; a null code returns false because
   * equalsIgnoreCase(null) is false.
   */
  public static boolean isRegionSensitive(final String countryCode){
    final String[] regionSensitiveCountries = {
        "eu"
    };
    for (int i=0;i<regionSensitiveCountries.length;i++) {
      if(regionSensitiveCountries[i].equalsIgnoreCase(countryCode)){
        return true;
      }
    }
    return false;
  }

  /**
   * The targeted inline photo ad is prefetched only when an ad code id is present, while the
   * global inline prefetch is attempted on every call.
   */
  private static void tryPrefetchingInlineAds(String adCodeId, String fullpageAdItemId, Activity context) {

    if(!TextUtils.isEmpty(adCodeId)){
      CtnPrefetchHelper.tryPrefetchIfNeeded(adCodeId, ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_PHOTO_SHOW, fullpageAdItemId, context);
    }
    CtnPrefetchHelper.tryPrefetchGlobalInlineAdsIfNeeded(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_PHOTO_SHOW, fullpageAdItemId, context);
  }

  public static ArrayList<ShowCaseItems.ShowCaseItem> getUpdatedItemsAfterAddingInlineAds(
      ArrayList<ShowCaseItems.ShowCaseItem> originalPhotoList, DetailAdItem detailAdItem, boolean shouldPrefetch, String fullpageAdItemId, Activity context){
    // The result is always a new list. Callers get the original photos unchanged whenever the
    // feature is off, there are fewer than two photos, or no positive ad interval is configured.
    ArrayList<ShowCaseItems.ShowCaseItem> updatedPhotoList = new ArrayList<>(originalPhotoList);

    if(CtnPrefetchHelper.isPhotoShowInlineEnabled() && originalPhotoList != null && originalPhotoList.size() > 1){
      if(detailAdItem != null && detailAdItem.getInlineFullScreenAdItem() != null){

        DetailAdItem.InlineFullScreenAdItem inlineFullScreenAdItem = detailAdItem.getInlineFullScreenAdItem();
        if(inlineFullScreenAdItem != null && inlineFullScreenAdItem.getDiffInterval() > 0) {

          // One ad item instance, whose id is the ad code, is reused for every inserted slot.
          ShowCaseItems.ShowCaseItem inlineAdItem = new ShowCaseItems().new ShowCaseItem();
          inlineAdItem.setTemplate("photosfullscreen");
          String adCodeId = inlineFullScreenAdItem.getAdCodeId();
          inlineAdItem.setId(adCodeId);

          if(shouldPrefetch){
            Utils.tryPrefetchingInlineAds(adCodeId, fullpageAdItemId, context);
          }

          int startCount = 2; // default insert position when no start position is configured
          int diffCount = inlineFullScreenAdItem.getDiffInterval();
          // A configured start position is 1-based and converted to a list index.
          if(inlineFullScreenAdItem.getStartPos() > 0){
            startCount = inlineFullScreenAdItem.getStartPos() - 1;
          }

          // Each pass inserts an ad, so the step is diffCount + 1 to leave diffCount photos
          // between ads, and the bound uses the growing size. Example: 6 photos, no start position
          // and an interval of 2 give inserts at 2 and 5, producing p0 p1 AD p2 p3 AD p4 p5.
          for (int index = startCount;index< updatedPhotoList.size(); index = index + diffCount+1){
            updatedPhotoList.add(index,inlineAdItem);
          }
        }
      }
    }
    return updatedPhotoList;
  }
}
