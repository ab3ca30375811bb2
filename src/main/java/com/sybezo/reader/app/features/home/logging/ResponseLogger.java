/*
 * For each response, log builds a chain: the Filter's Boolean is tested, true values are
 * flat-mapped into the Formatter's message, and each message goes to FirebaseMessageLogger. The
 * chain is subscribed on the computation scheduler and delivers on the main thread. Every
 * subscription is held in one CompositeDisposable so that onDestroy can cancel chains still
 * running.
 */
package com.sybezo.reader.app.features.home.logging;

import com.library.network.feed.FeedResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs the feed responses that the filter lets through, in the formatter's words.
 */
public class ResponseLogger {
    private final Filter filter;
    private final Formatter formatter;
    private final FirebaseMessageLogger messageLogger;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ResponseLogger(Filter filter, Formatter formatter, FirebaseMessageLogger messageLogger) {
        this.filter = filter;
        this.formatter = formatter;
        this.messageLogger = messageLogger;
    }

    public void log(FeedResponse feedResponse) {
        // A null response is dropped before the Filter is called.
        if (feedResponse == null) {
            return;
        }
        // Errors from the Filter or the Formatter go to the empty error handler, so a failing
        // chain ends silently instead of raising an unhandled error, and nothing is logged for it.
        disposables.add(filter.perform(feedResponse)
                .filter(shouldLog -> shouldLog)
                .flatMap(shouldLog -> formatter.format(feedResponse))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageLogger::log, throwable -> { }));
    }

    public void onDestroy() {
        // clear disposes the pending chains but leaves the container usable, so a later log call
        // still subscribes normally.
        disposables.clear();
    }
}
