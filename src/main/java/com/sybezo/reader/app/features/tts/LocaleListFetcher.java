/*
 * Callback that receives the validated locale list once fetchLocaleList's engine initializes.
 */
package com.sybezo.reader.app.features.tts;

import java.util.ArrayList;

public interface LocaleListFetcher {
    void onLanguageListFetched(ArrayList<ValidatedLocale> validatedLocales);
}
