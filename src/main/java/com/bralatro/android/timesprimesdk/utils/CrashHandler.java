/*
 * Chains an uncaught-exception handler: it logs the throwable through Logger, then passes it to
 * whichever default handler was in place when this instance was built.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.content.Context;

import com.bralatro.android.timesprimesdk.logging.Logger;

/**
 * Logs an uncaught exception of the SDK's screens and hands it on to the handler that was there
 * before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        // The handler is read at construction, so build the instance before installing it as the
        // default. If built afterwards, it captures whatever handler is default at that moment.
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.log("Uncaught exception : " + throwable);
        // When there was no earlier handler, the exception is only logged.
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
