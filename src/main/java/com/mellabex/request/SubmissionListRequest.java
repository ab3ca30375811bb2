/*
 * Carries the device id, user id and start record for a submission-list request and renders them
 * in toString as a header plus an empty data object, with key names taken from string resources.
 * The context and callback are kept for the caller that sends the request. Unlike CategoryRequest,
 * the constructor checks none of its arguments.
 */
package com.mellabex.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mellabex.R;
import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmissionListRequest {

    /**
     * The Gson names apply only when this object is serialized with Gson; toString builds its JSON
     * by hand and uses the resource keys instead.
     */
    @SerializedName(value = "UserId")
    @Expose
    private int userId;

    @SerializedName(value = "DeviceId")
    @Expose
    private String deviceId;

    @SerializedName(value = "StartRecord")
    @Expose
    private String startRecord;

    private final ApiCallback<String> responseListener;
    private final Context context;


    public SubmissionListRequest(String deviceId, int userId, Context context, String startRecord, ApiCallback<String> responseListener) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.startRecord = startRecord;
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
            // A null deviceId or startRecord removes that key, since JSONObject.put with a null
            // value drops the mapping.
            headerJsonObject.put(context.getString(R.string.device_id_value_json), deviceId);
            // userId goes in as a JSON number, not a string.
            headerJsonObject.put(context.getString(R.string.user_id_value_json), userId);
            headerJsonObject.put(context.getString(R.string.source_value_json), ConfigManager.getInstance().getSource());
            headerJsonObject.put(context.getString(R.string.start_object),startRecord);

            JSONObject dataJson = new JSONObject();

            mainJson.put(context.getString(R.string.header_params), headerJsonObject);
            mainJson.put(context.getString(R.string.data_params), dataJson);

            return mainJson.toString();

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return "JSONException";
    }
}
