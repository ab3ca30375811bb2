/*
 * Models the detail of one movie story, read from the "it" key. MovieStoryDetailItem is a
 * SpeakableDetailFeedItem that is also bookmarkable. It gathers lists mapped from short keys:
 * reviews, social reactions, galleries, videos, trailers, goofs, trivia and box office. It hands
 * text-to-speech output to TtsUtil and builds its own deep-link path. The nested classes are plain
 * value holders for those lists. Together with criticTabSelectedPos and avgRatingItem, they leave
 * all state mutable and unsynchronized.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.features.bookmark.BookMarkable;
import com.sybezo.reader.app.features.tts.TtsUtil;

import java.util.ArrayList;

public class MovieStoryDetailItems extends BusinessObject {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the payload has no "it" key.
     */
    @SerializedName("it")
    private MovieStoryDetailItem moviereviewdetailItem;

    public MovieStoryDetailItem getMovieStoryDetailItem(){
        return moviereviewdetailItem;
    }
    /**
     * forceId is not declared in this class, so this setter writes a field inherited from a
     * superclass.
     */
    public void setForceId(String forceId) {
        this.forceId = forceId;
    }

    public void setMoviereviewdetailItem(MovieStoryDetailItem moviereviewdetailItem) {
        this.moviereviewdetailItem = moviereviewdetailItem;
    }

    /**
     * Most list fields have no initializer, so any key missing from the payload leaves its getter
     * returning null rather than an empty list.
     */
    public class MovieStoryDetailItem extends SpeakableDetailFeedItem implements BookMarkable {
        private static final long serialVersionUID = 1L;
        @SerializedName("smr")
        private ArrayList<StoryFeedItems.StoryFeedItem> socialMediaReactions;
        @SerializedName("reviews")
        private ArrayList<ReviewItems> reviewArray;
        /**
         * These four fields are public. Code can change them directly, bypassing their getters.
         */
        @SerializedName("guand")
        public String gaanaAndroid;
        @SerializedName("ocr")
        public String oldCriticRating;
        @SerializedName("orct")
        public String disclaimerText;
        @SerializedName("cf")
        public String certificate;
        @SerializedName("pg")
        private ArrayList<StoryFeedItems.StoryFeedImageItems> photoGallery;
        @SerializedName("ps")
        private ArrayList<StoryFeedItems.StoryFeedItem> plotSpoler;
        @SerializedName("goof")
        private ArrayList<TgItems> goofs;
        @SerializedName("bo")
        private ArrayList<StoryFeedItems.StoryFeedItem> boxOffice;
        @SerializedName("ida")
        private ArrayList<IdaItems> idaArray;
        @SerializedName("vdo")
        private ArrayList<StoryFeedItems.StoryFeedImageItems> videosArray;
        @SerializedName("showfeedurl")
        private String showFeedUrl;

        private int criticTabSelectedPos;
        private AvgRatingItem avgRatingItem;
        @SerializedName("tri")
        private ArrayList<TgItems> trivia;
        @SerializedName("secinfo")
        private Sections.Section secinfo;
        @SerializedName("trailer")
        private ArrayList<StoryFeedItems.StoryFeedImageItems> trailerArray;
        @SerializedName("dir")
        private String director;

        public AvgRatingItem getAvgRatingItem() {
            return avgRatingItem;
        }

        public void setAvgRatingItem(AvgRatingItem avgRatingItem) {
            this.avgRatingItem = avgRatingItem;
        }

        public int getCriticTabSelectedPos() {
            return criticTabSelectedPos;
        }

        public void setCriticTabSelectedPos(int criticTabSelectedPos) {
            this.criticTabSelectedPos = criticTabSelectedPos;
        }

        public ArrayList<ReviewItems> getReviewArray() {
            return reviewArray;
        }

        public ArrayList<StoryFeedItems.StoryFeedImageItems> getPhotoGallery(){
            return photoGallery;
        }

        public ArrayList<StoryFeedItems.StoryFeedImageItems> getVideosArray() {
            return videosArray;
        }
        public String getCertificate() {
            return certificate;
        }
        public String getDisclaimerText(){
            return  disclaimerText;
        }
        public String getOldCriticRating(){
            return oldCriticRating;
        }
        public String getGaanaAndroid(){
            return gaanaAndroid;
        }

        public ArrayList<StoryFeedItems.StoryFeedItem> getPlotSpoler(){
            return plotSpoler;
        }

        public ArrayList<IdaItems> getIdaArray(){
            return idaArray;
        }

        public ArrayList<TgItems> getGoofs(){
            return goofs;
        }

        public ArrayList<StoryFeedItems.StoryFeedItem> getBoxOffice(){
            return boxOffice;
        }

        public ArrayList<TgItems> getTrivia(){
            return trivia;
        }

        public ArrayList<StoryFeedItems.StoryFeedImageItems> getTrailerArray(){
            return trailerArray;
        }

        public String getDirector(){
            return director;
        }
        /**
         * Returns the inherited agency field unchanged.
         */
        @Override
        public String getAgency() {
            return agency;
        }



        public String getShowFeedUrl() {
            return showFeedUrl;
        }

        public void setShowFeedUrl(String showFeedUrl) {
            this.showFeedUrl = showFeedUrl;
        }

        public ArrayList<StoryFeedItems.StoryFeedItem> getSocialMediaReactions() {
            return socialMediaReactions;
        }

        public Sections.Section getSecinfo(){
            return secinfo;
        }

        /**
         * Hands this whole item to TtsUtil.getReadableCriticsReview, so what gets spoken depends
         * on that helper reading these fields.
         */
        @Override
        public String getReadableStory() {
            return TtsUtil.getReadableCriticsReview(this);
        }



        /**
         * Uses a different TtsUtil helper than getReadableStory, so the two readable forms can
         * differ for the same item.
         */
        @Override
        public String getReadableText() {
            return TtsUtil.getReadableTextMovieReview(this);
        }

        /**
         * Prefixes the id with "t/m/", so an id of "123" gives "t/m/123". A null id gives
         * "t/m/null", since string concatenation renders null as that text.
         */
        @Override
        public String getDeeplinkedValue() {
            return "t/m/" +getId();
        }

        /**
         * Returns this same object, not a copy.
         */
        @Override
        public NewsItems.NewsItem convertToNewsItem() {
            return  this;
        }

        /**
         * Holds a single string from the capitalized "Story" key.
         */
        public class ExtraListItems extends BusinessObject {

            private static final long serialVersionUID = 1L;
            @SerializedName("Story")
            private String Story;

            public String getStory() {
                return Story;
            }


        }

        /**
         * A name/value pair, one element of the "ida" list.
         */
        public class IdaItems extends BusinessObject {

            @SerializedName("name")
            private String name;
            @SerializedName("value")
            private String value;

            private static final long serialVersionUID = 1L;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

        }



        /**
         * One critic review from "reviews". Author, agency, source and time ("ad") are kept as raw
         * Strings, so the time is never parsed here.
         */
        public class ReviewItems extends BusinessObject {

            @SerializedName("Story")
            private String story;

            public String getStory() {
                return story;
            }

            @SerializedName("au")
            private String author;

            public String getAuthor() {
                return author;
            }

            @SerializedName("ad")
            private String timeData;

            public String getTimeData() {
                return timeData;
            }

            @SerializedName("ag")
            private String agencyName;
            public String getAgencyName() {
                return agencyName;
            }

            @SerializedName("mag")
            private String reviewFrom;
            public String getReviewFrom() {
                return reviewFrom;
            }

            private static final long serialVersionUID = 1L;


        }
        /**
         * Shared by the "goof" and "tri" lists. Each has a name, a web URL from "wu", and a nested
         * "items" list whose elements each hold one "val" string.
         */
        public class TgItems extends BusinessObject {

            private static final long serialVersionUID = 1L;
            @SerializedName("name")
            private String name;

            @SerializedName("wu")
            private String webUrl;

            @SerializedName("items")
            private ArrayList<ItemModel> itemsVal;

            public ArrayList<ItemModel> getItemsVal() {
                return itemsVal;
            }

            public String getName() {
                return name;
            }

            public String getWebUrl() {
                return webUrl;
            }

            /**
             * Nested three levels deep, so each instance is tied to a TgItems, which is in turn
             * tied to a MovieStoryDetailItem.
             */
            public class ItemModel extends BusinessObject {

                private static final long serialVersionUID = 1L;
                @SerializedName("val")
                private String val;

                public String getVal() {
                    return val;
                }
            }
        }
    }
}
