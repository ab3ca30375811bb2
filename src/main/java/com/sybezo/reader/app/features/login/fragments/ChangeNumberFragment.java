/*
 * Mobile number screen of the login flow. onCreateView must store mView before initUIFirstTime
 * reads the reason and wires the submit button. On submit, the typed number is checked, sent
 * through TOISSOUtils.addUpdateMobile, and on success passed with an add-or-update flag to
 * UpdateMobileVerifyOtpFragment. A failure leaves the user here with the returned error message.
 */
package com.sybezo.reader.app.features.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.LOGIN_EXTRA;
import com.sybezo.reader.app.features.login.fragments.otpverify.UpdateMobileVerifyOtpFragment;

/**
 * Adds or changes the user's mobile number; the number is confirmed on the OTP screen. The reason
 * (add 102, mandatory 103, update 104) comes in KEY_ADD_UPDATE_MOBILE_REASON.
 */
public class ChangeNumberFragment extends BaseLoginFragment implements View.OnClickListener {

    /**
     * Root view, used for findViewById and as the anchor for every snackbar.
     */
    private View mView;
    private EditText etMobile;
    /**
     * One of the LOGIN_EXTRA capture-mobile reasons, read once in initUIFirstTime.
     */
    private int mReason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_change_number, container, false);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        Bundle bundle = getArguments();
        // Missing arguments or a missing key both fall back to the add reason.
        mReason = bundle != null ? bundle.getInt(LOGIN_EXTRA.KEY_ADD_UPDATE_MOBILE_REASON, LOGIN_EXTRA.EXTRA_CAPTURE_MOBILE_REASON_ADD)
                : LOGIN_EXTRA.EXTRA_CAPTURE_MOBILE_REASON_ADD;
        etMobile = mView.findViewById(R.id.et_mobile);
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        // Only the update reason gets the "Change" title; the add and mandatory reasons both show
        // "Add".
        tvTitle.setText(mReason == LOGIN_EXTRA.EXTRA_CAPTURE_MOBILE_REASON_UPDATE ? "Change mobile number" : "Add mobile number");
        mView.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String mobile = etMobile.getText().toString().trim();
        // The number is trimmed and then must be digits only. For example, " 98 76 " trims to "98
        // 76", which still has a space and is rejected; a leading + is rejected too.
        if (TextUtils.isEmpty(mobile) || !TextUtils.isDigitsOnly(mobile)) {
            MessageHelper.showSnackbar(mView, "Please enter a valid mobile number");
            return;
        }
        // mobile is final so the callback below can put the exact checked value into the OTP
        // screen's arguments.
        TOISSOUtils.addUpdateMobile(getActivity(), mobile, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                Bundle bundle = new Bundle();
                bundle.putString(LOGIN_EXTRA.KEY_USER_MOBILE, mobile);
                // True for both the add and the mandatory reasons; false only for the update
                // reason.
                bundle.putBoolean(LOGIN_EXTRA.ADD_MOBILE, mReason != LOGIN_EXTRA.EXTRA_CAPTURE_MOBILE_REASON_UPDATE);
                UpdateMobileVerifyOtpFragment fragment = new UpdateMobileVerifyOtpFragment();
                fragment.setArguments(bundle);
                FragmentActivityHelper.changeFragment(getActivity(), fragment, LOGIN_EXTRA.FRAG_TAG_VERIFY_OTP, true, 0);
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                // The user stays on this screen with the message from the SSO response and can
                // submit again.
                MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
            }
        });
    }
}
