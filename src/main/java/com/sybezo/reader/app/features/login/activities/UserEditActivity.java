/*
 * Shows the user-info edit screen and makes back navigation leave the activity once that screen is
 * on top. onCreate hides the keyboard, shows the edit fragment through changeToUserInfoFrag, and
 * sends toolbar navigation clicks to onBackPressed, so both back paths follow the same rule.
 */
package com.sybezo.reader.app.features.login.activities;

import android.os.Bundle;
import android.view.WindowManager;

import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.features.login.LOGIN_EXTRA;
import com.sybezo.reader.app.features.login.fragments.UserInfoEditFragment;

public class UserEditActivity extends FragmentActivity {

    public void changeToUserInfoFrag() {

        // Stays false if the lookup throws, which leads to adding a new fragment below.
        boolean fragmentPopped = false;
        try {
            // This pops the support fragment manager, the same one onBackPressed inspects. An entry
            // already on top is not popped, but it is found by its tag and kept.
            fragmentPopped = getSupportFragmentManager().popBackStackImmediate("FRAG_TAG_USER_INFO", 0)
                    || getSupportFragmentManager().findFragmentByTag("FRAG_TAG_USER_INFO") != null;
        } catch (Exception ex) {
            ToiCrashlyticsUtil.logException(ex);
            ex.printStackTrace();
        }

        if (!fragmentPopped) {
            UserInfoEditFragment userInfoEditFragment = new UserInfoEditFragment();
            // This literal must equal LOGIN_EXTRA.FRAG_TAG_USER_INFO, which onBackPressed
            // compares, ignoring case, with the top back-stack entry.
            FragmentActivityHelper.changeFragment(this, userInfoEditFragment, "FRAG_TAG_USER_INFO", true, 0);
        }
    }

    @Override
    public void onBackPressed() {

        // Finishes only when the top entry's name is the user-info tag. Any screen opened above it
        // is popped first by the default handling, so the next back press finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount()>0
                && LOGIN_EXTRA.FRAG_TAG_USER_INFO.equalsIgnoreCase(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName())) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithoutLeftNav();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        changeToUserInfoFrag();
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
