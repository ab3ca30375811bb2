/*
 * Builds and serializes a device registration for push messaging. The builder checks device id,
 * instance id, context and callback, and fills in defaults for platform, token and channel. It
 * then replaces the user id with the value stored in preferences. The finished object exposes its
 * callback and user id, and toJson produces a flat JSON object that adds the configured source.
 */
package com.mellabex.push;

import android.content.Context;
import android.text.TextUtils;

import com.mellabex.R;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;
import com.mellabex.toicitizensdk.base.ApiCallback;
import com.mellabex.toicitizensdk.base.ConfigManager;
import com.mellabex.toicitizensdk.base.EmptyValueException;

import org.json.JSONObject;

public class PushRegistration {

    private final String deviceId;

    private final String userId;

    private final String platform;

    private final String instId;

    private final String deviceToken;

    private final String channelUri;

    /**
     * String-typed result listener returned to whoever sends the registration; build rejects null.
     */
    private final ApiCallback<String> callback;

    public ApiCallback<String> getCallback() {
        return callback;
    }


    public String getUserId() {
        return userId;
    }


    /**
     * Reached only through the builder, so every instance has passed its checks and received its
     * defaults.
     */
    private PushRegistration(String platform,
                             String instId,
                             String channelUri,
                             String deviceToken,
                             String deviceId,
                             String userId,
                             ApiCallback<String> callback) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.platform = platform;
        this.instId = instId;
        this.deviceToken = deviceToken;
        this.callback = callback;
        this.channelUri = channelUri;
    }

    /**
     * Creates a new flat object on each call. After build, platform, instance id, channel, token,
     * device id and user id are all non-null, so those six keys are always written; Source depends
     * on ConfigManager.
     */
    public JSONObject toJson() throws Exception {
        JSONObject mainObj = new JSONObject();
        mainObj.put("platform", platform);
        mainObj.put("instId", instId);
        mainObj.put("channelUri", channelUri);
        mainObj.put("deviceToken", deviceToken);
        mainObj.put("deviceId", deviceId);
        mainObj.put("userId", userId);
        mainObj.put("Source", ConfigManager.getInstance().getSource());
        return mainObj;
    }

    public static PushRegistrationBuilder builder() {
        return new PushRegistrationBuilder();
    }

    /**
     * Mutable holder of registration values; build overwrites its platform, token, channel and
     * user id fields, so a reused builder keeps those filled-in values.
     */
    public static class PushRegistrationBuilder {

        private String platform;

        private String userId;

        private String instId;

        private String deviceToken;

        private String deviceId;

        private String channelUri;

        private ApiCallback<String> callback;

        private Context context;

        public PushRegistrationBuilder setChannelUri(String channelUri) {
            this.channelUri = channelUri;
            return this;
        }

        public PushRegistrationBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public PushRegistrationBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public PushRegistrationBuilder setInstId(String instId) {
            this.instId = instId;
            return this;
        }

        /**
         * Sets the only platform value offered here; build applies the same gcm value when no
         * platform is set.
         */
        public PushRegistrationBuilder useGcm() {
            this.platform = "gcm";
            return this;
        }

        public PushRegistrationBuilder setCallback(ApiCallback<String> callback) {
            this.callback = callback;
            return this;
        }

        public PushRegistrationBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Throws at the first missing required value, checking device id, context, instance id and
         * callback in that order; the context is also needed to read the stored user id.
         */
        public PushRegistration build() {

            if (TextUtils.isEmpty(deviceId)) {
                throw new EmptyValueException("deviceID cannot be empty");
            }
            if (context == null) {
                throw new NullPointerException("context cannot be null");
            }
            if (TextUtils.isEmpty(instId)) {
                throw new EmptyValueException("instID cannot be empty");

            }
            if (callback == null) {
                throw new NullPointerException("API callback listener cannot be null");
            }

            // A null or empty platform becomes gcm; any other value is kept as given.
            if (platform == null || platform.equalsIgnoreCase("")) {
                this.platform = "gcm";
            }
            // Null token and channel become empty strings so toJson always writes these keys.
            if (deviceToken == null) {
                this.deviceToken = "";
            }
            if (channelUri == null) {
                this.channelUri = "";
            }

            // The stored user id always replaces the one set on the builder.
            userId = PreferenceUtils.getString(context, context.getString(R.string.pref_user_id));

            // A missing or empty stored id becomes the string 0.
            if (TextUtils.isEmpty(userId)) {
                this.userId = "0";
            }

            // A stored value of false in any letter case, such as FALSE, also becomes 0; other
            // values pass through unchanged.
            if (!TextUtils.isEmpty(userId) && userId.equalsIgnoreCase("false")) {
                this.userId = "0";
            }


            return new PushRegistration(platform, instId, channelUri, deviceToken, deviceId, userId, callback);
        }

    }

}
