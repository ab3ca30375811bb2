/*
 * Opens the screen for a tapped news item, chosen by the item's template string. launchOnClick
 * first checks that the context and item are non-null and fills an empty template with "news". It
 * then switches on the template to pick the article, vertical photo gallery, video, live TV, web
 * or list screen, and any template not listed goes to the article screen. Article launches give
 * the item and its collection to ShowPageExtraManager and put only the returned value in the
 * intent. Live TV is handed to HandleTemplates with the item's channel id.
 */
package com.sybezo.reader.app.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mum.reader.R;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalActivity;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

/**
 * Launches detail screens by providing contextually valid template.
 * <p>
 * Mainly provides {@link #launchOnClick()} method which launches articleShow
 * for articles.
 */
public class DetailLauncher {
    /**
     * The same object the caller passed in, so applyDefaultLaunchParams changes the caller's item
     * too.
     */
    private final NewsItems.NewsItem mClickedItem;

    private final Context mContext;

    /**
     * Nothing is checked here. launchOnClick rejects a null context or item through
     * assertValidLaunch, while launchShowCaseVertical checks only the item.
     */
    public DetailLauncher(Context context, NewsItems.NewsItem clickedItem) {
        mContext = context;
        mClickedItem = clickedItem;
    }

    /**
     * An empty or null template becomes "news". That matches no case in launchOnClick, so it
     * reaches the default article path.
     */
    private void applyDefaultLaunchParams() {
        if (TextUtils.isEmpty(mClickedItem.getTemplate())) {
            mClickedItem.setTemplate("news");
        }
    }

    /**
     * Must run before the switch in launchOnClick, because a switch on a null String throws
     * NullPointerException; after this the template is never empty.
     */
    private boolean assertValidLaunch() {
        boolean valid = mContext != null && mClickedItem != null;
        if (valid) {
            applyDefaultLaunchParams();
        }
        return valid;
    }

