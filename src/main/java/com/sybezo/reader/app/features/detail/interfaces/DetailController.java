/*
 * Static helpers that map a list item's template, normalised through ViewTemplate.fromValue, to
 * detail-screen choices: a bookmark type, a feed URL, a detail view, and the item to take from a
 * parsed feed response. Each mapping switches on the same template strings. Each falls back to a
 * news or story default when no case applies. getDetailViewForTemplate uses getNextStoryForPos to
 * find the following item, skipping "articleshowfullscreen" entries. The timing helpers share one
 * analytics category and name, keyed by item id.
 */
package com.sybezo.reader.app.features.detail.interfaces;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.library.db.managers.BookmarkManager;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.detail.prime.PRNewsDetailView;
import com.sybezo.reader.app.features.detail.prime.PRPhotoStoryListView;
import com.sybezo.reader.app.features.detail.views.BaseDetailRelativeLayoutView;
import com.sybezo.reader.app.features.detail.views.DailyBriefDetailView;
import com.sybezo.reader.app.features.detail.views.LiveTvStreamView;
import com.sybezo.reader.app.features.detail.views.MarketDataDetailView;
import com.sybezo.reader.app.features.detail.views.MovieReviewDetailView;
import com.sybezo.reader.app.features.detail.views.NewsDetailCtnInlineView;
import com.sybezo.reader.app.features.detail.views.NewsDetailWebView;
import com.sybezo.reader.app.features.detail.views.PointsTableDetailView;
import com.sybezo.reader.model.DailyBriefItems;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.LiveStreamDetailItems;
import com.sybezo.reader.model.MovieStoryDetailItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.PointsTableDetailItems;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DetailController {

    /**
     * Starts at NEWS and changes only for photostory (PHOTO_STORY) and movie reviews
     * (MOVIEW_REVIEW). Markets, html and db set NEWS again, and other templates keep the default;
     * a "db" item yields NEWS. The switch needs a non-null string from fromValue, since switching
     * on null throws.
     */
    public static BookmarkManager.BusinessObjectType getBookmarkType(ListItem listItem) {
        BookmarkManager.BusinessObjectType type = BookmarkManager.BusinessObjectType.NEWS;
        String template = ViewTemplate.fromValue(listItem.getTemplate());

        switch (template) {
            case "photostory": // photo story
                type = BookmarkManager.BusinessObjectType.PHOTO_STORY;
                break;
            case "markets": // markets
            case "html": // html view
                type = BookmarkManager.BusinessObjectType.NEWS;
                break;
            case "db": // daily brief
                type = BookmarkManager.BusinessObjectType.NEWS;
                break;
            case "movie reviews": // movie review
                type = BookmarkManager.BusinessObjectType.MOVIEW_REVIEW;
                break;
        }
        return type;
    }

    /**
     * Picks one element using a fresh Random on each call. The list must be non-empty, because
     * nextInt(0) throws IllegalArgumentException.
     */
    public static String getRandomElement(List<String> list) {
        Random rand = new Random();
        return list.get(rand.nextInt(list.size()));
    }

    /**
     * Starts an analytics timing under "Show_Screens"/"Article_Show", keyed by the item id. A
     * later stop or remove must use the same item so the ids match.
     */
    public static void startUserTiming(Context context, ListItem newsItem) {
        AnalyticsManager.getInstance().startUserTiming("Show_Screens",
                "Article_Show", newsItem.getId(), context);
    }

    public static void stopUserTiming(Context context, ListItem newsItem) {
        // The network class is looked up when the timing stops and is sent with it.
        String networkClass = NetworkUtil.getNetworkClass(context);
        AnalyticsManager.getInstance().stopUserTiming("Show_Screens",
                "Article_Show", networkClass, newsItem.getId());
    }

    /**
     * Uses the same category, name and item id as startUserTiming, so it addresses that same
     * timing.
     */
    public static void removeUserTimings(Context context, ListItem newsItem) {
        AnalyticsManager.getInstance().removeUserTimings("Show_Screens",
                "Article_Show", newsItem.getId());
    }

    /**
     * Picks a template-specific feed and passes it to MasterFeedManager.getUrl with the "<msid>"
     * placeholder, item id and domain. An empty or unmatched template leaves the URL null, so the
     * news fallback below decides.
     */
    public static String getDetailURLForTemplate(ListItem item) {
        String detailUrl = null;
        if (!TextUtils.isEmpty(item.getTemplate())) {
            String template = ViewTemplate.fromValue(item.getTemplate());
            switch (template) {
                case "movie reviews":
                    detailUrl = MasterFeedManager.getUrl(MasterFeedConstants.MOVIE_REVIEW_FEED, "<msid>", item.getId(), item.getDomain());
                    break;
                case "photostory":
                    detailUrl = MasterFeedManager.getUrl(MasterFeedConstants.PHOTO_STORY_FEED, "<msid>", item.getId(), item.getDomain());
                    break;
                case "db":
                    detailUrl = MasterFeedManager.getUrl(MasterFeedConstants.DB_ITEMID_FEED, "<msid>", item.getId(), item.getDomain());
                    break;
                case "ls":
                    detailUrl = MasterFeedManager.getUrl(MasterFeedConstants.LS_ITEMID_FEED, "<msid>", item.getId(), item.getDomain());
                    break;
                case "sportstable":
                    // Sports tables use the item's own default URL, but only when the item is a
                    // NewsItems.NewsItem; otherwise the URL stays null.
                    if (item instanceof NewsItems.NewsItem) {
                        detailUrl = ((NewsItems.NewsItem) item).getDefaulturl();
                    }
                    break;
            }
        }
        // Any empty result, including an empty sportstable default URL, falls back to the news
        // item-id feed; with no item id the method returns null. An "html" item with id "123" gets
        // the NEWS_ITEMID_FEED URL for "123".
        if (TextUtils.isEmpty(detailUrl)) {
            detailUrl = TextUtils.isEmpty(item.getId()) ? null
                    : MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", item.getId(), item.getDomain());
        }
        return detailUrl;
    }

    /**
     * Builds the view for the template of the item at currentPosition, which must be a valid
     * index. The next sibling is found first, but only the photostory view and the default news
     * view receive it.
     */
    public static BaseDetailRelativeLayoutView getDetailViewForTemplate(FragmentActivity context,
                                                                        int currentPosition, String colombiaTaskId,
                                                                        ViewPager viewPager, ArrayList<? extends ListItem> newsItemList,
                                                                        String actionBarName, SOURCE_GROUP source_group) {
        BaseDetailRelativeLayoutView mDetailView = null;
        ListItem mNextSiblingItem = getNextStoryForPos(currentPosition, newsItemList);
        if (!TextUtils.isEmpty(newsItemList.get(currentPosition).getTemplate())) {
            String template = ViewTemplate.fromValue(newsItemList.get(currentPosition).getTemplate());
            switch (template) {
                case "movie reviews":
                    // Each case chains only the setters its view uses. The movie, photo story,
                    // daily brief and html views get the action bar name; the live stream, sports
                    // table and full-screen views do not.
                    mDetailView = new MovieReviewDetailView(context, viewPager)
                            .setClassName(MovieStoryDetailItems.class)
                            .setActionBarName(actionBarName)
                            .setNewsItem(newsItemList.get(currentPosition));
                    break;
                case "photostory":
                    mDetailView = new PRPhotoStoryListView(context, viewPager)
                            .setNextItem(mNextSiblingItem)
                            .setClassName(ShowCaseItems.class)
                            .setActionBarName(actionBarName)
                            .setNewsItem(newsItemList.get(currentPosition));
                    break;
                case "db":
                    mDetailView = new DailyBriefDetailView(context, viewPager)
                            .setClassName(DailyBriefItems.class)
                            .setActionBarName(actionBarName)
                            .setNewsItem(newsItemList.get(currentPosition));
                    break;
                case "html":
                case "htmlview":
                    mDetailView = new NewsDetailWebView(context, viewPager)
                            .setActionBarName(actionBarName)
                            .setNewsItem(newsItemList.get(currentPosition));
                    break;
                case "ls":
                    mDetailView = new LiveTvStreamView(context, viewPager)
                            .setClassName(LiveStreamDetailItems.class)
                            .setNewsItem(newsItemList.get(currentPosition));
                    break;
                case "markets":
                    // The markets view is returned without a news item, class name or action bar
                    // name set here.
                    mDetailView = new MarketDataDetailView(context, viewPager);
                    break;
                case "sportstable":
                    mDetailView = new PointsTableDetailView(context, viewPager)
                            .setClassName(PointsTableDetailItems.class)
                            .setNewsItem(newsItemList.get(currentPosition));
                    break;
                case "articleshowfullscreen":
                    mDetailView = new NewsDetailCtnInlineView(context, viewPager)
                            .setClassName(NewsDetailCtnInlineView.class)
                            .setNewsItem(newsItemList.get(currentPosition));
                    break;
            }
        }
        // An empty or unmatched template lands here and gets PRNewsDetailView with StoryFeedItems
        // as its class name. It is the only view given source_group, through setFrom.
        if (null == mDetailView)
            mDetailView = new PRNewsDetailView(context, viewPager)
                    .setNextItem(mNextSiblingItem)
                    .setClassName(StoryFeedItems.class)
                    .setActionBarName(actionBarName)
                    .setFrom(source_group)
                    .setNewsItem(newsItemList.get(currentPosition));

        // The task id is applied last, after the template-specific setup.
        if (null != mDetailView)
            mDetailView.setColombiaTaskId(colombiaTaskId);
        return mDetailView;
    }

    /**
     * Returns the first item after position whose raw template is not "articleshowfullscreen",
     * compared ignoring case and without fromValue, or null at the list end. With [A, B
     * full-screen, C] and position 0, it checks B, recurses from 1 and returns C. Recursion depth
     * grows with each consecutive full-screen item.
     */
    public static ListItem getNextStoryForPos(int position, ArrayList<? extends ListItem> sourceList) {
        ListItem mNextSiblingItem = null;
        position++;
        if (position < sourceList.size()) {
            if ("articleshowfullscreen".equalsIgnoreCase(sourceList.get(position).getTemplate())) {
                return getNextStoryForPos(position, sourceList);
            } else {
                mNextSiblingItem = sourceList.get(position);
            }
        }
        return mNextSiblingItem;
    }

    /**
     * Pulls the displayable item out of a parsed feed response for the template. Returns null when
     * the response is null or no branch, including the story fallback, finds an item.
     */
    public static ListItem getBusinessObjectFromfeedRepo(FeedResponse feedRepository, String mtemplate) {
        ListItem mListItem = null;
        if (!TextUtils.isEmpty(mtemplate)) {
            String template = ViewTemplate.fromValue(mtemplate);
            switch (template) {
                case "movie reviews":
                    if (feedRepository != null && feedRepository.getBusinessObj() instanceof MovieStoryDetailItems) {
                        if (feedRepository != null && feedRepository.getBusinessObj() != null) {
                            MovieStoryDetailItems mMovieStoryDetailItems = (MovieStoryDetailItems) feedRepository.getBusinessObj();
                            mListItem = mMovieStoryDetailItems.getMovieStoryDetailItem();
                        }
                    }
                    break;
                case "photostory":
                    if (feedRepository != null && feedRepository.getBusinessObj() != null) {
                        // Photo story and daily brief cast without a type check, so the business
                        // object must be ShowCaseItems or DailyBriefItems respectively, or a
                        // ClassCastException is thrown.
                        ShowCaseItems mItems = (ShowCaseItems) feedRepository.getBusinessObj();
                        mListItem = mItems.getHeadItems();
                    }
                    break;
                case "db":
                    if (null != feedRepository && null != feedRepository.getBusinessObj()) {
                        DailyBriefItems items = ((DailyBriefItems) feedRepository.getBusinessObj());
                        mListItem = items.getIt();
                    }
                    break;
                case "ls":
                    if (feedRepository != null && feedRepository.getBusinessObj() instanceof LiveStreamDetailItems) {
                        try {
                            // Takes the first live show. A null or empty show list throws inside
                            // the try and leaves the item null.
                            mListItem = ((LiveStreamDetailItems) feedRepository.getBusinessObj()).getmLiveTvShowitems().get(0);
                        } catch (Exception e) {
                            // no live show item, fall through to null
                        }
                    }
                    break;
                case "sportstable":
                    if (feedRepository != null && feedRepository.getBusinessObj() instanceof PointsTableDetailItems) {
                        try {
                            // For sports tables, the points table object is itself returned as the
                            // item.
                            mListItem = (PointsTableDetailItems) feedRepository.getBusinessObj();
                        } catch (Exception e) {
                            // ignored, item stays null
                        }
                    }
                    break;
            }
        }
        // Fallback for any template that yielded nothing: a StoryFeedItems response gives its
        // first story. An "html" template hits no case and returns getIt().get(0). An empty story
        // list throws IndexOutOfBoundsException, since only null is checked.
        if (mListItem == null && feedRepository != null && feedRepository.getBusinessObj() instanceof StoryFeedItems) {
            StoryFeedItems mStoryFeedItems = (StoryFeedItems) feedRepository.getBusinessObj();
            if (mStoryFeedItems.getIt() != null) {
                if (feedRepository != null && feedRepository.getBusinessObj() != null) {
                    mListItem = ((StoryFeedItems) feedRepository.getBusinessObj()).getIt().get(0);
                }
            }
        }
        return mListItem;
    }
}
