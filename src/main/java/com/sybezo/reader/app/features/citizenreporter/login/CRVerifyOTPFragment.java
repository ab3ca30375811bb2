/*
 * Reads the mobile number and request type from the arguments in initData, shows the number, and
 * sends the verify and resend buttons to the TOISSOUtils call that matches the request type.
 * Verification starts the button's loading state, and every outcome stops it; failures show the
 * service's error message in a snackbar. While the page is resumed an OTPReceiver is registered so
 * that an incoming code fills the field, and "change" goes back to the previous step.
 */
package com.sybezo.reader.app.features.citizenreporter.login;

import android.text.TextUtils;
import android.view.View;

import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.databinding.CrVerifyOtpBinding;
import com.sybezo.reader.app.common.receivers.OTPReceiver;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.citizenreporter.CRConstants;
import com.sybezo.reader.app.features.citizenreporter.CRUtil;
import com.sybezo.reader.app.features.citizenreporter.CitizenReporterHelper;
import com.sybezo.reader.app.features.citizenreporter.base.CRBaseFragment;

/**
 * Second onboarding step: verifies the OTP that CRWelcomeFragment had sent for the request type it
 * passes (1001 add the number to the signed-in user, 212 log in, 214 sign up). A verified user
 * without a first or last name goes on to the user data step, any other to the main screen.
 */
public class CRVerifyOTPFragment extends CRBaseFragment<CrVerifyOtpBinding, CRLoginActivity> {

    private String mobileNumber;
    /**
     * -1 means no type was passed: verifyOTP then only stops loading, and resendOTP sends nothing.
     */
    private int requestType = -1;
    /** Fills the code field from the SMS that the sign-in service sent, while the page shows. */
    private final OTPReceiver otpReceiver = new OTPReceiver(code -> mBinding.inputOtp.getEditText().setText(code));

    @Override
    protected int getLayoutId() {
        return R.layout.cr_verify_otp;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Shown as it is even when missing from the arguments.
            mobileNumber = getArguments().getString(CRConstants.KEY_USER_MOBILE);
            requestType = getArguments().getInt(CRConstants.KEY_REQUEST_TYPE, -1);
        }
    }

    @Override
    protected void initUIFirstTime() {
        mBinding.tvNumber.setText(mobileNumber);
        mBinding.buttonVerify.setOnClickListener(this);
        mBinding.tvResendOtp.setOnClickListener(this);
        mBinding.tvChange.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so codes only fill the field while the page is
        // visible; unregistering without a matching register would throw IllegalArgumentException.
        otpReceiver.register(requireContext());
    }

    @Override
    public void onPause() {
        requireContext().unregisterReceiver(otpReceiver);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.buttonVerify) {
            verifyOTP();
        } else if (v == mBinding.tvResendOtp) {
            resendOTP();
        } else if (v == mBinding.tvChange) {
            mActivity.onBackPressed();
        }
    }

    private void verifyOTP() {
        String otp = mBinding.inputOtp.getText();
        // Only emptiness is checked here; whether the code is right is left to the service.
        if (TextUtils.isEmpty(otp)) {
            mBinding.inputOtp.showError(getString(R.string.please_enter_correct_otp));
            return;
        }
        // From here every path must stop loading: success, failure through handleErrorResponse,
        // and the default case.
        mBinding.buttonVerify.startLoading();
        BaseSSOManager.OnSSORequestWithUser listener = new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onFailure(SSOResponse failureResponse) {
                handleErrorResponse(failureResponse);
            }

            @Override
            public void onSuccess(User user) {
                mBinding.buttonVerify.stopLoading();
                // A missing user or either empty name leads to the user data step; first name "A"
                // with an empty last name still goes there.
                if (user == null || TextUtils.isEmpty(user.getFirstName()) || TextUtils.isEmpty(user.getLastName())) {
                    mActivity.loadCR_UserData_Fragment();
                } else {
                    CitizenReporterHelper.launchCRMainActivity(mActivity, true);
                }
            }
        };
        switch (requestType) {
            case CRConstants.ADD_UPDATE_MOBILE:
                TOISSOUtils.verifyAddedOrUpdatedMobile(mActivity, mobileNumber, otp, listener);
                break;
            case 212:
                TOISSOUtils.loginWithIndiaTimes(mActivity, mobileNumber, otp, listener);
                break;
            case 214:
                TOISSOUtils.verifySignUpWithOTP(mActivity, mobileNumber, "", otp, listener);
                break;
            default:
                mBinding.buttonVerify.stopLoading();
                break;
        }
    }

    private void resendOTP() {
        // Login and sign-up share this listener; the add-mobile resend needs a listener that takes
        // a user, so it gets its own.
        BaseSSOManager.OnSSORequest listener = new BaseSSOManager.OnSSORequest() {
            @Override
            public void onFailure(SSOResponse failureResponse) {
                handleErrorResponse(failureResponse);
            }

            @Override
            public void onSuccess() {
                MessageHelper.showSnackbar(mBinding.llCoordinatorlayout, getString(R.string.otp_sent));
            }
        };
        // An unknown type sends nothing and shows nothing; no loading state was started for a
        // resend.
        switch (requestType) {
            case CRConstants.ADD_UPDATE_MOBILE:
                TOISSOUtils.addUpdateMobile(mActivity, mobileNumber, new BaseSSOManager.OnSSORequestWithUser() {
                    @Override
                    public void onFailure(SSOResponse failureResponse) {
                        handleErrorResponse(failureResponse);
                    }

                    @Override
                    public void onSuccess(User user) {
                        MessageHelper.showSnackbar(mBinding.llCoordinatorlayout, getString(R.string.otp_sent));
                    }
                });
                break;
            case 212:
                TOISSOUtils.getLoginOtp(mActivity, mobileNumber, listener);
                break;
            case 214:
                TOISSOUtils.signUpWithIndiaTimesMobileOnly(mActivity, mobileNumber, "", "", listener);
                break;
        }
    }

    /**
     * The snackbar shows only for a non-empty message, but loading is stopped in every case.
     */
    private void handleErrorResponse(SSOResponse failureResponse) {
        if (failureResponse != null && !TextUtils.isEmpty(failureResponse.getErrorMsg())) {
            MessageHelper.showSnackbar(mBinding.llCoordinatorlayout, failureResponse.getErrorMsg());
        }
        mBinding.buttonVerify.stopLoading();
    }

    @Override
    protected void updateCRTag() {
        CRUtil.updateCRTags(CRUtil.CR_DROP_OTP_VERIFY);
    }

    @Override
    protected String getGAScreenString() {
        return "/CitizenReporter/onboarding/verify-otp";
    }
}
