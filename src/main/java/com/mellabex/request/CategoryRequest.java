/*
 * Validates the inputs for a category request in a static factory and renders them as the JSON
 * body through toString. The callback and context stay available to the caller that sends the
 * request. The JSON key names are read from string resources, so they change with the resources
 * rather than with this code.
 */
package com.mellabex.request;

import android.content.Context;
import android.text.TextUtils;

import com.mellabex.R;
import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ConfigManager;
import com.mellabex.toicitizensdk.base.EmptyValueException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryRequest {

    private final String deviceId;
    private final ApiCallback<String> responseListener;
    private final Context context;

    public static CategoryRequest create(Context context, String deviceId, ApiCallback<String> responseListener) {
        // The checks run in this order, so an empty device id is reported even when the context or
        // listener is also missing.
        if (TextUtils.isEmpty(deviceId)) {
            throw new EmptyValueException("device id cannot be empty");
        }

        if (context == null) {
            throw new EmptyValueException("context cannot be null");
        }

        if (responseListener == null) {
            throw new EmptyValueException("response listener cannot be null");
        }

        return new CategoryRequest(deviceId, context, responseListener);
    }

    private CategoryRequest(String deviceId, Context context, ApiCallback<String> responseListener) {
        this.deviceId = deviceId;
        this.context = context;
        this.responseListener = responseListener;
    }


    public Context getContext() {
        return context;
    }

    public ApiCallback<String> getCallback() {
        return responseListener;
    }

    @Override
    public String toString() {
        try {
            JSONObject mainJson = new JSONObject();
            JSONObject headerJsonObject = new JSONObject();
            headerJsonObject.put(context.getString(R.string.device_id_value_json), deviceId);
            // The user id is always sent as the string "0", while SubmissionListRequest sends a
            // number.
            headerJsonObject.put(context.getString(R.string.user_id_value_json), String.valueOf(0));
            headerJsonObject.put(context.getString(R.string.source_value_json), ConfigManager.getInstance().getSource());

            JSONObject dataJson = new JSONObject();

            mainJson.put(context.getString(R.string.header_params), headerJsonObject);
            mainJson.put(context.getString(R.string.data_params), dataJson);

            return mainJson.toString();

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Callers receive this literal text instead of JSON when building fails.
        return "JSONException";
    }
}
