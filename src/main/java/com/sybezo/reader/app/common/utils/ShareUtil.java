/*
 * Builds and launches an Android share chooser for a story's text and link, tagging the link for
 * each destination and pushing analytics events just before the chooser opens. The public share
 * overloads pick the link, preferring a non-empty web URL, and strip its parameters through
 * WebKitUtil. They then build one of two things: a single generic ACTION_SEND chooser when
 * ToiFireBaseUtils reports native share enabled, or one explicit intent per installed text/plain
 * target from prepareCustomIntentList. getPlatformSpecificUrl rewrites each target's link,
 * appending UTM query parameters to web URLs or the MasterFeedConstants source, medium and
 * campaign strings to other URLs. ShareFamily names the destination kind that selects those
 * suffixes.
 */
package com.sybezo.reader.app.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.model.MasterFeedItems;

import java.util.ArrayList;
import java.util.List;

public class ShareUtil {

    private static final String DOWNLOAD_LINK = "\nDownload the Daily News app now:\nhttps://install.example/app";

    /**
     * Reads the secure setting sms_default_application and returns the package of the activity
     * that launches that app, using the application context's PackageManager. Any exception along
     * the way is swallowed and null is returned, which prepareCustomIntentList treats as having no
     * default messaging app.
     */
    private static String getDefaultMessageApp(Context context) {
        String packageName = null;

        try {
            String defaultApplication = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");

            PackageManager pm = TOIApplication.getAppContext().getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(defaultApplication);

            ResolveInfo mInfo = pm.resolveActivity(intent, 0);
            packageName = mInfo.activityInfo.packageName;
        } catch (Exception e) {
            // Do Nothing
        }

        return packageName;
    }

    /**
     * Returns "" for a null or empty url, and hands web URLs to getSharableWebUrl. Other URLs get
     * source + medium + campaign appended, where the medium comes from the family and the campaign
     * from the category. The url comes back unchanged when the campaign items are null, the
     * category is empty, the category is neither "list" nor "detail" (campaign stays null), or
     * source or medium items are missing.
     */
    private static String getPlatformSpecificUrl(String url, ShareFamily shareFamily, String shareCategory, boolean isWebUrl) {

        if (TextUtils.isEmpty(url))
            return "";

        if (isWebUrl) {
            return getSharableWebUrl(url, shareFamily);
        }

        String source = MasterFeedConstants.SHARE_SOURCE;
        MasterFeedItems.InfoItems.ShareCampaignItems shareCampaign = MasterFeedConstants.SHARE_CAMPAIGN;
        String campaign = null;
        if (shareCampaign != null) {
            if (TextUtils.isEmpty(shareCategory))
                return url;
            else if (shareCategory.equalsIgnoreCase("list")) {

                // Category matching ignores case, so "List" and "LIST" both pick the list
                // campaign.
                campaign = shareCampaign.getShareListCampaign();
            } else if (shareCategory.equalsIgnoreCase("detail")) {
                campaign = shareCampaign.getShareCampaignShow();
            }
            MasterFeedItems.InfoItems.ShareMediumItems shareMediumItems = MasterFeedConstants.SHARE_MEDIUM;
            if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(campaign) && shareMediumItems != null) {
                if (TextUtils.isEmpty(url))
                    url = "";
                // Every case appends the same three parts and differs only in the medium getter;
                // NATIVE_SHARE_TRAY and OTHERS fall to default and use the "others" medium. No
                // separator is added here, so any delimiter has to come from the source, medium or
                // campaign strings themselves. Example: source "s", medium "m" and campaign "c"
                // turn "u" into "usmc".
                switch (shareFamily) {
                    case WHATSAPP:
                        url += source + shareMediumItems.getShareMediumWhatsApp() + campaign;

                        break;
                    case FACEBOOK:
                        url += source + shareMediumItems.getShareMediumFaceBook() + campaign;

                        break;
                    case TWITTER:
                        url += source + shareMediumItems.getShareMediumTwitter() + campaign;

                        break;
                    case GPLUS:
                        url += source + shareMediumItems.getShareMediumGooglePlus() + campaign;

                        break;
                    case LINKEDIN:
                        url += source + shareMediumItems.getShareMediumLinkedIn() + campaign;

                        break;
                    case EMAIL:
                        url += source + shareMediumItems.getShareMediumEmail() + campaign;

                        break;
                    case SMS:
                        url += source + shareMediumItems.getShareMediumSMS() + campaign;

                        break;

                    default:
                        url += source + shareMediumItems.getShareMediumOthers() + campaign;

                }
            }
        }

