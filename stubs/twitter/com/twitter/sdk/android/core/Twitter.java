// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): keeps the configuration the kit
// was started with; no Twitter service is reached from here.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    private Twitter() {
    }

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
