/*
 * Login screens subclass this and call onLoginSuccessful after a login call succeeds. That method
 * either sends the user to ChangeNumberFragment with the mandatory reason or sets the success
 * result and finishes the activity. A null user always takes the finishing path.
 */
package com.sybezo.reader.app.features.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.melrodor.library.models.User;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.features.login.LOGIN_EXTRA;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;

/**
 * Base of the login and sign-up screens. When a login completes, the screen that asked for it gets
 * result 9001 (the code the comment, rating and prime screens wait for) and the login flow closes;
 * where a verified mobile is mandatory and the user has none, the add-number screen comes first.
 */
public abstract class BaseLoginFragment extends BaseFragment {

    /**
     * Returned through setResult, so launching screens compare their result code with 9001.
     */
    protected static final int RESULT_LOGIN_SUCCESS = 9001;

    /**
     * The login screens have no section; they report their own screen views (LoginFragment sends
     * "/login").
     */
    @Override
    protected void updateAnalyticsOnStart() {
    }

    protected void onLoginSuccessful(User user) {
        FragmentActivity activity = getActivity();
        // A login callback can arrive after the activity is gone or finishing; then neither the
        // result is set nor the screen changed.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // All four checks must pass. Only a LoginSignUpActivity host can demand a mobile number,
        // so any other host goes straight to the result and finish.
        if (user != null && activity instanceof LoginSignUpActivity
                && ((LoginSignUpActivity) activity).isMobileMandatory()
                && TextUtils.isEmpty(user.getVerifiedMobile())) {
            ChangeNumberFragment addNumberFragment = new ChangeNumberFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(LOGIN_EXTRA.KEY_ADD_UPDATE_MOBILE_REASON, LOGIN_EXTRA.EXTRA_CAPTURE_MOBILE_REASON_MANDATORY);
            addNumberFragment.setArguments(bundle);
            // Returns without setting a result, so the login activity stays open while the number
            // is added.
            FragmentActivityHelper.changeFragment(activity, addNumberFragment, LOGIN_EXTRA.FRAG_TAG_CHANGE_NUMBER, false, 0);
            return;
        }
        // The result data is the intent that started the activity, so the caller gets its own
        // extras back.
        activity.setResult(RESULT_LOGIN_SUCCESS, activity.getIntent());
        activity.finish();
    }
}
