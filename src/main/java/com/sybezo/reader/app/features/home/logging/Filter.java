/*
 * Emits true for responses ResponseLogger should log; false, or no emission, skips formatting and
 * logging.
 */
package com.sybezo.reader.app.features.home.logging;

import com.library.network.feed.FeedResponse;

import io.reactivex.Observable;

/**
 * Decides whether a feed response is worth logging.
 */
public interface Filter {
    Observable<Boolean> perform(FeedResponse feedResponse);
}
