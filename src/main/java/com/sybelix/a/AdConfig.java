/*
 * Reads ad-related settings from the app's resources by name. loadConfig looks up each named
 * integer or string resource in the app's package. A zero identifier means no such resource
 * exists, and that setting is skipped, keeping its earlier value. Only the analytics id and the
 * push sender id are kept, in public static fields, so they hold their initial values until
 * loadConfig runs and are shared across the process.
 */
package com.sybelix.a;

import android.content.Context;
import android.content.res.Resources;

/**
 * Class containing ad configuration data
 */
public class AdConfig {
	/**
	 * Type of ads applicable to an app
	 */
	public enum Kind {
		/**
		 * The only kind declared is OTHER.
		 */
		OTHER
	}

	/**
	 * The google analytics id
	 */
	public static String googleAnalyticsId = "";

	/**
	 * The push sender id
	 */
	public static String pushSenderId = "";
	/**
	 * Loads config settings from the app's resources
	 * @param context The context to load from
	 */
	public static void loadConfig(Context context) {
        // Names are resolved against the application context's package, so each resource must
        // exist in the app's own package under exactly these names.
        Context appContext = context.getApplicationContext();
		Resources resources = appContext.getResources();
		String packageName = appContext.getPackageName();

        int identifier = resources.getIdentifier("splash_AD_id", "integer", packageName);
        // getIdentifier returns 0 when no resource has that name and type, and each lookup below
        // relies on that check before reading a value.
        if (identifier != 0) {
            resources.getInteger(identifier);
        }

        identifier = resources.getIdentifier("musthead_AD_id", "integer", packageName);
        if (identifier != 0) {
            resources.getInteger(identifier);
        }

        identifier = resources.getIdentifier("footer_AD_id", "integer", packageName);
        if (identifier != 0) {
            resources.getInteger(identifier);
        }

        identifier = resources.getIdentifier("interstial_AD_id", "integer", packageName);
        if (identifier != 0) {
            resources.getInteger(identifier);
        }

        identifier = resources.getIdentifier("interstial_count", "integer", packageName);
        if (identifier != 0) {
            resources.getInteger(identifier);
        }

		identifier = resources.getIdentifier("google_analytics_id", "string", packageName);
		if (identifier != 0) {
			googleAnalyticsId = resources.getString(identifier);
		}

		identifier = resources.getIdentifier("push_sender_id", "string", packageName);
		if (identifier != 0) {
			// Plus signs are stripped from the sender id, so "123+456" is stored as "123456".
			pushSenderId = resources.getString(identifier).replace("+", "");
		}

		identifier = resources.getIdentifier("push_notifier_class_name", "string", packageName);
		if (identifier != 0) {
			resources.getString(identifier);
		}
	}
}
