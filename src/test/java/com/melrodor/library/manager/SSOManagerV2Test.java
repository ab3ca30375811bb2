/*
 * Exercises the sign-in manager returned by SSOManagerFactory end to end: email sign-up with OTP
 * check, email and password login, logout, mobile sign-up and OTP login, refused credentials, and
 * the local broadcast sent when a user is saved. setUp creates the Facebook init provider by hand,
 * builds a plain Activity, then inits the manager with the application. Each test makes emails or
 * mobile numbers unique with System.nanoTime, so accounts left by earlier tests in the same
 * process never clash. Result records what each callback received. Assertions read it right after
 * the call, so they expect callbacks to have run before the call returns.
 */
package com.melrodor.library.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.internal.FacebookInitProvider;
import com.melrodor.library.event.SSOEvents;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.event.TOIAppEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import sso.sdk.core.SsoSdk;

/**
 * Sign-in through SSOManagerV2 as the app calls it (SSOManagerFactory), over the SsoSdk stand-in,
 * which knows only the accounts that these sign-ups make. The app is the real TOIApplication, with the
 * manifest's Facebook init provider, so logout signs out of Facebook and Google as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SSOManagerV2Test {

    private Activity activity;
    private BaseSSOManager sso;

    @Before
    public void setUp() {
        // Android creates the manifest's content providers when the process starts, Robolectric does not:
        // the Facebook SDK's init provider is created here from its manifest entry.
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo fbInit = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".FacebookInitProvider", 0);
        // Resolving by the authority built from the package name and checking the class name makes
        // a missing or changed manifest entry fail here, not later at logout.
        assertEquals(FacebookInitProvider.class.getName(), fbInit.name);
        // Passing the resolved ProviderInfo creates the provider with its manifest authority, as
        // process start would on a device.
        Robolectric.buildContentProvider(FacebookInitProvider.class).create(fbInit);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sso = SSOManagerFactory.getInstance();
        sso.init(app, null);
    }

    private static String unique(String prefix) {
        // Each call appends the current nanoTime, for example "asha" becomes "asha123456789012".
        return prefix + System.nanoTime();
    }

    private static String uniqueMobile() {
        // A leading 9 plus the first nine digits of nanoTime gives ten digits; for example
        // 123456789012345 yields "9123456789".
        return "9" + String.valueOf(System.nanoTime()).substring(0, 9);
    }

    /** Results of one call: the user on success, the response on failure. */
    private static class Result implements BaseSSOManager.OnSSORequestWithUser, BaseSSOManager.OnSSORequest {
        /**
         * user is set only by onSuccess(User) and failure only by onFailure; succeeded is set by
         * both onSuccess overloads, so succeeded with a null user is how the plain-success calls
         * (sign-up, OTP send) report.
         */
        final AtomicReference<User> user = new AtomicReference<>();
        final AtomicReference<SSOResponse> failure = new AtomicReference<>();
        boolean succeeded;

        @Override
        public void onSuccess(User u) {
            succeeded = true;
            user.set(u);
        }

        @Override
        public void onSuccess() {
            succeeded = true;
        }

        @Override
        public void onFailure(SSOResponse response) {
            failure.set(response);
        }
    }

    /**
     * Signs up by email, reads the OTP the SDK recorded for that address and verifies with it,
     * failing the test unless both steps succeed; it returns the user that verification logged in.
     * Across the two verify calls, the second argument carries a mobile number and the third an
     * email, and the unused one is passed as "".
     */
    private User signUp(String email, String password) {
        Result signUp = new Result();
        sso.signUpWithIndiaTimes(activity, "Asha Rao", email, password, "", null, false, signUp);
        assertTrue("sign-up sends its OTP", signUp.succeeded);
        Result verify = new Result();
        // getSentOtp returns the code issued for that email, so the test needs no inbox.
        sso.verifySignUpWithOTP(activity, "", email, SsoSdk.getInstance().getSentOtp(email), verify);
        assertNotNull("verified sign-up logs in: " + verify.failure.get(), verify.user.get());
        return verify.user.get();
    }

    @Test
    public void signUpVerifiesTheOtpAndLogsTheNewUserIn() {
        String email = unique("asha") + "@mail.test";
        Result wrongOtp = new Result();
        Result signUp = new Result();
        sso.signUpWithIndiaTimes(activity, "Asha Rao", email, "secret12", "", null, false, signUp);
        // The wrong code is picked so it can never equal the real one: "111111" if the sent code
        // is "000000", otherwise "000000".
        sso.verifySignUpWithOTP(activity, "", email, "000000".equals(SsoSdk.getInstance().getSentOtp(email)) ? "111111" : "000000", wrongOtp);
        assertEquals(SSOResponse.WRONG_OTP, wrongOtp.failure.get().getServerErrorCode());

        // signUp starts a fresh sign-up for the same email and verifies with the right code, so a
        // wrong attempt does not block a later correct one.
        User user = signUp(email, "secret12");
        assertEquals(email, user.getEmailId());
        assertEquals("Asha", user.getFirstName());
        assertEquals(SSOManager.ClientType.INDIATIMES, user.getClientType());
        // getCurrentUser's value now holds the verified user, so verification also sets the
        // session.
        assertEquals(email, sso.getCurrentUser().getValue().getEmailId());
    }

    @Test
    public void logInWithEmailAndPasswordThenLogOut() {
        String email = unique("ravi") + "@mail.test";
        signUp(email, "pass9876");
        final Boolean[] loggedOut = new Boolean[1];
        // The callback writes into a one-slot array because a lambda may only capture effectively
        // final locals; the assertion then needs it to have run and reported true.
        sso.logout(activity, isDone -> loggedOut[0] = isDone);
        assertTrue(loggedOut[0]);
        assertNull(sso.getCurrentUser().getValue());

        Result login = new Result();
        sso.loginWithIndiaTimes(activity, email, "pass9876", login);
        assertNotNull("login: " + login.failure.get(), login.user.get());
        assertEquals(email, login.user.get().getEmailId());
        assertEquals(email, sso.getCurrentUser().getValue().getEmailId());
        assertTrue(sso.isUserLoggedIn(activity));
    }

    @Test
    public void savedUserReachesTheAppsEventReceiver() {
        User user = signUp(unique("nila") + "@mail.test", "secret12");
        // A one-slot array for the same reason; -1 stays there if no event arrives.
        final int[] event = {-1};
        // the action that TOIApplication registers TOIAppEventsReceiver for
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                event[0] = intent.getIntExtra(TOIAppEvents.KEY_INTENT_EXTRA_EVENT_NAME, -1);
            }
        }, new IntentFilter(TOIAppEvents.INTENT_ACTION_APP_EVENT));
        sso.updateUserInPref(user, activity);
        // LocalBroadcastManager delivers through a main-thread handler, so the main looper has to
        // be idled before the receiver runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SSOEvents.EVENT_NEW_USER_SAVED, event[0]);
    }

    @Test
    public void wrongPasswordAndUnknownUserAreRefused() {
        String email = unique("meera") + "@mail.test";
        signUp(email, "rightpass");
        // The logout result is ignored; the test only needs the session cleared before logging in.
        sso.logout(activity, isDone -> { });

        Result wrong = new Result();
        sso.loginWithIndiaTimes(activity, email, "wrongpass", wrong);
        assertNull(wrong.user.get());
        assertEquals(SSOResponse.WRONG_OTP_PASSWORD, wrong.failure.get().getServerErrorCode());
        // The server code names the wrong credential, and the manager code names the email login
        // path that failed.
        assertEquals(SSOResponse.SSO_INDIATIMES_LOGIN_EMAIL_FAILURE, wrong.failure.get().getSSOManagerErrorCode());

        Result unknown = new Result();
        sso.loginWithIndiaTimes(activity, unique("nobody") + "@mail.test", "rightpass", unknown);
        assertEquals(SSOResponse.UNREGISTERED_EMAIL, unknown.failure.get().getServerErrorCode());
        // Neither refused login left a current user behind.
        assertNull(sso.getCurrentUser().getValue());
    }

    @Test
    public void mobileSignUpAndOtpLogin() {
        String mobile = uniqueMobile();
        Result signUp = new Result();
        // Mobile-only sign-up reports plain success once the OTP is sent; the empty strings are
        // passed as they stand.
        sso.signUpWithIndiaTimesMobileOnly(activity, mobile, "", "", signUp);
        assertTrue(signUp.succeeded);
        Result verify = new Result();
        sso.verifySignUpWithOTP(activity, mobile, "", SsoSdk.getInstance().getSentOtp(mobile), verify);
        assertNotNull("mobile verified: " + verify.failure.get(), verify.user.get());
        assertEquals(SSOManager.ClientType.INDIATIMES_MOBILE, verify.user.get().getClientType());
        sso.logout(activity, isDone -> { });

        Result otpSent = new Result();
        sso.getLoginOtp(activity, mobile, otpSent);
        assertTrue(otpSent.succeeded);
        String otp = SsoSdk.getInstance().getSentOtp(mobile);

        Result wrongOtp = new Result();
        // The wrong OTP is picked to differ from the real one, as in the email test.
        sso.loginWithIndiaTimes(activity, mobile, otp.equals("123456") ? "654321" : "123456", wrongOtp);
        assertEquals(SSOResponse.WRONG_OTP_PASSWORD, wrongOtp.failure.get().getServerErrorCode());

        Result login = new Result();
        sso.loginWithIndiaTimes(activity, mobile, otp, login);
        assertNotNull("OTP login: " + login.failure.get(), login.user.get());
        // getMobileList maps each number to its status; after OTP login this number reads
        // "Verified".
        assertEquals("Verified", login.user.get().getMobileList().get(mobile));
    }
}
