/*
 * Implements BaseSSOManager on top of the SsoSdk client, as a singleton that is created on first
 * use. Most operations make sure the SDK is initialized, show a progress dialog and call one
 * SsoSdk method. In that method's callback they hide the dialog and report to the caller's
 * listener. Login, migration, renewal and verification flows end in getAndSetUserDetails, which
 * reads session tokens and profile fields into a User and stores it with setCurrentUser. Most
 * failures pass through prepareFailureResponse, which maps the request type to a manager error
 * code and can start a logout. Shared state lives in inherited fields such as mCurrentUser,
 * mClientType and mSocialPicUrl, plus the two social-login flags declared here.
 */
package com.melrodor.library.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookException;
import com.library.asynctask.TaskManager;
import com.login.nativesso.data.SessionStore;
import com.login.nativesso.listener.ChangePasswordListener;
import com.login.nativesso.listener.ForgotPasswordListener;
import com.login.nativesso.listener.GlobalLoginListener;
import com.login.nativesso.listener.GlobalSessionListener;
import com.login.nativesso.listener.IndiatimesLoginListener;
import com.login.nativesso.listener.LoginCallback;
import com.login.nativesso.listener.LoginInfoListener;
import com.login.nativesso.listener.LoginListener;
import com.login.nativesso.listener.LoginOtpListener;
import com.login.nativesso.listener.LoginProvider;
import com.login.nativesso.listener.LogoutListener;
import com.login.nativesso.listener.MigrationListener;
import com.login.nativesso.listener.MobileSignUpListener;
import com.login.nativesso.listener.OtpVerifyListener;
import com.login.nativesso.listener.ProfilePicListener;
import com.login.nativesso.listener.ResendOtpListener;
import com.login.nativesso.listener.SdkInitListener;
import com.login.nativesso.listener.SessionListener;
import com.login.nativesso.listener.SignUpVerifyListener;
import com.login.nativesso.listener.SocialTokenListener;
import com.login.nativesso.listener.UpdateListener;
import com.login.nativesso.listener.UserDetailsListener;
import com.login.nativesso.listener.UserExistsListener;
import com.login.nativesso.listener.UserInfoListener;
import com.login.nativesso.listener.VerifyListener;
import com.login.nativesso.model.ErrorInfo;
import com.login.nativesso.model.GlobalSession;
import com.login.nativesso.model.LoginInfo;
import com.login.nativesso.model.LoginRequest;
import com.login.nativesso.model.Permissions;
import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.UserDetails;
import com.login.nativesso.model.UserInfo;
import com.login.nativesso.utils.LoginErrors;
import com.melrodor.library.R;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.clients.GooglePlusLogin;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.configs.SSOConstants.REQUEST_TYPE;
import com.melrodor.library.configs.SSOConstants.USER_TYPE;
import com.melrodor.library.manager.SSOManager.ClientType;
import com.melrodor.library.models.FBUser;
import com.melrodor.library.models.GooglePlusUser;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.obromex.android.sdk.TrueProfile;

import sso.sdk.core.SsoSdk;
import sso.sdk.core.error.SdkError;

class SSOManagerV2 extends BaseSSOManager {

    // Constants _______________________________________________________________________________________________________________________________________________________
    private static final String CLIENT_FACEBOOK = "Facebook";
    /**
     * Client names, with the Facebook one just above, passed to loginWithSocial and
     * updateSocialToken so the SDK knows which provider issued the token.
     */
    private static final String CLIENT_GOOGLE_PLUS = "googleplus";
    /**
     * Language code handed to loginWithTrueCaller.
     */
    private static final String LANGUAGE = "en";
    // Instance Fields _________________________________________________________________________________________________________________________________________________
    private String mTermAccepted;
    /**
     * Consent values, together with mTermAccepted just above, passed unchanged as the last three
     * string arguments of both sign-up calls.
     */
    private String mTimespointsPolicy;
    private String misDataAllowed;
    /**
     * Chooses how Facebook and Google logins and renewals run. When false, its starting value, the
     * provider's own SDK logs in first and its token is then exchanged with SsoSdk. When true,
     * SsoSdk runs the whole social login itself.
     */
    private boolean mSocialLoginViaSSOSdk = false;
    /**
     * Flag forwarded as the fourth argument of loginWithSocial on both the Facebook and the Google
     * path; it starts as false.
     */
    private boolean mUserMobileFacebook = false;
    /**
     * The single shared instance, filled by the first getInstance call.
     */
    private static SSOManagerV2 mInstance = null;

    // Constructor _____________________________________________________________________________________________________________________________________________________
    private SSOManagerV2() {
    }

    // Static Methods __________________________________________________________________________________________________________________________________________________
    public synchronized static SSOManagerV2 getInstance() {
        // The method is synchronized, so two threads calling at once cannot create two managers.
        // Every later call returns the same object and therefore shares one set of login state.
        if (mInstance == null) mInstance = new SSOManagerV2();
        return mInstance;
    }

