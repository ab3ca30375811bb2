/*
 * Lazy singleton holding one Context for the SDK; getContext returns null until setContext has
 * run.
 */
package com.login.nativesso.social;

import android.content.Context;

/**
 * Holds the application context the SDK was initialised with.
 */
public class AppSession {

    private static AppSession instance;
    private Context context;

    public static synchronized AppSession getInstance() {
        if (instance == null) instance = new AppSession();
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Stores the application context rather than the one passed in, so an activity handed in
        // is not kept alive; a null argument throws here.
        this.context = context.getApplicationContext();
    }
}
