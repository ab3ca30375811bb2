/*
 * Both getBusinessObject overloads turn a JSON string into a BusinessObject and catch every
 * failure, logging it and returning null. The first takes the text from a FeedResponse and the
 * model class and optional custom parser from a FeedParam. The second uses only the internal
 * parser.
 */
package com.library.parsers;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;

/**
 * Picks the parser for a feed: the request's custom parser when it has one, otherwise the internal
 * parser, which maps the JSON onto a model of the same structure (every field but static and
 * transient ones, protected fields included). A response that cannot be parsed gives null.
 */
public class JSONParserAdapter {

    /**
     * A new Gson is built for every parse, with ArrayAdapterFactory registered. The cast throws
     * ClassCastException when the result is not a BusinessObject, and both callers catch it.
     */
    private static final Parser INTERNAL_PARSER = (returnStr, className) -> (BusinessObject) new GsonBuilder()
            .registerTypeAdapterFactory(new ArrayAdapterFactory()).create().fromJson(returnStr, className);

    private static final String TAG = "JSONParserAdapter";

    public static BusinessObject getBusinessObject(FeedParams.FeedParam feedParam, FeedResponse feedResponse) {
        // feedResponse is dereferenced before any check, so it must be non-null. An empty or null
        // string gives null without parsing.
        String returnStr = feedResponse.getResonseString();
        if (feedParam == null || feedParam.modelClassName == null || TextUtils.isEmpty(returnStr)) {
            return null;
        }
        Parser parser = feedParam.customParser != null ? feedParam.customParser : INTERNAL_PARSER;
        try {
            return parser.parse(returnStr, feedParam.modelClassName);
        } catch (Exception e) {
            // Catching Exception covers malformed JSON and a wrong model class alike; the caller
            // sees only null.
            Log.e(TAG, "Parsing failed for " + feedParam.getUrl() + " : " + e);
            return null;
        }
    }

    public static BusinessObject getBusinessObject(String returnStr, Class<?> className) {
        if (TextUtils.isEmpty(returnStr) || className == null) {
            return null;
        }
        try {
            return INTERNAL_PARSER.parse(returnStr, className);
        } catch (Exception e) {
            Log.e(TAG, "Parsing failed for " + className.getName() + " : " + e);
            return null;
        }
    }
}
