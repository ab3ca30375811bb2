/*
 * Holds cached content of four kinds, read from the "news", "mr", "db" and "ps" arrays. It
 * converts each raw item into its own single-item wrapper object. Every converting getter follows
 * one pattern: walk the raw list in order, build a fresh wrapper per item, place the item inside,
 * copy the item's ID onto the wrapper with setForceId, and collect the wrappers in a new list. A
 * missing array yields an empty list rather than null. A null element still produces a wrapper,
 * only without a forced ID.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CacheFeedItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("news")
    private ArrayList<StoryFeedItems.StoryFeedItem> arrListnewsItem;

    @SerializedName("mr")
    private ArrayList<MovieStoryDetailItems.MovieStoryDetailItem> arrListmrItem;

    @SerializedName("db")
    private ArrayList<DailyBriefItems.DailyBriefItem> arrListDbItem;

    @SerializedName("ps")
    private ArrayList<ShowCaseItems.HeadItems> arrListpsItem;

    /**
     * The raw getters return the parsed lists themselves, or null when absent, unlike the
     * converting getters below.
     */
    public ArrayList<StoryFeedItems.StoryFeedItem> getArrlistnewsItem() {
        return arrListnewsItem;
    }

    public ArrayList<MovieStoryDetailItems.MovieStoryDetailItem> getArrlistMrItem() {
        return arrListmrItem;
    }

    public ArrayList<ShowCaseItems.HeadItems> getArrlistPsItem() {
        return arrListpsItem;
    }

    /**
     * Output keeps the input's size and order. For example, three movie items with the second null
     * give three wrappers, with IDs forced on the first and third only.
     */
    public ArrayList<MovieStoryDetailItems> getArrlistMrItems() {
        if (arrListmrItem != null) {
            ArrayList<MovieStoryDetailItems> arrListMrItems = new ArrayList<>();
            for (int i = 0; i < arrListmrItem.size(); i++) {
                MovieStoryDetailItems movieStoryDetailItems = new MovieStoryDetailItems();
                MovieStoryDetailItems.MovieStoryDetailItem movieStoryDetailItem = arrListmrItem.get(i);
                movieStoryDetailItems.setMoviereviewdetailItem(movieStoryDetailItem);
                if (arrListmrItem.get(i) != null) {
                    movieStoryDetailItems.setForceId(arrListmrItem.get(i).getId());
                }
                arrListMrItems.add(movieStoryDetailItems);
            }
            return arrListMrItems;
        } else
            return new ArrayList<>();
    }

    public ArrayList<StoryFeedItems> getArrlistnewsItems() {
        if (arrListnewsItem != null) {
            ArrayList<StoryFeedItems> arrListnewsItems = new ArrayList<>();
            for (int i = 0; i < arrListnewsItem.size(); i++) {
                StoryFeedItems storyFeedItems = new StoryFeedItems();

                // A fresh one-element list is built for each story, because the news wrapper's
                // setIt takes a list while each cached story stands alone.
                ArrayList<StoryFeedItems.StoryFeedItem> list = new ArrayList<>();
                list.add(arrListnewsItem.get(i));
                storyFeedItems.setIt(list);
                if (arrListnewsItem.get(i) != null) {
                    storyFeedItems.setForceId(arrListnewsItem.get(i).getId());
                }
                arrListnewsItems.add(storyFeedItems);
            }
            return arrListnewsItems;
        } else
            return new ArrayList<>();
    }

    public ArrayList<DailyBriefItems> getArrListDbItems() {
        if (arrListDbItem != null) {
            ArrayList<DailyBriefItems> arrListHat = new ArrayList<>();
            for (int i = 0; i < arrListDbItem.size(); i++) {
                DailyBriefItems dailyBriefItems = new DailyBriefItems();
                // Unlike the news wrapper, the daily brief wrapper receives the item directly
                // rather than inside a list.
                dailyBriefItems.setIt(arrListDbItem.get(i));
                if (arrListDbItem.get(i) != null) {
                    dailyBriefItems.setForceId(arrListDbItem.get(i).getId());
                }
                arrListHat.add(dailyBriefItems);
            }
            return arrListHat;
        } else
            return new ArrayList<>();
    }

    /**
     * Same pattern for the "ps" entries, each placed as the head item of its own showcase wrapper.
     */
    public ArrayList<ShowCaseItems> getArrlistPsItems() {
        if (arrListpsItem != null) {
            ArrayList<ShowCaseItems> arrListShowCaseItem = new ArrayList<>();
            for (int i = 0; i < arrListpsItem.size(); i++) {
                ShowCaseItems showCaseItems = new ShowCaseItems();
                ShowCaseItems.HeadItems mShowCaseItem = arrListpsItem.get(i);
                showCaseItems.setHeadItems(mShowCaseItem);
                if (arrListpsItem.get(i) != null) {
                    showCaseItems.setForceId(arrListpsItem.get(i).getId());
                }
                arrListShowCaseItem.add(showCaseItems);
            }
            return arrListShowCaseItem;
        } else
            return new ArrayList<>();
    }

}
