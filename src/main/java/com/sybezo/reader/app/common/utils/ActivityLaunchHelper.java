/*
 * Static helpers that build intents and start screens from the caller's Context. They cover list
 * and detail screens from a news item or section, the election data hub with a one-time intro,
 * external video playback, the home screen, saved stories and text-to-speech settings. The two
 * list launchers return silently when the context, the item or its default url is missing.
 */
package com.sybezo.reader.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.controller.ModuleController;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.features.detail.MixedDetailActivity;
import com.sybezo.reader.app.features.election.v2.DataHubIntroActivity;
import com.sybezo.reader.app.features.election.v2.ElectionDetailActivity;
import com.sybezo.reader.app.features.election.v2.utils.DataHubConstants;
import com.sybezo.reader.app.features.tts.activities.TtsSettingActivity;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.Sections.Section;

public class ActivityLaunchHelper {

    public static void launchActivity(Context context, Class<? extends Activity> desClass) {
        context.startActivity(new Intent(context, desClass));
    }

    public static void launchTiledListActivity(Context context, NewsItems.NewsItem newsItem) {
        if (context != null&& newsItem!=null && !TextUtils.isEmpty(newsItem.getDefaulturl())) {

            // The item is reshaped into a Section carrying its template, default url and headline
            // as the section name, passed under "KEY_SECTION".
            Section data = new Sections().new Section();
            data.setTemplate(newsItem.getTemplate());
            data.setDefaulturl(newsItem.getDefaulturl());
            data.setName(newsItem.getHeadLine());
            Intent intent = new Intent(context, MixedDetailActivity.class);
            intent.putExtra("KEY_SECTION", data);
            // The "sourse" extra joins template and view type; for example, template "photo" and
            // view type "grid" give "/photo/grid".
            intent.putExtra("sourse", "/" + newsItem.getTemplate() + "/" + newsItem.getViewType());
            context.startActivity(intent);
        }
    }

    public static void launchMixedListActivity(final Context context, NewsItem newsItem) {
        if (context != null && newsItem!=null && !TextUtils.isEmpty(newsItem.getDefaulturl())) {

            Section data = new Sections().new Section();
            // Unlike the tiled launcher, the template is forced to "mixed" and the source path
            // always starts with "/mixedlist".
            data.setTemplate("mixed");
            data.setDefaulturl(newsItem.getDefaulturl());
            data.setName(newsItem.getHeadLine());
            Intent intent = new Intent(context, MixedDetailActivity.class);
            intent.putExtra("KEY_SECTION", data);
            intent.putExtra("sourse", "/mixedlist" + "/" + newsItem.getViewType());
            context.startActivity(intent);
        }
    }

    public static void launchElectionDataHubActivity(Context ctx, String pageUrl, String sectionName, String openFrom) {
        // The preference defaults to true, so an unset flag counts as a first launch.
        boolean isFirstTime = TOISharedPreferenceUtil.getBoolPrefrences(ctx, "IS_DATAHUB_FIRST_LAUNCH",true);
        if (!isFirstTime) {
            Intent intent = new Intent(ctx, ElectionDetailActivity.class);
            intent.putExtra("ELECTION_PAGE_URL", pageUrl);
            intent.putExtra(DataHubConstants.ELECTION_FROM_KEY, DataHubConstants.ELECTION_FROM_OTHERS);
            intent.putExtra("ELECTION_LIST_ITEM_NAME_KEY", sectionName);
            intent.putExtra("ELECTION_OPEN_FROM_SOURCE_KEY", openFrom);
            ctx.startActivity(intent);
        } else {

            // Cleared before the intro starts, so only the first call shows the intro and later
            // calls go straight to the detail screen with the same four extras.
            TOISharedPreferenceUtil.writeToPrefrences(ctx, "IS_DATAHUB_FIRST_LAUNCH",false);

            Intent intent = new Intent(ctx, DataHubIntroActivity.class);
            intent.putExtra("ELECTION_PAGE_URL", pageUrl);
            intent.putExtra(DataHubConstants.ELECTION_FROM_KEY, DataHubConstants.ELECTION_FROM_OTHERS);
            intent.putExtra("ELECTION_LIST_ITEM_NAME_KEY", sectionName);
            intent.putExtra("ELECTION_OPEN_FROM_SOURCE_KEY", openFrom);
            ctx.startActivity(intent);

        }
    }

    //Plays the url in the Youtube app if it is installed
    public static void playUrlInYoutube(Context context, String url) {
        // Installation is judged by whether the package has a launch intent; the view intent
        // itself names no package.
        if (isAppInstalled(context, "com.google.android.youtube")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.putExtra("force_fullscreen", true);
            context.startActivity(i);
        }else{
            Toast.makeText(context, "Youtube not installed", Toast.LENGTH_LONG).show();
        }
    }

    private static boolean isAppInstalled(Context context, String appId) {
        return context.getPackageManager().getLaunchIntentForPackage(appId) != null;
    }

    public static void openHomePage(Context context) {
        Intent intent = new Intent(context, NavigationFragmentActivity.class);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TOP finishes activities above
        // an existing home instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void callSavedStoriesFragment(Context context) {

        Intent newIntentWithSavedSection = new Intent(context, NavigationFragmentActivity.class);
        newIntentWithSavedSection.putExtra("Left section deeplink", SectionManager.getBookMarkSection());
        // The context must be an Activity: after the new screen starts, the context is cast and
        // finished, and the cast throws for any other context.
        context.startActivity(newIntentWithSavedSection);
        ((Activity) context).finish();
    }

    public static void openTtsSettingActivity(Context context) {
        Intent ttsIntent = new Intent(context, TtsSettingActivity.class);
        context.startActivity(ttsIntent);
    }

    public static void launchPointsTableActivity(Context context, Section data) {
        // Copies the section's url, id, template and name into a fresh NewsItem and routes it
        // through the photo story launcher; data must not be null.
        NewsItem item = new NewsItem();
        item.setDefaulturl(data.getDefaulturl());
        item.setId(data.getSectionId());
        item.setTemplate(data.getTemplate());
        item.setSection(data.getName());
        ModuleController.launchPhotoStory(context, item);
    }
}
