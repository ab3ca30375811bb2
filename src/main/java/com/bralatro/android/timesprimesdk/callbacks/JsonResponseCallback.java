package com.bralatro.android.timesprimesdk.callbacks;

import org.json.JSONObject;

/**
 * Callback for response for api calls which return JsonResponse
 */

public interface JsonResponseCallback {
    /**
     * @param jsonObject The response JsonObject
     */
    void onResponse(JSONObject jsonObject);
    /**
     * Errors arrive as plain text, not as a JSONObject.
     */
    void onError(String errorMessage);
}
