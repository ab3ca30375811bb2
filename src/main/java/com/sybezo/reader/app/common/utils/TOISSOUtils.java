/*
 * Static facade over the SSOManagerFactory singleton for login, sign-up, OTP, password, profile
 * and session calls. A static flag records whether initSSOSDK ran init without throwing, and until
 * it is set the wrappers stop early. Methods taking a listener report failure at once with an
 * empty SSOResponse, logout reports onLogout(false), boolean checks return false and listener-less
 * methods return silently. checkCurrentUserFromPref, getLiveCurrentUser and setCurrentUser skip
 * that check. The no-argument refresh and validation methods also require connectivity and log
 * exceptions to Crashlytics instead of throwing.
 */
package com.sybezo.reader.app.common.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.library.utils.ConnectionUtil;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class TOISSOUtils {

    /**
     * When uninitialized, onFailure runs synchronously inside this call, before any request
     * starts; every listener-taking wrapper below follows the same pattern.
     */
    public static void addUpdateMobile(Context context, String mobile, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        // Arguments are forwarded unchanged to the same-named manager method, as in the other
        // wrappers.
        SSOManagerFactory.getInstance().addUpdateMobile(context, mobile, listener);
    }


    public static void changePassword(Context context, String oldPass, String newPass, BaseSSOManager.OnSSORequest listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().changePassword(context, oldPass, newPass, listener);
    }

    public static void checkCurrentUser(Context context, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().checkCurrentUser(context, listener);
    }

    /**
     * Reads the stored user through the application context, without the initialization check.
     */
    public static User checkCurrentUserFromPref() {
        return SSOManagerFactory.getInstance().checkCurrentUserFromPref(TOIApplication.getAppContext());
    }

    public static void checkUserExists(Activity activity, String identifier, BaseSSOManager.OnRequestProcessed listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().checkUserExists(activity, identifier, listener);
    }

    /**
     * Passes null so that the default listener is used, which forwards the refreshed user to
     * TOIPrimeUtil.
     */
    public static void fetchLatestUserData() {
        fetchLatestUserData(null);
    }


    public static void getForgotPasswordOTP(Activity activity, String emailPhone, BaseSSOManager.OnSSORequest listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().getForgotPasswordOTP(activity, emailPhone, listener);
    }

    public static void getGlobalSession(Context context, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().getGlobalSession(context, listener);
    }

    /**
     * Requests the latest user data only when initialized and connected. Both callbacks are empty,
     * so neither the result nor a reported failure is acted on here, while exceptions thrown
     * during the call go to Crashlytics.
     */
    public static void getLatestUserData() {
        if (!isIntialized){
            return;
        }
        try {
            if (ConnectionUtil.isConnected(TOIApplication.getAppContext())) {
                SSOManagerFactory.getInstance().getLatestUserData(TOIApplication.getAppContext(), new BaseSSOManager.OnSSORequestWithUser() {
                    @Override
                    public void onFailure(SSOResponse arg0) {
                    }

                    public void onSuccess(final User user) {
                    }
                });
            }
        } catch (Exception ex) {
            ToiCrashlyticsUtil.logException(ex);
        }

    }

    /**
     * Returns the manager's LiveData for the current user directly, without the initialization
     * check.
     */
    public static MutableLiveData<User> getLiveCurrentUser() {
        return SSOManagerFactory.getInstance().getCurrentUser();
    }

    public static void getLoginOtp(Context context, String mobile, BaseSSOManager.OnSSORequest listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().getLoginOtp(context, mobile, listener);
    }

    /**
     * Set only by initSSOSDK, after init returns without throwing, and never reset here. It does
     * not reflect whether init's own onSuccess or onFailure later fired.
     */
    private static boolean isIntialized;

    /**
     * The flag is set right after init is called rather than in onSuccess, so it only means the
     * call returned normally. An exception leaves the flag false, prints the stack trace and logs
     * it to Crashlytics, and calling this again retries.
     */
    public static void initSSOSDK() {
        try {
            SSOManagerFactory.getInstance().init(TOIApplication.getInstance(), new BaseSSOManager.OnSSORequest() {
                @Override
                public void onFailure(SSOResponse arg0) {
                }

                public void onSuccess() {
                }
            });

            isIntialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Returns false before initialization, which callers cannot tell apart from a user who is not
     * logged in with a social account.
     */
    public static boolean isLoggedinWithSocial(Context context) {
        if (!isIntialized)
            return false;
        return SSOManagerFactory.getInstance().isLoggedinWithSocial(context);
    }

    public static boolean isUserLoggedIn(Context context) {
        if (!isIntialized)
            return false;
        return SSOManagerFactory.getInstance().isUserLoggedIn(context);
    }

    public static void loginWithGlobalUser(Context context, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().loginWithGlobalUser(context, listener);
    }

    public static void loginWithIndiaTimes(FragmentActivity mContext, String emailPhone, String password, BaseSSOManager
            .OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().loginWithIndiaTimes(mContext, emailPhone, password, listener);
    }

    public static void loginWithSocial(Activity activity, SSOManager.ClientType clientType, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().loginWithSocial(activity, clientType, listener);
    }


    /**
     * The logout listener has no failure callback, so the uninitialized case is reported as
     * onLogout(false).
     */
    public static void logout(Context context, BaseSSOManager.OnLogutProcessed listener) {
        if (!isIntialized) {
            listener.onLogout(false);
            return;
        }
        SSOManagerFactory.getInstance().logout(context, listener);
    }

    /**
     * Uses the application context, so no activity is needed.
     */
    public static void logoutSensitiveUser() {
        if (!isIntialized)
            return;
        SSOManagerFactory.getInstance().logoutSensitiveUser(TOIApplication.getAppContext());
    }

    /**
     * Skipped while the flag is false.
     */
    public static void releaseResources() {
        if (!isIntialized)
            return;
        SSOManagerFactory.getInstance().releaseResources();
    }

    public static void resendSignUpOTP(Activity mActivity, String mobile, String email, BaseSSOManager.OnSSORequest listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().resendSignUpOTP(mActivity, mobile, email, listener);
    }


    /**
     * Bypasses the initialization check and passes the user and context straight to the manager.
     */
    public static void setCurrentUser(User user, Context context) {
        SSOManagerFactory.getInstance().setCurrentUser(user, context);
    }

    public static void signUpWithIndiaTimes(Activity mActivity, String firstName, String lastName, String email, String mobile, String password, boolean
			isNewsRequired, BaseSSOManager.OnSSORequest listener)   {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().signUpWithIndiaTimes(mActivity, firstName, lastName, email, mobile, password, isNewsRequired, listener);
    }

    public static void signUpWithIndiaTimesMobileOnly(Activity mActivity, String mobile, String password, String refererCode, BaseSSOManager
			.OnSSORequest listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().signUpWithIndiaTimesMobileOnly(mActivity, mobile, password, refererCode, listener);
    }

    public static void updateProfilePic(Activity mActivity, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().updateProfilePic(mActivity, listener);
    }

    public static void updateUserDetail(FragmentActivity mContext, String gender, String occupation, String age, String
			education, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().updateUserDetail(mContext, gender, occupation, age, education, listener);
    }

    public static void validateLoginSession(Context context, BaseSSOManager.OnSSORequest listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().validateLoginSession(context, listener);
    }

    public static void verifyAddedOrUpdatedMobile(Activity activity, String mobile, String otp, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().verifyAddedOrUpdatedMobile(activity, mobile, otp, listener);
    }

    public static void verifyForgotPasswordOTP(Activity mActivity, String mobile, String otp, String password, BaseSSOManager.OnSSORequest listener)	{
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().verifyForgotPasswordOTP(mActivity, mobile, otp, password, listener);
    }

    public static void verifySignUpWithOTP(Activity mActivity, String otp, String mobileNo, String refererCode, BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized) {
            listener.onFailure(new SSOResponse());
            return;
        }
        SSOManagerFactory.getInstance().verifySignUpWithOTP(mActivity, otp, mobileNo, refererCode, listener);
    }


    /**
     * Does nothing, and never calls the listener, when uninitialized or offline. A null listener
     * is replaced by one whose onSuccess passes the user to TOIPrimeUtil.onUserRefreshed and whose
     * onFailure ignores the error. A supplied listener takes over that handling, so TOIPrimeUtil
     * is not notified. Exceptions are logged to Crashlytics.
     */
    public static void fetchLatestUserData(BaseSSOManager.OnSSORequestWithUser listener) {
        if (!isIntialized)
            return;
        try {
            if (ConnectionUtil.isConnected(TOIApplication.getAppContext())) {
                SSOManagerFactory.getInstance().fetchLatestUserData(TOIApplication.getAppContext(), listener == null ? new BaseSSOManager
                        .OnSSORequestWithUser() {
                    @Override
                    public void onFailure(SSOResponse arg0) {
                    }

                    public void onSuccess(final User arg0) {
                        TOIPrimeUtil.onUserRefreshed(arg0);
                    }
                } : listener);
            }
        } catch (Exception ex) {
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    /**
     * Checks initialization and connectivity, then calls the listener overload on the application
     * context with empty callbacks, so the outcome of the session check is not observed here.
     */
    public static void validateLoginSession() {
        if (!isIntialized)
            return;
        try {
            if (ConnectionUtil.isConnected(TOIApplication.getAppContext())) {
                validateLoginSession(TOIApplication.getAppContext(), new BaseSSOManager.OnSSORequest() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(SSOResponse arg0) {
                    }

                });
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

}
