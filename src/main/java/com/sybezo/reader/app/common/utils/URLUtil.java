/*
 * Builds and rewrites image and feed URL strings. Most helpers append width, height and resizemode
 * query parameters sized from the display metrics of the given Context, some scaled or tuned by
 * Remote Config values read through getImageFactor and getResizeMode. formFeedUrl maps a news
 * item's template to a feed key and resolves it through MasterFeedManager, and getUrl substitutes
 * or strips a placeholder. getEncodedUrl, decodeURL, getPaginationUrl and getResizedUrl normalise
 * or extend a URL. The methods keep no state, and the dimension helpers start with "&" and add no
 * "?", so their input should already carry a query string.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.model.NewsItems;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;

public class URLUtil {
    /**
     * URLDecoder turns percent escapes into UTF-8 characters and '+' into a space. The catch
     * returns the input unchanged, but Java always supports UTF-8, so that branch is not expected
     * to run.
     */
    public static String decodeURL(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * Returns "" for a null item, an empty template or a template it does not recognise. Otherwise
     * it passes the chosen feed key, the "<msid>" placeholder, the item's id and its domain to
     * MasterFeedManager.getUrl.
     */
    public static String formFeedUrl(NewsItems.NewsItem newsItem) {
        if (newsItem == null) {
            return "";
        }
        String feedConstant = MasterFeedConstants.NEWS_ITEMID_FEED;
        if (TextUtils.isEmpty(newsItem.getTemplate())) {
            return "";
        }
        // "news" and "briefs" skip both inner blocks and keep the default item-id feed. The other
        // templates are matched case-insensitively, so "Photo" selects the gallery feed.
        if (!newsItem.getTemplate().equalsIgnoreCase("news")) {
            if (!newsItem.getTemplate().equalsIgnoreCase("briefs")) {
                if (newsItem.getTemplate().equalsIgnoreCase("movie reviews")) {
                    feedConstant = MasterFeedConstants.MOVIE_REVIEW_FEED;
                } else if (newsItem.getTemplate().equalsIgnoreCase("photostory")) {
                    feedConstant = MasterFeedConstants.PHOTO_STORY_FEED;
                } else if (newsItem.getTemplate().equalsIgnoreCase("photo")) {
                    feedConstant = MasterFeedConstants.photoGalleryLink;
                } else {
                    return "";
                }
            }
        }
        return MasterFeedManager.getUrl(feedConstant, "<msid>", newsItem.getId(), newsItem.getDomain());
    }

    /**
     * Uses the display height as the requested width. For example, heightPixels 1920 gives
     * width=1920&height=1080.
     */
    public static String get16x9FullScreenLandScapeURL(Context context, String url) {
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(heightPixels);
        stringBuilder.append("&height=");
        // Multiplying before dividing keeps integer precision: widthPixels 1080 gives 9720/16 =
        // 607.5, which truncates to 607.
        stringBuilder.append((heightPixels * 9) / 16);
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Landscape", url);
        return url;
    }

    public static String get16x9FullScreenURL(Context context, String url) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(widthPixels);
        stringBuilder.append("&height=");
        stringBuilder.append((widthPixels * 9) / 16);
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Integer division shrinks the width first: 1080 with divisor 2 gives width=540, and height is
     * 4860/16, truncated to 303. A divisor of 0 throws ArithmeticException.
     */
    public static String get16x9FullScreenURLByN(Context context, String url, int divisor) {
        int width = context.getResources().getDisplayMetrics().widthPixels / divisor;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(width);
        stringBuilder.append("&height=");
        stringBuilder.append((width * 9) / 16);
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Same sizing as get16x9FullScreenURL, but resizemode comes from Remote Config through
     * getResizeMode, so it is never below 1.
     */
    public static String get16x9FullScreenURLDynamicResizeMode(Context context, String url) {
        long resizeMode = getResizeMode();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(widthPixels);
        stringBuilder.append("&height=");
        stringBuilder.append((widthPixels * 9) / 16);
        stringBuilder.append("&resizemode=");
        stringBuilder.append(resizeMode);
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Both sides are scaled by Image_multiplier. With widthPixels 1080 and factor 1.5, width is
     * 1620 and height is 14580/16 = 911.25, truncated to 911. A factor of 0 yields
     * width=0&height=0.
     */
    public static String get16x9FullScreenURLWithFactor(Context context, String url) {
        double imageFactor = (double) getImageFactor();
        long resizeMode = getResizeMode();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append((int) (((double) widthPixels) * imageFactor));
        stringBuilder.append("&height=");
        stringBuilder.append((int) ((((double) (widthPixels * 9)) * imageFactor) / 16.0d));
        stringBuilder.append("&resizemode=");
        stringBuilder.append(resizeMode);
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Height is half the width, so widthPixels 1080 gives height=540.
     */
    public static String get2x1FullScreenURL(Context context, String url) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(widthPixels);
        stringBuilder.append("&height=");
        stringBuilder.append(widthPixels / 2);
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Height is two thirds of the width, so 1080 gives 720.
     */
    public static String get3x2FullScreenURL(Context context, String url) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(widthPixels);
        stringBuilder.append("&height=");
        stringBuilder.append((widthPixels * 2) / 3);
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Height is three quarters of the width, so 1080 gives 810.
     */
    public static String get4x3FullScreenURL(Context context, String url) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(widthPixels);
        stringBuilder.append("&height=");
        stringBuilder.append((widthPixels * 3) / 4);
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Height is five ninths of the width, so 1080 gives 600.
     */
    public static String get9x5FullScreenURL(Context context, String url) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(widthPixels);
        stringBuilder.append("&height=");
        stringBuilder.append((widthPixels * 5) / 9);
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * aspectRatio is width divided by height, so 1080 with 1.5f gives height=720, with the float
     * result truncated toward zero.
     */
    public static String getAspectRatioFullScreenURL(Context context, String url, float aspectRatio) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append(widthPixels);
        stringBuilder.append("&height=");
        stringBuilder.append((int) (((float) widthPixels) / aspectRatio));
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * The height is derived from the already scaled double width, not from widthPixels. Unlike
     * get16x9FullScreenURLWithFactor, resizemode stays fixed at 1.
     */
    public static String getAspectRatioFullScreenURLWithFactor(Context context, String url, float aspectRatio) {
        double imageFactor = (double) getImageFactor();
        double scaledWidth = ((double) context.getResources().getDisplayMetrics().widthPixels) * imageFactor;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("&width=");
        stringBuilder.append((int) scaledWidth);
        stringBuilder.append("&height=");
        stringBuilder.append((int) (scaledWidth / ((double) aspectRatio)));
        stringBuilder.append("&resizemode=1");
        url = stringBuilder.toString();
        Log.d("Portrait", url);
        return url;
    }

    /**
     * Each side is multiplied by factor and truncated: factor 1.5 on 200x100 gives
     * width=300&height=150.
     */
    public static String getCustomImageUrl(float factor, int width, int height, String url) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        stringBuffer.append("&width=");
        stringBuffer.append((int) (((float) width) * factor));
        stringBuffer.append("&height=");
        stringBuffer.append((int) (((float) height) * factor));
        stringBuffer.append("&resizemode=1");
        Log.d("Portrait", stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * Scales like the four-argument overload, but the caller picks the resizemode and nothing is
     * logged.
     */
    public static String getCustomImageUrl(float factor, int width, int height, String url, String resizeMode) {
        StringBuffer stringBuffer = new StringBuffer();
        int scaledWidth = (int) (((float) width) * factor);
        int scaledHeight = (int) (((float) height) * factor);
        // falls back to the default resize mode when none is given
        String mode = TextUtils.isEmpty(resizeMode) ? Constants.RESIZE_MODE : resizeMode;
        stringBuffer.append(url);
        stringBuffer.append("&width=");
        stringBuffer.append(scaledWidth);
        stringBuffer.append("&height=");
        stringBuffer.append(scaledHeight);
        stringBuffer.append("&resizemode=" + mode);
        return stringBuffer.toString();
    }

    /**
     * Applies the caller's factor and then the Remote Config multiplier. Width 100, factor 2 and
     * multiplier 1.5 give width=300.
     */
    public static String getCustomImageUrlWithFactor(float factor, int width, int height, String url) {
        StringBuffer stringBuffer = new StringBuffer();
        double imageFactor = (double) getImageFactor();
        stringBuffer.append(url);
        stringBuffer.append("&width=");
        stringBuffer.append((int) (((double) (((float) width) * factor)) * imageFactor));
        stringBuffer.append("&height=");
        stringBuffer.append((int) (((double) (((float) height) * factor)) * imageFactor));
        stringBuffer.append("&resizemode=1");
        return stringBuffer.toString();
    }

    /**
     * Splits the string with URL and rebuilds it through the multi-argument URI constructor, which
     * quotes illegal characters, so a path "/a b" becomes "/a%20b". A port of -1 means none is
     * written. Any parse or syntax failure prints the stack trace and returns the input unchanged.
     */
    public static String getEncodedUrl(String url) {
        try {
            URL parsedUrl = new URL(url);
            return new URI(parsedUrl.getProtocol(), parsedUrl.getUserInfo(), parsedUrl.getHost(), parsedUrl.getPort(), parsedUrl.getPath(), parsedUrl.getQuery(), parsedUrl.getRef()).toURL().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Read from Remote Config on every call, with no lower bound applied, unlike getResizeMode.
     */
    private static double getImageFactor() {
        return FirebaseRemoteConfig.getInstance().getDouble("Image_multiplier");
    }

    /**
     * Picks the separator from whether a "?" is already present: "a?x=1" with page 2 gives
     * "a?x=1&curpg=2", and "a" gives "a?curpg=2".
     */
    public static String getPaginationUrl(String url, int page) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append(url.contains("?") ? "&" : "?");
        String prefix = stringBuilder.toString();
        StringBuilder pageBuilder = new StringBuilder();
        pageBuilder.append(prefix);
        pageBuilder.append("curpg=");
        pageBuilder.append(page);
        return pageBuilder.toString();
    }

    /**
     * Clamps to at least 1, so an unset key (Remote Config's default long is 0) or a negative
     * value gives resizemode 1.
     */
    private static long getResizeMode() {
        long resizeMode = FirebaseRemoteConfig.getInstance().getLong("Resize_mode_Android");
        return resizeMode < 1 ? 1 : resizeMode;
    }

    /**
     * Defaults resizemode to 5.
     */
    public static String getResizedUrl(String url, int width, int height) {
        return getResizedUrl(url, width, height, 5);
    }

    /**
     * Adds a "?" when none exists, then appends whichever of width and height are non-zero,
     * followed by resizemode. For example, "img.jpg", 300, 0, 5 gives
     * "img.jpg?&width=300&resizemode=5".
     */
    public static String getResizedUrl(String url, int width, int height, int resizeMode) {
        String resizedUrl = url;
        if (!url.contains("?")) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(url);
            queryBuilder.append("?");
            resizedUrl = queryBuilder.toString();
        }
        if (width != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(resizedUrl);
            stringBuilder.append("&width=");
            stringBuilder.append(width);
            resizedUrl = stringBuilder.toString();
            if (height != 0) {
                StringBuilder heightBuilder = new StringBuilder();
                heightBuilder.append(resizedUrl);
                heightBuilder.append("&height=");
                heightBuilder.append(height);
                resizedUrl = heightBuilder.toString();
            }
        } else if (height != 0) {
            StringBuilder heightBuilder = new StringBuilder();
            heightBuilder.append(resizedUrl);
            heightBuilder.append("&height=");
            heightBuilder.append(height);
            resizedUrl = heightBuilder.toString();
        } else {
            // With both sizes zero, the original url is returned, so the "?" added above is
            // dropped and no resizemode is appended.
            return url;
        }
        StringBuilder resizeModeBuilder = new StringBuilder();
        resizeModeBuilder.append("&resizemode=");
        resizeModeBuilder.append(resizeMode);
        return resizedUrl.concat(resizeModeBuilder.toString());
    }

    /**
     * Returns url unchanged when the placeholder or url is empty. A non-empty replacement replaces
     * every occurrence. Otherwise the placeholder is stripped together with its key.
     */
    public static String getUrl(String url, String placeholder, String replacement) {
        if (TextUtils.isEmpty(placeholder)) {
            return url;
        }
        StringBuilder stringBuilder;
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!TextUtils.isEmpty(replacement)) {
            return url.replace(placeholder, replacement);
        }
        // without a replacement, drop the placeholder and its "key=" prefix from the query
        try {
            if (url.contains(placeholder)) {
                stringBuilder = new StringBuilder();
                // The key is the placeholder without its first and last characters, so "<msid>"
                // removes "msid=". "a?msid=<msid>&x=1" then becomes "a?<msid>&x=1", then "a?&x=1",
                // and finally "a?x=1". A placeholder shorter than two characters throws here, and
                // the exception is logged with url left as it was.
                stringBuilder.append(placeholder.substring(1, placeholder.length() - 1));
                stringBuilder.append("=");
                url = url.replace(stringBuilder.toString(), "");
                url = url.replace(placeholder, "");
                // Cleans up the separators left behind when a parameter is removed from the start
                // or the middle of the query.
                url = url.replace("?&", "?");
                url = url.replace("&&", "&");
            }
        } catch (Exception e) {
            Log.d("getUrl replacement", e.toString());
        }
        return url;
    }

    /**
     * Opens url with an ACTION_VIEW intent. Any exception, such as no activity being able to
     * handle it, is swallowed, so the call then does nothing.
     */
    public static void openAppPlayStore(Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
        }
    }
}
