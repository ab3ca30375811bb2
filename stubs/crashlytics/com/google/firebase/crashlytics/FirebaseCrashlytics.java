// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served by the registry). It takes the custom
// keys, log lines and exceptions it is given; no report is sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * Empty, as are log and recordException; Crashlytics instead attaches keys, log lines and
     * non-fatal exceptions to its reports.
     */
    public void setCustomKey(String key, String value) {
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, Long.toString(value));
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
