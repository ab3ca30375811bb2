/*
 * Handles OTP resend and verify for a screen that serves either a login of an existing user or a
 * mobile-only sign-up, picked by the inherited requestType. The base class calls resendOTP and
 * verifyOTP, and each routes to one private method per request type. Each of those methods sends
 * the mobile number when it is non-empty, and otherwise the email, to TOISSOUtils, then handles
 * the asynchronous result. Every handler writes the shared message field, and failures also pass
 * it to showError and a snackbar. A successful resend restarts the shared countdown timer, while
 * both verify outcomes stop it, and a verified user goes to onLoginSuccessful.
 */
package com.sybezo.reader.app.features.login.fragments.otpverify;

import android.text.TextUtils;
import android.view.View;

import com.melrodor.library.configs.SSOUtils;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;

/**
 * Fragment used for Login and Signup verification for both Indiatimes and Mobile Only
 */

public class LoginWithOtpFragment extends BaseVerifyOtpFragment implements View.OnClickListener {


    /**
     * resendLoginOTP called when Resend OTP clicked when screen is used for only login
     */
    private void resendLoginOTP() {
        // Mobile wins over email whenever it is non-empty, so a screen given both resends to the
        // mobile; if both are empty the email value, possibly null, is sent. Unlike the other
        // failure handlers in this class, this one keeps the server's error text even for the
        // wrong-OTP codes.
        TOISSOUtils.getLoginOtp(getActivity(), !TextUtils.isEmpty(this.mobile) ? this.mobile : this.email, new BaseSSOManager.OnSSORequest() {
            @Override
            public void onSuccess() {
                message = "OTP Sent Successfully";
                MessageHelper.showSnackbar(view, "OTP Sent Successfully");
                // The timer restarts only after the server confirms the send; a failed resend
                // leaves it as it was.
                myCountDownTimer.startTimer();
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                message = ssoResponse.getErrorMsg();
                showError(message);
                MessageHelper.showSnackbar(view, message);
            }
        });
    }


    /**
     * resendSignUpWithMobileOnlyOTP called when Resend OTP clicked when screen is used for only Signup in Login
     */
    private void resendSignUpWithMobileOnlyOTP() {

        // The two empty strings fill the remaining parameters of the mobile-only sign-up call, so
        // a resend here issues the sign-up request again for the same identifier.
        TOISSOUtils.signUpWithIndiaTimesMobileOnly(getActivity(),
                !TextUtils.isEmpty(this.mobile) ? this.mobile : this.email, "",
                "", new BaseSSOManager.OnSSORequest() {
                    @Override
                    public void onSuccess() {
                        message = "OTP Sent Successfully";
                        MessageHelper.showSnackbar(view, "OTP Sent Successfully");
                        myCountDownTimer.startTimer();
                    }

                    @Override
                    public void onFailure(SSOResponse ssoResponse) {
                        message = ssoResponse.getErrorMsg();
                        // The wrong-OTP codes replace the server text with a fixed wrong-OTP
                        // message; all other codes show the server's own text.
                        if (ssoResponse.getServerErrorCode() == SSOResponse.WRONG_OTP_PASSWORD || ssoResponse.getServerErrorCode() == SSOResponse.WRONG_OTP) {
                            message = "Incorrect OTP entered. Please try again";
                        }
                        showError(message);
                        MessageHelper.showSnackbar(view, message);
                    }
                });
    }


    /**
     * verifyForLogin called when verify button clicked when screen is used for only login
     */

