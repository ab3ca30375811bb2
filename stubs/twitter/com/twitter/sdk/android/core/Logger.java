// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): the kit's logger.
package com.twitter.sdk.android.core;

public interface Logger {
    int getLogLevel();
}
