/*
 * Offers the account already signed in through the global session. initUIFirstTime shows that
 * account's name and e-mail from the KEY_USER argument. "Continue" calls
 * TOISSOUtils.loginWithGlobalUser and hands its user to onLoginSuccessful. The other button
 * replaces this screen with LoginFragment.
 */
package com.sybezo.reader.app.features.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * "Continue as": the account already signed in on another app of the group (the global session)
 * is offered; the user takes it or goes on to the normal login.
 */
public class CrossAppFragment extends BaseLoginFragment implements View.OnClickListener {

    private View mView;
    /**
     * Used only for display; the continue path logs in without passing it.
     */
    private User mUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_cross_app, container, false);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        if (getArguments() != null) {
            // KEY_USER holds a Serializable User. Without arguments, mUser stays null and the name
            // and e-mail views keep their layout text.
            mUser = (User) getArguments().getSerializable(LOGIN_EXTRA.KEY_USER);
        }
        TextView tvName = mView.findViewById(R.id.tv_user_name);
        TextView tvEmail = mView.findViewById(R.id.tv_user_email);
        if (mUser != null) {
            tvName.setText(mUser.getFullName());
            tvEmail.setText(mUser.getEmailId());
        }
        mView.findViewById(R.id.btn_continue).setOnClickListener(this);
        mView.findViewById(R.id.tv_other_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, told apart by view id.
        if (v.getId() == R.id.btn_continue) {
            TOISSOUtils.loginWithGlobalUser(getActivity(), new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User user) {
                    // Analytics and push tags come before onLoginSuccessful, since that call may
                    // finish the activity or move to the add-number screen.
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Cross App", "None");
                    UAirshipUtil.setLoggedInUserUATags();
                    onLoginSuccessful(user);
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
                }
            });
        } else if (v.getId() == R.id.tv_other_account) {
            // Replaces this screen with the normal login screen without making a login call.
            FragmentActivityHelper.changeFragment(getActivity(), new LoginFragment(), LOGIN_EXTRA.FRAG_TAG_LOGIN, false, 0);
        }
    }
}
