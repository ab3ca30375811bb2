package com.sybezo.reader.app.common.utils;

import android.content.Intent;

import com.melrodor.library.clients.GooglePlusLogin;

public class TOIGoogleUtils {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // only the Google authorization request is handled here
        if (requestCode != GooglePlusLogin.GOOGLE_SIGN_IN_REQUEST_CODE)
            return;
        // requestCode is always GOOGLE_SIGN_IN_REQUEST_CODE here and is passed through with the result.
        GooglePlusLogin.getInstance().authorizeCallBack(requestCode, resultCode, data);
    }
}
