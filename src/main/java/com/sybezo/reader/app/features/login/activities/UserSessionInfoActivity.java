/*
 * Shows two panels side by side: the locally stored user and the user returned by a global session
 * lookup, each with name, email, mobile and ssec. A panel is replaced by a "not available" block
 * when its user cannot be shown: no stored user, no internet, a null user or a failed lookup. The
 * global panel is filled in later, from the lookup callback.
 */
package com.sybezo.reader.app.features.login.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.ActivityUserSessionInfoBinding;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISSOUtils;

public class UserSessionInfoActivity extends ToolBarActivity {

    private ActivityUserSessionInfoBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChanger.onActivityCreateSetTheme(this);
        setWrapperContentView(R.layout.activity_user_session_info);

        // The binding attaches to the parent of scroll_news_detail, which exists only after
        // setWrapperContentView, so this bind must follow that call.
        mBinding = (ActivityUserSessionInfoBinding) DataBindingUtil.bind((View) findViewById(R.id.scroll_news_detail).getParent());
        setToolbarTitle("User Session Info");

        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user != null) {

            // The two names are joined with one space; a null part appears as the text "null"
            // because string concatenation converts it.
            String vUserName = user.getFirstName() + " " + user.getLastName();
            mBinding.tvLocalName.setText(vUserName);

            String email = user.getEmailId();
            mBinding.tvLocalEmail.setText(email);

            String vUserMobile = user.getMobile();
            mBinding.tvLocalMobile.setText(vUserMobile);

            mBinding.tvLocalUserid.setText(user.getSsec());

        } else {
            mBinding.llLocalSessionNotAvailable.setVisibility(View.VISIBLE);
            mBinding.llLocalSession.setVisibility(View.GONE);
            mBinding.tvLocalSessionNotAvl.setText("User not logged-in, local session not available");
        }

        // With no internet the lookup is skipped and the global panel shows the offline text
        // instead.
        if (NetworkUtil.hasInternetAccess(this)) {
            fetchGlobalSession();
        } else {
            mBinding.llGlobalSessionNotAvailable.setVisibility(View.VISIBLE);
            mBinding.llGlobalSession.setVisibility(View.GONE);
            mBinding.tvGlobalSessionNotAvl.setText("You are Offline, Can't fetch Global Data");
        }
    }

    private void fetchGlobalSession() {
        TOISSOUtils.getGlobalSession(this, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                // A successful lookup may still carry no user, which is treated as having no
                // global session.
                if (user != null) {
                    String vUserName = user.getFirstName() + " " + user.getLastName();
                    mBinding.tvGlobalName.setText(vUserName);

                    String email = user.getEmailId();
                    mBinding.tvGlobalEmail.setText(email);

                    String vUserMobile = user.getMobile();
                    mBinding.tvGlobalMobile.setText(vUserMobile);

                    mBinding.tvGlobalUserid.setText(user.getSsec());
                } else {
                    mBinding.llGlobalSessionNotAvailable.setVisibility(View.VISIBLE);
                    mBinding.llGlobalSession.setVisibility(View.GONE);
                    mBinding.tvGlobalSessionNotAvl.setText("Global session not available");
                }
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                // On failure the panel is hidden, but unlike the other two cases
                // tvGlobalSessionNotAvl gets no new text.
                mBinding.llGlobalSessionNotAvailable.setVisibility(View.VISIBLE);
                mBinding.llGlobalSession.setVisibility(View.GONE);
            }
        });
    }
}
