// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): a logger with a log level.
package com.twitter.sdk.android.core;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }
}