    private void verifyForLogin() {
        // The cast needs the host activity to be a LoginSignUpActivity; any other host makes it
        // throw ClassCastException before a request is sent. The source string is read once,
        // before the request, and captured by the callback.
        String mComingFrom = ((LoginSignUpActivity) mContext).getGASourceString();
        TOISSOUtils.loginWithIndiaTimes(getActivity(), !TextUtils.isEmpty(this.mobile) ? this.mobile : this.email, this.otp, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    // Only the two IndiaTimes client types record a logged_in_success event, with
                    // Email/OTP or Mobile/OTP as the action; any other type falls into the empty
                    // default. The label is the result of SSOUtils.modifyPrimeProfile when a
                    // source string exists, else None.
                    switch (user.getClientType()) {
                        case INDIATIMES: {
                            AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Email/OTP", !TextUtils.isEmpty(mComingFrom)
                                    ? SSOUtils.modifyPrimeProfile(user, mComingFrom) : "None");
                            break;
                        }
                        case INDIATIMES_MOBILE: {
                            AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Mobile/OTP", !TextUtils.isEmpty(mComingFrom)
                                    ? SSOUtils.modifyPrimeProfile(user, mComingFrom) : "None");
                            break;
                        }
                        default: {
                        }
                    }
                    // Push tags are set only for a non-null user, but the timer stop and
                    // onLoginSuccessful below run even when user is null.
                    UAirshipUtil.setLoggedInUserUATags();
                }

                myCountDownTimer.stopTimer();
                onLoginSuccessful(user);
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                // The timer stops on failure as well as on success, so every finished verify
                // attempt ends the countdown.
                myCountDownTimer.stopTimer();
                message = ssoResponse.getErrorMsg();
                if (ssoResponse.getServerErrorCode() == SSOResponse.WRONG_OTP_PASSWORD || ssoResponse.getServerErrorCode() == SSOResponse.WRONG_OTP) {
                    message = "Incorrect OTP entered. Please try again";
                }
                showError(message);
                MessageHelper.showSnackbar(view, message);
            }
        });
    }


    /**
     * verifyForSignUp called when verify button clicked when screen is used for only Signup in Login
     */

    private void verifyForSignUp() {
        // Uses the same host cast and source capture as verifyForLogin. Here the identifier comes
        // first, an empty string fills the second parameter, and the typed OTP follows.
        String mComingFrom = ((LoginSignUpActivity) mContext).getGASourceString();
        TOISSOUtils.verifySignUpWithOTP(getActivity(), !TextUtils.isEmpty(this.mobile) ? this.mobile : this.email, "", this.otp,
                new BaseSSOManager.OnSSORequestWithUser() {
                    @Override
                    public void onSuccess(User user) {

                        if (user != null) {
                            switch (user.getClientType()) {
                                case INDIATIMES: {
                                    // Unlike the login path, the raw source string is the label
                                    // here, without passing through modifyPrimeProfile.
                                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Email/OTP", !TextUtils.isEmpty(mComingFrom) ? mComingFrom : "None");
                                    break;
                                }
                                case INDIATIMES_MOBILE: {
                                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Mobile/OTP", !TextUtils.isEmpty(mComingFrom) ? mComingFrom : "None");
                                    break;
                                }
                                default: {
                                }
                            }
                            UAirshipUtil.setLoggedInUserUATags();
                        }
                        myCountDownTimer.stopTimer();
                        // As on the login path, onLoginSuccessful is called even when user is
                        // null.
                        onLoginSuccessful(user);
                    }

                    @Override
                    public void onFailure(SSOResponse ssoResponse) {
                        myCountDownTimer.stopTimer();
                        message = ssoResponse.getErrorMsg();
                        if (ssoResponse.getServerErrorCode() == SSOResponse.WRONG_OTP_PASSWORD || ssoResponse.getServerErrorCode() == SSOResponse.WRONG_OTP) {
                            message = "Incorrect OTP entered. Please try again";
                        }
                        showError(message);
                        MessageHelper.showSnackbar(view, message);
                    }
                });
    }


    // 212: login request, 214: mobile-only sign-up request
    @Override
    protected void resendOTP() {
        // A requestType other than the two constants does nothing: no request, no message and no
        // timer change.
        switch (requestType) {
            case REQUEST_TYPE_LOGIN:
                resendLoginOTP();
                break;
            case REQUEST_TYPE_SIGN_UP:
                resendSignUpWithMobileOnlyOTP();
                break;
        }
    }

    @Override
    protected void verifyOTP() {
        // Routes the same way as resendOTP, so an unmatched requestType makes the verify tap have
        // no effect.
        switch (requestType) {
            case REQUEST_TYPE_LOGIN:
                verifyForLogin();
                break;
            case REQUEST_TYPE_SIGN_UP:
                verifyForSignUp();
                break;
        }
    }
}
