/*
 * A single static entry that passes the caller's context on to AdConfig.loadConfig and does
 * nothing else.
 */
package com.sybelix.init;

import android.content.Context;

import com.sybelix.a.AdConfig;

/**
 * Start-up of the shared library: reads its settings from the app's resources.
 */
public class SharedInitializer {

    public static void init(Context context) {
        AdConfig.loadConfig(context);
    }
}
