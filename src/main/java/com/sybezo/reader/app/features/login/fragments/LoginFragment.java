/*
 * Shows the login screen and wires its buttons either to a social single sign-on request or to the
 * email/mobile, signup and reset-password fragments, reporting each outcome to analytics. Each
 * social button stores its client type in mRequestClientType, starts that button's spinner, dims
 * the root view and passes this fragment to TOISSOUtils.loginWithSocial as the callback. The SSO
 * layer then calls onSuccess or onFailure. Both stop every spinner, restore the view's opacity and
 * log events keyed by client type, then either hand the user to onLoginSuccessful or show the
 * server message. mView must be inflated in onCreateView before initUIFirstTime or any handler
 * runs, since they all find views through it.
 */
package com.sybezo.reader.app.features.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mum.reader.R;
import com.melrodor.library.configs.SSOUtils;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.helper.FragmentActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.login.views.ProgressButton;
import com.sybezo.reader.app.features.login.views.TOIInputView;
import com.gartevo.airship.AirshipHelper;

/**
 * Serves as both click listener for its own buttons and SSO callback, so results from every social
 * login path arrive at the same two methods.
 */
public class LoginFragment extends BaseLoginFragment implements View.OnClickListener, BaseSSOManager.OnSSORequestWithUser {

    /**
     * Root view set in onCreateView; every findViewById and the dim/restore helpers go through it,
     * so it is null before that call.
     */
    private View mView;
    /**
     * Read by both callbacks through TextUtils.isDigitsOnly to label a login as OTP (all digits)
     * or password.
     */
    private String password;
    private boolean isValidateMobile;
    /**
     * Client type of the request in flight, set just before each social login call; onFailure
     * labels the failure from it, while onSuccess reads the type from the returned user instead.
     */
    private SSOManager.ClientType mRequestClientType;
    private String mobileOrEmail;

    private ProgressButton btnLoginFb;
    private ProgressButton btnLoginGplus;
    private ProgressButton btnLogin, btnLoginTrueCaller;
    private TOIInputView inputEmail;
    private TOIInputView inputPassword;
    /**
     * Analytics path: starts as the activity's GA source string, gets "/login" appended in
     * onActivityCreated, and is passed to signup and reset fragments as "coming_from_path".
     */
    private String mComingFrom;

    /**
     * Dims the root to half opacity and turns off its focus while a request runs; each callback
     * reverses this with enableView.
     */
    private void disableView() {
        mView.setAlpha(0.5f);
        mView.setEnabled(false);
        mView.setFocusableInTouchMode(false);
        mView.setFocusable(false);
    }

    /**
     * Restores full opacity once either callback fires.
     */
    private void enableView() {
        mView.setAlpha(1f);
        mView.setEnabled(false);
        mView.setFocusableInTouchMode(false);
        mView.setFocusable(false);
    }

    /**
     * The type is recorded before the request so that a failure reported back can be labelled by
     * onFailure.
     */
    private void loginWithFB() {
        mRequestClientType = SSOManager.ClientType.FB;
        btnLoginFb.startLoading();
        disableView();
        TOISSOUtils.loginWithSocial(getActivity(), SSOManager.ClientType.FB, this);
    }

    /**
     * Starts no SSO request, so there is no spinner or dimming; it only swaps in
     * LoginViaEmailMobileFragment through FragmentActivityHelper under the tag
     * "FRAG_TAG_LOGIN_MOBILE_MAIL".
     */
    private void loginWithIndiatimes() {
        Fragment fragment = new LoginViaEmailMobileFragment();
        FragmentActivityHelper.changeFragment(getActivity(), fragment, "FRAG_TAG_LOGIN_MOBILE_MAIL", true, 0);
    }

    private void loginWithTruecaller() {
        mRequestClientType = SSOManager.ClientType.TRUE_CALLER;
        btnLoginTrueCaller.startLoading();
        disableView();
        // Passes the stored field rather than a literal, so the request and the recorded type
        // cannot differ.
        TOISSOUtils.loginWithSocial(getActivity(), mRequestClientType, this);
    }

