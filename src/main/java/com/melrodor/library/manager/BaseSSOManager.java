/*
 * Base class for single-sign-on managers: it keeps the logged-in User in memory, in shared
 * preferences and in a LiveData, and decides from the saved login time whether a session has
 * expired. It also posts JSON requests and turns their SSOResponse codes into success or failure
 * callbacks. checkCurrentUser loads the saved user first, then returns it, has the subclass renew
 * or migrate it, or logs out. setCurrentUser is the main write path and also signals
 * observeUserStatus subscribers; logout clears the same state plus the FacebookLogin and
 * GooglePlusLogin clients. Login, signup, OTP and profile calls are left to subclasses, which
 * report back through the callback interfaces declared here.
 */
package com.melrodor.library.manager;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.library.basemodels.Response;
import com.library.helpers.BasicNameValuePair;
import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.DeviceResourceManager;
import com.library.utils.HttpUtil;
import com.library.utils.Serializer;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.clients.GooglePlusLogin;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.event.SSOEvents;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseSSOManager {

    public interface OnSSORequest {

        void onSuccess();

        void onFailure(SSOResponse failureResponse);
    }

    public interface OnSSORequestWithUser {

        void onSuccess(User user);

        void onFailure(SSOResponse failureResponse);
    }

    /**
     * Used by genericPostRequest, which hands over the parsed SSOResponse both on success and on
     * coded failure.
     */
    public interface OnRequestProcessed {
        void onSuccess(SSOResponse successResponse);

        void onFailure(SSOResponse failureResponse);
    }

    public interface OnLogutProcessed{
        void onLogout(Boolean isLogoutDone);
    }

    /**
     * Shared-preference key under which the serialized current user is saved, read back and
     * cleared.
     */
    protected static final String CURRENT_USER = "current_user";

    private static final String EMPTY_JSON_STRING = "{}";

    protected static final String TAG = "SSOManager";

    private static final int SSO_TCKT_EXPIRATION_TIME_DAYS = 25;

    /**
     * Filled lazily from the first context passed to hasInternetAccess and reused after that.
     */
    private ConnectivityManager mCM;

    /**
     * Set by loginWithSocial and stamped onto each user saved by setCurrentUser or
     * updateUserInPref; logout resets it to null.
     */
    protected SSOManager.ClientType mClientType;

    protected User mCurrentUser;

    protected Boolean loggingEnabled = false;

    protected ProgressDialog mProgressDialog;

    protected String mSocialPicUrl;

    protected MutableLiveData<User> mUserMutableLiveData = new MutableLiveData<>();

    /**
     * A BehaviorSubject replays its latest item to new subscribers, and the item is always the
     * same constant string, so subscribers treat each emission only as a "user changed" signal.
     */
    private BehaviorSubject<String> userStatus = BehaviorSubject.create();

    protected boolean isInternalLogin = false;

    protected ArrayList<String> extraFbPermissionList = null;

    /**
     * Expired means more than 25 days since the saved login time while the device is online. For
     * example, a login 26 days ago gives 2,246,400 seconds, which is above 2,160,000, so the
     * session is expired if a network is up and still valid if not. Any exception while reading
     * the time counts as not expired.
     */
    private Boolean hasSSOExpired(User user, Context context) {
        try {
            long loginTime = user.getLoginTime();
            Date current = new Date();
            int difference = (int) ((current.getTime() - loginTime) / 1000);
            // an old session only counts as expired while online
            if (difference > 60 * 60 * 24 * SSO_TCKT_EXPIRATION_TIME_DAYS) {
                if (hasInternetAccess(context)) {
                    if (loggingEnabled)
                        Log.i(TAG, "hasSSOExpired:true");
                    return true;
                } else {
                    if (loggingEnabled)
                        Log.i(TAG, "hasSSOExpired:false");
                    return false;
                }
            }
        } catch (Exception ex) {
        }
        if (loggingEnabled)
            Log.i(TAG, "hasSSOExpired:false");
        return false;
    }

    private void setCurrentUserInLocalCache(User mUser) {
        // Skips the case where both the cache and the new value are null, so the LiveData does not
        // emit a second null. LiveData.setValue must run on the main thread, so callers that
        // change the user must too.
        if (mCurrentUser == null && mUser == null) return;
        this.mCurrentUser = mUser;
        mUserMutableLiveData.setValue(mUser);
    }

    private void setUserStatus() {
        userStatus.onNext("User Status");
    }

    /**
     * Decision order: with no saved user, reply with null. If no migration is needed, reply with
     * the user or, when expired, let renewLoginSession reply. If migration is needed and the
     * session is still valid, migratePreviousUser replies. Otherwise log out before replying null.
     */
    public void checkCurrentUser(Context context, final OnSSORequestWithUser onSSORequestWithUser) {
        if (loggingEnabled)
            Log.i(TAG, "checkCurrentUser:WithRenewSession");
        checkCurrentUserFromPref(context);

        if (mCurrentUser == null) {
            onSSORequestWithUser.onSuccess(null);
        } else if (!isMigrationNeeded(mCurrentUser)) {
            if (!hasSSOExpired(mCurrentUser, context)) {
                onSSORequestWithUser.onSuccess(mCurrentUser);
            } else {
                renewLoginSession(context, onSSORequestWithUser);
            }
        } else if (!hasSSOExpired(mCurrentUser, context)) {
            migratePreviousUser(context, mCurrentUser, onSSORequestWithUser);
        } else {
            logout(context, new OnLogutProcessed() {
                @Override
                public void onLogout(Boolean isLogoutDone) {
                    onSSORequestWithUser.onSuccess(null);
                }
            });
        }
    }

    /**
     * Returns the in-memory user when present; only the first call, or a call after logout, reads
     * and deserializes the preference, and that read also updates the LiveData.
     */
    public User checkCurrentUserFromPref(Context context) {
        if (loggingEnabled)
            Log.i(TAG, "checkCurrentUserFromPref");
        if (mCurrentUser != null) {
            return mCurrentUser;
        } else {
            DeviceResourceManager drm = new DeviceResourceManager(context.getApplicationContext());
            setCurrentUserInLocalCache((User) Serializer.deserialize(drm.getDataFromSharedPref(CURRENT_USER)));
            return mCurrentUser;
        }
    }

    /**
     * Posts the body as JSON and parses the reply into SSOResponse. Only a trimmed code of exactly
     * "200" counts as success. For example, a code of " 401 " reaches onFailure with error code
     * 401.
     */
    protected void genericPostRequest(String url, List<NameValuePair> headerParams, String body, final OnRequestProcessed onRequestProcessed) {
        FeedParams.PostParamBuilder paramBuilder = new FeedParams.PostParamBuilder(url, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response response) {
                if (loggingEnabled)
                    Log.i(TAG, "Request With Indiatimes Success");
                FeedResponse feedResponse = ((FeedResponse) response);
                if (feedResponse.hasSucceeded()) {
                    SSOResponse successResponse = (SSOResponse) (feedResponse).getBusinessObj();
                    if (successResponse.getCode().trim().compareTo("200") == 0) {
                        onRequestProcessed.onSuccess(successResponse);
                    } else {
                        // Any other code is passed to the caller as the error code; a non-numeric
                        // code is reported as -4008.
                        int errorCode;
                        try {
                            errorCode = Integer.parseInt(successResponse.getCode().trim());
                        } catch (NumberFormatException ex) {
                            // The same constant is used below when the request itself does not
                            // succeed.
                            errorCode = SSOResponse.SSO_INDIATIMES_FAILURE;
                        }
                        successResponse.setSSOManagerErrorCode(errorCode);
                        onRequestProcessed.onFailure(successResponse);
                    }
                } else {
                    if (loggingEnabled)
                        Log.e(TAG, "SSO with Indiatimes Failed.Response is : " + response);
                    SSOResponse ssoResponse = new SSOResponse();
                    ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_INDIATIMES_FAILURE);
                    onRequestProcessed.onFailure(ssoResponse);
                }
            }
        })
                .setModelClassForJson(SSOResponse.class)
                .isToClearCookies(true);
        // Extra headers are appended to the caller's list in place, so reusing one list across
        // calls adds the channel and content-type headers again each time.
        if (headerParams == null) {
            headerParams = new ArrayList<>(2);
        }
        headerParams.add(new BasicNameValuePair("channel", SSOConstants.CHANNELS));
        headerParams.add(new BasicNameValuePair("Content-Type", "application/json"));
        paramBuilder.setHttpHeaderParams(headerParams);
        paramBuilder.setMimeType(HttpUtil.MIMETYPE.JSON_UTF_8);
        // An empty or null body is sent as an empty JSON object, never as an empty string.
        paramBuilder.setRequestBodyString(TextUtils.isEmpty(body) ? EMPTY_JSON_STRING : body);
        if (loggingEnabled) {
            Log.i(TAG, "Request url-" + url);
            for (int i = 0; i < headerParams.size(); i++) {
                Log.i(TAG, "Header-" + headerParams.get(i));
            }
            Log.i(TAG, "Request header-" + headerParams);
            Log.i(TAG, "Request body-" + body);
        }
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    public abstract void getGlobalSession(Context context, final OnSSORequestWithUser onSSORequestWithUser);

    public MutableLiveData<User> getCurrentUser() {
        return mUserMutableLiveData;
    }

    /**
     * Returns the first space-separated word of the trimmed name. For example, "  Asha Rao " gives
     * "Asha". A null or blank name gives "".
     */
    protected String getFirstName(String strName) {
        if (strName == null) {
            return "";
        }
        String strSplitName = strName.trim();
        String[] spilteedName = strSplitName.split(" ");
        if (spilteedName.length > 0) {
            return spilteedName[0].trim();
        } else {
            return "";
        }
    }

    /**
     * Joins every word after the first, dropping the empty pieces left by repeated spaces. For
     * example, "Asha  Devi Rao" splits into Asha, "", Devi, Rao and gives "Devi Rao". A single
     * word gives "".
     */
    protected String getLastName(String strName) {
        if (strName == null) {
            return "";
        }
        String ln = "";
        String[] spilteedName = strName.trim().split(" ");
        if (spilteedName.length > 1) {
            ArrayList<String> arrayListLastName = new ArrayList<>();
            for (int i = 1; i < spilteedName.length; i++) {
                if (!TextUtils.isEmpty(spilteedName[i])) {
                    arrayListLastName.add(spilteedName[i]);
                }
            }
            if (arrayListLastName.size() > 0) {
                for (String lastNmae : arrayListLastName) {
                    ln += lastNmae + " ";
                }
            }
            return ln.trim();
        } else {
            return "";
        }
    }

    public abstract void getLatestUserData(Context context, final OnSSORequestWithUser onSSORequestWithUser);

    /**
     * Consulted by checkCurrentUser to choose between the renew path and the migrate path.
     */
    protected abstract boolean isMigrationNeeded(User user);

    /**
     * A network that is still connecting counts as access. This result also decides whether
     * hasSSOExpired can report expiry.
     */
    protected boolean hasInternetAccess(Context context) {
        if (mCM == null)
            mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = mCM.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public abstract void init(Application application, OnSSORequest onSSORequest);

    protected abstract void loginWithTwitter();

    protected abstract void migratePreviousUser(Context context, User user, final OnSSORequestWithUser onSSORequestWithUser);

    /**
     * Called by checkCurrentUser when a user that needs no migration has passed the 25-day window;
     * the implementation must invoke the callback itself.
     */
    protected abstract void renewLoginSession(Context context, OnSSORequestWithUser onSSORequestWithUser);


    public abstract void loginWithIndiaTimes(Context context, final String userName, final String password, final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void resendSignUpOTP(Context context, final String phoneNumber, final String otpReceiver, final OnSSORequest onSSORequest);

    public abstract void verifyForgotPasswordOTP(Context context, final String phoneNumber, final String otp, final String newPassword, final OnSSORequest onSSORequest);

    public abstract void validateLoginSession(Context context, final OnSSORequest onSSORequest);

    public abstract void getForgotPasswordOTP(Context context, final String phoneOrEmail, final OnSSORequest onSSORequest);

    public abstract void updateUserDetail(Context context, final String firstName, final String lastName,
                                          final String city, final String dob, final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void checkUserExists(Context context, final String userIdentifier, final OnRequestProcessed onRequestProcessed);

    public abstract void verifySignUpWithOTP(Context context, final String phoneNumber, final String otp, final String emailForSignUP, final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void signUpWithIndiaTimes(Context context, final String name, final String email,
                                              final String otpReceiver, final String phoneNumber, final String password, final boolean isWhatsAppOptedIn, final OnSSORequest onSSORequest);

    public abstract void signUpWithIndiaTimesMobileOnly(Context context, final String phoneNumber, final String password, final String sendOtpOn,
                                                        final OnSSORequest onSSORequest);

    protected abstract void loginWithFB(Context context, OnSSORequestWithUser onSSORequestWithUser);

    protected abstract void loginWithTrueCaller(Context context, OnSSORequestWithUser onSSORequestWithUser);

    protected abstract void loginWithGooglePlus(Context context, OnSSORequestWithUser onSSORequestWithUser);

    /**
     * Checks connectivity first and reports INTERNET_CONNECTION_FAILURE. A null SITE_ID throws
     * only when logging is enabled and otherwise returns without a callback. The chosen client
     * type is stored before dispatch so that a later setCurrentUser stamps it on the user. Twitter
     * login receives neither the context nor the callback.
     */
    public void loginWithSocial(Context context, SSOManager.ClientType clientType, OnSSORequestWithUser onSSORequestWithUser) {
        if (!hasInternetAccess(context)) {
            SSOResponse failureResponse = new SSOResponse();
            failureResponse.setSSOManagerErrorCode(SSOResponse.INTERNET_CONNECTION_FAILURE);
            onSSORequestWithUser.onFailure(failureResponse);
            return;
        }
        if (SSOConstants.SITE_ID == null) {
            if (loggingEnabled)
                throw new NullPointerException("You must call AppConstatnts.setSSOConfig from.See AppConstatns.setSSOConfig");
            return;
        }
        this.mClientType = clientType;
        if (clientType != null) {
            switch (clientType) {
                case FB:
                    loginWithFB(context, onSSORequestWithUser);
                    break;
                case GOOGLE_PLUS:
                    loginWithGooglePlus(context, onSSORequestWithUser);
                    break;
                case TWITTER:
                    loginWithTwitter();
                    break;
                case TRUE_CALLER:
                    loginWithTrueCaller(context, onSSORequestWithUser);
                    break;
                default:
            }
        }
    }

    public abstract void loginWithGlobalUser(Context context, final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void changePassword(Context context, final String oldPassword, final String newPassword, final OnSSORequest onSSORequest);

    public abstract void verifyAddedOrUpdatedEmail(Context context, final String emailId, final String otp, final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void verifyAddedOrUpdatedMobile(Context context, final String mobile, final String otp, final OnSSORequestWithUser onSSORequestWithUser);


    public abstract void addUpdateEmail(Context context, final String emailToUpdate, final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void addUpdateMobile(Context context, final String mobileToUpdate, final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void updateProfilePic(Context context, final OnSSORequestWithUser onSSORequestWithUser);

    /**
     * The field is cleared in finally even if dismiss throws, so the next showProgressDialog
     * always builds a new dialog.
     */
    protected void hideProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ex) {

        } finally {
            mProgressDialog = null;
        }
    }

    public abstract void fetchLatestUserData(Context context, final OnSSORequestWithUser onSSORequestWithUser);

    /**
     * Only FB and GOOGLE_PLUS count as social here; TRUE_CALLER and TWITTER users return false.
     */
    public boolean isLoggedinWithSocial(Context mActivity) {
        User currentUser = checkCurrentUserFromPref(mActivity);
        if (currentUser == null) {
            return false;
        } else {
            return currentUser.getClientType() == SSOManager.ClientType.FB
                    || currentUser.getClientType() == SSOManager.ClientType.GOOGLE_PLUS;
        }
    }

    /**
     * Because expiry needs a network, a saved user always counts as logged in while offline,
     * however old the login.
     */
    public boolean isUserLoggedIn(Context mContext) {
        User currentUser = checkCurrentUserFromPref(mContext);
        return currentUser != null && !hasSSOExpired(currentUser, mContext);
    }

    /**
     * setCurrentUser(null) already clears the preference, updates the LiveData and signals status
     * observers; the second clear and the social client logouts follow it.
     */
    public void logout(Context mContext, OnLogutProcessed onLogutProcessed) {
        isInternalLogin = false;
        setCurrentUser(null, mContext);
        mClientType = null;
        mSocialPicUrl = null;
        DeviceResourceManager drm = new DeviceResourceManager(mContext.getApplicationContext());
        drm.clearSharedPref(CURRENT_USER);
        FacebookLogin.getInstance().logout();
        GooglePlusLogin.getInstance().logout(mContext);
    }

    /**
     * Performs the same steps as logout but takes no callback.
     */
    public void logoutSensitiveUser(Context mContext) {
        isInternalLogin = false;
        setCurrentUser(null, mContext);
        mClientType = null;
        mSocialPicUrl = null;
        DeviceResourceManager drm = new DeviceResourceManager(mContext.getApplicationContext());
        drm.clearSharedPref(CURRENT_USER);
        FacebookLogin.getInstance().logout();
        GooglePlusLogin.getInstance().logout(mContext);
    }

    public abstract void releaseResources();

    public abstract void getLoginOtp(Context context, final String phoneNumber, final OnSSORequest onSSORequest);

    /**
     * At most one dialog is kept: a request while one is already showing is ignored. If show
     * throws, the field stays null. Dialogs are cancelable, so the user can dismiss them before
     * hideProgressDialog runs.
     */
    protected void showProgressDialog(Context mActivity, String progressMessage) {
        try {
            if ((mProgressDialog == null || !mProgressDialog.isShowing())) {
                mProgressDialog = ProgressDialog.show(mActivity, "", progressMessage);
                mProgressDialog.setCancelable(true);
            }
        } catch (Exception ex) {
            mProgressDialog = null;
        }

    }

    public Observable<String> observeUserStatus() {
        return userStatus;
    }

    /**
     * Saving stamps the current time as the login time, so each save restarts the 25-day expiry
     * window. The preference is written asynchronously, but the memory cache and LiveData update
     * at once, and the status signal fires on both save and clear.
     */
    public void setCurrentUser(User mUser, Context mContext) {
        if (loggingEnabled)
            Log.i(TAG, "setCurrentUser");
        if (mUser != null) {
            Date currentDate = new Date();
            mUser.setLoginTime(currentDate.getTime());
            if (mClientType != null) {
                mUser.setClientType(mClientType);
            }

            DeviceResourceManager drm = new DeviceResourceManager(mContext.getApplicationContext());
            drm.addToSharedPrefAsync(CURRENT_USER, Serializer.serialize(mUser));
        } else {
            DeviceResourceManager drm = new DeviceResourceManager(mContext.getApplicationContext());
            drm.clearSharedPref(CURRENT_USER);
        }
        setCurrentUserInLocalCache(mUser);
        setUserStatus();
    }

    @Deprecated
    public void updateUserInPref(User mUser, Context mContext) {
        if (loggingEnabled)
            Log.i(TAG, "setUserInLocalCache");
        Date currentDate = new Date();
        mUser.setLoginTime(currentDate.getTime());
        if (mClientType != null) {
            mUser.setClientType(mClientType);
        }
        mCurrentUser = mUser;
        DeviceResourceManager drm = new DeviceResourceManager(mContext.getApplicationContext());
        drm.clearSharedPref(CURRENT_USER);
        drm.addToSharedPref(CURRENT_USER, Serializer.serialize(mUser));
        SSOEvents.triggerAppEvent(mContext, SSOEvents.EVENT_NEW_USER_SAVED);
    }

}
