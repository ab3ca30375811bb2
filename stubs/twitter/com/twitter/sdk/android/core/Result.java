// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): the data a call returned.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