    @Override
    protected void initUIFirstTime() {

        btnLoginFb = mView.findViewById(R.id.btn_login_fb);
        btnLoginTrueCaller = mView.findViewById(R.id.btn_login_trueCaller);
        btnLoginGplus = mView.findViewById(R.id.btn_login_gplus);
        btnLogin = mView.findViewById(R.id.btn_login);

        mView.findViewById(R.id.tv_signup).setOnClickListener(this);
        mView.findViewById(R.id.tv_forgot_password).setOnClickListener(this);
        btnLoginFb.setOnClickListener(this);
        btnLoginGplus.setOnClickListener(this);
        btnLoginTrueCaller.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        // The TRUE_CALLER button shows only when both the package check and the remote Firebase
        // flag pass; otherwise it is GONE and takes no layout space.
        if ((Utils.isAppInstalled(mContext, "com.obromex") && ToiFireBaseUtils.isTrueCallerEnabled())) {
            mView.findViewById(R.id.btn_login_trueCaller).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.btn_login_trueCaller).setVisibility(View.GONE);
        }
    }

    /**
     * Same sequence as loginWithFB, for the GOOGLE_PLUS client type.
     */
    public void loginWithGPlus() {
        mRequestClientType = SSOManager.ClientType.GOOGLE_PLUS;
        btnLoginGplus.startLoading();
        disableView();
        TOISSOUtils.loginWithSocial(getActivity(), SSOManager.ClientType.GOOGLE_PLUS, this);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Casts mContext to LoginSignUpActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        mComingFrom = ((LoginSignUpActivity) mContext).getGASourceString();
        if (TextUtils.isEmpty(mComingFrom)) {
            // Screen name example: an empty source logs "/login", while source "prime" logs
            // "/prime/login".
            AnalyticsManager.getInstance().updateAnalytics("/login", true);
        } else {
            AnalyticsManager.getInstance().updateAnalytics("/" + mComingFrom + "/login", true);
        }
        // Appended after the screen event, so the event uses the bare source; "prime" becomes
        // "prime/login", empty becomes "/login", and a null source becomes "null/login" through
        // string concatenation.
        mComingFrom += "/login";

    }

    /**
     * Dispatches by view id: social buttons start SSO requests, the others only swap fragments and
     * pass mComingFrom so the next screen can extend the analytics path.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_fb:
                loginWithFB();
                break;
            case R.id.btn_login_trueCaller:
                loginWithTruecaller();
                break;
            case R.id.btn_login_gplus:
                loginWithGPlus();
                break;
            case R.id.btn_login:
                loginWithIndiatimes();
                break;
            case R.id.tv_conditions:
                new WebPageLoader.Builder(getActivity(), MasterFeedConstants.URL_TERMS_OF_USE).title("Terms of Use").disableShare(true).build().loadWithChromeTab();
                break;
            case R.id.tv_signup:
                Bundle signupArgs = new Bundle();
                signupArgs.putString("coming_from_path", mComingFrom);
                SignupFragment signupFragment = new SignupFragment();
                signupFragment.setArguments(signupArgs);
                FragmentActivityHelper.changeFragment(getActivity(), signupFragment, "FRAG_TAG_SIGNUP", true, 0);
                break;
            case R.id.tv_forgot_password:
                Bundle bundle = new Bundle();
                bundle.putString("coming_from_path", mComingFrom);
                ResetPasswordFragment fragment = new ResetPasswordFragment();
                fragment.setArguments(bundle);
                FragmentActivityHelper.changeFragment(getActivity(), fragment, "FRAG_TAG_RESET_PASSWORD", true, 0);
                break;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_login, container, false);
        isValidateMobile = getActivity().getResources().getBoolean(R.bool.is_lib_debuggable);
        return mView;
    }


    @Override
    public void onFailure(SSOResponse ssoResponse) {
        // Stops all four spinners, so it needs no record of which button started the request.
        btnLoginGplus.stopLoading();
        btnLogin.stopLoading();
        btnLoginFb.stopLoading();
        btnLoginTrueCaller.stopLoading();

        // Stays empty when mRequestClientType is null or unmatched; the event label is then only
        // the error code, for example "401" instead of "Google/401".
        String methodName = "";
        if (mRequestClientType != null) {
            switch (mRequestClientType) {
                case FB:
                    methodName = "Facebook";
                    break;
                case GOOGLE_PLUS:
                    methodName = "Google";
                    break;
                case INDIATIMES:
                    methodName = TextUtils.isDigitsOnly(password) ? "Email/OTP" : "Email/password";
                    break;
                case INDIATIMES_MOBILE:
                    methodName = TextUtils.isDigitsOnly(password) ? "Mobile/OTP" : "Mobile/Password";
                    break;
                case TRUE_CALLER:
                    methodName = "Truecaller";
                    break;
            }
        }
        if (!TextUtils.isEmpty(methodName)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_failure", "Login Failure", methodName + "/" + ssoResponse.getServerErrorCode());
        } else
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_failure", "Login Failure", String.valueOf(ssoResponse.getServerErrorCode()));

        enableView();

        // A snackbar appears only when the response carries a message; otherwise the user sees
        // just the restored view.
        if (!TextUtils.isEmpty(ssoResponse.getErrorMsg())) {
            MessageHelper.showSnackbar(mView, ssoResponse.getErrorMsg());
        }

    }

    @Override
    public void onSuccess(User user) {
        // Used for the third argument of each success event: "None" when this source is empty,
        // otherwise the result of SSOUtils.modifyPrimeProfile for the user.
        String primePosition = ((LoginSignUpActivity) mContext).getGASourceString();
        // Every branch overwrites this, and the default branch sets "", which is sent to the Coke
        // event unchanged.
        String methodName = "None";
        // Switches on the type reported by the returned user, not on mRequestClientType.
        switch (user.getClientType()) {
            case FB:
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Facebook", TextUtils.isEmpty(primePosition) ? "None" : SSOUtils.modifyPrimeProfile(user, primePosition));
                AnalyticsManager.getInstance().updateApsalarEvent("social.facebook.login");
                methodName = "Facebook";
                break;
            case GOOGLE_PLUS:
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Google", TextUtils.isEmpty(primePosition) ? "None" : SSOUtils.modifyPrimeProfile(user, primePosition));
                AnalyticsManager.getInstance().updateApsalarEvent("google.login");
                methodName = "Google";
                break;
            case INDIATIMES:
                if (TextUtils.isDigitsOnly(password)) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Email/OTP",
                            TextUtils.isEmpty(primePosition) ? "None" : SSOUtils.modifyPrimeProfile(user, primePosition));
                    methodName = "Email/OTP";
                } else {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Email/password",
                            TextUtils.isEmpty(primePosition) ? "None" : SSOUtils.modifyPrimeProfile(user, primePosition));
                    methodName = "Email/password";
                }
                // Event name is the APP_TITLE_SMALL string resource plus ".login"; the TRUE_CALLER
                // branch sends no such event.
                AnalyticsManager.getInstance().updateApsalarEvent(getResources().getString(R.string.APP_TITLE_SMALL) + ".login");
                break;
            case INDIATIMES_MOBILE:
                if (TextUtils.isDigitsOnly(password)) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Mobile/OTP",
                            TextUtils.isEmpty(primePosition) ? "None" : SSOUtils.modifyPrimeProfile(user, primePosition));
                    methodName = "Mobile/OTP";
                } else {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Mobile/Password",
                            TextUtils.isEmpty(primePosition) ? "None" : SSOUtils.modifyPrimeProfile(user, primePosition));
                    methodName = "Mobile/password";
                }
                AnalyticsManager.getInstance().updateApsalarEvent(getResources().getString(R.string.APP_TITLE_SMALL) + ".login");
                break;
            case TRUE_CALLER:
                methodName = "Truecaller";
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("logged_in_success", "Truecaller",
                        TextUtils.isEmpty(primePosition) ? "None" : SSOUtils.modifyPrimeProfile(user, primePosition));
                break;
            default:
                methodName = "";
                break;
        }

        // These four events fire for every client type, including the default branch.
        AirshipHelper.logCustomEvent("logged_in");
        TOICokeUtil.pushCokeEvent(mContext, "Login", methodName, null, "NA", null);
        ToiAppsFlyerUtils.sendAppsFlyerEvent("Login");
        DMPUtils.pushDmpLoginData();

        btnLoginGplus.stopLoading();
        btnLogin.stopLoading();
        btnLoginFb.stopLoading();
        btnLoginTrueCaller.stopLoading();

        // Tag update and view restoration happen before onLoginSuccessful, which then takes over
        // the flow with the user.
        UAirshipUtil.setLoggedInUserUATags();
        enableView();

        onLoginSuccessful(user);
    }

    @Override
    public void setActionBar() {
        // Calls the base setup first, then replaces the title with "Login" on the inherited
        // mActionBar.
        super.setActionBar();
        mActionBar.setTitle("Login");
    }
}
