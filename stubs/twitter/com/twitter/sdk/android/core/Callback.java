// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): the result callback of a Twitter call.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
