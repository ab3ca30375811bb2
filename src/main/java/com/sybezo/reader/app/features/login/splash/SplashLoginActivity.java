/*
 * Shows a screen that offers to sign in as the user passed in the starting intent, with the button
 * labelled by that user's best available name. Tapping the sign-in button runs the login through
 * TOISSOUtils. Success and failure both end in launchHome, and failure first shows the error text
 * in a snackbar. Tapping close records the display time in preferences, clears the stored logout
 * time, sets a result and goes home. onPause makes the same preference changes whenever no current
 * user is found in preferences.
 */
package com.sybezo.reader.app.features.login.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.melrodor.library.configs.SSOUtils;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.databinding.FragmentSplashCrossAppBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;

public class SplashLoginActivity extends FragmentActivity implements View.OnClickListener {

    private View view;
    private User mGlobalUser;
    private FragmentSplashCrossAppBinding mBinding;

    /**
     * finish() removes this screen, so Back from the home screen does not come back here.
     */
    private void launchHome() {
        Intent intent = new Intent(mContext, NavigationFragmentActivity.class);
        startActivity(intent);
        finish();
    }

    private void loginWithGloberUser() {
        TOISSOUtils.loginWithGlobalUser(this, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                UAirshipUtil.setLoggedInUserUATags();
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Crossapp", "None");
                launchHome();
            }

            @Override
            public void onFailure(SSOResponse response) {
                // Failure still continues to the home screen; the error text is shown on this
                // screen's root view just before.
                MessageHelper.showSnackbar(view, response.getErrorMsg());
                launchHome();
            }
        });
    }

    private void setActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }


    private void setListeners() {
        mBinding.close.setOnClickListener(this);
        mBinding.signInCrossApp.setOnClickListener(this);
    }

    /**
     * The label uses the first name, plus the last name when that is also valid, else the email,
     * else the mobile number, else nothing. For example, first name F and last name L give
     * "CONTINUE AS F L", and a user with none of these valid gives "CONTINUE AS " with a trailing
     * space.
     */
    protected void initUIFirstTime() {
        String userDisplayName = "";
        if (SSOUtils.isValidString(mGlobalUser.getFirstName())) {
            userDisplayName = mGlobalUser.getFirstName();
            if (SSOUtils.isValidString(mGlobalUser.getLastName())) {
                userDisplayName += " " + mGlobalUser.getLastName();
            }
        } else if (SSOUtils.isValidString(mGlobalUser.getEmailId())) {
            userDisplayName = mGlobalUser.getEmailId();
        } else if (SSOUtils.isValidString(mGlobalUser.getMobile())) {
            userDisplayName = mGlobalUser.getMobile();
        }

        mBinding.signInCrossApp.setText("CONTINUE AS " + userDisplayName);
        setListeners();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Close records when the screen was shown and clears the logout time, the same
                // pair of writes onPause makes when no user is stored.
                TOISharedPreferenceUtil.writeToPrefrencesAsync(SplashLoginActivity.this, "CROSSAPP_SCREEN_DISPLAY_TIME", System.currentTimeMillis());
                TOISharedPreferenceUtil.removeFromPreferencesAsync(SplashLoginActivity.this, "LAST_LOGGED_OUT_TIME");
                // Returns result code 9001, together with the starting intent, to a caller that
                // started this screen for a result.
                setResult(9001,getIntent());
                launchHome();
                break;

            case R.id.sign_in_cross_app:
                loginWithGloberUser();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithoutLeftNav();
        // The user must arrive as a Serializable extra under KEY_USER, and it must be read before
        // initUIFirstTime, which dereferences it.
        mGlobalUser = (User) getIntent().getExtras().getSerializable("KEY_USER");
        mBinding = DataBindingUtil.setContentView(this, R.layout.fragment_splash_cross_app);
        // The root view is kept as the anchor for the login-failure snackbar.
        view = mBinding.getRoot();
        setActionBar();
        initUIFirstTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These writes happen only while preferences hold no current user.
        if (TOISSOUtils.checkCurrentUserFromPref() == null) {
            TOISharedPreferenceUtil.writeToPrefrencesAsync(SplashLoginActivity.this, "CROSSAPP_SCREEN_DISPLAY_TIME", System.currentTimeMillis());
            TOISharedPreferenceUtil.removeFromPreferencesAsync(SplashLoginActivity.this, "LAST_LOGGED_OUT_TIME");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().updateAnalytics("/login/crossapp/", false);
    }
}