    /**
     * An item without an id cannot open as an article, so it falls back to the native web view,
     * which does nothing when the web URL is also empty.
     */
    private void launchArticleShow() {
        if (!TextUtils.isEmpty(mClickedItem.getId())) {
            Intent mIntent = new Intent(mContext, ShowPageActivity.class);
            ExtraHolder extraHolder = new ExtraHolder()
                    .putExtra("NewsItem", mClickedItem)
                    .putExtra("newsitems", mClickedItem.getNewsCollection());
            // Only the value that putExtraHolder returns goes into the intent, under
            // "singleton_hash"; the item and its collection are handed to ShowPageExtraManager
            // instead of being put in the intent.
            mIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(extraHolder));
            mIntent.putExtra("ActionBarName", mClickedItem.getSectionName());
            mIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            mContext.startActivity(mIntent);
        } else {
            launchWebViewActivity();
        }
    }

    /**
     * Does nothing for an empty channel id. Passes fromDeepLink false and uses the item's GTM
     * section string as the screen name; HandleTemplates puts a fallback label in its place when
     * that is empty.
     */
    private void launchLiveTVShow() {
        String channelId = mClickedItem.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            HandleTemplates handleTemplates = new HandleTemplates(mContext, channelId, false, null);
            handleTemplates.setScreenName(mClickedItem.getSectionGtmStr());
            handleTemplates.handleType();
        }
    }

    /**
     * Starts the activity only when at least one photo link was built. The context must be an
     * Activity, or the cast for the transition animation throws.
     */
    private void launchPhotoShow() {
        ArrayList<String> photoStoryLinks = prepareSlideShowLinks();
        if (photoStoryLinks != null && !photoStoryLinks.isEmpty()) {
            Intent slideShowIntent = new Intent(mContext, ShowCaseActivity.class);
            slideShowIntent.putExtra("business_object", mClickedItem);
            slideShowIntent.putExtra("slideShowLinks", photoStoryLinks);
            slideShowIntent.putExtra("ActionBarName", mClickedItem.getSectionName());
            mContext.startActivity(slideShowIntent);
            ((Activity) mContext).overridePendingTransition(R.anim.transition_down_in_alpha, R.anim.transition_up_out_alpha);
        }
    }

    /**
     * Prime items open PrimeVideoShowActivity and all others open VideoShowDetailActivity; both
     * get the item under "channel_item".
     */
    private void launchVideoShow() {
        Intent intent;
        if (mClickedItem.isPrimeBehaviour()) {
            intent = new Intent(mContext, PrimeVideoShowActivity.class);
        } else {
            intent = new Intent(mContext, VideoShowDetailActivity.class);
        }

        intent.putExtra("channel_item", mClickedItem);
        intent.putExtra("screen_name", mClickedItem.getSectionGtmStr());
        mContext.startActivity(intent);
    }

    /**
     * Uses the native web view, not a Chrome tab, and does nothing when the item has no web URL.
     */
    private void launchWebViewActivity() {
        if (!TextUtils.isEmpty(mClickedItem.getWebUrl())) {
            new WebPageLoader.Builder(mContext, mClickedItem.getWebUrl())
                    .section(mClickedItem.getSectionName())
                    .build().loadWithNativeWebView();
        }
    }

    /**
     * Builds one gallery URL for each photo-template item in the clicked item's collection, not
     * for the clicked item itself. The collection must be an ArrayList or the cast throws.
     * Example: a collection of [photo id 11, news, photo id 12] gives two URLs and skips the news
     * entry. Never returns null; a null or empty collection gives an empty list.
     */
    private ArrayList<String> prepareSlideShowLinks() {
        ArrayList<NewsItems.NewsItem> newsItems = (ArrayList<NewsItems.NewsItem>) mClickedItem.getNewsCollection();
        ArrayList<String> photoStoryLinks = new ArrayList<>();
        if (newsItems != null && !newsItems.isEmpty()) {
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItems.NewsItem item = newsItems.get(i);
                if (item != null && !TextUtils.isEmpty(item.getTemplate()) && item.getTemplate().equalsIgnoreCase("photo")) {
                    // Domain used when an item has none.
                    String domain = "p";
                    if (!TextUtils.isEmpty(item.getDomain())) {
                        domain = item.getDomain();
                    }
                    // The URL comes from the photoGalleryLink template, with the "<msid>"
                    // placeholder, the item id and the domain given to MasterFeedManager.getUrl.
                    photoStoryLinks.add(MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", newsItems.get(i).getId(), domain));
                }
            }
        }
        return photoStoryLinks;
    }

    /**
     * Public entry point. Does nothing at all when the context or item is null.
     */
    public void launchOnClick() {
        if (assertValidLaunch()) {
            switch (mClickedItem.getTemplate()) {
                case "photo":
                    launchShowCaseVertical();
                    break;
                case "video":
                    launchVideoShow();
                    break;
                case "htmlview":
                    // A Chrome tab opens when the WebKitUtil check allows it. Otherwise the item
                    // takes the article path, which opens the native web view when the item has no
                    // id.
                    if (WebKitUtil.isChromeEnabled(mContext)) {
                        WebPageLoader.Builder builder = new WebPageLoader.Builder(mContext, mClickedItem.getWebUrl())
                                .section(mClickedItem.getSectionName());
                        builder.build().loadWithChromeTab();
                    } else {
                        launchArticleShow();
                    }
                    break;
                case "livetv":
                case "livetvtimesnow":
                case "livetvzoom":
                case "livetvmagicbricks":
                case "livetvetnow":
                    launchLiveTVShow();
                    break;
                case "tiledmixed":
                case "tiledhlmixed":
                case "videolist":
                    // List templates open only with a default URL; without one the click does
                    // nothing.
                    if (!TextUtils.isEmpty(mClickedItem.getDefaulturl())) {
                        ActivityLaunchHelper.launchTiledListActivity(mContext, mClickedItem);
                    }
                    break;
                case "mixedlist":
                    ActivityLaunchHelper.launchMixedListActivity(mContext, mClickedItem);
                    break;
                case "datahublist":
                    NewsItems.NewsItem item = mClickedItem;
                    if (item != null && !TextUtils.isEmpty(item.getDefaulturl())) {
                        String sectionName = mClickedItem.getSectionName();
                        // Falls back to the GTM section string without its leading slash, so
                        // "/elections" becomes "elections".
                        if (TextUtils.isEmpty(sectionName)) {
                            sectionName = mClickedItem.getSectionGtmStr();
                            if (!TextUtils.isEmpty(sectionName) && sectionName.startsWith("/")) {
                                sectionName = sectionName.substring(1, sectionName.length());
                            }
                        }
                        ActivityLaunchHelper.launchElectionDataHubActivity(mContext, mClickedItem.getDefaulturl(), sectionName, "mixed slider");
                    }
                    break;
                default:
                    launchArticleShow();
            }
        }
    }

    /**
     * For a "photo" click the links come from the item's collection. An item whose collection
     * holds no photo entries therefore opens nothing. Unlike launchPhotoShow, this needs no
     * Activity context, and it sets the fixed action bar name "Photo" and an empty source.
     */
    public void launchShowCaseVertical() {
        Intent slideShowIntent = new Intent(mContext, ShowCaseVerticalActivity.class);
        if (mClickedItem == null)
            return;
        ArrayList<String> photoStoryLinks = prepareSlideShowLinks();
        if (photoStoryLinks != null && !photoStoryLinks.isEmpty()) {
            slideShowIntent.putExtra("EXTRA_MODEL", mClickedItem);
            slideShowIntent.putExtra("EXTRA_SHOWCASE_LINKS", photoStoryLinks);
            slideShowIntent.putExtra("EXTRA_ACTION_BAR_NAME", "Photo");
            slideShowIntent.putExtra("source", "");
            mContext.startActivity(slideShowIntent);
        }
    }
}
