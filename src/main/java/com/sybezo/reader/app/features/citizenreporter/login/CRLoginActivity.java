/*
 * Hosts the onboarding steps as fragments swapped in through changeFragment. On first creation it
 * picks the starting step from the intent extra, and the step fragments call the public load
 * methods to move forward; CRVerifyOTPFragment, for instance, calls loadCR_UserData_Fragment for a
 * user without full names.
 */
package com.sybezo.reader.app.features.citizenreporter.login;

import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mum.reader.R;
import com.sybezo.reader.app.features.citizenreporter.CRConstants;
import com.sybezo.reader.app.features.citizenreporter.base.CRBaseActivity;

/**
 * Onboarding of the citizen reporter: the welcome (mobile number) step, OTP verification and the
 * user's name. CitizenReporterHelper starts it with the first step under KEY_LAUNCH_FRAG_TYPE;
 * the last step opens CRMainActivity.
 */
public class CRLoginActivity extends CRBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the current step, so adding one again
        // would put a second fragment on top.
        if (savedInstanceState != null) {
            return;
        }
        String launchType = getIntent().getStringExtra(CRConstants.KEY_LAUNCH_FRAG_TYPE);
        // Any other value, or no extra, starts at the welcome step.
        if (CRConstants.FRAG_TAG_USERDATA.equals(launchType)) {
            loadCR_UserData_Fragment();
        } else {
            loadCR_Welcome_Fragment();
        }
    }

    public void loadCR_Welcome_Fragment() {
        changeFragment(new CRWelcomeFragment(), CRConstants.FRAG_TAG_WELCOME, false, 0);
    }

    /**
     * args carries the mobile number and the request type (CRConstants.KEY_USER_MOBILE,
     * KEY_REQUEST_TYPE) of the OTP just sent.
     */
    public void loadCR_VerifyOTP_Fragment(Bundle args) {
        Fragment f = new CRVerifyOTPFragment();
        f.setArguments(args);
        changeFragment(f, CRConstants.FRAG_TAG_OTP, true, 0);
    }

    public void loadCR_UserData_Fragment() {
        changeFragment(new CRUserdataFragment(), CRConstants.FRAG_TAG_USERDATA, false, 0);
    }

    @Override
    protected void setUserTheme() {
        // setStatusBarColor exists only from API 21, hence the check; the theme is set on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.statusbar_default));
        }
        setTheme(R.style.DefaultTheme);
    }
}
