/*
 * Reads the "deeplink" extra from the launch intent and immediately installs a CRHomeFragment
 * carrying it as an argument under the tag "FRAG_TAG_CR". setUserTheme applies the default theme
 * and, where supported, the default status bar color.
 */
package com.sybezo.reader.app.features.citizenreporter.main;

import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mum.reader.R;
import com.sybezo.reader.app.features.citizenreporter.base.CRBaseActivity;

public class CRMainActivity extends CRBaseActivity {

    private String identifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null, so the launching intent has to carry extras; the
        // "deeplink" value itself may be null.
        identifier = getIntent().getExtras().getString("deeplink");
        loadCR_MainFragment();
    }
    public void loadCR_MainFragment() {
        Bundle args = new Bundle();
        args.putString("deeplink", identifier);
        Fragment f = new CRHomeFragment();
        f.setArguments(args);
        changeFragment(f, "FRAG_TAG_CR", false, 0);
    }
    @Override
    protected void setUserTheme() {
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.statusbar_default));
        }
        setTheme(R.style.DefaultTheme);
    }
}
