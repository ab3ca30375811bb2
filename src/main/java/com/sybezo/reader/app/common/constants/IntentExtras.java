package com.sybezo.reader.app.common.constants;

/**
 * Interface fields are implicitly public, static and final, so these act as plain shared
 * constants.
 */
public interface IntentExtras {
    String EXTRA_MODEL = "EXTRA_MODEL"; //Used to send Model object (Article,MovieReview,TimesPoint...) in Intents
    String EXTRA_ACTION_BAR_NAME = "EXTRA_ACTION_BAR_NAME"; // Used for Analytics
    String EXTRA_ANALYTICS_TEXT = "EXTRA_ANALYTICS_TEXT";
    String EXTRA_KEY_SOURCE = "source";
    String EXTRA_SHOWCASE_LINKS = "EXTRA_SHOWCASE_LINKS";
    /**
     * Its value differs from the "isFromDeepLink" key in Constants, so the two are separate
     * extras.
     */
    String IS_FROM_DEEPLINK = "IS_FROM_DEEPLINK";
}
