// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): a call that needed a signed-in user.
package com.twitter.sdk.android.core;

public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String message) {
        super(message);
    }
}