    // Instance Methods ________________________________________________________________________________________________________________________________________________
    private void assertInitSSOSDK(Context context) {
        // Runs before most SDK calls. It asks the SDK whether it is initialized and, if not, calls
        // init with the application context. The checkInitialized listener ignores every outcome
        // and init gets a null listener, so the caller goes on without learning whether
        // initialization worked. getApplicationContext must return an Application for the cast.
        // Any exception, a failed cast included, is printed and swallowed.
        try {
            boolean isInitialized = SsoSdk.getInstance().checkInitialized(new SdkInitListener() {
                @Override
                public void onSuccess() {}

                @Override
                public void onFailure(StatusInfo statusInfo) {}

                @Override
                public void onSdkFailure(SdkError sdkError) {}
            });

            if(!isInitialized) {
                init((Application) context.getApplicationContext(), null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First half of the profile refresh that follows each successful login. It reads the SDK's
     * current session tokens and copies them into the user from getNewTILSDKSSOUser, then hands
     * that user to getUserDetails for the profile fields. retryRequestType only labels failures in
     * prepareFailureResponse.
     */
    private void getAndSetUserDetails(Context context, REQUEST_TYPE retryRequestType, OnSSORequestWithUser listener) {

        SsoSdk.getInstance().getLoginInfo(new LoginInfoListener() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "getAndSetUserDetails:onSuccess"); }
                // A success callback that carries no LoginInfo still counts as a failure for the
                // caller. It is reported as SSO_GET_APP_SESSION_FAILURE with an empty message.
                if (loginInfo != null) {
                    User user = getNewTILSDKSSOUser();
                    user.setSsec(loginInfo.getSsec());
                    user.setTicketId(loginInfo.getTicketId());
                    user.setTgId(loginInfo.getTgId());
                    user.setLastSessionIdentifier(loginInfo.getLastSessionIdentifier());
                    user.setLastSessionSrc(loginInfo.getLastSessionSrc());
                    getUserDetails(context, retryRequestType, user, listener);
                } else {
                    // This branch does not hide the progress dialog, unlike the two failure
                    // callbacks below.
                    if (listener != null) listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GET_APP_SESSION_FAILURE, ""));
                }
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "getAndSetUserDetails:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    // When the SDK supplies a StatusInfo, its own code and message are forwarded.
                    // Otherwise the step's default code goes with an empty message, which
                    // prepareFailureResponse leaves out of the response.
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GET_APP_SESSION_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "getAndSetUserDetails:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    // SDK-side errors follow the same rule as StatusInfo failures: the SdkError's
                    // code and message if present, else the session-failure code.
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GET_APP_SESSION_FAILURE, ""));
                }
            }
        });
    }
    /**
     * Returns mCurrentUser itself when one exists. The setters that follow therefore overwrite the
     * live object in place, and any field not set keeps its earlier value. A new User is made only
     * when none is current. Marking the type TILSDK_SSO is what makes isMigrationNeeded return
     * false for this user later.
     */
    private User getNewTILSDKSSOUser() {
        User user = mCurrentUser == null ? new User() : mCurrentUser;
        user.setTypeUser(USER_TYPE.TILSDK_SSO);
        return user;
    }

    /**
     * Second half of the refresh: it fetches the profile, fills the given user, stores it and then
     * calls listener.onSuccess. Each callback hides the progress dialog, which closes the one the
     * earlier login step left open. T only has to be an OnSSORequestWithUser, so any subtype of
     * that listener can be passed.
     */
    private <T extends OnSSORequestWithUser> void getUserDetails(final Context context, final REQUEST_TYPE retryRequestType, final User user, final T listener) {
        SsoSdk.getInstance().getUserDetails(new UserDetailsListener() {

            @Override
            public void onSuccess(UserDetails userDetails) {
                if(loggingEnabled) { Log.i("SSOManager", "getUserDetails:onSuccess"); }
                hideProgressDialog();
                if (userDetails != null) {
                    user.setFirstName(userDetails.getFirstName());
                    user.setLastName(userDetails.getLastName());
                    user.setMobileList(userDetails.getMobileList());
                    user.setDob(userDetails.getDob());
                    // A picture URL kept from a Facebook or Google login, or from a migrated
                    // social user, wins over the SDK profile's URL. The SDK's URL is used only
                    // when mSocialPicUrl is empty.
                    if (!TextUtils.isEmpty(mSocialPicUrl))
                        user.setImgUrl(mSocialPicUrl);
                    else
                        user.setImgUrl(userDetails.getImgUrl());
                    user.setEmailId(userDetails.getEmailId());
                    // The SDK user id fills both userId and ssoid, so the two match for every user
                    // filled here.
                    user.setUserId(userDetails.getUserId());
                    user.setSsoid(userDetails.getUserId());

                    user.setPrimeProfile(userDetails.getPrimeProfile());
                    user.setEmailList(userDetails.getEmailList());
                    user.setGender(userDetails.getGender());
                    user.setCity(userDetails.getCity());
                    user.setGpConnected(userDetails.isGpConnected());
                    user.setFbConnected(userDetails.isFbConnected());
                    user.setPasswordExists(userDetails.isPasswordExists());

                    // The user is stored before the listener runs, so a listener that reads the
                    // current user already sees the new data.
                    setCurrentUser(user, context);

                    if (listener != null) listener.onSuccess(user);
                } else {
                    // A null UserDetails in a success callback is reported as
                    // SSO_GET_USER_DATA_FAILURE, and the stored user is left as it was.
                    if (listener != null) listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GET_USER_DATA_FAILURE, ""));
                }
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "getUserDetails:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GET_USER_DATA_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "getUserDetails:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GET_USER_DATA_FAILURE, ""));
                }
            }
        });
    }

    /**
     * Facebook path used when SsoSdk does not run social login. The Facebook SDK logs in first,
     * then its access token and user id go to SsoSdk.loginWithSocial, and success continues into
     * getAndSetUserDetails. context must be an Activity, because it is cast for the Facebook
     * login. When an extra permission list is set, it is handed to the FacebookLogin instance
     * before login starts.
     */
    private void loginToFbWithFacebookSdk(final Context context, final OnSSORequestWithUser listener, final REQUEST_TYPE retryRequestType) {
        assertInitSSOSDK(context);
        final FacebookLogin sdk = FacebookLogin.getInstance();

        if(extraFbPermissionList != null) sdk.setExtraFacebookPermissions(extraFbPermissionList);

        sdk.login((Activity) context, new FacebookLogin.OnFBLoginListner() {
            @Override
            public void onLoginFailed(FacebookException e) {
                if(loggingEnabled) { Log.e("SSOManager", "FBLogin failed." + e); }
                hideProgressDialog();
                // A null exception still produces a failure response, with an empty message.
                String errorMessage = e != null ? e.toString() : "";
                if (listener != null) {
                    listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.FB_FAILURE, errorMessage));
                }
            }

            @Override
            public void onCancel() {
                if(loggingEnabled) { Log.e("SSOManager", "FBLogin Cancelled."); }
                hideProgressDialog();
                if (listener != null) {
                    listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.FB_FAILURE, ""));
                }
                // After a cancel, the listener is told first and then a logout starts; that logout
                // shows its own dialog and its outcome is ignored.
                logout(context, new OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean isLogoutSuccess) {}
                });
            }

            @Override
            public String onLoginSuccess(FBUser fbUser) {
                // Kept so that getUserDetails shows the Facebook picture instead of the one the
                // SDK profile holds.
                mSocialPicUrl = fbUser.getImgUrl();
                if(loggingEnabled) { Log.i("SSOManager", "facebookLogin.login:onLoginSuccess" + fbUser.getEmailId()); }
                // Internal logins run without a dialog. Any other login gets one that stays up
                // until getUserDetails or a failure branch hides it.
                if (!isInternalLogin) {
                    showProgressDialog(context, "Signing in via Facebook...");
                }

                SsoSdk.getInstance().loginWithSocial(fbUser.getAuthToken(), fbUser.getUserId(), CLIENT_FACEBOOK, mUserMobileFacebook, new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOloginWithSocial:onLoginSuccess"); }
                        // The dialog is left open on success, and getUserDetails closes it once
                        // the profile arrives.
                        getAndSetUserDetails(context, retryRequestType, listener);
                    }

                    @Override
                    public void onLoginFailure(StatusInfo statusInfo) {
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOloginWithSocial:onLoginFailure"); }
                        hideProgressDialog();
                        if (listener != null) {
                            if (statusInfo != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_FB_FAILURE, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(SdkError sdkError) {
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOloginWithSocial:onSdkFailure"); }
                        hideProgressDialog();
                        if (listener != null) {
                            if (sdkError != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_FB_FAILURE, ""));
                        }
                    }
                });
                // This flow returns null from onLoginSuccess; its real result reaches the caller
                // only through the SsoSdk callbacks above.
                return null;
            }
        });
    }

    /**
     * Here SsoSdk runs the whole Facebook login, and this class never handles a provider token. On
     * success the dialog is hidden before getAndSetUserDetails, so the profile fetch runs without
     * one.
     */
    private void loginToFbViaSSOSdk(final Context context, final OnSSORequestWithUser listener, final REQUEST_TYPE retryRequestType) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in via Facebook...");
        SsoSdk.getInstance().loginWithFacebookSso(new LoginCallback() {

            @Override
            public void onLoginSuccess() {
                if(loggingEnabled) { Log.e("SSOManager", "loginToFbViaSSOSdk:onLoginSuccess"); }
                hideProgressDialog();
                // The request type passed on is FACEBOOK_LOGIN from loginWithFB, so any failure in
                // the profile fetch is reported with FB_FAILURE as its manager code.
                getAndSetUserDetails(context, retryRequestType, listener);
            }

            @Override
            public void onLoginFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.e("SSOManager", "loginToFbViaSSOSdk:onLoginFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_FB_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.e("SSOManager", "loginToFbViaSSOSdk:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_FB_FAILURE, ""));
                }
            }
        });
    }

    //    [Begin] Code for login with GoogleSDK
    private void loginWithGooglePlusViaGoogleSDK(final Context context, final OnSSORequestWithUser listener, final REQUEST_TYPE retryRequestType) {
        // Google path used when SsoSdk does not run social login. The Google sign-in helper logs
        // in, then its id token and Google id go to loginWithSocial under the googleplus client
        // name, and success continues into getAndSetUserDetails. context must be an Activity for
        // the helper's login. The dialog is shown only for logins that are not internal.
        assertInitSSOSDK(context);
        if (!isInternalLogin) {
            showProgressDialog(context, "Signing in via Google...");
        }
        GooglePlusLogin sdk = GooglePlusLogin.getInstance();
        sdk.login((Activity) context, new GooglePlusLogin.OnGooglePlusLoginListener() {
            @Override
            public void onLoginFailed(String errorMessage) {
                if(loggingEnabled) { Log.i("SSOManager", "GooglePlusLogin.login:onLoginFailed"); }
                hideProgressDialog();
                // When Google sign-in fails, a logout starts before the listener hears of it. The
                // response is built directly, so it carries only the GOOGLE_PLUS_FAILURE manager
                // code and the helper's message. It has no server code and skips the unauthorized
                // check in prepareFailureResponse.
                logout(context, new OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean isLogoutSuccess) {}
                });
                SSOResponse ssoResponse = new SSOResponse();
                ssoResponse.setSSOManagerErrorCode(SSOResponse.GOOGLE_PLUS_FAILURE);
                ssoResponse.setErrorMsg(errorMessage);
                if (listener != null) listener.onFailure(ssoResponse);
            }

            @Override
            public void onLoginSuccess(GooglePlusUser googlePlusUser) {
                mSocialPicUrl = googlePlusUser.getImgUrl();
                if(loggingEnabled) { Log.i("SSOManager", "GooglePlusLogin.login:onLoginSuccess"); }
                // The same mUserMobileFacebook flag used by the Facebook path is passed here for
                // Google.
                SsoSdk.getInstance().loginWithSocial(googlePlusUser.getIdToken(), googlePlusUser.getGPlusId(), CLIENT_GOOGLE_PLUS, mUserMobileFacebook, new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOloginWithSocial:onLoginSuccess"); }
                        // On success the dialog stays open, and getUserDetails closes it after the
                        // profile loads.
                        getAndSetUserDetails(context, retryRequestType, listener);
                    }

                    @Override
                    public void onLoginFailure(StatusInfo statusInfo) {
                        // Fallback code SSO_GOOGLE_PLUS_FAILURE is used only when the SDK gives no
                        // StatusInfo. Through the GOOGLEPLUS_LOGIN request type, the manager code
                        // still becomes GOOGLE_PLUS_FAILURE.
                        hideProgressDialog();
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOloginWithSocial:onLoginFailure"); }
                        if (listener != null) {
                            if (statusInfo != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GOOGLE_PLUS_FAILURE, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(SdkError sdkError) {
                        hideProgressDialog();
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOloginWithSocial:onSdkFailure"); }
                        if (listener != null) {
                            if (sdkError != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GOOGLE_PLUS_FAILURE, ""));
                        }
                    }
                });

            }
        });
    }
    //    [End] Code for login with GoogleSDK

    private void loginToGooglePlusViaSSOSdk(final Context context, final OnSSORequestWithUser listener, final REQUEST_TYPE retryRequestType) {
        // SsoSdk runs the Google login itself, given the web client id from SSOConstants. On
        // success the dialog is hidden and getAndSetUserDetails loads the profile.
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in via Google...");
        SsoSdk.getInstance().loginWithGooglePlusSso(SSOConstants.GOOGLE_SIGN_IN_WEB_CLIENT_ID, new LoginCallback() {

            @Override
            public void onLoginSuccess() {
                if(loggingEnabled) { Log.i("SSOManager", "nSSOgooglePlusLogin:onLoginSuccess"); }
                hideProgressDialog();
                getAndSetUserDetails(context, retryRequestType, listener);
            }

            @Override
            public void onLoginFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "nSSOgooglePlusLogin:onLoginFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GOOGLE_PLUS_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "nSSOgooglePlusLogin:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_GOOGLE_PLUS_FAILURE, ""));
                }
            }
        });
    }

    /**
     * Turns a raw error into the SSOResponse handed to listeners. The raw code always becomes the
     * server error code, and the message is kept only when it is non-empty. The request type picks
     * the manager error code. A null request type returns as soon as the server code is set, with
     * no logging and no logout check.
     */
    private SSOResponse prepareFailureResponse(final Context context, final REQUEST_TYPE requestType, final int errorCode, final String msg) {
        SSOResponse ssoResponse = new SSOResponse();
        // The default branches across this class pass "", so their responses carry no message at
        // all rather than an empty one.
        if (!TextUtils.isEmpty(msg)) ssoResponse.setErrorMsg(msg);
        ssoResponse.setServerErrorCode(errorCode);

        if (requestType == null) return ssoResponse;

        // Each request type maps to its own failure constant. Types without a case here, LOGOUT
        // among them, are given no manager error code by this method.
        switch (requestType) {
            case CHECK_USER_EXISTS:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_CHECK_USER_EXISTS_FAILURE);
                break;
            case SIGN_UP_INDIATIMES:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_SIGN_UP_INDIATIMES_FAILURE);
                break;
            case SIGN_UP_INDIATIMES_MOBILE_ONLY:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_SIGN_UP_INDIATIMES_MOBILE_ONLY_FAILURE);
                break;
            case LOGIN_WITH_GLOBAL_SESSION:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE);
                break;
            case FACEBOOK_LOGIN:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.FB_FAILURE);
                break;
            case TRUECALLER_LOGIN:
                // This is the only case that looks at the input. A zero code with an empty message
                // counts as a skipped login. Example: code 0 with message "" gives
                // SSO_TRUECALLER_LOGIN_SKIPPED. Code 7, or code 0 with a message, copies the raw
                // code into the manager code as well, so 7 becomes both the server and the manager
                // code.
                if (errorCode == 0 && TextUtils.isEmpty(msg)) {
                    ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_TRUECALLER_LOGIN_SKIPPED);
                } else
                    ssoResponse.setSSOManagerErrorCode(errorCode);
                break;
            case GOOGLEPLUS_LOGIN:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.GOOGLE_PLUS_FAILURE);
                break;
            case INDIATIMES_LOGIN_MOBILE:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_INDIATIMES_LOGIN_MOBILE_FAILURE);
                break;
            case INDIATIMES_LOGIN_EMAIL:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_INDIATIMES_LOGIN_EMAIL_FAILURE);
                break;
            case RENEW_LOGIN_SESSION:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_RENEW_LOGIN_SESSION_FAILURE);
                break;
            case MIGRATE_PREVIOUS_USER_SESSION:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_MIGRATE_PREVIOUS_USER_SESSION_FAILURE);
                break;
            case GET_GLOBAL_SESSION:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_GET_GLOBAL_SESSION_FAILURE);
                break;
            case RESEND_SIGN_UP_OTP:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_RESEND_SIGN_UP_OTP_FAILURE);
                break;
            case VERIFY_SIGN_UP_OTP:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_VERIFY_SIGN_UP_OTP_FAILURE);
                break;
            case GET_LOGIN_OTP:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_GET_LOGIN_OTP_FAILURE);
                break;
            case GET_FORGOT_PASSWORD_OTP:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_GET_FORGOT_PASSWORD_OTP_FAILURE);
                break;
            case VERIFY_FORGOT_PASSWORD_OTP:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE);
                break;
            case VERIFY_ADD_UPDATE_MOBILE_OTP:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE);
                break;
            case CHANGE_PASSWORD:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_CHANGE_PASSWORD_FAILURE);
                break;
            case UPDATE_USER_DETAIL:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_UPDATE_USER_DETAIL_FAILURE);
                break;
            case UPDATE_PROFILE_PIC:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_UPDATE_PROFILE_PIC_FAILURE);
                break;
            case ADD_UPDATE_MOBILE:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_ADD_UPDATE_MOBILE_FAILURE);
                break;
            case ADD_UPDATE_EMAIL:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_ADD_UPDATE_EMAIL_FAILURE);
                break;
            case FETCH_LATEST_USER_DATA:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_GET_USER_DATA_FAILURE);
                break;
            case VALIDATE_LOGIN_SESSION:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_VALIDATION_LOGIN_SESSION_FAILURE);
                break;
            case SSO_SDK_INIT:
                ssoResponse.setSSOManagerErrorCode(SSOResponse.SSO_SDK_INIT_FAILURE);
                break;
        }

        // The whole response, with both codes and the message, is logged only when logging is on.
        if (loggingEnabled) { Log.i("SSOManager", ssoResponse.toString()); }
        // Side effect: any failure whose raw code is 404 logs the user out, whatever the request
        // was, except for a logout request, so one logout never starts another.
        if (errorCode == SSOResponse.UNAUTHORIZED_ACCESS && requestType != REQUEST_TYPE.LOGOUT) {
            // Most failure callbacks in this class pass through this method, so this one check
            // ends the session after an unauthorized error from nearly any SDK call. The logout's
            // result is ignored.
            logout(context, new OnLogutProcessed() {
                @Override
                public void onLogout(Boolean isLogoutSuccess) {}
            });
        }
        return ssoResponse;
    }

    /**
     * Renews a Facebook-based session. It logs in with the Facebook SDK again, passes the fresh
     * token to SsoSdk.updateSocialToken, and then renews the SDK session through
     * renewSSOSdkSession. context must be an Activity.
     */
    private void renewFbSessionWithFacebookSdk(final Context context, final REQUEST_TYPE retryRequestType, final OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        final FacebookLogin sdk = FacebookLogin.getInstance();

        if(extraFbPermissionList != null) sdk.setExtraFacebookPermissions(extraFbPermissionList);

        sdk.login((Activity) context, new FacebookLogin.OnFBLoginListner() {
            @Override
            public void onLoginFailed(FacebookException e) {
                if(loggingEnabled) { Log.e("SSOManager", "FBLogin failed." + e); }
                hideProgressDialog();
                // Facebook failures here are built directly with only the FB_FAILURE manager code,
                // so they carry no server code or message and skip prepareFailureResponse. A
                // cancel also starts a logout, as in the login path.
                SSOResponse ssoResponse = new SSOResponse();
                ssoResponse.setSSOManagerErrorCode(SSOResponse.FB_FAILURE);
                if (listener != null) listener.onFailure(ssoResponse);
            }

            @Override
            public void onCancel() {
                if(loggingEnabled) { Log.e("SSOManager", "FBLogin Cancelled."); }
                hideProgressDialog();
                SSOResponse ssoResponse = new SSOResponse();
                ssoResponse.setSSOManagerErrorCode(SSOResponse.FB_FAILURE);
                if (listener != null) listener.onFailure(ssoResponse);
                logout(context, new OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean isLogoutSuccess) {}
                });
            }

            @Override
            public String onLoginSuccess(FBUser fbUser) {
                mSocialPicUrl = fbUser.getImgUrl();
                if(loggingEnabled) { Log.i("SSOManager", "FBLogin success.User is " + fbUser.getEmailId()); }
                if (!isInternalLogin) {
                    showProgressDialog(context, "Signing in via Facebook...");
                }

                // The new token replaces the social token the SDK holds. Only after that succeeds
                // does renewSSOSdkSession renew the session and reload the profile.
                SsoSdk.getInstance().updateSocialToken(fbUser.getAuthToken(), fbUser.getUserId(), CLIENT_FACEBOOK, new SocialTokenListener() {
                    @Override
                    public void onSuccess() {
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOupdateSocialAccessToken:onSuccess"); }
                        // renewSSOSdkSession shows its own "Signing in..." dialog on top of the
                        // Facebook one opened above. Both are hidden through the same
                        // hideProgressDialog calls.
                        renewSSOSdkSession(context, retryRequestType, listener);
                    }

                    @Override
                    public void onFailure(StatusInfo statusInfo) {
                        hideProgressDialog();
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOupdateSocialAccessToken:onFailure"); }
                        if (listener != null) {
                            if (statusInfo != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_UPDATE_SOCIAL_APP_SESSION_FAILURE, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(SdkError sdkError) {
                        hideProgressDialog();
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOupdateSocialAccessToken:onSdkFailure"); }
                        if (listener != null) {
                            if (sdkError != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_UPDATE_SOCIAL_APP_SESSION_FAILURE, ""));
                        }
                    }
                });
                return null;
            }
        });
    }

    /**
     * Google counterpart of renewFbSessionWithFacebookSdk: it signs in with Google again, pushes
     * the new id token through updateSocialToken, then calls renewSSOSdkSession. context must be
     * an Activity.
     */
    private void renewGooglePlusSessionViaGoogleSDK(final Context context, final REQUEST_TYPE retryRequestType, final OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        if (!isInternalLogin) {
            showProgressDialog(context, "Signing in via Google...");
        }
        GooglePlusLogin sdk = GooglePlusLogin.getInstance();
        sdk.login((Activity) context, new GooglePlusLogin.OnGooglePlusLoginListener() {
            @Override
            public void onLoginFailed(String errorMessage) {
                if(loggingEnabled) { Log.i("SSOManager", "GooglePlusLogin.renewlogin:onLoginFailed"); }
                hideProgressDialog();
                // A failed Google sign-in during renewal starts a logout, then reports
                // GOOGLE_PLUS_FAILURE with the helper's message and no server code.
                logout(context, new OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean isLogoutSuccess) {}
                });
                SSOResponse ssoResponse = new SSOResponse();
                ssoResponse.setSSOManagerErrorCode(SSOResponse.GOOGLE_PLUS_FAILURE);
                ssoResponse.setErrorMsg(errorMessage);
                if (listener != null) listener.onFailure(ssoResponse);
            }

            @Override
            public void onLoginSuccess(GooglePlusUser googlePlusUser) {
                mSocialPicUrl = googlePlusUser.getImgUrl();
                if(loggingEnabled) { Log.i("SSOManager", "GooglePlusLogin.renewlogin:onLoginSuccess"); }
                SsoSdk.getInstance().updateSocialToken(googlePlusUser.getIdToken(), googlePlusUser.getGPlusId(), CLIENT_GOOGLE_PLUS, new SocialTokenListener() {
                    @Override
                    public void onSuccess() {
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOupdateSocialAccessToken:onSuccess"); }
                        // A successful token update hands off to the shared renewal step, so
                        // Google and Facebook renewals finish the same way.
                        renewSSOSdkSession(context, retryRequestType, listener);
                    }

                    @Override
                    public void onFailure(StatusInfo statusInfo) {
                        // These failure branches hide the dialog and then report to the listener.
                        hideProgressDialog();
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOupdateSocialAccessToken:onFailure"); }
                        if (listener != null) {
                            if (statusInfo != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_UPDATE_SOCIAL_APP_SESSION_FAILURE, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(SdkError sdkError) {
                        hideProgressDialog();
                        if(loggingEnabled) { Log.i("SSOManager", "nSSOupdateSocialAccessToken:onSdkFailure"); }
                        if (listener != null) {
                            if (sdkError != null)
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_UPDATE_SOCIAL_APP_SESSION_FAILURE, ""));
                        }
                    }
                });

            }
        });
    }

    /**
     * Renews the SDK login session, then reloads the profile through getAndSetUserDetails so the
     * listener receives an up-to-date User. It shows its own dialog even when the caller has
     * already shown one. That dialog closes in getUserDetails or in a failure branch.
     */
    private void renewSSOSdkSession(final Context context, final REQUEST_TYPE retryRequestType, final OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in...");
        final SessionListener sessionListener = new SessionListener() {
            @Override
            public void onSuccess(LoginRequest loginRequest) {
                if(loggingEnabled) { Log.e("SSOManager", "renewSSOSdkSession:onSuccess"); }
                // The LoginRequest from the renewal is not read. The fresh user data comes only
                // from getAndSetUserDetails.
                getAndSetUserDetails(context, retryRequestType, listener);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "renewSSOSdkSession:onFailure"); }
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_RENEW_LOGIN_SESSION_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "renewSSOSdkSession:onSdkFailure"); }
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, retryRequestType, SSOResponse.SSO_RENEW_LOGIN_SESSION_FAILURE, ""));
                }
            }
        };

        SsoSdk.getInstance().renewSession(sessionListener);
    }

    /**
     * public method implementations
     */
    @Override
    public void init(Application application,final OnSSORequest listener) {
        // Sets up configuration and the SDK, then calls initialize with the provider authority,
        // site id and channel taken from SSOConstants. Any exception is printed and swallowed, and
        // in that case listener is never called.
        try {

            SSOConstants.setSSOConfig(application);
            // loggingEnabled gates every guarded Log call in this class, so it is read before any
            // SDK work begins.
            loggingEnabled = application.getResources().getBoolean(R.bool.log_enabled);
            // Init failures are labelled SSO_SDK_INIT, which gives them SSO_SDK_INIT_FAILURE as
            // their manager code.
            final REQUEST_TYPE requestType = REQUEST_TYPE.SSO_SDK_INIT;


            // The environment resource is read only in debug builds. Values 0 and 1 each set base
            // URLs before initialize. Any other value, like any release build, leaves the SDK's
            // own defaults.
            if (application.getResources().getBoolean(R.bool.is_debug_build)) {
                int serverEnvironment = application.getResources().getInteger(R.integer.sso_environment_type);
                switch (serverEnvironment) {
                    case 0:     // Dev
                        SsoSdk.getInstance().setBaseUrls("http://login-dev.example",
                                "http://connect-test.example",
                                null);
                        break;
                    case 1:     // Staging
                        SsoSdk.getInstance().setBaseUrls("https://login-staging.example",
                                "http://connect-test.example",
                                null);
                        break;
                }
            }

            SsoSdk.getInstance().initialize(application,
                    SSOConstants.SSO_APP_PROVIDER_AUTHORITY,
                    SSOConstants.SITE_ID,
                    SSOConstants.CHANNEL_TILSDK_SSO,
                    new SdkInitListener() {
                        @Override
                        public void onSuccess() {
                            // The caller hears of success before the stored user is refreshed.
                            // fetchLatestUserData gets the Application as its context and a null
                            // listener, so its outcome goes nowhere, and it does nothing when no
                            // user is stored.
                            if (listener != null)
                                listener.onSuccess();
                            // Refresh the stored user's details
                            fetchLatestUserData(application, null);
                        }

                        @Override
                        public void onFailure(StatusInfo statusInfo) {
                            // Init failures reach only this listener. assertInitSSOSDK passes
                            // null, so failures from that route are not reported.
                            if (listener != null) {
                                if (statusInfo != null)
                                    listener.onFailure(prepareFailureResponse(application, requestType, statusInfo.code, statusInfo.message));
                                else
                                    listener.onFailure(prepareFailureResponse(application, requestType, SSOResponse.SSO_SDK_INIT_FAILURE, ""));
                            }
                        }

                        @Override
                        public void onSdkFailure(SdkError sdkError) {
                            if (listener != null) {
                                if (sdkError != null)
                                    listener.onFailure(prepareFailureResponse(application, requestType, sdkError.code, sdkError.message));
                                else
                                    listener.onFailure(prepareFailureResponse(application, requestType, SSOResponse.SSO_SDK_INIT_FAILURE, ""));
                            }

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loginWithFB(Context context, OnSSORequestWithUser listener) {
        // mClientType is set to FB before the login starts, so it stays FB even if the login
        // fails. FACEBOOK_LOGIN labels the failures of both paths, and they map to FB_FAILURE.
        assertInitSSOSDK(context);
        mClientType = ClientType.FB;
        if (mSocialLoginViaSSOSdk) loginToFbViaSSOSdk(context, listener, REQUEST_TYPE.FACEBOOK_LOGIN);
        else                       loginToFbWithFacebookSdk(context, listener, REQUEST_TYPE.FACEBOOK_LOGIN);

    }

    @Override
    protected void loginWithTwitter() {}

    @Override
    public void loginWithGlobalUser(Context context, OnSSORequestWithUser listener) {
        // Logs in with the SDK's global session and, on success, builds the user through
        // getAndSetUserDetails. The dialog opened here is closed by getUserDetails or by a failure
        // branch. Failures map to SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE.
        assertInitSSOSDK(context);
        showProgressDialog(context, "Logging in with active Orbit session...");
        mClientType = ClientType.INDIATIMES_GLOBAL;
        final REQUEST_TYPE requestType = REQUEST_TYPE.LOGIN_WITH_GLOBAL_SESSION;
        SsoSdk.getInstance().loginWithGlobalSession(new GlobalLoginListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.e("SSOManager", "loginWithGlobalUser:onSuccess"); }
                getAndSetUserDetails(context, requestType, listener);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "loginWithGlobalUser:onFailure"); }
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "loginWithGlobalUser:onSdkFailure"); }
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE, ""));
                }
            }
        });
    }

    @Override
    protected void loginWithGooglePlus(Context context, OnSSORequestWithUser listener) {
        // Records GOOGLE_PLUS as the client type, then picks the path by mSocialLoginViaSSOSdk.
        // GOOGLEPLUS_LOGIN labels failures, which map to GOOGLE_PLUS_FAILURE.
        assertInitSSOSDK(context);
        mClientType = ClientType.GOOGLE_PLUS;
        if (mSocialLoginViaSSOSdk) { loginToGooglePlusViaSSOSdk(context, listener, REQUEST_TYPE.GOOGLEPLUS_LOGIN); }
        else { loginWithGooglePlusViaGoogleSDK(context, listener, REQUEST_TYPE.GOOGLEPLUS_LOGIN); }
    }

    /**
     *
     * @param context
     * @param emailOrMobile User can login with mobile/email
     * @param password
     * @param listener
     */
    @Override
    public void loginWithIndiaTimes(Context context, String emailOrMobile, String password, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in...");

        if (TextUtils.isDigitsOnly(emailOrMobile)) {
            // The client type set here matters later. renewLoginSession treats both password
            // client types the same way and sends them to renewSSOSdkSession.
            mClientType = ClientType.INDIATIMES_MOBILE;
            final REQUEST_TYPE requestType = REQUEST_TYPE.INDIATIMES_LOGIN_MOBILE;
            SsoSdk.getInstance().loginWithIndiaTimesMobile(emailOrMobile, password, new IndiatimesLoginListener() {
                @Override
                public void onLoginSuccess() {
                    if(loggingEnabled) { Log.i("SSOManager", "loginWithIndiaTimesMobile:onLoginSuccess"); }
                    // On success the dialog stays up through the profile load. Failures carry the
                    // mobile request type and map to SSO_INDIATIMES_LOGIN_MOBILE_FAILURE.
                    getAndSetUserDetails(context, requestType, listener);
                }

                @Override
                public void onLoginFailure(StatusInfo statusInfo) {
                    if(loggingEnabled) { Log.i("SSOManager", "loginWithIndiaTimesMobile:onLoginFailure"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (statusInfo != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_LOGIN_MOBILE_FAILURE, ""));
                    }
                }

                @Override
                public void onSdkFailure(SdkError sdkError) {
                    if(loggingEnabled) { Log.i("SSOManager", "loginWithIndiaTimesMobile:onSdkFailure"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (sdkError != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_LOGIN_MOBILE_FAILURE, ""));
                    }
                }
            });
        } else {
            // Any input with a non-digit is treated as an email or username login, with INDIATIMES
            // as the client type.
            mClientType = ClientType.INDIATIMES;
            final REQUEST_TYPE requestType = REQUEST_TYPE.INDIATIMES_LOGIN_EMAIL;
            SsoSdk.getInstance().loginWithIndiaTimesEmail(emailOrMobile, password, new IndiatimesLoginListener() {
                @Override
                public void onLoginSuccess() {
                    if(loggingEnabled) { Log.i("SSOManager", "loginWithIndiaTimesEmail:onLoginSuccess"); }
                    // The email branch finishes like the mobile branch but labels failures
                    // INDIATIMES_LOGIN_EMAIL.
                    getAndSetUserDetails(context, requestType, listener);
                }

                @Override
                public void onLoginFailure(StatusInfo statusInfo) {
                    if(loggingEnabled) { Log.i("SSOManager", "loginWithIndiaTimesEmail:onLoginFailure"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (statusInfo != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_LOGIN_EMAIL_FAILURE, ""));
                    }
                }

                @Override
                public void onSdkFailure(SdkError sdkError) {
                    if(loggingEnabled) { Log.i("SSOManager", "loginWithIndiaTimesEmail:onSdkFailure"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (sdkError != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_LOGIN_EMAIL_FAILURE, ""));
                    }
                }
            });
        }
    }

    @Override
    protected void loginWithTrueCaller(Context context, OnSSORequestWithUser listener) {
        // Runs the SDK's loginWithTrueCaller with the fixed language code. The returned
        // TrueProfile is not read, and the user comes from getAndSetUserDetails after the dialog
        // is hidden. Failures are labelled TRUECALLER_LOGIN, so prepareFailureResponse either
        // copies the raw code or reports a skipped login.
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in via TrueCaller...");
        mClientType = ClientType.TRUE_CALLER;

        final REQUEST_TYPE requestType = REQUEST_TYPE.TRUECALLER_LOGIN;
        SsoSdk.getInstance().loginWithTrueCaller(LANGUAGE, new LoginListener() {
            @Override
            public void onLoginSuccess(TrueProfile trueProfile) {
                if(loggingEnabled) { Log.i("SSOManager", "nSSOloginViaTruecaller:onLoginSuccess"); }
                hideProgressDialog();
                getAndSetUserDetails(context, requestType, listener);
            }

            @Override
            public void onLoginFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "nSSOloginViaTruecaller:onLoginFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_TRUECALLER_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "nSSOloginViaTruecaller:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_TRUECALLER_FAILURE, ""));
                }
            }
        });
    }

    /**
     * Shows a dialog, runs the base class logout with the same listener, then asks the SDK to log
     * out using the application context. From the SDK step, the listener gets true on success and
     * false on either kind of failure.
     */
    @Override
    public void logout(final Context context, final OnLogutProcessed listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Logging out...");
        super.logout(context, listener);

        final REQUEST_TYPE requestType = REQUEST_TYPE.LOGOUT;
        SsoSdk.getInstance().logout(context.getApplicationContext(), true, new LogoutListener() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "Logout Success"); }
                // The dialog is hidden before the listener runs in every callback, so a listener
                // that opens its own dialog is not affected.
                if (listener != null) listener.onLogout(true);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                hideProgressDialog();
                // The failure response is built only for logging and then thrown away.
                if(loggingEnabled) {
                    Log.e("SSOManager", "Logout Failed:");
                    if (statusInfo != null) {
                        prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message);
                    }
                }
                if (listener != null)
                    listener.onLogout(false);
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                hideProgressDialog();
                if(loggingEnabled) {
                    Log.e("SSOManager", "Logout Failed:");
                    if (sdkError != null) {
                        prepareFailureResponse(context, requestType, sdkError.code, sdkError.message);
                    }
                }
                if (listener != null)
                    listener.onLogout(false);
            }
        });
    }

    /**
     * Runs on a new plain thread, so the method returns at once and no callback signals the end.
     * Only when a stored user exists does it call the base logoutSensitiveUser and then clear the
     * SDK's login errors, session and user data. Without a stored user, nothing is cleared.
     */
    @Override
    public void logoutSensitiveUser(final Context context) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if(checkCurrentUserFromPref(context) != null) {
                    SSOManagerV2.super.logoutSensitiveUser(context);
                    // Errors while clearing are printed and swallowed; by then the base logout has
                    // already run.
                    try {
                        LoginErrors.clear(context);
                        SessionStore.clearSession();
                        SessionStore.clearUserData();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Moves a user from the older login scheme onto an SDK session by handing the old ticket id to
     * migrateSession. On success the user is rebuilt through getAndSetUserDetails and typed
     * TILSDK_SSO, so isMigrationNeeded returns false for them afterwards.
     */
    @Override
    protected void migratePreviousUser(Context context, User oldUser, OnSSORequestWithUser listener) {
        final REQUEST_TYPE requestType = REQUEST_TYPE.MIGRATE_PREVIOUS_USER_SESSION;
        assertInitSSOSDK(context);
        // A missing old user or an empty ticket id fails at once with the migration failure code,
        // before any SDK call. The hide call closes any dialog the caller opened.
        if (oldUser == null || TextUtils.isEmpty(oldUser.getTicketId())) {
            hideProgressDialog();
            if (listener != null) listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_MIGRATE_PREVIOUS_USER_SESSION_FAILURE, ""));
            return;
        }

        SsoSdk.getInstance().migrateSession(oldUser.getTicketId(), new MigrationListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.e("SSOManager", "nSSOmigrateCurrentSession:onSuccess"); }
                // The old client type carries over, so renewLoginSession later picks the same
                // renewal path. For Facebook and Google users the old picture URL is kept in
                // mSocialPicUrl, which getUserDetails then prefers over the SDK's picture.
                mClientType = oldUser.getClientType();
                if ((mClientType == ClientType.GOOGLE_PLUS || mClientType == ClientType.FB))
                    mSocialPicUrl = oldUser.getImgUrl();
                getAndSetUserDetails(context, requestType, listener);
            }
            @Override
            public void onFailure(StatusInfo statusInfo) {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "nSSOmigrateCurrentSession:onFailure"); }
                // On failure the user is logged out and the listener then receives the failure.
                logout(context, new OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean isLogoutSuccess) {}
                });
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_MIGRATE_PREVIOUS_USER_SESSION_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                // An SDK-side migration error is handled like a status failure: dialog hidden,
                // logout started, then the listener is told.
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "nSSOmigrateCurrentSession:onSdkFailure"); }
                logout(context, new OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean isLogoutSuccess) {}
                });
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_MIGRATE_PREVIOUS_USER_SESSION_FAILURE, ""));
                }
            }
        });
    }

    /**
     * Frees both provider login helpers; SsoSdk is not touched.
     */
    @Override
    public void releaseResources() {
        GooglePlusLogin.getInstance().releaseResources();
        FacebookLogin.getInstance().releaseResources();
    }

    @Override
    protected void renewLoginSession(Context context, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);

        final REQUEST_TYPE requestType = REQUEST_TYPE.RENEW_LOGIN_SESSION;
        // Expects mCurrentUser to be set, since its client type is read here and also copied into
        // mClientType. For example, GOOGLE_PLUS with mSocialLoginViaSSOSdk false uses the Google
        // helper, and FB with the flag false uses the Facebook helper. Any other type, or any type
        // when the flag is true, goes to renewSSOSdkSession.
        ClientType clientType = mClientType = mCurrentUser.getClientType();

        if (!mSocialLoginViaSSOSdk && clientType == ClientType.GOOGLE_PLUS) renewGooglePlusSessionViaGoogleSDK(context, requestType, listener);
        else if (!mSocialLoginViaSSOSdk && mClientType == ClientType.FB)     renewFbSessionWithFacebookSdk(context, requestType, listener);
        else                                                                 renewSSOSdkSession(context, requestType, listener);
    }

    @Override
    protected boolean isMigrationNeeded(User user) {
        // Any user not marked TILSDK_SSO needs migration, including one with no type at all. Users
        // filled by getNewTILSDKSSOUser never do. The user must not be null.
        boolean migrationNeeded = true;
        if(user.getTypeUser() != null && user.getTypeUser() == USER_TYPE.TILSDK_SSO)
            migrationNeeded = false;
        if(loggingEnabled) { Log.i("SSOManager", "isMigrationNeeded:" + migrationNeeded); }
        return migrationNeeded;
    }

    @Override
    public void checkUserExists(Context context, String emailOrMobileOrUsername, OnRequestProcessed listener) {
        // The answer arrives as a success carrying the server's ErrorInfo. Its code and message go
        // into the response passed to onSuccess, so the caller reads the result from the server
        // error code. No dialog is shown here, yet every callback hides one, which closes any the
        // caller opened.
        assertInitSSOSDK(context);

        final REQUEST_TYPE requestType = REQUEST_TYPE.CHECK_USER_EXISTS;
        SsoSdk.getInstance().checkUserExists(emailOrMobileOrUsername, new UserExistsListener() {
            @Override
            public void onSuccess(ErrorInfo errorInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "checkUserExists:onSuccess"); }
                hideProgressDialog();
                if (errorInfo != null) {
                    SSOResponse ssoResponse = new SSOResponse();
                    ssoResponse.setServerErrorCode(errorInfo.getCode());
                    ssoResponse.setErrorMsg(errorInfo.getMessage());
                    // A response that reaches onSuccess here has no manager error code set.
                    if (listener != null) listener.onSuccess(ssoResponse);
                } else {
                    // A success with no ErrorInfo cannot be read, so it is reported as
                    // SSO_CHECK_USER_EXISTS_FAILURE.
                    if (listener != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_CHECK_USER_EXISTS_FAILURE, ""));
                }
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "checkUserExists:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_CHECK_USER_EXISTS_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                hideProgressDialog();
                if(loggingEnabled) { Log.i("SSOManager", "checkUserExists:onSdkFailure"); }
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_CHECK_USER_EXISTS_FAILURE, ""));
                }
            }
        });

    }

    @Override
    public void signUpWithIndiaTimes(Context context, String name, String email, String password, String mobile, String DOBOrNull, boolean isImtSubscribed, OnSSORequest listener) {
        // The SDK takes the arguments in a different order from this method: email, mobile, name,
        // DOB, password, then the subscription flag and the three consent fields. Success calls
        // onSuccess with no user, so this call alone yields no profile.
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing up...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.SIGN_UP_INDIATIMES;
        SsoSdk.getInstance().signUpWithIndiaTimes(email, mobile, name, DOBOrNull, password, isImtSubscribed, mTermAccepted, misDataAllowed, mTimespointsPolicy, new LoginProvider() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.i("SSOManager", "signUpWithIndiaTimes:onSuccess"); }
                hideProgressDialog();
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "signUpWithIndiaTimes:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_SIGN_UP_INDIATIMES_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "signUpWithIndiaTimes:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_SIGN_UP_INDIATIMES_FAILURE, ""));
                }
            }
        });
    }

    @Override
    public void getLoginOtp(Context context, String emailOrMobileOrUsername, OnSSORequest listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Sending Login OTP...");
        String username = "",mobile = "";
        // Digits only means a mobile number, and anything else is sent as the username. The unused
        // one stays an empty string. Example: "9876543210" gives mobile "9876543210" and username
        // "".
        if (TextUtils.isDigitsOnly(emailOrMobileOrUsername)) {
            mobile = emailOrMobileOrUsername;
        } else {
            username = emailOrMobileOrUsername;
        }
        final REQUEST_TYPE requestType = REQUEST_TYPE.GET_LOGIN_OTP;
        SsoSdk.getInstance().getLoginOtp(username, mobile, new LoginOtpListener() {

            @Override
            public void onSuccess(Permissions permissions) {
                if(loggingEnabled) { Log.e("SSOManager", "getLoginOtp:onSuccess"); }
                hideProgressDialog();
                if (listener != null) {
                    // The flags are checked in order, and the first true one wins. otpSent means
                    // success. Otherwise mobileExists gives SSO_INDIATIMES_NEW_USER, fbLogin gives
                    // SSO_INDIATIMES_DEFUNCT_USER, gpLogin gives SSO_INDIATIMES_UNVERIFIED_USER,
                    // and none of them gives SSO_INDIATIMES_FAILURE. For example, otpSent false
                    // with fbLogin and gpLogin both true reports the defunct code.
                    if (permissions != null) {
                        if (permissions.otpSent) listener.onSuccess();
                        else if (permissions.mobileExists) listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_NEW_USER, ""));
                        else if (permissions.fbLogin) listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_DEFUNCT_USER, ""));
                        else if (permissions.gpLogin) listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_UNVERIFIED_USER, ""));
                        else listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_FAILURE, ""));
                    } else {
                        // A success with no Permissions object is reported with the generic
                        // SSO_INDIATIMES_FAILURE code.
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_INDIATIMES_FAILURE, ""));
                    }
                }

            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.e("SSOManager", "getLoginOtp:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_LOGIN_OTP_FAILURE, ""));
                }

            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.e("SSOManager", "getLoginOtp:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_LOGIN_OTP_FAILURE, ""));
                }

            }
        });

    }

    @Override
    public void verifySignUpWithOTP(Context context, String mobile, String email, String otp, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Verifying OTP...");
        // A non-empty email wins over a mobile when both are given. When both are empty,
        // mClientType keeps its previous value.
        if (!TextUtils.isEmpty(email)) {
            mClientType = ClientType.INDIATIMES;
        } else if (!TextUtils.isEmpty(mobile)) {
            mClientType = ClientType.INDIATIMES_MOBILE;
        }

        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_SIGN_UP_OTP;
        SsoSdk.getInstance().verifySignUpOtp(email, mobile, otp, new SignUpVerifyListener() {

            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.i("SSOManager", "verifySignUpWithOTP:onSuccess"); }
                hideProgressDialog();
                // Sign-up verification ends in a full profile load, so the listener receives a
                // stored User just as after a login.
                getAndSetUserDetails(context, requestType, listener);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "verifySignUpWithOTP:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_SIGN_UP_OTP_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "verifySignUpWithOTP:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_SIGN_UP_OTP_FAILURE, ""));
                }
            }
        });
    }

    @Override
    public void resendSignUpOTP(Context context, String emailOrUsername, String mobile, OnSSORequest listener) {
        // Nulls become empty strings before reaching the SDK, so either identifier may be left
        // out. No progress dialog is shown or hidden here.
        assertInitSSOSDK(context);
        if (mobile == null) {
            mobile = "";
        }
        if (emailOrUsername == null) {
            emailOrUsername = "";
        }
        final REQUEST_TYPE requestType = REQUEST_TYPE.RESEND_SIGN_UP_OTP;
        SsoSdk.getInstance().resendSignUpOtp(emailOrUsername, mobile, new ResendOtpListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.i("SSOManager", "resendSignUpOTP:onSuccess"); }
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "resendSignUpOTP:onFailure"); }
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_RESEND_SIGN_UP_OTP_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "resendSignUpOTP:onSdkFailure"); }
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_RESEND_SIGN_UP_OTP_FAILURE, ""));
                }
            }
        });
    }

    @Override
    public void signUpWithIndiaTimesMobileOnly(Context context, final String mobile, final String password, final String name, OnSSORequest listener) {
        // Mobile-only sign-up with the same three consent fields as the full sign-up. Success only
        // calls onSuccess and brings no user.
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing up...");

        final REQUEST_TYPE requestType = REQUEST_TYPE.SIGN_UP_INDIATIMES_MOBILE_ONLY;
        SsoSdk.getInstance().signUpWithMobileOnly(mobile, password, name, mTermAccepted, misDataAllowed, mTimespointsPolicy, new MobileSignUpListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.i("SSOManager", "signUpWithIndiaTimesMobileOnly:onSuccess"); }
                hideProgressDialog();
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "signUpWithIndiaTimesMobileOnly:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_SIGN_UP_INDIATIMES_MOBILE_ONLY_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "signUpWithIndiaTimesMobileOnly:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_SIGN_UP_INDIATIMES_MOBILE_ONLY_FAILURE, ""));
                }
            }
        });
    }

    @Override
    public void getForgotPasswordOTP(Context context, String emailOrMobileOrUsername, OnSSORequest listener) {
        // Sends the reset OTP to a mobile number when the input is all digits, and to the email
        // otherwise. The same isDigitsOnly rule as the login applies, so an empty input takes the
        // mobile branch. No dialog is shown here, yet the failure branches hide one, which closes
        // any the caller opened.
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.GET_FORGOT_PASSWORD_OTP;
        if (TextUtils.isDigitsOnly(emailOrMobileOrUsername)) {
            SsoSdk.getInstance().sendForgotPasswordOtpMobile(emailOrMobileOrUsername, new ForgotPasswordListener() {
                @Override
                public void onSuccess() {
                    if(loggingEnabled) { Log.e("SSOManager", "getForgotPasswordOTP-Mobile:onSuccess"); }
                    // Success leaves any dialog the caller opened on screen; only the failure
                    // branches hide it.
                    if (listener != null) listener.onSuccess();
                }

                @Override
                public void onFailure(StatusInfo statusInfo) {
                    hideProgressDialog();
                    if(loggingEnabled) { Log.e("SSOManager", "getForgotPasswordOTP-Mobile:onFailure"); }
                    if (listener != null) {
                        if (statusInfo != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }

                @Override
                public void onSdkFailure(SdkError sdkError) {
                    hideProgressDialog();
                    if(loggingEnabled) { Log.e("SSOManager", "getForgotPasswordOTP-Mobile:onSdkFailure"); }
                    if (listener != null) {
                        if (sdkError != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }
            });
        } else {
            SsoSdk.getInstance().sendForgotPasswordOtpEmail(emailOrMobileOrUsername, new ForgotPasswordListener() {
                @Override
                public void onSuccess() {
                    if(loggingEnabled) { Log.e("SSOManager", "getForgotPasswordOTP-EMail:onSuccess"); }
                    if (listener != null) listener.onSuccess();
                }

                @Override
                public void onFailure(StatusInfo statusInfo) {
                    hideProgressDialog();
                    if(loggingEnabled) { Log.e("SSOManager", "getForgotPasswordOTP-EMail:onFailure"); }
                    if (listener != null) {
                        if (statusInfo != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }

                @Override
                public void onSdkFailure(SdkError sdkError) {
                    hideProgressDialog();
                    if(loggingEnabled) { Log.e("SSOManager", "getForgotPasswordOTP-EMail:onSdkFailure"); }
                    if (listener != null) {
                        if (sdkError != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }
            });
        }

    }

    @Override
    public void getGlobalSession(Context context, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Finding active Orbit session...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.GET_GLOBAL_SESSION;
        // The SDK call starts inside the job's doBackGroundTask. The job returns null and its
        // completion callback does nothing, so results arrive only through the
        // GlobalSessionListener.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                SsoSdk.getInstance().getGlobalSession(true, new GlobalSessionListener() {
                    @Override
                    public void onSuccess(GlobalSession globalSession) {
                        hideProgressDialog();
                        if(loggingEnabled) { Log.e("SSOManager", "getGlobalSession:onSuccess"); }
                        if (globalSession != null) {
                            // The user is filled from the global session but never passed to
                            // setCurrentUser, so this call does not store it. When mCurrentUser
                            // exists, though, getNewTILSDKSSOUser returns that same object, and
                            // its fields are overwritten here.
                            User user = getNewTILSDKSSOUser();
                            user.setFirstName(globalSession.getFirstName());
                            user.setLastName(globalSession.getLastName());
                            user.setMobile(globalSession.getMobile());
                            user.setEmailId(globalSession.getEmailId());
                            user.setTgId(globalSession.getTgId());
                            user.setSsec(globalSession.getSsec());
                            user.setTicketId(globalSession.getTicketId());
                            if (listener != null) listener.onSuccess(user);
                        } else {
                            // A success with no GlobalSession is reported as
                            // SSO_GET_GLOBAL_SESSION_FAILURE.
                            if (listener != null)
                                listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_GLOBAL_SESSION_FAILURE, ""));
                        }
                    }

                    @Override
                    public void onFailure(StatusInfo statusInfo) {
                        hideProgressDialog();
                        if(loggingEnabled) { Log.e("SSOManager", "getGlobalSession:onFailure"); }
                        if (listener != null) {
                            if (statusInfo != null)
                                listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_GLOBAL_SESSION_FAILURE, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(SdkError sdkError) {
                        hideProgressDialog();
                        if(loggingEnabled) { Log.e("SSOManager", "getGlobalSession:onSdkFailure"); }
                        if (listener != null) {
                            if (sdkError != null)
                                listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                            else
                                listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_GET_GLOBAL_SESSION_FAILURE, ""));
                        }
                    }
                });
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {}
        });
    }

    @Override
    public void fetchLatestUserData(Context context, OnSSORequestWithUser listener) {
        Log.d("SSOManager", "fetchLatestUserData");
        // The refresh runs only when a user is stored; otherwise the method returns without
        // calling listener. No dialog is shown here, but getUserDetails still hides one.
        if (checkCurrentUserFromPref(context) != null) {
            getAndSetUserDetails(context, REQUEST_TYPE.FETCH_LATEST_USER_DATA, listener);
        }
    }

    @Override
    public void getLatestUserData(Context context, OnSSORequestWithUser listener) {
        // Same refresh without the stored-user check. It relies on getLoginInfo alone, and the
        // listener gets a failure when the SDK has no session.
        getAndSetUserDetails(context, REQUEST_TYPE.FETCH_LATEST_USER_DATA, listener);
    }

    @Override
    public void validateLoginSession(Context context, OnSSORequest listener) {
        // Only users already moved to the SDK are checked. With no stored user, or one still
        // needing migration, the method returns without calling listener. No dialog is used, and
        // success calls onSuccess without reloading the profile.
        User user = checkCurrentUserFromPref(context);
        if (user != null && !isMigrationNeeded(user)) {
            assertInitSSOSDK(context);
            SsoSdk.getInstance().renewSession(new SessionListener() {
                @Override
                public void onSuccess(LoginRequest loginRequest) {
                    if (listener != null) listener.onSuccess();
                }

                @Override
                public void onFailure(StatusInfo statusInfo) {
                    if(loggingEnabled) { Log.e("SSOManager", "renewSSOSdkSession:onFailure"); }
                    if (statusInfo != null) {
                        // This logout runs even when listener is null, a case where
                        // prepareFailureResponse is never reached. The SDK-failure callback below
                        // follows the same rule.
                        if (statusInfo.code == SSOResponse.UNAUTHORIZED_ACCESS) {
                            logout(context, new OnLogutProcessed() {
                                @Override
                                public void onLogout(Boolean isLogoutSuccess) {}
                            });
                        }
                        if (listener != null)
                            listener.onFailure(prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, statusInfo.code, statusInfo.message));
                    } else {
                        if (listener != null)
                            listener.onFailure(prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, SSOResponse.SSO_VALIDATION_LOGIN_SESSION_FAILURE, ""));
                    }
                }

                @Override
                public void onSdkFailure(SdkError sdkError) {
                    if(loggingEnabled) { Log.e("SSOManager", "renewSSOSdkSession:onSdkFailure"); }
                    if (sdkError != null) {
                        if (sdkError.code == SSOResponse.UNAUTHORIZED_ACCESS) {
                            logout(context, new OnLogutProcessed() {
                                @Override
                                public void onLogout(Boolean isLogoutSuccess) {}
                            });
                        }
                        if (listener != null)
                            listener.onFailure(prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, sdkError.code, sdkError.message));
                    } else {
                        if (listener != null)
                            listener.onFailure(prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, SSOResponse.SSO_VALIDATION_LOGIN_SESSION_FAILURE, ""));
                    }
                }
            });
        }
    }

    @Override
    public void verifyForgotPasswordOTP(Context context, String emailOrMobileOrUsername, String otp, String password, OnSSORequest listener) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_FORGOT_PASSWORD_OTP;
        // In both branches otp fills the third and fourth arguments of the SDK call, after the
        // identifier and the new password. Only the mobile branch shows a dialog, but both
        // branches hide one.
        if (TextUtils.isDigitsOnly(emailOrMobileOrUsername)) {
            showProgressDialog(context, "Verifying OTP...");
            SsoSdk.getInstance().verifyForgotPasswordMobile(emailOrMobileOrUsername, password, otp, otp, new OtpVerifyListener() {
                @Override
                public void onSuccess() {
                    if(loggingEnabled) { Log.e("SSOManager", "nSSOverifyFPOtpMobile:onSuccess"); }
                    hideProgressDialog();
                    if (listener != null) listener.onSuccess();
                }

                @Override
                public void onFailure(StatusInfo statusInfo) {
                    if(loggingEnabled) { Log.e("SSOManager", "nSSOverifyFPOtpMobile:onFailure"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (statusInfo != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }

                @Override
                public void onSdkFailure(SdkError sdkError) {
                    if(loggingEnabled) { Log.e("SSOManager", "nSSOverifyFPOtpMobile:onSdkFailure"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (sdkError != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }
            });
        } else {
            // The email branch shows no dialog, though its callbacks hide one. Failures map to
            // SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE, as in the mobile branch.
            SsoSdk.getInstance().verifyForgotPasswordEmail(emailOrMobileOrUsername, password, otp, otp, new OtpVerifyListener() {
                @Override
                public void onSuccess() {
                    if(loggingEnabled) { Log.e("SSOManager", "nSSOverifyFPOtpEmail:onSuccess"); }
                    hideProgressDialog();
                    if (listener != null) listener.onSuccess();
                }

                @Override
                public void onFailure(StatusInfo statusInfo) {
                    if(loggingEnabled) { Log.e("SSOManager", "nSSOverifyFPOtpEmail:onFailure"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (statusInfo != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }

                @Override
                public void onSdkFailure(SdkError sdkError) {
                    if(loggingEnabled) { Log.e("SSOManager", "nSSOverifyFPOtpEmail:onSuccess"); }
                    hideProgressDialog();
                    if (listener != null) {
                        if (sdkError != null)
                            listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                        else
                            listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE, ""));
                    }
                }
            });
        }

    }

    @Override
    public void changePassword(Context context, String currentPassword, String newPassword, OnSSORequest listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Changing Password...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.CHANGE_PASSWORD;
        // currentPassword goes first and newPassword fills both the second and third SDK
        // arguments. Success only calls onSuccess, and the stored user is not touched.
        SsoSdk.getInstance().changePassword(currentPassword, newPassword, newPassword, new ChangePasswordListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.e("SSOManager", "changePassword:onSuccess"); }
                hideProgressDialog();
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.e("SSOManager", "changePassword:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_CHANGE_PASSWORD_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.e("SSOManager", "changePassword:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_CHANGE_PASSWORD_FAILURE, ""));
                }
            }
        });
    }

    @Override
    public void updateUserDetail(Context context, String name, String city, String DOB, String gender, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Updating info...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.UPDATE_USER_DETAIL;
        // name is split by the inherited getFirstName and getLastName before it is sent, and the
        // other three fields go through unchanged.
        SsoSdk.getInstance().updateUserDetails(getFirstName(name), getLastName(name), DOB, city, gender, new UserInfoListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if(loggingEnabled) { Log.e("SSOManager", "updateUserDetail:onSuccess"); }
                hideProgressDialog();
                User user= checkCurrentUserFromPref(context);
                // On success, the stored user read from preferences gets the five returned fields
                // and is saved again. Without a stored user, the call reports
                // SSO_UPDATE_USER_DETAIL_FAILURE even though the SDK succeeded.
                if (userInfo != null && user != null) {
                    user.setFirstName(userInfo.getFirstName());
                    user.setLastName(userInfo.getLastName());
                    user.setDob(userInfo.getDob());
                    user.setCity(userInfo.getCity());
                    user.setGender(userInfo.getGender());
                    setCurrentUser(user, context);
                    if (listener != null) listener.onSuccess(user);
                } else {
                    if (listener != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_UPDATE_USER_DETAIL_FAILURE, ""));
                }
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.e("SSOManager", "updateUserDetail:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_UPDATE_USER_DETAIL_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.e("SSOManager", "updateUserDetail:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_UPDATE_USER_DETAIL_FAILURE, ""));
                }
            }
        });
    }

    @Override
    public void verifyAddedOrUpdatedMobile(Context context, String mobile, String otp, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Verifying Mobile...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_ADD_UPDATE_MOBILE_OTP;
        SsoSdk.getInstance().verifyMobile(mobile, otp, new VerifyListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.e("SSOManager", "verifyAddedOrUpdatedMobile:onSuccess"); }
                hideProgressDialog();
                // After the OTP is accepted, the whole profile is reloaded. The new mobile list
                // reaches the stored user through getUserDetails rather than being set here.
                getAndSetUserDetails(context, requestType, listener);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.e("SSOManager", "verifyAddedOrUpdatedMobile:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.e("SSOManager", "verifyAddedOrUpdatedMobile:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE, ""));
                }
            }

        });
    }

    @Override
    public void verifyAddedOrUpdatedEmail(Context context, String email, String otp, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        // Failures here use the VERIFY_ADD_UPDATE_MOBILE_OTP request type, so callers see
        // SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE as the manager code for email verification too.
        // No dialog is shown, but every callback hides one.
        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_ADD_UPDATE_MOBILE_OTP;
        SsoSdk.getInstance().verifyEmail(email, otp, new VerifyListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.i("SSOManager", "verifyAddedOrUpdatedEmail:onSdkFailure"); }
                hideProgressDialog();
                // As with the mobile check, a successful email verification reloads the full
                // profile so the stored email list is current.
                getAndSetUserDetails(context, requestType, listener);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "verifyAddedOrUpdatedEmail:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "verifyAddedOrUpdatedEmail:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE, ""));
                }
            }

        });
    }

    @Override
    public void addUpdateMobile(Context context, String mobile, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.ADD_UPDATE_MOBILE;
        // Success does not hide the dialog. It stays up through the profile reload and closes in
        // getUserDetails or its failure branches.
        showProgressDialog(context, "Setting Up Mobile...");
        SsoSdk.getInstance().updateMobile(mobile, new UpdateListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.e("SSOManager", "addUpdateMobile:onSuccess"); }
                getAndSetUserDetails(context, requestType, listener);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.e("SSOManager", "addUpdateMobile:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_ADD_UPDATE_MOBILE_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.e("SSOManager", "addUpdateMobile:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_ADD_UPDATE_MOBILE_FAILURE, ""));
                }
            }
        });
    }

    @Override
    public void addUpdateEmail(Context context, String email, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.ADD_UPDATE_EMAIL;
        // Works like addUpdateMobile for email. Success reloads the profile with the dialog still
        // open, and failures map to SSO_ADD_UPDATE_EMAIL_FAILURE.
        showProgressDialog(context, "Setting Up Email....");
        SsoSdk.getInstance().updateEmail(email, new UpdateListener() {
            @Override
            public void onSuccess() {
                if(loggingEnabled) { Log.i("SSOManager", "addUpdateEmail:onSdkFailure"); }
                getAndSetUserDetails(context, requestType, listener);
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                if(loggingEnabled) { Log.i("SSOManager", "addUpdateEmail:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_ADD_UPDATE_EMAIL_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                if(loggingEnabled) { Log.i("SSOManager", "addUpdateEmail:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_ADD_UPDATE_EMAIL_FAILURE, ""));
                }
            }
        });

    }

    @Override
    public void updateProfilePic(final Context context, OnSSORequestWithUser listener) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.UPDATE_PROFILE_PIC;
        // The SDK supplies the new picture URL, which is written into the stored user and saved.
        // mSocialPicUrl is not changed, so a later getUserDetails still replaces this URL with a
        // non-empty social one.
        SsoSdk.getInstance().updateProfilePic(new ProfilePicListener() {
            @Override
            public void onSuccess(String imgUrl) {
                if(loggingEnabled) { Log.e("SSOManager", "updateProfilePic:onSuccess"); }
                hideProgressDialog();
                User user = checkCurrentUserFromPref(context);
                // An empty URL or a missing stored user ends as SSO_UPDATE_PROFILE_PIC_FAILURE,
                // even after the SDK reported success.
                if (!TextUtils.isEmpty(imgUrl) && user != null) {
                    user.setImgUrl(imgUrl);
                    setCurrentUser(user, context);
                    if (listener != null) listener.onSuccess(user);
                } else {
                    if (listener != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_UPDATE_PROFILE_PIC_FAILURE, ""));
                }
            }

            @Override
            public void onFailure(StatusInfo statusInfo) {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "updateProfilePic:onFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (statusInfo != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, statusInfo.code, statusInfo.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_UPDATE_PROFILE_PIC_FAILURE, ""));
                }
            }

            @Override
            public void onSdkFailure(SdkError sdkError) {
                hideProgressDialog();
                if(loggingEnabled) { Log.e("SSOManager", "updateProfilePic:onSdkFailure"); }
                hideProgressDialog();
                if (listener != null) {
                    if (sdkError != null)
                        listener.onFailure(prepareFailureResponse(context, requestType, sdkError.code, sdkError.message));
                    else
                        listener.onFailure(prepareFailureResponse(context, requestType, SSOResponse.SSO_UPDATE_PROFILE_PIC_FAILURE, ""));
                }
            }
        });
    }

}
