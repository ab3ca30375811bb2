/*
 * Password change form reached from the profile. It extends BaseFragment rather than
 * BaseLoginFragment, since no login result is involved. onClick checks the fields locally, calls
 * TOISSOUtils.changePassword, and on success records an analytics event, shows a message and pops
 * back to the previous screen.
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
import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;

/**
 * Changes the signed-in user's password (old one, new one typed twice) from the profile screen.
 */
public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_change_password, container, false);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        etOldPassword = mView.findViewById(R.id.et_old_password);
        etNewPassword = mView.findViewById(R.id.et_new_password);
        etConfirmPassword = mView.findViewById(R.id.et_confirm_password);
        mView.findViewById(R.id.btn_change_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passwords are not trimmed, so leading or trailing spaces stay part of them.
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // The confirm field needs no separate empty check: an empty confirm cannot equal a new
        // password that has already passed this test.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            MessageHelper.showSnackbar(mView, "Please fill in both passwords");
            return;
        }
        // Compared exactly, with case and spaces significant.
        if (!newPassword.equals(etConfirmPassword.getText().toString())) {
            MessageHelper.showSnackbar(mView, "The new passwords do not match");
            return;
        }
        TOISSOUtils.changePassword(getActivity(), oldPassword, newPassword, new BaseSSOManager.OnSSORequest() {
            @Override
            public void onSuccess() {
                // The analytics event is sent only when the server call succeeds.
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("pm_password", "Password", "Change");
                MessageHelper.showSnackbar(mView, "Password changed successfully");
                // The snackbar is shown before leaving. The pop is skipped if the fragment is no
                // longer attached.
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                // On failure the form stays filled in, so the user can correct it and retry.
                MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
            }
        });
    }
}
