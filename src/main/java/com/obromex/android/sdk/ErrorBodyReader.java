/*
 * Turns a service error body into a short message for callers, or null when there is nothing
 * readable.
 */
package com.obromex.android.sdk;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Reads the message out of a service error body ({"message": ...}); the raw text if it is not
 * JSON, null if there is none.
 */
public class ErrorBodyReader {

    public static String readMessage(ResponseBody errorBody) {
        if (errorBody == null) return null;
        try {
            // string() consumes the body, so it can be read only once.
            String text = errorBody.string();
            try {
                // optString falls back to the whole text when the JSON has no message key; e.g.
                // {"code":5} is returned unchanged.
                return new JSONObject(text).optString("message", text);
            } catch (Exception notJson) {
                return text;
            }
        } catch (Exception e) {
            // A read failure gives null, the same as a missing body.
            return null;
        }
    }
}
