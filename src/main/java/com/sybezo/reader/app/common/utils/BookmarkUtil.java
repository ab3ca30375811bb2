/*
 * Static facade over the BookmarkManager singleton, fetched with the application context on every
 * call, for saving, deleting, listing and checking bookmarks. downloadAndSaveStory picks a detail
 * feed by the item's view template. Each downloadAndSave method builds that feed's URL from the
 * master feed, with the item id in place of <msid>, and fetches it through getDetailFeed. On a
 * usable response it pushes DMP and Coke analytics, stores the detail object and shows a snackbar.
 * The list readers split stored bookmarks into showcase items for photos and all others for news,
 * and UpdateDB writes a list back to the database on an AsyncTask.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.db.managers.BookmarkManager;
import com.library.db.managers.BookmarkManager.BusinessObjectType;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedManager.OnDataProcessed;
import com.library.network.feed.FeedParams.GetParamBuilder;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.common.interfaces.OnFeedFeteched;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.model.MovieStoryDetailItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.StoryFeedItems;

import java.util.ArrayList;

public class BookmarkUtil {
    /**
     * Templates, as returned by ViewTemplate.fromValue, that isNotBookmarkable accepts.
     * downloadAndSaveStory dispatches only news, briefs, photostory and movie reviews.
     */
    public static String BOOKMARK_TEMPLATES[] = {"news", "bundle", "photostory", "movie reviews", "briefs"};

    /**
     * Private constructor, since every member is static.
     */
    private BookmarkUtil() {

    }

    /**
     * The type passes through getBusinessObjectType before storing, so a type it does not map
     * reaches the manager as null. The returned boolean is the manager's result.
     */
    public static boolean addBookmark(BusinessObject object, BusinessObjectType type, String domain) {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        return bookmarkManager.addBookmark(object, getBusinessObjectType(type));
    }

    public static void clearBookMark() {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        bookmarkManager.clearBookMark();
    }

    public static boolean deleteBookmark(BusinessObject object) {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        return bookmarkManager.deleteBookmark(object);
    }

    public static void deleteBookmarkAsync(BusinessObject businessObject) {
        // Deletes on a new plain thread so the caller does not wait on the database, and the
        // result of deleteBookmark is discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteBookmark(businessObject);
            }
        }).start();
    }

    /**
     * Fetches the movie review detail feed for item and bookmarks its MovieStoryDetailItem as
     * MOVIEW_REVIEW.
     */
    public static void downloadAndSaveMovieReview(final Context context, final View parent,final NewsItem item){
        String url = MasterFeedManager.getUrl(MasterFeedConstants.MOVIE_REVIEW_FEED, "<msid>",item.getId(),item.getDomain());
        getDetailFeed(context, parent, url, MovieStoryDetailItems.class, new OnFeedFeteched() {
            @Override
            public void onFeedFetched(BusinessObject businessObj) {
                // A null object, a cast or accessor exception, or an empty template each end in
                // the failure snackbar without storing anything.
                if (businessObj != null) {
                    try {
                        MovieStoryDetailItems.MovieStoryDetailItem movieStoryDetailItem = ((MovieStoryDetailItems) businessObj).getMovieStoryDetailItem();
                        if (!TextUtils.isEmpty(movieStoryDetailItem.getTemplate())) {
                            // Analytics run in their own try, so a failure there, for example in
                            // reading the current section name, still lets the bookmark be stored.
                            try {
                                DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK, movieStoryDetailItem.getSection() + "/" + movieStoryDetailItem.getGenre());
                                TOICokeUtil.pushCokeEvent(context, "bookmarked", movieStoryDetailItem.getSection(),
                                        movieStoryDetailItem.getWebUrl(), TOIApplication.getInstance().getCurrentSection().getName(), url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The fetched detail object, not the list item passed in, is what gets
                            // stored, so later list reads return these feed detail objects.
                            addBookmark(movieStoryDetailItem, BusinessObjectType.MOVIEW_REVIEW, item.getDomain());
                            MessageHelper.showSnackbar(parent, R.string.added_saved_stories);
                        } else {
                            MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                        }
                    } catch (Exception e) {
                        MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                    }
                } else {
                    MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                }
            }
        });
    }

    /**
     * Fetches the story feed for item and bookmarks the first entry of its list as NEWS. An empty
     * list throws inside the try and shows the failure snackbar.
     */
    public static void downloadAndSaveNewsStory(final Context context, final View parent,final NewsItem item) {
        String url = MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>",item.getId(),item.getDomain());
        getDetailFeed(context, parent, url, StoryFeedItems.class, new OnFeedFeteched() {
            @Override
            public void onFeedFetched(BusinessObject businessObj) {
                // Same checks as the movie review path: a null object, any exception or an empty
                // template falls to the failure snackbar.
                if (businessObj != null) {
                    try {
                        StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem) ((StoryFeedItems) businessObj).getIt().get(0);
                        if (!TextUtils.isEmpty(storyFeedItem.getTemplate())) {
                            try {
                                DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK, storyFeedItem.getSection());
                                TOICokeUtil.pushCokeEvent(context, "bookmarked", storyFeedItem.getSection(),
                                        storyFeedItem.getWebUrl(), TOIApplication.getInstance().getCurrentSection().getName(), url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            addBookmark(storyFeedItem, BusinessObjectType.NEWS, item.getDomain());
                            MessageHelper.showSnackbar(parent, R.string.added_saved_stories);
                        } else {
                            MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                        }
                    } catch (Exception e) {
                        MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                    }
                } else {
                    MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                }
            }
        });
    }

    /**
     * Fetches the photo story feed and stores its HeadItems as PHOTO_STORY. isBookmarked checks a
     * ShowCaseItems by these same head items.
     */
    public static void downloadAndSavePhotoStory(final Context context, final View parent, final NewsItem item) {

        String url = MasterFeedManager.getUrl(MasterFeedConstants.PHOTO_STORY_FEED, "<msid>",item.getId(),item.getDomain());
        getDetailFeed(context, parent, url, ShowCaseItems.class, new OnFeedFeteched() {
            @Override
            public void onFeedFetched(BusinessObject businessObj) {
                if (businessObj != null) {
                    try {
                        ShowCaseItems.HeadItems headItems = ((ShowCaseItems) businessObj).getHeadItems();
                        if (!TextUtils.isEmpty(headItems.getTemplate())) {
                            try{
                                DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.BOOKMARK,  headItems.getSection());
                                TOICokeUtil.pushCokeEvent(context, "bookmarked", headItems.getSection(), headItems.getWebUrl(),
                                        TOIApplication.getInstance().getCurrentSection().getName(), url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            addBookmark(headItems, BusinessObjectType.PHOTO_STORY, item.getDomain());
                            MessageHelper.showSnackbar(parent, R.string.added_saved_stories);
                        } else {
                            MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                        }
                    } catch (Exception e) {
                        MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                    }
                } else {
                    MessageHelper.showSnackbar(parent, R.string.failed_adding_saved_stories);
                }
            }
        });

    }

    /**
     * A null item or an empty id fails at once with a snackbar. Example: a template mapped to
     * "briefs" uses the news feed, while one mapped to "bundle" or anything else starts no request
     * and shows nothing.
     */
    public static void downloadAndSaveStory(Context context, View view, NewsItem items) {
        if (items == null || TextUtils.isEmpty(items.getId())) {
            MessageHelper.showSnackbar(view, R.string.failed_adding_saved_stories);
        } else {

            // The mapped template is compared with equals, so ViewTemplate.fromValue must return a
            // non-null value here.
            String template = ViewTemplate.fromValue(items.getTemplate());
            if (template.equals("news") || template.equals("briefs")) {
                downloadAndSaveNewsStory(context, view, items);
            } else if (template.equals("photostory")) {
                downloadAndSavePhotoStory(context, view, items);
            } else if(template.equals("movie reviews")){
                downloadAndSaveMovieReview(context, view, items);
            }
        }
    }

    /**
     * Returns every stored bookmark as the manager lists it.
     */
    public static ArrayList<BusinessObject> getBookMarkList() {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        return bookmarkManager.getBookmarksList();
    }

    public static ArrayList<BusinessObject> getBookmarksList(BusinessObjectType type) {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        return bookmarkManager.getBookmarksList();

    }

    /**
     * Keeps every bookmark that is not a ShowCaseItem, casts it to NewsItem and sets the object
     * itself as its bookmark detail. Photo entries come from getBookmarksPhotoList instead.
     */
    public static NewsItems getBookmarksNewsList() {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        ArrayList<BusinessObject> businessObjects = bookmarkManager.getBookmarksList();
        NewsItems newsItems = new NewsItems();
        ArrayList<NewsItem> newsItemArrayList = new ArrayList<NewsItem>();
        for (BusinessObject bObj : businessObjects) {
            if (!(bObj instanceof ShowCaseItems.ShowCaseItem)) {
                NewsItem item = (NewsItem) bObj;
                item.setBookMarkDetailObject(bObj);
                newsItemArrayList.add(item);
            }
        }
        newsItems.setArrListNewsItem(newsItemArrayList);
        return newsItems;
    }

    public static NewsItems getBookmarksNewsList(String query) {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        ArrayList<BusinessObject> businessObjects = bookmarkManager.getBookmarksList();
        NewsItems newsItems = new NewsItems();
        ArrayList<NewsItem> newsItemArrayList = new ArrayList<NewsItem>();
        newsItems.setArrListNewsItem(newsItemArrayList);
        // A null or empty query keeps all non-showcase bookmarks. Otherwise the headline must
        // contain the query, ignoring case. Example: query "Rain" keeps "Heavy rain today", and
        // items with a null headline are dropped while filtering.
        boolean isNewsFilter = TextUtils.isEmpty(query);
        for (BusinessObject bObj : businessObjects) {
            if (!(bObj instanceof ShowCaseItems.ShowCaseItem)) {
                NewsItem item = (NewsItem) bObj;
                item.setBookMarkDetailObject(bObj);
                if (isNewsFilter) {
                    newsItemArrayList.add(item);
                } else {
                    String headLine = item.getHeadLine();
                    if (headLine != null && headLine.toLowerCase().contains(query.toLowerCase())) {
                        newsItemArrayList.add(item);
                    }
                }
            }
        }
        return newsItems;
    }

    /**
     * Mirror of getBookmarksNewsList: keeps only ShowCaseItem entries, each cast to NewsItem with
     * itself as detail object.
     */
    public static NewsItems getBookmarksPhotoList() {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        ArrayList<BusinessObject> businessObjects = bookmarkManager.getBookmarksList();
        NewsItems newsItems = new NewsItems();
        ArrayList<NewsItem> newsItemArrayList = new ArrayList<NewsItem>();
        for (BusinessObject bObj : businessObjects) {
            if (bObj instanceof ShowCaseItems.ShowCaseItem) {
                NewsItem item = (NewsItem) bObj;
                item.setBookMarkDetailObject(bObj);
                newsItemArrayList.add(item);
            }
        }
        newsItems.setArrListNewsItem(newsItemArrayList);
        return newsItems;
    }

    /**
     * Returns the same constant for NEWS, PHOTO, VIDEO, MOVIEW_REVIEW and PHOTO_STORY, and null
     * for any other type, including null.
     */
    public static BusinessObjectType getBusinessObjectType(BusinessObjectType type) {
        BusinessObjectType businessObjectType = null;
        if (type == BusinessObjectType.NEWS) {
            businessObjectType = BusinessObjectType.NEWS;
        } else if (type == BusinessObjectType.PHOTO) {
            businessObjectType = BusinessObjectType.PHOTO;
        } else if (type == BusinessObjectType.VIDEO) {
            businessObjectType = BusinessObjectType.VIDEO;
        } else if (type == BusinessObjectType.MOVIEW_REVIEW) {
            return BusinessObjectType.MOVIEW_REVIEW;
        } else if (type == BusinessObjectType.PHOTO_STORY) {
            return BusinessObjectType.PHOTO_STORY;
        }

        return businessObjectType;
    }

    /**
     * type must be one of the five that getBusinessObjectType maps, since the ordinal is taken
     * from its result. The manager receives the enum ordinal, not the name.
     */
    public static ArrayList<String> getUnUpdatedMSID(BusinessObjectType type) {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        return bookmarkManager.getUnUpdatedMSID(getBusinessObjectType(type).ordinal());
    }

    /**
     * A ShowCaseItems is looked up by its head items because downloadAndSavePhotoStory stores the
     * head items, not the whole object.
     */
    public static boolean isBookmarked(BusinessObject object) {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
        if (object instanceof ShowCaseItems)
            return bookmarkManager.isBookmarked(((ShowCaseItems) object).getHeadItems());
        return bookmarkManager.isBookmarked(object);
    }

    /**
     * Inverted check: returns false when the mapped template is in BOOKMARK_TEMPLATES and true
     * otherwise. Example: a template mapped to "news" returns false, so the item can be
     * bookmarked.
     */
    public static boolean isNotBookmarkable(NewsItem newsItem) {
        String template = ViewTemplate.fromValue(newsItem.getTemplate());
        for(String bookmarkTemplate : BOOKMARK_TEMPLATES) {
            if (template.equals(bookmarkTemplate))
                return false;
        }
        return true;
    }

    /**
     * Reads the bookmark_updated_v5 preference flag, which is false when it was never written.
     */
    public static boolean oldBookMarksUpdatedToV5() {
        return TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(),
                "bookmark_updated_v5", false);
    }

    /**
     * Runs the write on an UpdateDB task so the database work happens off the calling thread. This
     * method returns before the update completes.
     */
    public static void updateDB(ArrayList<?> businessObjects) {

        new UpdateDB(businessObjects).execute();

    }

    /**
     * Fetches url into className and calls onFeedFetched only on success. On failure it shows the
     * feed error message and the callback never runs, so the callers' null branch covers only a
     * successful response without an object. Because refresh is off, a response may come from the
     * 360-minute cache.
     */
    private static void getDetailFeed(final Context mContext, final View view, String url, Class<?> className, final OnFeedFeteched onFeedFetched) {
        GetParamBuilder paramBuilder = new GetParamBuilder(url, new OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    onFeedFetched.onFeedFetched(feedResponse.getBusinessObj());

                } else {
                    MessageHelper.showFeedErrorMsg(feedResponse, mContext, view);
                }
            }
        });
        paramBuilder.setModelClassForJson(className).setActivityTaskId(-1)
                .setCachingTimeInMins(360L)
                .isToBeRefreshed(false);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * AsyncTask that hands its list to BookmarkManager.updateDB in doInBackground. onPostExecute
     * adds nothing beyond the superclass.
     */
    public static class UpdateDB extends AsyncTask<Void, Void, Void> {

        /**
         * List given at construction and passed on to the manager in the background step.
         */
        private ArrayList<?> mArrayList;

        public UpdateDB(ArrayList<?> arrayList) {
            mArrayList = arrayList;
        }

        @Override
        protected Void doInBackground(Void... param) {
            BookmarkManager bookmarkManager = BookmarkManager.getInstance(TOIApplication.getInstance().getApplicationContext());
            bookmarkManager.updateDB(mArrayList);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
