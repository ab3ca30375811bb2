/*
 * Produces the logged text; ResponseLogger calls it only after Filter has emitted true for the
 * same response.
 */
package com.sybezo.reader.app.features.home.logging;

import com.library.network.feed.FeedResponse;

import io.reactivex.Observable;

/**
 * Turns a feed response into the message that is logged.
 */
public interface Formatter {
    Observable<String> format(FeedResponse feedResponse);
}
