/*
 * Verifies an OTP sent for adding or changing a mobile number, and lets the user request it again.
 * resendOTP and verifyOTP each send the mobile number when it is non-empty, else the email, to
 * TOISSOUtils, and resendOTP restarts the inherited countdown timer on success. After a verified
 * number, the path depends on the host. Under UserEditActivity it logs an Add or Change event
 * chosen by the isAddMobile argument and goes back to the user-info screen after a delay. Under
 * any other host it sets RESULT_LOGIN_SUCCESS and finishes the activity.
 */
package com.sybezo.reader.app.features.login.fragments.otpverify;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.activities.UserEditActivity;
import com.sybezo.reader.app.features.login.fragments.UserInfoEditFragment;

public class UpdateMobileVerifyOtpFragment extends BaseVerifyOtpFragment {
    /**
     * True when the screen adds a number rather than changing one; it only chooses the analytics
     * label, Add or Change.
     */
    private boolean isAddMobile;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, or no ADD_MOBILE key, the flag stays false, so the event is logged as
        // Change.
        if (bundle != null) {
            this.isAddMobile = bundle.getBoolean("ADD_MOBILE", false);
        }
    }

    protected void resendOTP() {
        String mobileOrEmail;
        if (!TextUtils.isEmpty(this.mobile)) {
            mobileOrEmail = this.mobile;
        } else {
            mobileOrEmail = this.email;
        }
        // A resend issues an addUpdateMobile request for the same identifier. On failure the timer
        // is left unchanged and the server's message is shown.
        TOISSOUtils.addUpdateMobile(getActivity(), mobileOrEmail, new BaseSSOManager.OnSSORequestWithUser() {
            public void onSuccess(User user) {
                UpdateMobileVerifyOtpFragment.this.myCountDownTimer.startTimer();
                UpdateMobileVerifyOtpFragment.this.message = "OTP Sent Successfully";
                MessageHelper.showSnackbar(UpdateMobileVerifyOtpFragment.this.view, "OTP Sent Successfully");
            }

            public void onFailure(SSOResponse response) {
                UpdateMobileVerifyOtpFragment.this.message = response.getErrorMsg();
                UpdateMobileVerifyOtpFragment.this.showError(UpdateMobileVerifyOtpFragment.this.message);
                MessageHelper.showSnackbar(UpdateMobileVerifyOtpFragment.this.view, UpdateMobileVerifyOtpFragment.this.message);
            }
        });
    }

    protected void verifyOTP() {
        String mobileOrEmail;
        if (!TextUtils.isEmpty(this.mobile)) {
            mobileOrEmail = this.mobile;
        } else {
            mobileOrEmail = this.email;
        }
        TOISSOUtils.verifyAddedOrUpdatedMobile(getActivity(), mobileOrEmail, this.otp, new BaseSSOManager.OnSSORequestWithUser() {
            public void onSuccess(User user) {
                if (UpdateMobileVerifyOtpFragment.this.getActivity() instanceof UserEditActivity) {
                    if (UpdateMobileVerifyOtpFragment.this.isAddMobile) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_mob", "Mobile Number", "Add");
                    } else {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_mob", "Mobile Number", "Change");
                    }
                    UpdateMobileVerifyOtpFragment.this.message = "Number updated successfully";
                    MessageHelper.showSnackbar(UpdateMobileVerifyOtpFragment.this.view, "Number updated successfully");
                    // Navigation waits 1000 ms, so the success snackbar is shown on this screen
                    // before the screen is left.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            boolean check = false;
                            try {
                                // With flag 0, entries above FRAG_TAG_USER_INFO are popped but
                                // that entry itself is kept. The call returns false when no such
                                // entry is on the back stack, and a thrown exception is logged and
                                // treated the same way.
                                check = UpdateMobileVerifyOtpFragment.this.getActivity().getSupportFragmentManager().popBackStackImmediate("FRAG_TAG_USER_INFO", 0);
                            } catch (Exception e) {
                                ToiCrashlyticsUtil.logException(e);
                                e.printStackTrace();
                            }
                            // When the pop did not happen, a new UserInfoEditFragment is opened
                            // through FragmentActivityHelper under the same tag, so the user still
                            // ends on the info screen.
                            if (!check) {
                                FragmentActivityHelper.changeFragment(UpdateMobileVerifyOtpFragment.this.getActivity(), new UserInfoEditFragment(), "FRAG_TAG_USER_INFO", true, 0);
                            }
                        }
                    }, 1000);
                    return;
                }
                // RESULT_LOGIN_SUCCESS and the original intent go back to the caller before the
                // activity closes.
                UpdateMobileVerifyOtpFragment.this.getActivity().setResult(RESULT_LOGIN_SUCCESS, UpdateMobileVerifyOtpFragment.this.getActivity().getIntent());
                UpdateMobileVerifyOtpFragment.this.getActivity().finish();
            }

            public void onFailure(SSOResponse response) {
                // Failure stops the countdown; neither success path touches the timer.
                UpdateMobileVerifyOtpFragment.this.myCountDownTimer.stopTimer();
                UpdateMobileVerifyOtpFragment.this.message = response.getErrorMsg();
                UpdateMobileVerifyOtpFragment.this.showError(UpdateMobileVerifyOtpFragment.this.message);
                MessageHelper.showSnackbar(UpdateMobileVerifyOtpFragment.this.view, UpdateMobileVerifyOtpFragment.this.message);
            }
        });
    }
}
