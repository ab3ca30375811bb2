/*
 * Maps a list of stream detail entries from the "items" key. Each entry is a NewsItems.NewsItem
 * with two extra keys added: a play URL and a list of video resolution items. The model only
 * stores and returns data.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class LiveStreamDetailItems extends BusinessObject {

    private static final long serialVersionUID = 1L;

    /**
     * There is no initializer, so this stays null when "items" is missing.
     */
    @SerializedName("items")
    private ArrayList<LiveStreamDetailItem> liveTvShowitems;


    public ArrayList<LiveStreamDetailItem> getmLiveTvShowitems() {
        return liveTvShowitems;
    }
    /**
     * Inherits every NewsItem field and adds only "pu" and "vr". As a non-static inner class, each
     * instance is tied to an outer LiveStreamDetailItems.
     */
    public class LiveStreamDetailItem extends NewsItems.NewsItem {
        private static final long serialVersionUID = 1L;


        @SerializedName("pu")
        private String playUrl;

        /**
         * Its getter returns this list itself, so caller edits change the stored data.
         */
        @SerializedName("vr")
        private ArrayList<VideoResolutionItem> mVideoResolutionItems;

    	
    	public String getPlayUrl(){
    		return playUrl ; 
    	}


        public ArrayList<VideoResolutionItem> getVideoResolutionItems() {
            return mVideoResolutionItems;
        }
    }
}
