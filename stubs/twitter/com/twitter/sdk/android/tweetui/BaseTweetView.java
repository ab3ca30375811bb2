// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): a tweet view.
package com.twitter.sdk.android.tweetui;

import android.content.Context;

import com.twitter.sdk.android.core.models.Tweet;

public abstract class BaseTweetView extends m_2 {
    BaseTweetView(Context context, Tweet tweet, int styleResId) {
        super(context, tweet, styleResId);
    }
}