        return url;
    }

    /**
     * Appends utm_campaign, utm_medium and utm_source parameters, joining with "&" when the url
     * already has a "?" and with "?" otherwise; utm_source names the destination family. Example:
     * "a?b=1" for SMS becomes "a?b=1&utm_campaign=andapp&utm_medium=referral&utm_source=sms",
     * while "a" gets "?utm_campaign=..." instead. A null url yields "".
     */
    private static String getSharableWebUrl(String url, ShareFamily shareFamily) {
        String shareURL = "";
        if (url != null) {
            String urlWithUtmAttributes = "";

            if (url.contains("?")) {
                urlWithUtmAttributes = "&utm_campaign=andapp&utm_medium=referral&utm_source=";
            } else {
                urlWithUtmAttributes = "?utm_campaign=andapp&utm_medium=referral&utm_source=";
            }
            switch (shareFamily) {
                case WHATSAPP:
                    shareURL = url + urlWithUtmAttributes + "whatsapp.com";
                    break;
                case FACEBOOK:
                    shareURL = url + urlWithUtmAttributes + "facebook.com";
                    break;
                case TWITTER:
                    shareURL = url + urlWithUtmAttributes + "twitter.com";
                    break;
                case GPLUS:
                    shareURL = url + urlWithUtmAttributes + "plus.google.com";
                    break;
                case LINKEDIN:
                    shareURL = url + urlWithUtmAttributes + "linkedin.com";
                    break;
                case EMAIL:
                    shareURL = url + urlWithUtmAttributes + "email";
                    break;
                case SMS:
                    shareURL = url + urlWithUtmAttributes + "sms";
                    break;
                case NATIVE_SHARE_TRAY:
                    shareURL = url + urlWithUtmAttributes + "native_share_tray";
                    break;
                default:
                    shareURL = url + urlWithUtmAttributes + "other";
                    break;
            }
        }
        return shareURL;
    }

    /**
     * Builds one explicit intent for each activity that accepts ACTION_SEND with text/plain. Each
     * intent carries the shared subject and a text made of the message, a space and a
     * family-tagged link. The family is chosen from substrings of the target's package name, and
     * the first matching branch wins, so a package containing both "facebook" and "messenger" is
     * tagged FACEBOOK. The list keeps the PackageManager's order and is empty when no activity
     * matches.
     */
    private static List<Intent> prepareCustomIntentList(Context context, String title, String message, String url, String shareCategory, boolean
            isWebUrl) {

        List<Intent> finalIntents = new ArrayList<>();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolvedInfoList = packageManager.queryIntentActivities(sendIntent, 0);
        // Looked up once and reused for every target in the loop.
        String defaultMessageApp = getDefaultMessageApp(context);

        for (int i = 0; i < resolvedInfoList.size(); i++) {
            ResolveInfo ri = resolvedInfoList.get(i);
            String packageName = ri.activityInfo.packageName;

            Intent intent = new Intent();
            // Component and package together pin the intent to this exact activity instead of
            // letting it resolve again.
            intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            intent.setType("text/plain");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            if (packageName.contains("android.apps.inbox") || packageName.contains("android.gm") || packageName.contains("microsoft.office" +
                    ".outlook") || packageName.contains("yahoo.mobileOrEmail.client.android.mail")) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.EMAIL, shareCategory, isWebUrl));
            } else if (packageName.contains("twitter")) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.TWITTER, shareCategory, isWebUrl));
            } else if (packageName.contains("facebook")) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.FACEBOOK, shareCategory, isWebUrl));
            } else if (packageName.contains("whatsapp")) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.WHATSAPP, shareCategory, isWebUrl));
            } else if (packageName.contains("google.android" +
                    ".apps.plus")) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.GPLUS, shareCategory, isWebUrl));
            } else if (packageName.contains("linkedin.android")) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.LINKEDIN, shareCategory, isWebUrl));
            } else if (packageName.contains("messenger") || packageName.contains("gosms") || packageName.contains("messaging") || packageName
                    .contains("google.android.apps.messaging")) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.SMS, shareCategory, isWebUrl));
            } else if (defaultMessageApp != null && defaultMessageApp.contains(packageName)) {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.SMS, shareCategory, isWebUrl));
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, message + " " + getPlatformSpecificUrl(url, ShareFamily.OTHERS, shareCategory, isWebUrl));
            }

            intent.setPackage(packageName);
            finalIntents.add(intent);
        }
        return finalIntents;
    }

    /**
     * Derives the analytics values from the application's current section, passing the section
     * name as both dimen and label. The DMP path is "/" + section, followed by "/" + deeplinkPath
     * when one is given; for example, section "city" and deeplinkPath "story" give "/city/story".
     * Because the path always starts with "/", it is never empty, so the other overload always
     * pushes the DMP event on this route.
     */
    public static void share(Context context, String msg, String url, String webUrl, String shareCategory, String storyName, String deeplinkPath) {
        String dmpPath;
        String section = "/" + TOIApplication.getInstance().getCurrentSection().getName();

        if(!TextUtils.isEmpty(deeplinkPath)){
            //add child path
            dmpPath = section+"/"+deeplinkPath;
        }else {
            dmpPath = section;
        }

        share(context, msg, url, webUrl, shareCategory, TOIApplication.getInstance().getCurrentSection().getName(), TOIApplication.getInstance().getCurrentSection().getName(), storyName, dmpPath);
    }

    /**
     * Builds the chooser and, only if one was built, records a share event with TOICokeUtil,
     * records a DMP share action when deeplinkPath is non-empty, and starts the chooser. When no
     * chooser exists, nothing is logged or launched.
     */
    public static void share(Context context, String msg, String url, String webUrl, String shareCategory, String dimen, String label, String
            storyName, String deeplinkPath) {
        // A non-empty msg gets a trailing newline so the link starts on the next line. A null or
        // empty msg adds nothing, which leaves the text as a single space followed by the link.
        String message = !TextUtils.isEmpty(msg) ? msg + "\n" : "";
        Intent intent = null;
        boolean hasWebUrl = !TextUtils.isEmpty(webUrl);
        // A non-empty webUrl wins over url, and hasWebUrl later selects UTM tagging instead of
        // master-feed campaign tagging.
        String finalUrl = hasWebUrl ? webUrl : url;
        finalUrl = WebKitUtil.getUrlAfterRemovingParams(finalUrl);
        String title = context.getString(R.string.share_title);
        // Native mode sends one generic intent tagged NATIVE_SHARE_TRAY and lets the system
        // chooser list the targets.
        if (ToiFireBaseUtils.isNativeShareEnabled()) {
            String text = message + " " + getPlatformSpecificUrl(finalUrl, ShareFamily.NATIVE_SHARE_TRAY, shareCategory, hasWebUrl);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);

            intent = Intent.createChooser(sendIntent, MasterFeedConstants.SHARE_CHOOSER_TITLE);
        } else {

            List<Intent> finalIntents = prepareCustomIntentList(context, title, message, finalUrl, shareCategory, hasWebUrl);

            // With no share target installed, intent stays null and the whole share, analytics
            // included, is skipped.
            if (!finalIntents.isEmpty()) {
                // The first explicit intent becomes the chooser's main target and the rest go into
                // EXTRA_INITIAL_INTENTS. remove(0) runs before toArray so that the first intent is
                // not listed twice.
                intent = Intent.createChooser(finalIntents.remove(0), MasterFeedConstants.SHARE_CHOOSER_TITLE);
                Parcelable[] extraIntents = finalIntents.toArray(new Parcelable[finalIntents.size()]);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            }
        }

        if (intent != null) {
            TOICokeUtil.pushCokeEvent(context, "share", dimen, finalUrl, label, storyName);
            if(!TextUtils.isEmpty(deeplinkPath)){
                DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.SHARE, deeplinkPath);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Destination kinds; each selects the medium getter in getPlatformSpecificUrl and the
     * utm_source value in getSharableWebUrl.
     */
    private enum ShareFamily {
        WHATSAPP, FACEBOOK, GPLUS, TWITTER, LINKEDIN, EMAIL, SMS, OTHERS, NATIVE_SHARE_TRAY

    }
}
