/*
 * Opens a detail screen from loose ids, a template and a URL rather than from a full list item.
 * Constructors store the ids, template, URL and titles, and setters add the screen name, offset,
 * headline and content status; call them before handleType, which reads them all. handleType looks
 * at the channel id first and then the template, builds a fresh NewsItem or movie review from the
 * fields and starts the matching activity or web loader. An unrecognised template shows a toast.
 */
package com.sybezo.reader.app.common.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.livetv.LiveTvDetailActivity;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalActivity;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MovieReviews;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

public class HandleTemplates {

  /**
   * When non-empty, this decides on its own that live TV opens, and the template is never looked
   * at.
   */
  private String channelId;
  private Context mContext;
  private String newsId;
  private String domain;
  private String template;
  private String webUrl;
  private String title;
  private boolean fromDeepLink;
  private ArrayList<ShowCaseItems.ShowCaseItem> mShowCaseItems;
  private String webPageTitle;
  private int pagerPosition;
  private String stringOffset;
  private String screenName;
  private String headline;
  private String contentStatus;


  public HandleTemplates(Context mContext, String newsId, String domain, String template, String webUrl, String webPageTitle) {
    this(mContext, newsId, domain, template, webUrl, webPageTitle, null);
  }


  public HandleTemplates(Context mContext, String newsId, String domain, String template, String webUrl, String webPageTitle, String title) {
    this(mContext, newsId, domain, template, webUrl, webPageTitle, title, null, false);
  }

  public HandleTemplates(Context mContext, String channelId, boolean fromDeepLink, String extraType) {
    this(mContext, null, null, null, null, null, null, channelId, fromDeepLink);
  }

  /**
   * Every constructor ends here. Fields with setters only start as null, and pagerPosition starts
   * at 0.
   */
  public HandleTemplates(Context mContext, String newsId, String domain, String template, String webUrl, String webPageTitle, String title, String channelId, boolean fromDeepLink) {
    this.mContext = mContext;
    this.newsId = newsId;
    this.domain = domain;
    this.template = template;
    this.webUrl = webUrl;
    this.title = title;
    this.webPageTitle = webPageTitle;
    this.channelId = channelId;
    this.fromDeepLink = fromDeepLink;
  }

