/*
 * Runs a two-step password reset inside the login flow. Both buttons share one click handler, and
 * that handler first requires the e-mail or mobile field. The send button asks TOISSOUtils for an
 * OTP and, on success, reveals the verify section. The reset button sends the same identifier with
 * the OTP and the new password. Views are looked up in initUIFirstTime, so the inflated mView must
 * exist before that runs. Server errors reach the user as a snackbar holding the response's error
 * message.
 */
package com.sybezo.reader.app.features.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;

/**
 * Forgotten password: an OTP is sent to the e-mail or mobile given, then that OTP and a new
 * password reset it and the user goes back to the login screen.
 */
public class ResetPasswordFragment extends BaseLoginFragment implements View.OnClickListener {

    private View mView;
    private EditText etEmailMobile;
    private EditText etOtp;
    private EditText etNewPassword;
    /**
     * Section holding the OTP and new-password fields; it is made visible only after an OTP
     * request succeeds.
     */
    private View llVerify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        etEmailMobile = mView.findViewById(R.id.et_email_mobile);
        etOtp = mView.findViewById(R.id.et_otp);
        etNewPassword = mView.findViewById(R.id.et_new_password);
        llVerify = mView.findViewById(R.id.ll_verify);
        mView.findViewById(R.id.btn_send_otp).setOnClickListener(this);
        mView.findViewById(R.id.btn_reset_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The identifier is read afresh on every click, so the reset step sends whatever the field
        // holds at that moment.
        final String identifier = etEmailMobile.getText().toString().trim();
        if (TextUtils.isEmpty(identifier)) {
            MessageHelper.showSnackbar(mView, "Please enter your email or mobile number");
            return;
        }
        if (v.getId() == R.id.btn_send_otp) {
            TOISSOUtils.getForgotPasswordOTP(getActivity(), identifier, new BaseSSOManager.OnSSORequest() {
                @Override
                public void onSuccess() {
                    llVerify.setVisibility(View.VISIBLE);
                    MessageHelper.showSnackbar(mView, "OTP Sent Successfully");
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
                }
            });
        } else if (v.getId() == R.id.btn_reset_password) {
            String otp = etOtp.getText().toString().trim();
            // The password is not trimmed, so leading or trailing spaces stay part of it; only the
            // OTP is trimmed.
            String password = etNewPassword.getText().toString();
            if (TextUtils.isEmpty(otp) || TextUtils.isEmpty(password)) {
                MessageHelper.showSnackbar(mView, "Please enter the OTP and a new password");
                return;
            }
            TOISSOUtils.verifyForgotPasswordOTP(getActivity(), identifier, otp, password, new BaseSSOManager.OnSSORequest() {
                @Override
                public void onSuccess() {
                    MessageHelper.showSnackbar(mView, "Password changed successfully");
                    // The callback can arrive after the fragment has been detached, when
                    // getActivity() is null; in that case the back stack is left untouched.
                    if (getActivity() != null) {
                        // Popping the back stack removes this screen and reveals the one beneath
                        // it.
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
                }
            });
        }
    }
}
