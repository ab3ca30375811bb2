/*
 * Wraps the Facebook SDK login flow in one shared instance that turns a successful login into an
 * FBUser. The constructor sets the default email and public_profile permissions and registers a
 * single callback on a new CallbackManager. login stores the listener and opens the login screen,
 * and the host activity must pass its onActivityResult here so the CallbackManager can reach that
 * callback. On success the token and expiry are kept, a Graph "me" request runs asynchronously,
 * and its JSON is mapped into mFBUser before the listener is told; cancel and errors go straight
 * to the listener.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melrodor.library.models.FBUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLogin {

    public static FacebookLogin instance = null;
    private OnFBLoginListner onFBLoginListner;
    private FBUser mFBUser;
    private List<String> listPermission;
    private CallbackManager callbackManager;
    /**
     * Set to true on every successful login; logout leaves it unchanged.
     */
    public static Boolean isLoginedWithFB = false;
    private String mAccessToken = "";
    private Date mExpirationDate;

    private String getAccessToken() {
        return mAccessToken;
    }

    private FacebookLogin() {
        listPermission = new ArrayList<>();
        listPermission.add("email");
        listPermission.add("public_profile");
        initializeFacebookLogin();
    }

    /**
     * Synchronized so concurrent first calls build only one instance; after releaseResources
     * clears instance, the next call builds a fresh one with a new CallbackManager and callback.
     */
    public static synchronized FacebookLogin getInstance() {
        if (instance == null) {
            instance = new FacebookLogin();
        }
        return instance;
    }

    private void initializeFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                isLoginedWithFB = true;
                AccessToken accessToken = loginResult.getAccessToken();
                mAccessToken = loginResult.getAccessToken().getToken();
                mExpirationDate = accessToken.getExpires();
                // The listener hears of success only when onCompleted fires, after mAccessToken
                // and mExpirationDate are already set for setFBUserData to copy.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject user, GraphResponse response) {
                                if (user != null) {
                                    setFBUserData(user);

                                    if (onFBLoginListner != null) {
                                        onFBLoginListner.onLoginSuccess(mFBUser);
                                    }
                                } else {
                                    FacebookException facebookException = new FacebookException("user null");
                                    // This calls the enclosing FacebookCallback's onError, so a
                                    // missing user reaches the listener as onLoginFailed.
                                    onError(facebookException);
                                }
                            }
                        });
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                if (onFBLoginListner != null) {
                    onFBLoginListner.onCancel();
                }

            }

            @Override
            public void onError(FacebookException error) {
                if (onFBLoginListner != null) {
                    onFBLoginListner.onLoginFailed(error);
                }

            }
        });
    }

    public void login(Activity activity, OnFBLoginListner onFBLoginListner) {
        // The SDK is initialized from the application context, if needed, before LoginManager is
        // used.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        this.onFBLoginListner = onFBLoginListner;
        LoginManager.getInstance().logInWithReadPermissions(activity, listPermission);
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public static void initializeSDK(Context context) {
        FacebookSdk.sdkInitialize(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Precondition: callbackManager is null after releaseResources, so this is only valid on
        // an instance that has not been released.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void releaseResources(){
        callbackManager = null;
        onFBLoginListner = null;
        instance = null;
    }

    /**
     * Appends to the permission list used by later login calls; entries are not de-duplicated, so
     * passing the same list twice adds its entries twice.
     */
    public void setExtraFacebookPermissions(ArrayList<String> listOfPermissions) {
        if (listPermission != null) {
            listPermission.addAll(listOfPermissions);
        }
    }

    private void setFBUserData(JSONObject user) {
        try {
            mFBUser = new FBUser();
            mFBUser.setAuthToken(getAccessToken());
            mFBUser.setExpirationDate(getExpirationDate());
            // id and name use getString, which throws JSONException when the key is missing and
            // stops the mapping there; the optional fields below are guarded by has and left unset
            // when absent.
            mFBUser.setUserId(user.getString("id"));
            mFBUser.setName(user.getString("name"));
            mFBUser.setImgUrl("http://graph.facebook.com/" + user.getString("id") + "/picture?type=large");
            if (user.has("email"))
                mFBUser.setEmailId(user.getString("email"));
            if (user.has("gender"))
                mFBUser.setGender(user.getString("gender"));
            if (user.has("birthday"))
                mFBUser.setBitrhday(user.getString("birthday"));
        } catch (JSONException je) {

        }
    }

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public interface OnFBLoginListner {

        /**
         * The returned String is ignored by the caller in this class.
         */
        String onLoginSuccess(FBUser FBUser);

        void onLoginFailed(FacebookException facebookException);

        void onCancel();

    }
}
