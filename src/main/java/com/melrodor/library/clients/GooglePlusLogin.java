/*
 * Runs Google Sign-In through a shared instance and maps the signed-in account to a
 * GooglePlusUser. login stores the listener and starts the sign-in activity with
 * GOOGLE_SIGN_IN_REQUEST_CODE; the host activity must then pass its onActivityResult arguments to
 * authorizeCallBack, which reads the account from the result intent and reports success or a
 * failure message. Each sign-in client is built on demand from options that ask for an ID token
 * with SSOConstants.GOOGLE_SIGN_IN_WEB_CLIENT_ID, so SSOConstants.setSSOConfig must have run
 * first.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.models.GooglePlusUser;

public class GooglePlusLogin {

    /**
     * Request code matched in authorizeCallBack to recognise the sign-in result.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 703;
    /**
     * Pixel size appended to the photo URL as the =s suffix.
     */
    private static final int USER_IMAGE_SIZE = 400;

    private static final String TAG = "GooglePlusLogin";

    private OnGooglePlusLoginListener onGooglePlusLoginListner;

    private static GooglePlusLogin mInstance;

    /**
     * Creates the instance on first use, and again after releaseResources has cleared mInstance.
     */
    public static GooglePlusLogin getInstance() {
        if (mInstance == null) {
            mInstance = new GooglePlusLogin();
        }
        return mInstance;
    }

    public interface OnGooglePlusLoginListener {

        void onLoginSuccess(GooglePlusUser googlePlusUser);

        void onLoginFailed(String errorMessage);
    }


    private GoogleSignInClient getSignInClient(Context context) {

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.
                Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SSOConstants.GOOGLE_SIGN_IN_WEB_CLIENT_ID)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by signInOptions.
        // noinspection ConstantConditions
        return GoogleSignIn.getClient(context, signInOptions);
    }


    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {

        // Only the sign-in request code is handled; result codes other than OK and CANCELED fall
        // to default and notify nobody.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            switch (resultCode) {
                case Activity.RESULT_OK:

                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    try {
                        // getResult throws ApiException when sign-in failed; the catch logs its
                        // status code and passes the message to onLoginFailed.
                        GoogleSignInAccount account = task.getResult(ApiException.class);

                        //Mapping of Model
                        GooglePlusUser mGooglePlusUser = new GooglePlusUser();
                        if (account.getPhotoUrl() != null) {
                            // For a photo URL ending .../photo.jpg this gives .../photo.jpg=s400.
                            String imageUrl = account.getPhotoUrl().toString() + "=s" + GooglePlusLogin.USER_IMAGE_SIZE;
                            mGooglePlusUser.setImgUrl(imageUrl);
                        }
                        // Email and ID token are present only because getSignInClient requests
                        // them in its options.
                        mGooglePlusUser.setEmailId(account.getEmail());
                        mGooglePlusUser.setIdToken(account.getIdToken());
                        mGooglePlusUser.setName(account.getDisplayName());
                        mGooglePlusUser.setGPlusId(account.getId());

                        if (this.onGooglePlusLoginListner != null) {
                            this.onGooglePlusLoginListner.onLoginSuccess(mGooglePlusUser);
                        }

                    } catch (ApiException e) {
                        Log.w(GooglePlusLogin.TAG, "signInResult:failed code=" + e.getStatusCode());
                        if (this.onGooglePlusLoginListner != null) {
                            this.onGooglePlusLoginListner
                                    .onLoginFailed("Failed due to " + e.getMessage());
                        }
                    }

                    break;
                // A cancelled sign-in is reported through onLoginFailed with the text Cancelled,
                // since this listener has no separate cancel method.
                case Activity.RESULT_CANCELED:

                    if (this.onGooglePlusLoginListner != null) {
                        this.onGooglePlusLoginListner
                                .onLoginFailed("Cancelled");
                    }

                    break;

                default:
                    break;
            }

        } else {
            if (this.onGooglePlusLoginListner != null) {
                this.onGooglePlusLoginListner
                        .onLoginFailed("Invalid Request Code");
            }
        }
    }

    public void login(Activity activity, OnGooglePlusLoginListener onGooglePlusLoginListener) {
        this.onGooglePlusLoginListner = onGooglePlusLoginListener;
        Intent signInIntent = this.getSignInClient(activity).getSignInIntent();
        activity.startActivityForResult(signInIntent, GooglePlusLogin.GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    /**
     * Builds a client with the same options and signs it out; no listener is notified.
     */
    public void logout(Context context) {
        /* Just to sign out of Google client session*/
        this.getSignInClient(context).signOut();
    }

    /**
     * Callers still holding this object keep working, but their results reach no listener, while
     * getInstance will return a new object.
     */
    public void releaseResources() {
        this.onGooglePlusLoginListner = null;
        mInstance = null;
    }

}
