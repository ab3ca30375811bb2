// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): the compact tweet view (a
// decompiled name, as the app calls it).
package com.twitter.sdk.android.tweetui;

import android.content.Context;

import com.twitter.sdk.android.core.models.Tweet;

public class i0 extends BaseTweetView {
    public i0(Context context, Tweet tweet, int styleResId) {
        super(context, tweet, styleResId);
    }
}
