// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): loads tweets. No Twitter service is
// reachable here, so every load fails through the callback (on the main thread).
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

public final class TweetUtils {
    private TweetUtils() {
    }

    public static void loadTweet(final long tweetId, final Callback<Tweet> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.failure(new TwitterException("Tweet " + tweetId + " could not be loaded: no Twitter service"));
                }
            }
        });
    }
}
