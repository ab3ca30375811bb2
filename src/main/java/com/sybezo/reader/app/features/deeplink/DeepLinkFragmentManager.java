/*
 * Turns an incoming deep link string into a launched screen. handleDeeplink strips a known scheme
 * prefix and records the scheme and an analytics offset label in fields. It then passes the
 * remaining link to a DeepLinkManager, which receives this instance as its onDeepLinkCalled
 * callback. Each onX callback builds a model item and an Intent and starts an activity, either
 * alone or through checkAndLaunchActivity with the home screen beneath it. Section and video links
 * first fetch data asynchronously and fall back to the home screen when nothing matches. The
 * optional onHandledListener is told when a link has been dealt with, and is also asked to close
 * the notification centre screen or show progress.
 */
package com.sybezo.reader.app.features.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.StringUtils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.app_browser.AppBrowserUtil;
import com.sybezo.reader.app.features.citizenreporter.CitizenReporterHelper;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.comment.activities.UserMovieReviewListingActivity;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.interfaces.SOURCE_GROUP;
import com.sybezo.reader.app.features.personalisehome.ManageHomeScreen;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalActivity;
import com.sybezo.reader.app.features.prime.base.PrimeResultHandlerActivity;
import com.sybezo.reader.app.features.search.activities.MixedSearchActivity;
import com.sybezo.reader.app.features.settings.activities.NotificationCentreActivity;
import com.sybezo.reader.app.features.settings.activities.PushNotificationListActivity;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MovieReviews;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.VideoMenuItems;

import java.util.ArrayList;

/**
 * Holds per-link state that handleDeeplink writes before dispatch and the callbacks read
 * afterwards. mScheme and mOffsetValue are only ever overwritten, never cleared, so a second link
 * on the same instance can see values left by the first.
 */
@SuppressWarnings("deprecation")
public class DeepLinkFragmentManager implements DeepLinkManager.onDeepLinkCalled {


	/**
	 * Every screen in this class is started from this context, including the delayed store launch
	 * and the fallback home launch.
	 */
	private final Context mContext;
	/**
	 * When false, handleDeeplink forces the internal scheme and "inline" offset. Search, settings,
	 * photo and video screens then also get no isFromDeepLink-style flag.
	 */
	private boolean mLaunchHomeOnBackPressed;
	private onHandledListener mOnHandledListener;
	/**
	 * Analytics label read through getAnalyticsString. It starts empty so that the caller's offset
	 * can fill it when no link prefix sets one.
	 */
	private String mOffsetValue = "";
	private String mScheme;
	/**
	 * Defaults to NOTIFICATION_DRAWER, and only handleDeeplink switches it to APP_BROWSER. Its
	 * ordinal is sent as EXTRA_DEEP_LINK_SOURCE, so reordering DL_SOURCE changes what receivers
	 * read.
	 */
	private DL_SOURCE mDeepLinkSource = DL_SOURCE.NOTIFICATION_DRAWER;
	/**
	 * True when the caller's offset is "NotificationCenter" in any case. It decides whether home
	 * is stacked under the target and is sent as isFromRecommended.
	 */
	private boolean mFromNC;

	/**
	 * Returns this so the listener can be chained straight after the constructor.
	 */
	public DeepLinkFragmentManager setOnHandledListener(onHandledListener handledListener) {
		this.mOnHandledListener = handledListener;
		return this;
	}

	/**
	 * Same as passing launchHome true, which makes the target screens behave as entered from
	 * outside the app.
	 */
	public DeepLinkFragmentManager(Context context) {
		this(context, true);
	}

	public DeepLinkFragmentManager(Context context, boolean launchHome) {
		this.mContext = context;
		this.mLaunchHomeOnBackPressed = launchHome;
	}

