/*
 * Builds the SeldeLix interest-tag list from two preferences that are read through
 * PreferenceGateway on every call: first the comma-separated languages, then the current city.
 */
package com.sybezo.reader.analytics.seldelix;

import android.text.TextUtils;

import com.sybezo.reader.gateway.PreferenceGateway;

import java.util.ArrayList;
import java.util.List;

/**
 * Interest tags of the SeldeLix user profile: the languages the user reads in ("lang_text") and
 * the city picked for city news.
 */
public final class UserProfileTagsHelper {
    private final PreferenceGateway preferenceGateway;

    public UserProfileTagsHelper(PreferenceGateway preferenceGateway) {
        this.preferenceGateway = preferenceGateway;
    }

    public List<String> getInterestTags() {
        List<String> tags = new ArrayList<>();
        String languages = preferenceGateway.getStringPreferences("lang_text");
        if (!TextUtils.isEmpty(languages)) {
            // Each piece is trimmed and blank pieces are dropped, so "hi, en,,ta" yields hi, en
            // and ta in stored order; duplicates are kept.
            for (String language : languages.split(",")) {
                if (!TextUtils.isEmpty(language.trim())) {
                    tags.add(language.trim());
                }
            }
        }
        // The city, when set, is always appended after all the languages.
        String city = preferenceGateway.getCurrentCityNameinEnglish();
        if (!TextUtils.isEmpty(city)) {
            tags.add(city);
        }
        return tags;
    }
}
