/*
 * Debug helper that compares a list feed with a CTN-personalised feed. getDifference keeps the
 * items of the first feed that are absent from the second, relying on NewsItem equality, and
 * returns them as a JSON array of NewsItemLog records. The private loaders fetch the fixed listing
 * URL or the CTN slot and parse the FeedResponse as soon as the request call returns; their
 * OnDataProcessed callbacks do nothing. The cache helpers keep one serialized NewsItems in shared
 * preferences under "last_response", and trimToImportant drops ads and keeps at most the first ten
 * items.
 */
package com.sybezo.reader.app.features.ctnpersonalisation.debug;

import android.util.Log;

import com.google.gson.Gson;
import com.library.basemodels.Response;
import com.library.network.HttpManager;
import com.library.network.ctn.CTNHelper;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.parsers.JSONParserAdapter;
import com.library.utils.Serializer;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.ctnpersonalisation.list.ListDataHelper;
import com.sybezo.reader.app.features.ctnpersonalisation.list.TopNewsCTN;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class FeedCompareWorker {
    private static final int IMPORTANT_ELEMENTS = 10;
    private static final String TAG = "FeedCompareWorker";
    private static String KEY_CACHE_LAST_RESPONSE = "last_response";

    /**
     * A null jcms gives "", and a null ctn gives jcms.toString() rather than JSON. When nothing is
     * left after removal, the result is "".
     */
    public static String getDifference(NewsItems jcms, NewsItems ctn) {
        if (jcms == null) {
            return "";
        }

        if (ctn == null) {
            return jcms.toString();
        }

        // Working on a clone leaves jcms's own list unchanged by removeAll.
        ArrayList<NewsItems.NewsItem> more = (ArrayList<NewsItems.NewsItem>) jcms.getArrlistItem().clone();
        more.removeAll(ctn.getArrlistItem());


        return newsItemsToString(more);
    }

    /**
     * Same null and empty rules as the NewsItems overload, applied to bare lists.
     */
    public static String getDifference(ArrayList<NewsItems.NewsItem> jcms, ArrayList<NewsItems.NewsItem> ctn) {
        if (jcms == null) {
            return "";
        }

        if (ctn == null) {
            return jcms.toString();
        }

        ArrayList<NewsItems.NewsItem> more = (ArrayList<NewsItems.NewsItem>) jcms.clone();
        more.removeAll(ctn);

        return newsItemsToString(more);
    }

    /**
     * Each remaining item is reduced to a NewsItemLog before Gson serializes it; for example, two
     * leftover items give a JSON array of two objects.
     */
    private static String newsItemsToString(ArrayList<NewsItems.NewsItem> more) {
        if (more == null || more.isEmpty()) {
            return "";
        }

        ArrayList<NewsItemLog> newsItemLogs = new ArrayList<>();
        for (NewsItems.NewsItem item : more) {
            newsItemLogs.add(new NewsItemLog(item));
        }
        Gson gson = new Gson();
        return gson.toJson(newsItemLogs);
    }

    private NewsItems loadFromJCMS() {
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder("http://feeds.newsreader.example/feeds/homenewslistingfeed/feedtype-sjson,msid-51396865,tag-strt,uid-Top-01.cms?platform=android&andver=500&adreqfrm=home", new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(final Response response) {

            }
        });
        builder.isToBeRefreshed(Boolean.TRUE);
        builder.isToBeCached(Boolean.FALSE);
        builder.setModelClassForJson(NewsItems.class);
        FeedResponse response = new FeedResponse();
        FeedParams.GetReqFeedParam getRequest = builder.build();
        HttpManager.getInstance(TOIApplication.getAppContext()).executeGetRequest(getRequest, response);

        return (NewsItems) JSONParserAdapter.getBusinessObject(getRequest, response);
    }

    private void log(String msg) {
        Log.v(TAG, msg);
    }

    private void saveJCMSToCache(NewsItems response) {
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), KEY_CACHE_LAST_RESPONSE, Serializer.serialize(response));
    }

    private NewsItems loadFromCache() {
        final String data = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(),
                KEY_CACHE_LAST_RESPONSE);
        return (NewsItems) Serializer.deserialize(data);
    }

    private NewsItems loadFromColombia() {
        // The builder's key is the slot id with "1" appended, while setSlotId receives the bare
        // slot id.
        FeedParams.CTNGetParamBuilder builder = new FeedParams.CTNGetParamBuilder(TopNewsCTN.TOI_CTN_SLOT_ID_WITH_NPS + "1", new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {

            }
        });

        builder.isToBeCached(Boolean.FALSE);
        builder.setModelClassForJson(NewsItems.class);
        builder.setSlotId(TopNewsCTN.TOI_CTN_SLOT_ID_WITH_NPS);
        builder.setCtnRequest(101);
        builder.setRefreshParam(2);
        builder.setPageNo(1);
        FeedResponse response = new FeedResponse();
        FeedParams.CTNGetFeedParams getRequest = (FeedParams.CTNGetFeedParams) builder.build();

        CTNHelper.executeCtnRequest(getRequest, response);

        return (NewsItems) JSONParserAdapter.getBusinessObject(getRequest, response);
    }

    /**
     * Ads are removed first, and only then is the count checked. For example, 14 items with 2 ads
     * leave 12, of which the first 10 are kept, while 8 items left after filtering stay as they
     * are. The sublist is copied into a new list so no view into the filtered list remains.
     */
    private void trimToImportant(NewsItems newsItems) {
        if (newsItems == null || newsItems.getArrlistItem() == null) {
            return;
        }

        ArrayList<NewsItems.NewsItem> filterAds = ListDataHelper.filterAds(newsItems.getArrlistItem());
        newsItems.setArrListNewsItem(filterAds);
        if (newsItems.getArrlistItem().size() >= IMPORTANT_ELEMENTS) {
            ArrayList<NewsItems.NewsItem> important = new ArrayList<>();
            important.addAll(newsItems.getArrlistItem().subList(0, IMPORTANT_ELEMENTS));
            newsItems.setArrListNewsItem(important);
        }
    }

}
