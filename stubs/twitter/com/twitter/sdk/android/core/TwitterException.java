// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): a failed Twitter call.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
