/*
 * Login screen with one identifier field and two actions. The password button calls
 * TOISSOUtils.loginWithIndiaTimes and on success records analytics, sets push tags and calls
 * onLoginSuccessful. The OTP link first requests an OTP with getLoginOtp and only on success opens
 * LoginWithOtpFragment with the identifier. Both actions treat an all-digit identifier as a mobile
 * number and anything else as an e-mail address.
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
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.features.login.LOGIN_EXTRA;
import com.sybezo.reader.app.features.login.fragments.otpverify.LoginWithOtpFragment;

/**
 * Login with an e-mail address or a mobile number, either with its password or with an OTP sent
 * to it.
 */
public class LoginViaEmailMobileFragment extends BaseLoginFragment implements View.OnClickListener {

    private View mView;
    private EditText etEmailMobile;
    private EditText etPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_login_email_mobile, container, false);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        etEmailMobile = mView.findViewById(R.id.et_email_mobile);
        etPassword = mView.findViewById(R.id.et_password);
        mView.findViewById(R.id.btn_login).setOnClickListener(this);
        mView.findViewById(R.id.tv_login_with_otp).setOnClickListener(this);
    }

    /**
     * Trimmed, so spaces typed around the identifier are not sent.
     */
    private String getIdentifier() {
        return etEmailMobile.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        String identifier = getIdentifier();
        // This check covers both buttons, so neither call is made with an empty identifier.
        if (TextUtils.isEmpty(identifier)) {
            MessageHelper.showSnackbar(mView, "Please enter your email or mobile number");
            return;
        }
        if (v.getId() == R.id.btn_login) {
            // The password is not trimmed and is sent exactly as typed.
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                MessageHelper.showSnackbar(mView, "Please enter your password");
                return;
            }
            TOISSOUtils.loginWithIndiaTimes(getActivity(), identifier, password, new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User user) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success",
                            TextUtils.isDigitsOnly(identifier) ? "Mobile/Password" : "Email/password", "None");
                    UAirshipUtil.setLoggedInUserUATags();
                    onLoginSuccessful(user);
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
                }
            });
        } else if (v.getId() == R.id.tv_login_with_otp) {
            // The screen changes only after the OTP request succeeds; a failure shows its message
            // here and the user stays on this screen.
            TOISSOUtils.getLoginOtp(getActivity(), identifier, new BaseSSOManager.OnSSORequest() {
                @Override
                public void onSuccess() {
                    Bundle bundle = new Bundle();
                    // The same digit test picks the key, so LoginWithOtpFragment receives either a
                    // mobile or an e-mail entry, never both.
                    bundle.putString(TextUtils.isDigitsOnly(identifier) ? LOGIN_EXTRA.KEY_USER_MOBILE : LOGIN_EXTRA.KEY_USER_EMAIL, identifier);
                    // Marks the identifier as belonging to an existing account, since this flow
                    // starts from login rather than sign-up.
                    bundle.putBoolean(LOGIN_EXTRA.KEY_IS_EXISTING_USER, true);
                    LoginWithOtpFragment fragment = new LoginWithOtpFragment();
                    fragment.setArguments(bundle);
                    FragmentActivityHelper.changeFragment(getActivity(), fragment, LOGIN_EXTRA.FRAG_TAG_LOGIN_WITH_OTP, true, 0);
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
                }
            });
        }
    }
}
