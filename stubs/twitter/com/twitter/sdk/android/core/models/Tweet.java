// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): a tweet.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final long id;
    public final String text;
    public final boolean favorited;

    public Tweet(long id, String text, boolean favorited) {
        this.id = id;
        this.text = text;
        this.favorited = favorited;
    }
}
