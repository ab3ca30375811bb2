/*
 * Collects the user's first and last name on an onboarding form, pre-filled from the stored user,
 * and sends the joined name to the SSO service. initData copies the stored names into
 * mUserFirstName and mUserLastName. initUIFirstTime puts any non-empty ones into the inputs and
 * wires the submit button. onClick validates and then sends the update request: success opens the
 * main CR screen, and failure shows the server message in a snackbar. validateFields overwrites
 * both name fields from the inputs, so the request uses what is typed, not the pre-filled values.
 */
package com.sybezo.reader.app.features.citizenreporter.login;

import android.text.TextUtils;
import android.view.View;

import com.mum.reader.R;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.databinding.CrUserdataFormBinding;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.citizenreporter.CRUtil;
import com.sybezo.reader.app.features.citizenreporter.CitizenReporterHelper;
import com.sybezo.reader.app.features.citizenreporter.base.CRBaseFragment;

public class CRUserdataFragment extends CRBaseFragment<CrUserdataFormBinding, CRLoginActivity> {
    private String mUserFirstName = "";
    private String mUserLastName = "";
    private String message;

    @Override
    protected int getLayoutId() {
        return R.layout.cr_userdata_form;
    }

    private void onSubmitClicked() {
        // send it to server
        if (validateFields()) {
            // Joined with a single space, so "Jane" and "Doe" become "Jane Doe"; the values go out
            // untrimmed, since trimming is only used for the emptiness checks.
            String newName = mUserFirstName + " " + mUserLastName;
            // Only the name argument carries content; the other three detail arguments are passed
            // as empty strings.
            TOISSOUtils.updateUserDetail(mActivity, newName, "", "", "", new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onFailure(SSOResponse failureResponse) {
                    // With a null response or an empty error message nothing is shown.
                    if (failureResponse != null && !TextUtils.isEmpty(failureResponse.getErrorMsg())) {
                        MessageHelper.showSnackbar(mBinding.llMainUserData, failureResponse.getErrorMsg());
                    }

                }

                @Override
                public void onSuccess(User loggedInUser) {
                    CitizenReporterHelper.launchCRMainActivity(mActivity, true);

                }
            });
        }

    }

    /**
     * Validate first name and last name
     *
     * @return true if both names are filled in
     */
    private boolean validateFields() {

        // The first name is checked before the last name is read, so an empty first name returns
        // early and only its error is shown.
        mUserFirstName = mBinding.inputFirstName.getText();

        // Whitespace-only input counts as empty here.
        if (TextUtils.isEmpty(mUserFirstName.trim())) {
            message = getString(R.string.error_enter_first_name);
            MessageHelper.showSnackbar(mBinding.llMainUserData, message);
            mBinding.inputFirstName.showError(message);
            return false;
        }

        mUserLastName = mBinding.inputLastName.getText();

        if (TextUtils.isEmpty(mUserLastName.trim())) {

            message = getString(R.string.error_enter_last_name);
            MessageHelper.showSnackbar(mBinding.llMainUserData, message);
            mBinding.inputLastName.showError(message);
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        User currentUser = TOISSOUtils.checkCurrentUserFromPref();
        if (currentUser != null) {
            // The first name is taken only for a non-guest user, while the last name is taken
            // regardless of guest status.
            if (!TextUtils.isEmpty(currentUser.getFirstName()) && !currentUser.isGuestUser())
                mUserFirstName = currentUser.getFirstName();
            if (!TextUtils.isEmpty(currentUser.getLastName()))
                mUserLastName = currentUser.getLastName();
        }
    }

    @Override
    protected void initUIFirstTime() {
        // The email input is hidden because this form only collects names.
        mBinding.inputEmail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mUserFirstName)) {
            mBinding.inputFirstName.getEditText().setText(mUserFirstName);
        }
        if (!TextUtils.isEmpty(mUserLastName)) {
            mBinding.inputLastName.getEditText().setText(mUserLastName);
        }
        // onClick ignores the view id, so every click routed to this fragment submits the form.
        mBinding.buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onSubmitClicked();
    }

    @Override
    protected void updateCRTag() {
        CRUtil.updateCRTags("CR_Drop_UserDetails");
    }

    @Override
    protected String getGAScreenString() {
        return "/CitizenReporter/onboarding/enter-user-detail-screen";
    }
}
