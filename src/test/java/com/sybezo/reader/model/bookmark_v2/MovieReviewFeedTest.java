/*
 * A plain JUnit test parses a one-item MovieReviewFeed with Gson. It checks that the item's WebURL
 * is reachable through getArrlistItem().
 */
package com.sybezo.reader.model.bookmark_v2;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class MovieReviewFeedTest {

    @Test
    public void gsonReadsAMovieReviewFeedWithItsWebUrl() {
        MovieReviewFeed feed = new Gson().fromJson(
                "{\"NewsItem\":[{\"NewsItemId\":\"7\",\"WebURL\":\"https://m.example/7\"}]}", MovieReviewFeed.class);
        assertEquals("https://m.example/7", feed.getArrlistItem().get(0).getWebURL());
    }
}
