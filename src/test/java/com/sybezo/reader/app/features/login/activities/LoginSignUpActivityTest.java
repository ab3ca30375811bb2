/*
 * Drives the login screen through the real SSO manager, using the OTP that SsoSdk records as sent
 * in place of a real inbox or SMS. The login test first makes an account directly through the SSO
 * manager, then logs in with it through the screen's e-mail page. The sign-up tests share
 * signUpAndVerify, which fills the sign-up page, delivers the OTP as an SMS Retriever broadcast
 * and taps verify. Every step that commits a fragment or handles a broadcast is followed by idling
 * the main looper before the next page is looked up. Success is judged by the screen finishing
 * with code 9001 and a user stored in preferences.
 */
package com.sybezo.reader.app.features.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.app.common.utils.TOISSOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sso.sdk.core.SsoSdk;

/**
 * Logging in from the login screen: the e-mail and password entered on its "log in" page go
 * through SSOManagerV2 (TOISSOUtils), and the screen closes logged in. Signing up from its "sign up"
 * page, with an e-mail or only a mobile number: the account is made only when the OTP that the
 * sign-in service sent is entered, here read from its SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSignUpActivityTest {

    /**
     * The account is made through the SSO manager rather than through the UI, so this test covers
     * only the login page.
     */
    @Test
    public void emailAndPasswordLogInAndCloseTheScreen() {
        // nanoTime makes the address new on every run, so sign-up never meets an account left by
        // an earlier test. The SSO manager outlives a test.
        String email = "asha" + System.nanoTime() + "@mail.test";
        // screens open once the master feed is in; SSO is brought up after it (ToiTiLUtil)
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // Must come after setMasterFeedItems, for the reason given above.
        TOISSOUtils.initSSOSDK();
        // A bare activity to pass to the SSO calls, since no app screen is open yet.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the static callback class hand the signed-up user back to the
        // test.
        final User[] signedUp = new User[1];
        SignUp result = new SignUp(signedUp);
        // an account made by sign-up and OTP, as the sign-up page makes it (logging out needs the
        // Facebook SDK, which has no app id here)
        BaseSSOManager sso = SSOManagerFactory.getInstance();
        // Sign-up alone leaves the account unverified. The assertion after verifying reads
        // signedUp[0] without idling, so both calls must have delivered their callbacks by the
        // time they return.
        sso.signUpWithIndiaTimes(host, "Asha Rao", email, "secret12", "", null, false, result);
        // The OTP comes from SsoSdk's record of what it sent to this address, so no real message
        // is needed.
        sso.verifySignUpWithOTP(host, "", email, SsoSdk.getInstance().getSentOtp(email), result);
        assertNotNull(signedUp[0]);

        // Opens the screen as if from comments, through the "CoomingFrom" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSignUpActivity.class).putExtra("CoomingFrom", "Comments");
        FragmentActivity activity = Robolectric.buildActivity(LoginSignUpActivity.class, intent).setup().get();
        String texts = AppStart.texts(activity);
        assertTrue(texts, texts.contains("Log in with email or mobile"));
        // The landing page's btn_login switches to the e-mail/mobile page. The fragment is only
        // committed when the looper is idled, so findFragmentByTag must wait for the idle.
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_LOGIN_MOBILE_MAIL");
        assertNotNull("the e-mail login page is not shown", page);
        View view = page.getView();
        ((EditText) view.findViewById(R.id.et_email_mobile)).setText(email);
        ((EditText) view.findViewById(R.id.et_password)).setText("secret12");
        // This btn_login is searched inside the page's view, so it is the page's submit button,
        // not the landing button that has the same id.
        view.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Three signs of success are checked in turn: the screen finishing, result code 9001, and
        // the stored user with the same e-mail.
        assertTrue("the login screen stays open", activity.isFinishing());
        assertEquals("login result", 9001, shadowOf(activity).getResultCode());
        User user = TOISSOUtils.checkCurrentUserFromPref();
        assertNotNull("not logged in", user);
        assertEquals(email, user.getEmailId());
    }

    /**
     * Sign-up with an e-mail and no mobile; the OTP goes to the e-mail.
     */
    @Test
    public void signUpIsVerifiedWithTheOtpAndLogsTheNewUserIn() {
        // Unique per run for the same reason as in the login test.
        String email = "ravi" + System.nanoTime() + "@mail.test";
        User user = signUpAndVerify(email, "");
        assertEquals(email, user.getEmailId());
        assertEquals("Ravi", user.getFirstName());
        assertEquals("Menon", user.getLastName());
    }

    /**
     * Sign-up with only a mobile number; the OTP goes to the mobile.
     */
    @Test
    public void mobileOnlySignUpIsVerifiedWithTheOtpAndLogsTheNewUserIn() {
        // Always ten digits starting with 9. For example, nanoTime 123456789012 gives 456789012
        // and "9456789012", and 42 gives "9000000042".
        String mobile = String.format("9%09d", System.nanoTime() % 1000000000L);
        User user = signUpAndVerify("", mobile);
        assertEquals(mobile, user.getVerifiedMobile());
        assertEquals("Ravi", user.getFirstName());
    }

    /** Signs up on the sign-up page with the OTP that the sign-in service sent; the user then logged in. */
    private static User signUpAndVerify(String email, String mobile) {
        // Clears any user left by an earlier test, so the check that nobody is logged in before
        // the OTP tests this sign-up only.
        TOISSOUtils.setCurrentUser(null, RuntimeEnvironment.getApplication()); // signed out (the SSO manager outlives a test)
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // Same order as in the login test: the master feed first, then the SSO SDK.
        TOISSOUtils.initSSOSDK();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSignUpActivity.class).putExtra("CoomingFrom", "Comments");
        FragmentActivity activity = Robolectric.buildActivity(LoginSignUpActivity.class, intent).setup().get();
        // tv_signup opens the sign-up page; the idle commits its fragment.
        activity.findViewById(R.id.tv_signup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Ravi Menon" is entered as one name, and the callers expect it split into first name
        // "Ravi" and last name "Menon".
        View signUp = activity.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_SIGNUP").getView();
        ((EditText) signUp.findViewById(R.id.et_name)).setText("Ravi Menon");
        ((EditText) signUp.findViewById(R.id.et_email)).setText(email);
        ((EditText) signUp.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) signUp.findViewById(R.id.et_password)).setText("pass9876");
        // Submitting should send an OTP and show the verify page instead of logging in.
        signUp.findViewById(R.id.btn_signup).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment otpPage = activity.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_VERIFY_OTP");
        assertNotNull("the OTP page is not shown", otpPage);
        View otp = otpPage.getView();
        // The OTP goes to the e-mail when one is given, otherwise to the mobile. Both the label
        // and getSentOtp are keyed by that target.
        String sentTo = email.isEmpty() ? mobile : email;
        assertEquals(sentTo, ((TextView) otp.findViewById(R.id.tv_otp_sent_to)).getText().toString());
        // Logging in must wait until the OTP is confirmed.
        assertNull("logged in before the OTP", TOISSOUtils.checkCurrentUserFromPref());
        // the code arrives by SMS (SMS Retriever) and fills the field
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + SsoSdk.getInstance().getSentOtp(sentTo) + " is your OTP");
        // Sent with SEND_PERMISSION, so a receiver registered with that permission accepts it. The
        // idle lets it fill the OTP field before verify is tapped.
        activity.sendBroadcast(sms, SmsRetriever.SEND_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        otp.findViewById(R.id.btn_verify_otp).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Same success checks as the login test; the caller then checks the stored user's details.
        assertTrue("the login screen stays open", activity.isFinishing());
        assertEquals("login result", 9001, shadowOf(activity).getResultCode());
        User user = TOISSOUtils.checkCurrentUserFromPref();
        assertNotNull("not logged in", user);
        return user;
    }

    /**
     * One object serves both callback interfaces, so it can be passed to both sign-up and verify.
     * Only onSuccess(User) records anything; failures leave the slot null, and the test's
     * assertNotNull catches that.
     */
    private static class SignUp implements BaseSSOManager.OnSSORequestWithUser, BaseSSOManager.OnSSORequest {
        /**
         * The test's array, shared with the test so it can read the user that onSuccess stores.
         */
        private final User[] user;

        SignUp(User[] user) {
            this.user = user;
        }

        @Override
        public void onSuccess(User u) {
            user[0] = u;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(SSOResponse response) {
        }
    }
}
