// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): the base of the tweet views
// (a decompiled name, as the app calls it), showing a tweet's text in the given style.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.models.Tweet;

public abstract class m_2 extends RelativeLayout {
    private final Tweet tweet;
    private Callback<Tweet> actionCallback;

    m_2(Context context, Tweet tweet, int styleResId) {
        super(new ContextThemeWrapper(context, styleResId));
        this.tweet = tweet;
        TextView text = new TextView(getContext());
        text.setText(tweet == null ? null : tweet.text);
        addView(text);
    }

    /** The callback of the view's like action. */
    public void setOnActionCallback(Callback<Tweet> callback) {
        // Kept but never called here, since the view has no like button, unlike Twitter Kit.
        this.actionCallback = callback;
    }
}
