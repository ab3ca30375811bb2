/*
 * Validates a sign-up form and submits it to one of two TOISSOUtils sign-up calls, using the
 * mobile-only call when no e-mail is given. The checks run in order (name, contact, e-mail format,
 * password), and the first failure shows a snackbar and stops. One listener serves both calls. On
 * success it opens VerifySignUpOtpFragment with the e-mail and mobile and marks the user as new;
 * on failure it logs an analytics event and shows the server message. The screen view is reported
 * once, from initUIFirstTime, under the path it was reached from.
 */
package com.sybezo.reader.app.features.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.mum.reader.R;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.LOGIN_EXTRA;
import com.sybezo.reader.app.features.login.fragments.otpverify.VerifySignUpOtpFragment;

/**
 * Sign-up with name, e-mail or mobile and a password; the account is confirmed on the OTP screen.
 */
public class SignupFragment extends BaseLoginFragment implements View.OnClickListener {

    private View mView;
    private EditText etName;
    private EditText etEmail;
    private EditText etMobile;
    private EditText etPassword;
    private CheckBox cbNewsletter;
    /**
     * Analytics path of the screen that opened sign-up, read from the arguments; it is null when
     * there are no arguments.
     */
    private String mComingFrom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_signup, container, false);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        if (getArguments() != null) {
            mComingFrom = getArguments().getString(LOGIN_EXTRA.KEY_COMING_FROM_PATH);
        }
        etName = mView.findViewById(R.id.et_name);
        etEmail = mView.findViewById(R.id.et_email);
        etMobile = mView.findViewById(R.id.et_mobile);
        etPassword = mView.findViewById(R.id.et_password);
        cbNewsletter = mView.findViewById(R.id.cb_newsletter);
        mView.findViewById(R.id.btn_signup).setOnClickListener(this);
        // Example: coming from "/home" reports "/home/signup"; with no path, only "/signup" is
        // reported.
        AnalyticsManager.getInstance().updateAnalytics(TextUtils.isEmpty(mComingFrom) ? "/signup" : mComingFrom + "/signup", true);
    }

    @Override
    public void onClick(View v) {
        final String name = etName.getText().toString().trim();
        final String email = etEmail.getText().toString().trim();
        final String mobile = etMobile.getText().toString().trim();
        // Not trimmed, so spaces count as part of the password, and a password made only of spaces
        // passes the empty check.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(name)) {
            MessageHelper.showSnackbar(mView, "Please enter your name");
            return;
        }
        // Either contact is enough, and both may be given.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            MessageHelper.showSnackbar(mView, "Please enter your email or mobile number");
            return;
        }
        // The e-mail format is checked only when an e-mail is present, so a mobile-only sign-up
        // skips this check.
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            MessageHelper.showSnackbar(mView, "Please enter a valid email");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MessageHelper.showSnackbar(mView, "Please enter a password");
            return;
        }
        BaseSSOManager.OnSSORequest listener = new BaseSSOManager.OnSSORequest() {
                    @Override
                    public void onSuccess() {
                        Bundle bundle = new Bundle();
                        bundle.putString(LOGIN_EXTRA.KEY_USER_EMAIL, email);
                        bundle.putString(LOGIN_EXTRA.KEY_USER_MOBILE, mobile);
                        // Passing false here makes BaseVerifyOtpFragment choose the sign-up
                        // request type, because no explicit request type is passed.
                        bundle.putBoolean(LOGIN_EXTRA.KEY_IS_EXISTING_USER, false);
                        VerifySignUpOtpFragment fragment = new VerifySignUpOtpFragment();
                        fragment.setArguments(bundle);
                        FragmentActivityHelper.changeFragment(getActivity(), fragment, LOGIN_EXTRA.FRAG_TAG_VERIFY_OTP, true, 0);
                    }

                    @Override
                    public void onFailure(SSOResponse ssoResponse) {
                        // The server error code is sent as the event value, converted to a string.
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("sign_up_failure", "Signup Failure", String.valueOf(ssoResponse.getServerErrorCode()));
                        MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
                    }
                };
        // When the e-mail is empty, the contact check above guarantees the mobile is not. Only the
        // e-mail sign-up receives the newsletter choice; the mobile-only call takes no such
        // argument.
        if (TextUtils.isEmpty(email)) {
            // SSOManagerV2.signUpWithIndiaTimesMobileOnly takes mobile, password, name
            TOISSOUtils.signUpWithIndiaTimesMobileOnly(getActivity(), mobile, password, name, listener);
        } else {
            // in the order SSOManagerV2.signUpWithIndiaTimes takes them: name, e-mail, password, mobile,
            // date of birth (not asked here), newsletter
            TOISSOUtils.signUpWithIndiaTimes(getActivity(), name, email, password, mobile, null, cbNewsletter.isChecked(), listener);
        }
    }
}
