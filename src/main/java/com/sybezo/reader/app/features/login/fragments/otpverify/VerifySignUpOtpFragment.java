/*
 * Completes a new-account sign-up by verifying the OTP sent to the email or mobile, and resends
 * the OTP on request. resendOTP passes both identifiers to resendSignUpOTP and restarts the
 * inherited timer on success. verifyOTP turns null identifiers into empty strings before calling
 * verifySignUpWithOTP. A verified user gets push tags, a sign_up_success event when the host is
 * LoginSignUpActivity, and onLoginSuccessful unless the host is UserEditActivity.
 */
package com.sybezo.reader.app.features.login.fragments.otpverify;

import android.text.TextUtils;

import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.login.activities.UserEditActivity;

public class VerifySignUpOtpFragment extends BaseVerifyOtpFragment {
    /**
     * Gives the verify button the verify_and_login string resource as its label.
     */
    protected String getVerifyButtonText() {
        return getString(R.string.verify_and_login);
    }

    protected void resendOTP() {
        TOISSOUtils.resendSignUpOTP(getActivity(), this.email, this.mobile, new BaseSSOManager.OnSSORequest() {
            public void onSuccess() {
                VerifySignUpOtpFragment.this.myCountDownTimer.startTimer();
                VerifySignUpOtpFragment.this.message = "OTP Sent Successfully";
                // The success text also goes through showError here, while a failed resend shows
                // only a snackbar and never calls showError.
                VerifySignUpOtpFragment.this.showError(VerifySignUpOtpFragment.this.message);
                MessageHelper.showSnackbar(VerifySignUpOtpFragment.this.view, VerifySignUpOtpFragment.this.message);
            }

            public void onFailure(SSOResponse response) {
                VerifySignUpOtpFragment.this.message = response.getErrorMsg();
                MessageHelper.showSnackbar(VerifySignUpOtpFragment.this.view, VerifySignUpOtpFragment.this.message);
            }
        });
    }

    protected void verifyOTP() {
        // Nulls become empty strings, so the library call and the TextUtils checks in the callback
        // see non-null values. Mobile is passed before email.
        if (this.email == null) {
            this.email = "";
        }
        if (this.mobile == null) {
            this.mobile = "";
        }
        TOISSOUtils.verifySignUpWithOTP(getActivity(), this.mobile, this.email, this.otp, new BaseSSOManager.OnSSORequestWithUser() {
            public void onSuccess(User user) {
                UAirshipUtil.setLoggedInUserUATags();
                // Email is checked first, so a sign-up that has both identifiers is logged as
                // Email.
                if (VerifySignUpOtpFragment.this.getActivity() instanceof LoginSignUpActivity && !TextUtils.isEmpty(VerifySignUpOtpFragment.this.email)) {
                    // The event is sent only under a LoginSignUpActivity host, which supplies the
                    // source string; UserEditActivity hosts skip it.
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("sign_up_success","Email", ((LoginSignUpActivity) VerifySignUpOtpFragment.this.getActivity()).getGASourceString());
                } else if (VerifySignUpOtpFragment.this.getActivity() instanceof LoginSignUpActivity && !TextUtils.isEmpty(VerifySignUpOtpFragment.this.mobile)) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("sign_up_success", "Mobile", ((LoginSignUpActivity) VerifySignUpOtpFragment.this.getActivity()).getGASourceString());
                }
                VerifySignUpOtpFragment.this.myCountDownTimer.stopTimer();
                // Under UserEditActivity the timer stops but onLoginSuccessful is skipped, and the
                // screen stays in place.
                if (!(VerifySignUpOtpFragment.this.getActivity() instanceof UserEditActivity)) {
                    VerifySignUpOtpFragment.this.onLoginSuccessful(user);
                }
            }

            public void onFailure(SSOResponse response) {
                VerifySignUpOtpFragment.this.myCountDownTimer.stopTimer();
                VerifySignUpOtpFragment.this.message = response.getErrorMsg();
                VerifySignUpOtpFragment.this.showError(VerifySignUpOtpFragment.this.message);
                MessageHelper.showSnackbar(VerifySignUpOtpFragment.this.view, VerifySignUpOtpFragment.this.message);
                // The label appends the numeric server code, so code 7 gives verification/7.
                AnalyticsManager.getInstance().updateAnalyticGtmEvent( "sign_up_failure", "Signup Failure","verification/" + String.valueOf(response.getServerErrorCode()));
            }
        });
    }
}
