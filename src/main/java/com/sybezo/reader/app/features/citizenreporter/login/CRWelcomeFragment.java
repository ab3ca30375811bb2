/*
 * Welcome screen where the user enters a mobile number, receives an OTP and is handed to the
 * OTP-verification fragment. initData takes the stored user's unverified mobile number, falling
 * back to the last valid number saved in shared preferences. initUIFirstTime either pre-fills that
 * number with animations or leaves the input focusable with the button faded out. Tapping the
 * button checks the network, validates the number and picks a path: a logged-in user adds the
 * number, otherwise checkUserExists chooses between a sign-up and a login OTP. Each path stores a
 * request type in verifyOTPRequestType, and callVerifyOTPFrag passes it on with the number.
 */
package com.sybezo.reader.app.features.citizenreporter.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.databinding.CrWelcomeFragmentBinding;
import com.sybezo.reader.app.common.utils.AnimationUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.citizenreporter.CRUtil;
import com.sybezo.reader.app.features.citizenreporter.base.CRBaseFragment;
import com.sybezo.reader.app.features.login.LoginUtil;

public class CRWelcomeFragment extends CRBaseFragment<CrWelcomeFragmentBinding, CRLoginActivity> {
    private String mobileNumber;
    /**
     * Records whether the button was last faded in, so the text watcher fades it out only when it
     * is showing.
     */
    private boolean mIsFadeInCalled = false;
    /**
     * Set in initData when a stored user exists, which sends button clicks to the add-number path
     * instead of the login or sign-up check.
     */
    private boolean isUserLoggedIn = false;
    /**
     * Stays -1 until a path sets it: 1001 for adding a number, 214 for sign-up and 212 for login.
     */
    private int verifyOTPRequestType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.cr_welcome_fragment;
    }

    private void onGetStartedClicked() {

        // Without network only a snackbar is shown and no request is made.
        if (!NetworkUtil.hasInternetAccess(mContext))
            MessageHelper.showSnackbar(mBinding.llCoordinatorlayout, getString(R.string.no_network_try_again));

        else
            sendSuitableOTP();

    }

    private void sendSuitableOTP() {
        // if already logged in then add the number to the user, else check whether to log in or sign up

        mBinding.progressGetStartred.startLoading();
        // validateMobile re-reads the input into mobileNumber, so the number sent is the one
        // currently typed.
        if (validateMobile()) {
            if (!isUserLoggedIn) {
                sendLoginOrSignUpOTP();
            } else {
                addNumberToLoggedInUser();
            }

        } else {
            MessageHelper.showSnackbar(mBinding.llCoordinatorlayout, getString(R.string.invalid_phone_number));
        }

    }


    private void addNumberToLoggedInUser() {
        // Set before the request so that callVerifyOTPFrag, reached on success, sends the
        // add-number type.
        verifyOTPRequestType = 1001;
        TOISSOUtils.addUpdateMobile(mActivity, mobileNumber, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onFailure(SSOResponse failureResponse) {
                CRWelcomeFragment.this.handleErrorResponse(failureResponse);
            }

            @Override
            public void onSuccess(User responseUser) {
                CRWelcomeFragment.this.callVerifyOTPFrag();
            }
        });
    }


    /**
     * check whether user is already registered or not
     */
    private void sendLoginOrSignUpOTP() {
        TOISSOUtils.checkUserExists(mActivity, mobileNumber, new BaseSSOManager.OnRequestProcessed() {
            @Override
            public void onFailure(SSOResponse failureResponse) {
                CRWelcomeFragment.this.handleErrorResponse(failureResponse);
            }

            @Override
            public void onSuccess(SSOResponse successResponse) {
                // Loading stops before branching, and a code other than 206, 214 or 212 leads to
                // no further request.
                mBinding.progressGetStartred.stopLoading();
                switch (successResponse.getServerErrorCode()) {
                    // Codes 206 and 214 both lead to sign-up, while 212 leads to login.
                    case 206:
                    case 214:
                        // non existing, so send signup OTP
                        CRWelcomeFragment.this.sendSignUpOTP();
                        break;

                    case 212:
                        // send login request
                        CRWelcomeFragment.this.sendLoginOTP();
                        break;

                }
            }
        });
    }

    private void sendSignUpOTP() {
        // Records the sign-up path for the verify screen before the request is sent.
        verifyOTPRequestType = 214;
        TOISSOUtils.signUpWithIndiaTimesMobileOnly(mActivity, mobileNumber, "", "", new BaseSSOManager.OnSSORequest() {
            @Override
            public void onFailure(SSOResponse failureResponse) {
                CRWelcomeFragment.this.handleErrorResponse(failureResponse);
            }

            @Override
            public void onSuccess() {
                CRWelcomeFragment.this.callVerifyOTPFrag();
            }
        });
    }

    private void sendLoginOTP() {
        // Records the login path for the verify screen before the request is sent.
        verifyOTPRequestType = 212;
        TOISSOUtils.getLoginOtp(mActivity, mobileNumber, new BaseSSOManager.OnSSORequest() {
            @Override
            public void onFailure(SSOResponse failureResponse) {
                CRWelcomeFragment.this.handleErrorResponse(failureResponse);
            }

            @Override
            public void onSuccess() {
                CRWelcomeFragment.this.callVerifyOTPFrag();
            }
        });
    }

    /**
     * Used by every failure callback, so loading stops even when there is no message to show.
     */
    private void handleErrorResponse(SSOResponse failureResponse) {
        if (failureResponse != null && !TextUtils.isEmpty(failureResponse.getErrorMsg())) {
            MessageHelper.showSnackbar(mBinding.llCoordinatorlayout, failureResponse.getErrorMsg());
        }
        mBinding.progressGetStartred.stopLoading();

    }


    private void callVerifyOTPFrag() {
        mBinding.progressGetStartred.stopLoading();
        // The bundle carries the number and request type under these keys into the fragment that
        // the activity loads.
        Bundle args = new Bundle();
        args.putString("KEY_USER_MOBILE", mobileNumber);
        args.putInt("KEY_REQUEST_TYPE", verifyOTPRequestType);
        mActivity.loadCR_VerifyOTP_Fragment(args);
    }

    private boolean validateMobile() {
        // Reads the input directly rather than trusting mobileNumber, and overwrites the field as
        // a side effect.
        mobileNumber = mBinding.inputPhoneNumber.getEditText().getText().toString();
        return LoginUtil.isValidMobile(mobileNumber);
    }


    @Override
    protected void initData() {

        User currentUser = TOISSOUtils.checkCurrentUserFromPref();
        if (currentUser != null) {
            isUserLoggedIn = true;
            // Prefers the stored user's unverified number, so a logged-in user sees the number
            // awaiting verification.
            mobileNumber = currentUser.getUnVerifiedMobile();

        }

        // With no stored user, mobileNumber is still unset here, so this check also decides the
        // fallback in that case.
        if (!LoginUtil.isValidMobile(mobileNumber)) {
            // fall back to the number saved when it was last entered
            mobileNumber = TOISharedPreferenceUtil.getStringPrefrences(mContext, "MOBILE_NUMBER_ABANDON");
        }
    }

    @Override
    protected void initUIFirstTime() {
        mBinding.progressGetStartred.setOnClickListener(this);
        setOnTextChangeListener();
        // Limits the keyboard to digits.
        mBinding.inputPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        if (LoginUtil.isValidMobile(mobileNumber)) {
            populateMobileWithAnimation();
        } else {
            promptUserToEnterMobile();
        }
    }

    private void populateMobileWithAnimation() {
        mBinding.inputPhoneNumber.getEditText().setText(mobileNumber);
        // A pre-filled number leaves the input unfocusable, while the empty-prompt path makes it
        // focusable.
        setFocusable(false);
        AnimationUtil.fadeIn(mBinding.inputPhoneNumber);
        getStartedButtonFadeIn();
        AnimationUtil.expandAnimation(mBinding.llNumberLayout);
    }

    private void promptUserToEnterMobile() {
        setFocusable(true);
        getStartedButtonFadeOut();
    }


    private void setFocusable(boolean focusable) {
        if (focusable) {
            mBinding.inputPhoneNumber.setEditTextFocusable();
        } else {
            mBinding.inputPhoneNumber.setEditTextUnfocusable();
        }
    }

    private void getStartedButtonFadeOut() {
        AnimationUtil.fadeOut(mBinding.progressGetStartred);
        mIsFadeInCalled = false;
    }

    private void getStartedButtonFadeIn() {
        AnimationUtil.fadeIn(mBinding.progressGetStartred);
        mIsFadeInCalled = true;
    }

    /**
     * save a valid entered number in shared preferences so that it can be restored later.
     */
    private void setOnTextChangeListener() {
        mBinding.inputPhoneNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mobileNumber = s.toString();
                if (validateMobile()) {
                    // Every valid text change overwrites the saved number, which initData falls
                    // back to next time.
                    TOISharedPreferenceUtil.writeToPrefrences(mContext, "MOBILE_NUMBER_ABANDON", mobileNumber);
                    getStartedButtonFadeIn();
                } else {
                    // The guard skips fading out a button that is already hidden.
                    if (mIsFadeInCalled)
                        getStartedButtonFadeOut();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the get-started button triggers the flow.
        if (v.getId() == R.id.progress_getStartred) {
            onGetStartedClicked();
        }
    }

    @Override
    protected void updateCRTag() {
        CRUtil.updateCRTags("CR_Drop_GetStarted");
    }

    @Override
    protected String getGAScreenString() {
        return "/CitizenReporter/onboarding/get-started";
    }
}