	// From the notification centre the target is opened directly, otherwise the home screen is stacked beneath it
	private void checkAndLaunchActivity(Intent intent) {
		// startActivities puts feed first and intent on top, so back from the target lands on
		// home. CLEAR_TOP on feed drops anything above an existing home instance.
		try {
			if (mFromNC) {
				mContext.startActivity(intent);
			} else {
				Intent feed = new Intent(mContext, NavigationFragmentActivity.class);
				if (mDeepLinkSource != null)
					feed.putExtra("EXTRA_DEEP_LINK_SOURCE", mDeepLinkSource.ordinal());
				feed.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivities(new Intent[]{feed, intent});
			}
		} catch (Exception e) {
			Intent homeIntent = new Intent(mContext, NavigationFragmentActivity.class);
			if (mDeepLinkSource != null)
				homeIntent.putExtra("EXTRA_DEEP_LINK_SOURCE", mDeepLinkSource.ordinal());
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(homeIntent);
		}
		// Runs after both the normal and the fallback launch, so the listener hears back exactly
		// once per call.
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	public void handleDeeplink(String link, String scheme, String offsetValue) {
		// Calling equalsIgnoreCase on the constant makes a null offsetValue simply yield false.
		mFromNC = "NotificationCenter".equalsIgnoreCase(offsetValue);
		// Only this value changes the source; any other offset leaves mDeepLinkSource as it was.
		if ("DEEP_LINK_FROM_APP_BROWSER".equalsIgnoreCase(offsetValue)){
			mDeepLinkSource = DL_SOURCE.APP_BROWSER;
		}

		// link must be non-null here. String.replace removes every occurrence of the prefix, not
		// only the leading one.
		if(link.startsWith("mm.index.deeplink://")){
			link = link.replace("mm.index.deeplink://","");
			mScheme = "mm.index.deeplink";
			mOffsetValue = "app-indexing";
		}

		// Offset becomes "notification", or "NotificationCenter" when the caller came from the
		// notification centre.
		if (link.startsWith("mmreaderactivities://")) {
			link = link.replace("mmreaderactivities://", "");
			mScheme = "mmreaderactivities";
			mOffsetValue = !mFromNC ? "notification" : "NotificationCenter";
		}

		if (link.startsWith("mmapplink://")) {
			link = link.replace("mmapplink://", "");
			// Drop the query string that carries target_url
			if (link.contains("target_url")) {
				// Keeps the text before the first '?', so "news/5?target_url=x" becomes "news/5".
				link = link.substring(0, link.indexOf("?"));
			}
			mScheme = "mmapplink";
			mOffsetValue = "facebook";
		}

		// Web URLs are rewritten by WebUrlResolver into the app's link pattern before dispatch.
		// This check runs after the other prefixes, on whatever they left.
		if (link.startsWith("https://") || link.startsWith("http://")) {
			link = WebUrlResolver.getDeepLinkPattern(link);
			mScheme = "https://";
			mOffsetValue = "applink";
		}

		// An inline manager ignores the prefix-derived values and always reports the internal
		// scheme and "inline".
		if(!mLaunchHomeOnBackPressed){
			mScheme = "toi.internal.deeplink";
			mOffsetValue = "inline";
		}

		if(!TextUtils.isEmpty(scheme)){
			mScheme = scheme;
		}
		// The caller's offset is only a fallback, and an offset already set by a prefix block
		// takes priority.
		if(TextUtils.isEmpty(mOffsetValue) && !TextUtils.isEmpty(offsetValue)){
			mOffsetValue = offsetValue;
		}

		// The stripped link is handed over here, and the chosen onX method below does the actual
		// launch.
		DeepLinkManager deepLinkManager = new DeepLinkManager(link, this);
		deepLinkManager.openFragment();
	}

	/**
	 * Stores the item in ShowPageExtraManager and sends only the returned key as singleton_hash,
	 * so the item itself does not travel in the Intent. The launch goes through
	 * checkAndLaunchActivity.
	 */
	@Override
	public void onNewsLink(String id, String domain) {
		ListItem newsItem = new NewsItems.NewsItem();
		newsItem.setDomain(domain);
		newsItem.setSectionGtmStr(getAnalyticsString());
		newsItem.setId(id);
		newsItem.setTemplate("news");
		Intent intent = new Intent(mContext, ShowPageActivity.class);
		intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem)));
		intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
		intent.putExtra("ActionBarName", MasterFeedConstants.NOTIFICATION_NEWS);
		intent.putExtra("from", SOURCE_GROUP.DEEPLINK.ordinal());
		checkAndLaunchActivity(intent);
	}

	/**
	 * Asynchronous. It waits for the section list, then opens home on the "Briefs-01" home section
	 * with the item attached. This path starts the activity directly, so home is not stacked by
	 * checkAndLaunchActivity here.
	 */
	@Override
	public void onBriefNews(final String id, final String domain) {
		SectionManager.getInstance().getAllSections(new SectionManager.OnAllSectionsFetched() {
			@Override
			public void onAllSectionFetched(Sections sectionObj) {
				boolean isDeepLinkDone = false;
				// Section ids are compared without case, and break stops at the first match so
				// only one screen is started.
				for (int index = 0; index < sectionObj.getArrListHomeSection().size(); index++) {
					Sections.Section section = (Sections.Section) sectionObj.getArrListHomeSection().get(index);
					if (!TextUtils.isEmpty(section.getSectionId()) && section.getSectionId().equalsIgnoreCase("Briefs-01")) {

						ListItem newsItem = new NewsItems.NewsItem();
						newsItem.setDomain(domain);
						newsItem.setSectionGtmStr(getAnalyticsString());
						newsItem.setId(id);
						newsItem.setTemplate("news");

						Intent intent = new Intent(mContext, NavigationFragmentActivity.class);
						intent.putExtra("deepLinkSectionId", "Briefs-01");
						intent.putExtra("isFromDeepLink", true);
						intent.putExtra("NewsItem", newsItem);
						if (mDeepLinkSource != null)
							intent.putExtra("EXTRA_DEEP_LINK_SOURCE", mDeepLinkSource.ordinal());
						mContext.startActivity(intent);

						if (mOnHandledListener != null) {
							mOnHandledListener.onDeeplinkHandled();
							mOnHandledListener.closeNCActivity();
						}
						isDeepLinkDone = true;
						break;
					}
				}
				// With no briefs section, for example an empty home list, the user lands on home
				// and the listener is still notified.
				if (!isDeepLinkDone) {
					launchHome();
					if (mOnHandledListener != null) {
						mOnHandledListener.onDeeplinkHandled();
					}
				}
			}
		});
	}

	/**
	 * Same flow as onNewsLink but with template "db", and no "from" extra is added.
	 */
	@Override
	public void onDailyBrief(String id, String domain) {
		ListItem newsItem = new NewsItems.NewsItem();
		newsItem.setDomain(domain);
		newsItem.setId(id);
		newsItem.setSectionGtmStr(getAnalyticsString());
		newsItem.setTemplate("db");
		Intent intent = new Intent(mContext, ShowPageActivity.class);
		intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem)));
		intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
		intent.putExtra("ActionBarName", MasterFeedConstants.NOTIFICATION_NEWS);
		checkAndLaunchActivity(intent);
	}

	/**
	 * Like onNewsLink with template "deep" and action bar title "Deep".
	 */
	@Override
	public void onDeepNewsLink(String id, String domain) {
		ListItem newsItem = new NewsItems.NewsItem();
		newsItem.setDomain(domain);
		newsItem.setSectionGtmStr(getAnalyticsString());
		newsItem.setId(id);
		newsItem.setTemplate("deep");
		Intent intent = new Intent(mContext, ShowPageActivity.class);
		intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem)));
		intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
		intent.putExtra("ActionBarName", "Deep");
		checkAndLaunchActivity(intent);
	}

	/**
	 * HandleTemplates opens the url itself. The screen name reads "notification center" only when
	 * the offset is "NotificationCenter", otherwise the label_notification string.
	 */
	@Override
	public void onLiveTvLink(final String url, String title) {
		HandleTemplates handle = new HandleTemplates(mContext, url, true , null);
		handle.setScreenName("NotificationCenter".equalsIgnoreCase(mOffsetValue) ? "notification center" : mContext.getResources().getString(R.string.label_notification));
		handle.handleType();
		if (mOnHandledListener != null)
			mOnHandledListener.onDeeplinkHandled();
	}

	/**
	 * No domain is set for market items. backToBusinessSection tells the detail screen where back
	 * should lead.
	 */
	@Override
	public void onMarketWidgetLink(String id) {
		ListItem newsItem = new NewsItems.NewsItem();
		newsItem.setId(id);
		newsItem.setSectionGtmStr(getAnalyticsString());
		newsItem.setTemplate("markets");
		Intent intent = new Intent(mContext, ShowPageActivity.class);
		intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem)));
		intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
		intent.putExtra("ActionBarName", MasterFeedConstants.NOTIFICATION_NEWS);
		intent.putExtra("backToBusinessSection", true);
		checkAndLaunchActivity(intent);
	}

	/**
	 * The listener is notified and the notification centre closed before the launch. The item
	 * travels directly in the Intent under the lowercase key "newsItem".
	 */
	@Override
	public void onPollLink(String id, String domain) {
		Intent intent = new Intent(mContext, NavigationFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (mDeepLinkSource != null)
			intent.putExtra("EXTRA_DEEP_LINK_SOURCE", mDeepLinkSource.ordinal());
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
			mOnHandledListener.closeNCActivity();
		}
		ListItem newsItem = new NewsItems.NewsItem();
		newsItem.setId(id);
		newsItem.setDomain(domain);
		newsItem.setTemplate("poll");
		intent.putExtra("newsItem", newsItem);
		intent.putExtra("isPollDeeplink", true);
		mContext.startActivity(intent);
	}

	/**
	 * Differs from onNewsSearch only by KEY_PHOTO, which marks a photo search.
	 */
	@Override
	public void onPhotoStorySearch(String query) {
		Intent intent = new Intent(mContext, MixedSearchActivity.class);
		intent.putExtra("KEY_QUERY_STRING", query);
		if (mLaunchHomeOnBackPressed) {
			intent.putExtra("isFromDeepLink", true);
		}
		intent.putExtra("scheme", mScheme);
		intent.putExtra("KEY_PHOTO", true);
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Same detail-screen flow as onNewsLink with template "photostory".
	 */
	@Override
	public void onPhotoStoryLink(String id, String domain) {
		ListItem newsItem = new NewsItems.NewsItem();
		newsItem.setDomain(domain);
		newsItem.setId(id);
		newsItem.setSectionGtmStr(getAnalyticsString());
		newsItem.setTemplate("photostory");
		Intent intent = new Intent(mContext, ShowPageActivity.class);
		intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", newsItem)));
		intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
		intent.putExtra("ActionBarName", MasterFeedConstants.NOTIFICATION_NEWS);
		checkAndLaunchActivity(intent);
	}

	/**
	 * Opens search directly, without stacking home, and passes the recorded scheme.
	 */
	@Override
	public void onNewsSearch(String query) {
		Intent intent = new Intent(mContext, MixedSearchActivity.class);
		intent.putExtra("KEY_QUERY_STRING", query);
		if (mLaunchHomeOnBackPressed) {
			intent.putExtra("isFromDeepLink", true);
		}
		intent.putExtra("scheme", mScheme);
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Settings, push settings and manage-home links share this shape: one target activity,
	 * isFromDeepLink only when home should be launched on back, and isFromRecommended from
	 * mFromNC.
	 */
	@Override
	public void onSettingsPageLink() {
		Intent intent = new Intent(mContext, SettingsParallaxActivity.class);
		if (mLaunchHomeOnBackPressed) {
			intent.putExtra("isFromDeepLink", true);
		}
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	@Override
	public void onPushSettingsPageLink() {
		Intent intent = new Intent(mContext, PushNotificationListActivity.class);
		if (mLaunchHomeOnBackPressed) {
			intent.putExtra("isFromDeepLink", true);
		}
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	@Override
	public void onManageHomeScreen() {
		Intent intent = new Intent(mContext, ManageHomeScreen.class);
		if (mLaunchHomeOnBackPressed) {
			intent.putExtra("isFromDeepLink", true);
		}
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * The prime screen receives key_launch_home as the opposite of mFromNC, so a link from the
	 * notification centre does not launch home.
	 */
	@Override
	public void onPrimeSDKPageLink(String primeSdkPage) {
		Intent intent = new Intent(mContext, PrimeResultHandlerActivity.class);
		intent.putExtra("key_prime_page", primeSdkPage);
		//pass intent flag whether launchHome or not
		intent.putExtra("key_launch_home", !mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * isFromDeepLink is set unconditionally here, unlike the other settings-style links.
	 */
	@Override
	public void onNotificationCenterPageLink() {
		Intent intent = new Intent(mContext, NotificationCentreActivity.class);
		intent.putExtra("isFromDeepLink", true);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Feedback, login and sign-up all open SettingsParallaxActivity, and each is told apart only
	 * by its boolean extra.
	 */
	@Override
	public void onFeedbackLink() {
		Intent intent = new Intent(mContext, SettingsParallaxActivity.class);
		intent.putExtra("isFeedbackDeepLink", true);
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Looks the id up among home sections; onLeftListLink searches the full item list instead.
	 */
	@Override
	public void onHomeListLink(String sectionUrl) {
		getDeepLinkedHomeSection(sectionUrl);
	}

	@Override
	public void onLeftListLink(String sectionUrl) {
		getDeepLinkedSection(sectionUrl);
	}

	@Override
	public void onLoginPageLink() {
		Intent intent = new Intent(mContext, SettingsParallaxActivity.class);
		intent.putExtra("isDeepLinkToLogInPage", true);
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	@Override
	public void onSignUpPageLink() {
		Intent intent = new Intent(mContext, SettingsParallaxActivity.class);
		intent.putExtra("isFromRecommended", mFromNC);
		intent.putExtra("isDeepLinkToSignUpPage", true);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Saved stories are reached as a left-list section with the fixed id "SavedStories-01".
	 */
	@Override
	public void onSavedStoriesPageLink() {
		String sectionId = "SavedStories-01";
		onLeftListLink(sectionId);
	}

	/**
	 * MovieReview is an inner class, so an enclosing MovieReviews instance is created just to
	 * construct it.
	 */
	@Override
	public void onMovieReviewLink(String id, String domain) {
		ListItem item = new MovieReviews().new MovieReview();
		item.setDomain(domain);
		item.setTemplate("movie reviews");
		item.setSectionGtmStr(getAnalyticsString());
		item.setId(id);
		Intent intent = new Intent(mContext, ShowPageActivity.class);
		intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("NewsItem", item)));
		intent.putExtra("sourse", MasterFeedConstants.NOTIFICATION_NEWS_ANALITICS);
		intent.putExtra("ActionBarName", MasterFeedConstants.MOVIES);
		checkAndLaunchActivity(intent);
	}

	/**
	 * The item is sent directly as NewsItem, not through ShowPageExtraManager. launchDetailAfter
	 * asks the listing to open the review detail afterwards.
	 */
	@Override
	public void onMovieUserReviewListLink(String id, String domain) {
		ArrayList<ListItem> movieReviewList = new ArrayList<>();
		ListItem item = new MovieReviews().new MovieReview();
		item.setDomain(domain);
		item.setId(id);
		item.setTemplate("movie reviews");
		item.setSectionGtmStr(getAnalyticsString());
		movieReviewList.add(item);
		Intent intent = new Intent(mContext, UserMovieReviewListingActivity.class);
		intent.putExtra("NewsItem", item);
		intent.putExtra("NewsHeadline", "Please post your review");
		intent.putExtra("CoomingFrom", MasterFeedConstants.MOVIE_TAG);
		intent.putExtra("sourse", 202);
		intent.putExtra("scheme", mScheme);
		intent.putExtra("launchDetailAfter", true);
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * CitizenReporterHelper decides what to open from the raw url, and the listener is notified
	 * right after the call returns.
	 */
	@Override
	public void onCRDeeplink(String crDeeplinkUrl) {
		CitizenReporterHelper.openCitizenReporter(mContext, crDeeplinkUrl);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Uses the key IS_FROM_DEEPLINK as spelled here. The showcase link list is built from the same
	 * item.
	 */
	@Override
	public void onPhotoLink(String id, String domain) {
		NewsItems.NewsItem item = new NewsItems.NewsItem();
		item.setId(id);
		item.setDomain(domain);
		item.setTemplate("photo");
		item.setSectionGtmStr(getAnalyticsString());
		Intent intent = new Intent(mContext, ShowCaseVerticalActivity.class);
		intent.putExtra("EXTRA_MODEL", item);
		intent.putExtra("EXTRA_SHOWCASE_LINKS", prepareSlideShowLinks(item));
		intent.putExtra("EXTRA_ACTION_BAR_NAME", "Photos");
		intent.putExtra("EXTRA_ANALYTICS_TEXT", "DeepLink/");
		if (mLaunchHomeOnBackPressed) {
			intent.putExtra("IS_FROM_DEEPLINK", true);
		}
		intent.putExtra("scheme", mScheme);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Returns one gallery URL when the template is "photo" and an empty list otherwise. An empty
	 * domain falls back to "p". For example, id "123" with no domain calls getUrl with "<msid>",
	 * "123" and "p".
	 */
	private static ArrayList<String> prepareSlideShowLinks(NewsItems.NewsItem nItem) {
		ArrayList<String> showcaseLinks = new ArrayList<>();
		if(nItem.getTemplate() != null && nItem.getTemplate().equalsIgnoreCase("photo")) {
			String domain = !TextUtils.isEmpty(nItem.getDomain()) ? nItem.getDomain() : "p";
			String url = MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", nItem.getId(), domain);
			showcaseLinks.add(url);
		}
		return showcaseLinks;
	}

	@Override
	public void onSaverDeeplink(String closeNcm) {
		// The app has no saver screen: the link goes home, as an unknown one does.
		onFailureLink();
	}

	/**
	 * No template is set. The video feed decides which video screen opens.
	 */
	@Override
	public void onVideoLink(String id, String domain) {
		NewsItems.NewsItem item = new NewsItems.NewsItem();
		item.setId(id);
		item.setDomain(domain);
		item.setSectionGtmStr(getAnalyticsString());
		resolveAndLaunchVideoDeepLink(item);
	}

	/**
	 * showProgress comes first. If the fetch fails or returns no items, home is launched and the
	 * listener is told the link was handled.
	 */
	private void resolveAndLaunchVideoDeepLink(final NewsItems.NewsItem item) {
		if(mOnHandledListener != null){
			mOnHandledListener.showProgress();
		}
		// The feed URL comes from VIDEO_FEED with <msid> replaced by the id.
		String url = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>", item.getId(), item.getDomain());
		FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
			public void onDataProcessed(Response response) {
				VideoMenuItems videoMenuItems = null;
				// Only a successful response is read, so a failed fetch leaves videoMenuItems null
				// and goes to the fallback.
				if(((FeedResponse)response).hasSucceeded()){
					videoMenuItems = (VideoMenuItems) ((FeedResponse)response).getBusinessObj();
				}

				if (videoMenuItems != null && videoMenuItems.getVideoMenuItem().size() > 0) {
					Intent intent = null;
					// The first menu item alone decides between the prime and the regular video
					// screen. The action string set below follows the same check.
					if(((VideoMenuItems.VideoMenuItem) videoMenuItems.getVideoMenuItem().get(0)).isPrimeBehaviour()){
						intent = new Intent(mContext, PrimeVideoShowActivity.class);
					}else {
						intent = new Intent(mContext, VideoShowDetailActivity.class);
					}
					intent.putExtra("channel_item", item);
					intent.putExtra("analyticsText", "DeepLink/");
					if (mLaunchHomeOnBackPressed) {
						intent.putExtra("isFromDeeplink", true);
					}
					intent.putExtra("isFromRecommended", mFromNC);
					intent.putExtra("screen_name", mContext.getResources().getString(R.string.label_notification));
					intent.putExtra("ActionBarName", mScheme);
					intent.setAction(((VideoMenuItems.VideoMenuItem) videoMenuItems.getVideoMenuItem().get(0)).isPrimeBehaviour() ? "toi.action.activity.PrimeVideoShowActivity" : "toi.action.activity.VideoShowDetailActivity");
					mContext.startActivity(intent);
					if(mOnHandledListener != null){
						mOnHandledListener.onDeeplinkHandled();
					}
				} else {
					// The fallback goes through onFailureLink, which launches home and notifies
					// the listener after showProgress.
					DeepLinkFragmentManager.this.onFailureLink();
				}
			}
		}).setModelClassForJson(VideoMenuItems.class).setActivityTaskId(hashCode()).isToBeRefreshed(Boolean.TRUE).isToBeCached(Boolean.FALSE);
		// Returns at once; the launch happens later inside onDataProcessed.
		FeedManager.getInstance().executeRequest(getParamBuilder.build());
	}

	/**
	 * Fallback for unmatched links: home is launched and the notification centre closed, then the
	 * listener is notified.
	 */
	@Override
	public void onFailureLink() {
		launchHome();
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * new Handler binds to the calling thread's Looper, so this must run on a thread that has one.
	 */
	@Override
	public void onStoreLink() {
		launchHome();
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
		// Open the store page once home has been launched
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The market URI opens the store listing for the app's package.
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.mum.reader")));
			}
		}, 3000);
	}

	/**
	 * The id identifies the parent comment, not the review item. The cast to Parcelable selects
	 * that putExtra overload.
	 */
	@Override
	public void onMovieUserReplyListLink(String id, String domain) {
		ListItem item = new MovieReviews().new MovieReview();
		item.setDomain(domain);
		item.setSectionGtmStr(getAnalyticsString());
		item.setTemplate("movie reviews");
		CommentItem comment = new CommentItem();
		comment.setId(id);
		Intent intent = new Intent(mContext, UserMovieReviewListingActivity.class);
		intent.putExtra("NewsItem", item);
		intent.putExtra("sourse", 202);
		intent.putExtra("launchDetailAfter", true);
		intent.putExtra("scheme", mScheme);
		intent.putExtra("commentItemParent", (Parcelable) comment);
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * The item is passed directly, and launchDetailAfter asks the listing to open the story
	 * afterwards.
	 */
	@Override
	public void onNewsCommentListLink(String id, String domain) {
		ArrayList<ListItem> newsList = new ArrayList<>();
		ListItem item = new NewsItems.NewsItem();
		item.setDomain(domain);
		item.setId(id);
		item.setSectionGtmStr(getAnalyticsString());
		item.setTemplate("news");
		newsList.add(item);
		Intent intent = new Intent(mContext, CommentListingActivity.class);
		intent.putExtra("NewsItem", item);
		intent.putExtra("NewsHeadline", "Please post comment for the news story");
		intent.putExtra("sourse", 202);
		intent.putExtra("scheme", mScheme);
		intent.putExtra("launchDetailAfter", true);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * The id goes to the parent CommentItem, while the news item carries only domain, template and
	 * analytics string.
	 */
	@Override
	public void onNewsCommentReplyListLink(String id, String domain) {
		ListItem item = new NewsItems.NewsItem();
		item.setDomain(domain);
		item.setTemplate("news");
		item.setSectionGtmStr(getAnalyticsString());
		CommentItem comment = new CommentItem();
		comment.setId(id);
		Intent intent = new Intent(mContext, CommentListingActivity.class);
		intent.putExtra("NewsItem", item);
		intent.putExtra("sourse", 202);
		intent.putExtra("launchDetailAfter", true);
		intent.putExtra("scheme", mScheme);
		intent.putExtra("commentItemParent", (Parcelable) comment);
		intent.putExtra("isFromRecommended", mFromNC);
		mContext.startActivity(intent);
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * The in-app browser is used only when not from the notification centre and ToiFireBaseUtils
	 * reports it enabled. Otherwise a native WebView page opens with toHome set.
	 */
	@Override
	public void onWebLink(String url) {
		NewsItems.NewsItem item = new NewsItems.NewsItem();
		item.setWebUrl(url);
		if (!mFromNC && ToiFireBaseUtils.isAppBrowserEnabled()) {
			AppBrowserUtil.launchAppBrowser(mContext, item);
		} else {
			WebPageLoader.Builder builder = new WebPageLoader.Builder(mContext, url)
					.title(StringUtils.convertToTitleCase("notification"))
					.toHome(true);
			item.setSection("NotificationCenter".equalsIgnoreCase(mOffsetValue) ? "notification center" : "Notification");
			item.setTemplate("NOTIFICATION_CENTER");
			builder.build().loadWithNativeWebView();
		}
		if (mOnHandledListener != null) {
			mOnHandledListener.onDeeplinkHandled();
		}
	}

	/**
	 * Only sets a flag on the application object; no screen is started here.
	 */
	@Override
	public void onHaptikChatViewLink(String url, String title) {
		TOIApplication.getInstance().setChatCalled(true);
		if (mOnHandledListener != null)
			mOnHandledListener.onDeeplinkHandled();
	}

	/**
	 * Matches the id case-insensitively among home sections and passes only the section id to the
	 * home screen.
	 */
	private void getDeepLinkedHomeSection(final String sectionUrl) {
		SectionManager.getInstance().getAllSections(new SectionManager.OnAllSectionsFetched() {
			@Override
			public void onAllSectionFetched(Sections sectionObj) {
				boolean isDeepLinkDone = false;
				for (int index = 0; index < sectionObj.getArrListHomeSection().size(); index++) {
					Sections.Section section = (Sections.Section) sectionObj.getArrListHomeSection().get(index);
					if (!TextUtils.isEmpty(section.getSectionId()) && section.getSectionId().equalsIgnoreCase(sectionUrl)) {
						Intent intent = new Intent(mContext, NavigationFragmentActivity.class);
						intent.putExtra("deepLinkSectionId", section.getSectionId());
						intent.putExtra("isFromDeepLink", true);
						if (mDeepLinkSource != null)
							intent.putExtra("EXTRA_DEEP_LINK_SOURCE", mDeepLinkSource.ordinal());
						mContext.startActivity(intent);
						if (mOnHandledListener != null) {
							mOnHandledListener.onDeeplinkHandled();
							mOnHandledListener.closeNCActivity();
						}
						isDeepLinkDone = true;
						break;
					}
				}
				if (!isDeepLinkDone) {
					launchHome();
					if (mOnHandledListener != null) {
						mOnHandledListener.onDeeplinkHandled();
					}
				}
			}
		});
	}

	/**
	 * Searches the full section list and passes the whole Section object. CLEAR_TOP reuses an
	 * existing home instance.
	 */
	private void getDeepLinkedSection(final String sectionUrl) {
		SectionManager.getInstance().getAllSections(new SectionManager.OnAllSectionsFetched() {
			@Override
			public void onAllSectionFetched(Sections sectionObj) {
				boolean isDeepLinkDone = false;
				for (int index = 0; index < sectionObj.getArrlistItem().size(); index++) {
					Sections.Section section = sectionObj.getArrlistItem().get(index);
					if (!TextUtils.isEmpty(section.getSectionId()) && section.getSectionId().equalsIgnoreCase(sectionUrl)) {
						Intent intent = new Intent(mContext, NavigationFragmentActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("Left section deeplink", section);
						if (mDeepLinkSource != null)
							intent.putExtra("EXTRA_DEEP_LINK_SOURCE", mDeepLinkSource.ordinal());
						mContext.startActivity(intent);
						if (mOnHandledListener != null) {
							mOnHandledListener.onDeeplinkHandled();
							mOnHandledListener.closeNCActivity();
						}
						isDeepLinkDone = true;
						break;
					}
				}
				if (!isDeepLinkDone) {
					launchHome();
					if (mOnHandledListener != null) {
						mOnHandledListener.onDeeplinkHandled();
					}
				}
			}
		});
	}

	/**
	 * Closes the notification centre before starting home but does not call onDeeplinkHandled;
	 * every caller does that itself.
	 */
	private void launchHome() {
		Intent intent = new Intent(mContext, NavigationFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (mDeepLinkSource != null)
			intent.putExtra("EXTRA_DEEP_LINK_SOURCE", mDeepLinkSource.ordinal());

		if (mOnHandledListener != null)
			mOnHandledListener.closeNCActivity();

		mContext.startActivity(intent);
	}

	/**
	 * Maps "NotificationCenter" in any case to "notification center" and returns any other offset
	 * unchanged.
	 */
	private String getAnalyticsString() {
		return "NotificationCenter".equalsIgnoreCase(mOffsetValue) ? "notification center" : mOffsetValue;
	}

	/**
	 * Callbacks to the hosting screen: a link was handled, the notification centre screen should
	 * close, or a fetch is in progress.
	 */
	public interface onHandledListener {
		void onDeeplinkHandled();

		void closeNCActivity();

		void showProgress();
	}

	/**
	 * Where the link came from. Receivers get its ordinal, so the order of these constants
	 * matters.
	 */
	public enum DL_SOURCE {
		NOTIFICATION_DRAWER,
		NOTIFICATION_CENTER,
		APP_BROWSER
	}
}
