/*
 * Thin wrapper over FirebaseCrashlytics.log, which lets ResponseLogger receive the logger through
 * its constructor.
 */
package com.sybezo.reader.app.features.home.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends messages to the crash reports' log.
 */
public class FirebaseMessageLogger {

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
