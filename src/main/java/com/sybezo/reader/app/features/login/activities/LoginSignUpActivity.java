/*
 * Hosts the login flow and chooses its first screen from Intent extras. onCreate copies the extras
 * into fields, then loadFirstFragment decides. A stored user with no verified mobile goes to the
 * add-number screen when a mobile is mandatory. Otherwise a global session lookup either shows the
 * cross-app screen for the user it finds or falls back to a login screen. The prime-blocker flag
 * skips the mobile check, makes the fallback the mobile login screen, and is passed on to the
 * cross-app screen.
 */
package com.sybezo.reader.app.features.login.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.LOGIN_EXTRA;
import com.sybezo.reader.app.features.login.fragments.ChangeNumberFragment;
import com.sybezo.reader.app.features.login.fragments.CrossAppFragment;
import com.sybezo.reader.app.features.login.fragments.LoginFragment;
import com.sybezo.reader.app.features.login.fragments.LoginViaMobileFragment;

public class LoginSignUpActivity extends FragmentActivity {

    private boolean fromHaptik;
    private SSOConstants.REQUEST_TYPE mRequestType;
    private String mGASourceString;
    private boolean isMobileMandatory;
    private boolean mIsFromPrimeBlocker;

    /**
     * Starts as true and stays true when there is no extras bundle or the key is missing.
     */
    private boolean checkForGlobalSession = true;

    /**
     * Shared fallback for when the global lookup is skipped and for when it fails.
     */
    private void checkAndReplaceLoginFragment() {

        if (mIsFromPrimeBlocker) {

            Fragment loginViaOTPFragment = new LoginViaMobileFragment();
            Bundle args = new Bundle();
            args.putBoolean(LOGIN_EXTRA.KEY_AUTO_FETCH_PHONE_NUMBERS, true);
            loginViaOTPFragment.setArguments(args);

            changeFragment(loginViaOTPFragment, LOGIN_EXTRA.FRAG_TAG_LOGIN_VIA_MOBILE, false,0);

        } else {
            LoginFragment loginFragment = new LoginFragment();
            changeFragment(loginFragment, LOGIN_EXTRA.FRAG_TAG_LOGIN, false,0);
        }
    }

    private void loadFirstFragment() {

        // This check needs a stored user with an empty verified mobile. For example, with a stored
        // user, isMobileMandatory true and a verified mobile of "", the add-number screen is shown
        // and the session lookup never runs.
        if (!mIsFromPrimeBlocker) {
            User user = TOISSOUtils.checkCurrentUserFromPref();
            if (user != null && isMobileMandatory && TextUtils.isEmpty(user.getVerifiedMobile())) {
                changeAToAddMobileFragment();
                return;
            }
        }

        if (checkForGlobalSession) {
            // The result comes back through the callback, so no first fragment exists until
            // onSuccess or onFailure runs.
            TOISSOUtils.getGlobalSession(this, new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User user) {
                    CrossAppFragment crossAppFragment = new CrossAppFragment();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(LOGIN_EXTRA.KEY_USER, user);
                    // Passes the entry path on so the cross-app screen receives the same
                    // prime-blocker flag.
                    bundle.putBoolean(LOGIN_EXTRA.KEY_IS_FROM_PRIME_BLOCKER, mIsFromPrimeBlocker);
                    crossAppFragment.setArguments(bundle);

                    changeFragment(crossAppFragment, LOGIN_EXTRA.FRAG_TAG_CROSS_APP, false,0);
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    checkAndReplaceLoginFragment();
                }
            });
        } else {
            checkAndReplaceLoginFragment();
        }
    }

    private void setActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void changeAToAddMobileFragment() {
        ChangeNumberFragment addNumberFragment = new ChangeNumberFragment();
        Bundle bundle = new Bundle();
        // Reason code 103 tells ChangeNumberFragment that adding a mobile is mandatory. This swap
        // calls FragmentActivityHelper directly instead of changeFragment.
        bundle.putInt(LOGIN_EXTRA.KEY_ADD_UPDATE_MOBILE_REASON, LOGIN_EXTRA.EXTRA_CAPTURE_MOBILE_REASON_MANDATORY);
        addNumberFragment.setArguments(bundle);
        FragmentActivityHelper.changeFragment(this, addNumberFragment, LOGIN_EXTRA.FRAG_TAG_CHANGE_NUMBER, false,0);
    }

    public String getGASourceString() {
        return mGASourceString;
    }

    public boolean isMobileMandatory() {
        return isMobileMandatory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithoutLeftNav();
        // The key is the literal "CoomingFrom", not a LOGIN_EXTRA constant, so senders must use
        // that exact spelling. The value is null when the extra is absent.
        mGASourceString = getIntent().getStringExtra("CoomingFrom");
        isMobileMandatory = getIntent().getBooleanExtra(LOGIN_EXTRA.KEY_MOBILE_MANDATORY, false);
        Bundle bundle = getIntent().getExtras();
        // When there is no bundle, the fields keep their defaults: false, null, true and false.
        if (bundle != null)  {
            this.fromHaptik = bundle.getBoolean(LOGIN_EXTRA.KEY_FROM_HAPTIK, false);
            mRequestType = (SSOConstants.REQUEST_TYPE) bundle.getSerializable(LOGIN_EXTRA.KEY_REQUEST_TYPE);
            checkForGlobalSession = bundle.getBoolean(LOGIN_EXTRA.KEY_CHECK_FOR_GLOBAL_SESSION, true);
            mIsFromPrimeBlocker = bundle.getBoolean(LOGIN_EXTRA.KEY_IS_FROM_PRIME_BLOCKER, false);
        }
        setActionBar();
        // Runs after every field is set, because the choice of screen depends on them.
        loadFirstFragment();
        disableToolbarScrollingBehavior();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TOISSOUtils.releaseResources();

    }
}
