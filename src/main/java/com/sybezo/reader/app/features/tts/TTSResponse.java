/*
 * Gson model of the TTS feed: two string lists read from the "news" and "movie_reviews" keys. The
 * constructor creates both lists empty, so they remain non-null when a key is absent.
 */
package com.sybezo.reader.app.features.tts;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class TTSResponse extends BusinessObject {
    @SerializedName("news")
    private ArrayList<String> newsTtsArrayList;

    @SerializedName("movie_reviews")
    private ArrayList<String> movieReviewsTtsArrayList;

    public TTSResponse() {
        newsTtsArrayList = new ArrayList<>();
        movieReviewsTtsArrayList = new ArrayList<>();
    }

    public ArrayList<String> getMovieReviewsTtsArrayList() {
        return movieReviewsTtsArrayList;
    }

    public ArrayList<String> getNewsTtsArrayList() {
        return newsTtsArrayList;
    }
}