  /**
   * Returns at most one link, for the item itself, and only when its template equals "photo"
   * ignoring case; otherwise it returns an empty list. The domain defaults to "p".
   */
  private static ArrayList<String> prepareSlideShowLinks(NewsItems.NewsItem mItem) {
    ArrayList<String> photoStoryLinks = new ArrayList<String>();

    if (mItem.getTemplate() != null && mItem.getTemplate().equalsIgnoreCase("photo")) {
      String domain = "p";
      if (!TextUtils.isEmpty(mItem.getDomain())) {
        domain = mItem.getDomain();
      }
      photoStoryLinks.add(MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", mItem.getId(), domain));
    }
    return photoStoryLinks;
  }

  public void handleType() {
    Intent mIntent;

    // A channel id with no matching channel item opens nothing, and no template branch runs after
    // it.
    if (!TextUtils.isEmpty(channelId)) {

      if (Utils.getChannelItem(channelId) != null) {
        ChannelItem channelItem = Utils.getChannelItem(channelId);
        channelItem.setCurrentAction(ChannelItem.ACTION.PLAY_VIDEO);
        mIntent = new Intent(mContext, LiveTvDetailActivity.class);
        mIntent.putExtra("channel_item", channelItem);
        if (!TextUtils.isEmpty(screenName)) {
          mIntent.putExtra("screen_name", screenName);
        } else {
          // With no screen name set, the screen name is the app's "other" label.
          mIntent.putExtra("screen_name", TOIApplication.getInstance().getApplicationContext().getResources().getString(R.string.label_other));
        }
        mIntent.putExtra("isFromDeepLink", fromDeepLink);
        mContext.startActivity(mIntent);
      }
    } else if ("photo".equals(template) || "gallery".equalsIgnoreCase(template)) {
      NewsItems.NewsItem newsItem = new NewsItems.NewsItem();
      newsItem.setId(newsId);
      newsItem.setDomain(domain);
      newsItem.setTemplate(template);
      // stringOffset becomes the item's GTM section string.
      newsItem.setSectionGtmStr(stringOffset);
      newsItem.setContentStatus(contentStatus);

      mIntent = new Intent(mContext, ShowCaseVerticalActivity.class);
      mIntent.putExtra("EXTRA_SHOWCASE_LINKS", prepareSlideShowLinks(newsItem));
      mIntent.putExtra("EXTRA_MODEL", newsItem);
      mIntent.putExtra("ActionBarName", "Photo");
      mIntent.putExtra("analyticsText", "Footlink/");
      mContext.startActivity(mIntent);
    } else if ("news".equals(template) || "photostory".equals(template) || "deep".equals(template) || "ls".equals(template)) {
      NewsItems.NewsItem newsItem = new NewsItems.NewsItem();
      newsItem.setDomain(domain);
      newsItem.setId(newsId);
      newsItem.setSectionGtmStr(stringOffset);
      newsItem.setTemplate(template);
      newsItem.setHeadLine(webPageTitle);
      // Overwrites the value set from stringOffset a few lines up, so the article's GTM section
      // string ends as screenName, even when that is null.
      newsItem.setSectionGtmStr(screenName);

      mIntent = new Intent(mContext, ShowPageActivity.class);
      ExtraHolder extraHolder = new ExtraHolder()
              .putExtra("NewsItem", newsItem);
      mIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(extraHolder));
      mIntent.putExtra("ActionBarName", title);
      mIntent.putExtra("sourse", screenName);
      mContext.startActivity(mIntent);
    } else if ("video".equals(template)) {
      NewsItems.NewsItem videoItem = new NewsItems.NewsItem();
      videoItem.setContentStatus(contentStatus);
      videoItem.setTemplate(template);
      videoItem.setHeadLine(headline);
      videoItem.setId(newsId);
      videoItem.setDomain(domain);
      // isPrimeBehaviour is asked of the item just built, so only the fields set above can change
      // the result.
      if (videoItem.isPrimeBehaviour()) {
        mIntent = new Intent(mContext, PrimeVideoShowActivity.class);
      } else {
        mIntent = new Intent(mContext, VideoShowDetailActivity.class);
      }
      if (!TextUtils.isEmpty(screenName)) {
        mIntent.putExtra("screen_name", screenName);
      } else {
        // With no screen name set, the list-screen label is used.
        mIntent.putExtra("screen_name", TOIApplication.getInstance().getApplicationContext().getResources().getString(R.string.label_list_screen));
      }
      mIntent.putExtra("analyticsText", "DeepLink/");
      mIntent.putExtra("channel_item", videoItem);
      mContext.startActivity(mIntent);
    } else if ("movie reviews".equalsIgnoreCase(template)) {
      // A movie review is built instead of a NewsItem but still goes under the "NewsItem" extra.
      ListItem mListItem = new MovieReviews().new MovieReview();

      mListItem.setDomain(domain);
      mListItem.setSectionGtmStr(stringOffset);
      mListItem.setTemplate(template);
      mListItem.setId(newsId);
      mListItem.setHeadLine(webPageTitle);

      mIntent = new Intent(mContext, ShowPageActivity.class);
      ExtraHolder extraHolder = new ExtraHolder()
              .putExtra("NewsItem", mListItem);
      mIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(extraHolder));
      if (!TextUtils.isEmpty(title)) {
        mIntent.putExtra("ActionBarName", title);
      } else {
        // Without a title, the action bar shows the MOVIES constant.
        mIntent.putExtra("ActionBarName", MasterFeedConstants.MOVIES);
      }
      mContext.startActivity(mIntent);

    } else if ("html".equalsIgnoreCase(template)) {
      // "#" means there is no page and opens nothing; a null URL is not filtered here.
      if (!"#".equalsIgnoreCase(webUrl)) {
        WebPageLoader.Builder builder = new WebPageLoader.Builder(mContext, webUrl)
                .title(webPageTitle)
                .section(screenName);
        builder.build().loadWithNativeWebView();
      }
    } else if ("htmlview".equalsIgnoreCase(template)) {
      // Same "#" rule as the html branch, but the page opens in a Chrome tab.
      if (!"#".equalsIgnoreCase(webUrl)) {
        WebPageLoader.Builder builder = new WebPageLoader.Builder(mContext, webUrl)
                .title(webPageTitle)
                .section(screenName);
        builder.build().loadWithChromeTab();
      }
    } else {
      // Shown for any template no branch handles, including null.
      Toast.makeText(mContext, "Unable to load content. Please try after some time.", Toast.LENGTH_SHORT).show();
    }
  }

  public void setContentStatus(String contentStatus) {
    this.contentStatus = contentStatus;
  }

  public void setHeadline(String headline) {
    this.headline = headline;
  }

  public void setPagerPosition(int pagerPosition) {
    this.pagerPosition = pagerPosition;
  }

  /**
   * Read by the live TV, article, video and web branches; the live TV and video branches fall back
   * to a label when it is empty.
   */
  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }
  public void setShowCaseItems(ArrayList<ShowCaseItems.ShowCaseItem> mShowCaseItems) {
    this.mShowCaseItems = mShowCaseItems;
  }

  /**
   * Becomes the GTM section string of the photo and movie review items. The article branch also
   * sets it, but screenName replaces it there.
   */
  public void setStringOffset(String stringOffset) {
    this.stringOffset = stringOffset;
  }
}
