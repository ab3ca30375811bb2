/*
 * Collects static helpers that hide the soft keyboard and build OkHttp request bodies. It also has
 * instance helpers, reached through getInstance, for a formatted timestamp and a user token
 * encrypted by CryptoHelper.
 */
package com.mellabex.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mellabex.R;
import com.mellabex.toicitizensdk.base.ConfigManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppUtils {

    private static AppUtils appUtils = null;

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public AppUtils() {

    }

    public static AppUtils getInstance() {
        if (appUtils == null) {
            appUtils = new AppUtils();
        }
        return appUtils;
    }

    public static RequestBody createFileBody(File file, MediaType type) {
        return RequestBody.create(type, file);
    }

    public static RequestBody createTextBody(String value) {
        // Every text part gets the multipart/form-data media type, whatever its content.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    public String getTimestamp() {
        // Uses a 24-hour clock (HH) with the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());

        return currentDateandTime;
    }

    public String buildUserToken(final String userId, Context context) {
        if (TextUtils.isEmpty(userId)) {
            throw new NullPointerException("userId cannot be null");
        }
        // The token is the configured prefix, the user id and the api_key_end resource joined with
        // no separator, then encrypted. If an exception escapes encrypt, the result is the empty
        // string.
        final String pre_token = ConfigManager.getInstance().getApiKeyPrefix() + userId + context.getResources().getString(R.string.api_key_end);

        String token = "";
        try {
            token = CryptoHelper.encrypt(pre_token, context);
        } catch (Exception e) {
        }

        return token;
    }
}
