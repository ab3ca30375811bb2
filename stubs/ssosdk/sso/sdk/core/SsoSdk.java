/*
 * STAND-IN for the sign-in service SDK (SsoSdk), which can't be had. It is no sign-in server: it
 * keeps, in memory, only the accounts that sign-ups (or social logins) made in this process, and
 * answers from them. No account is built in. A wrong password or OTP fails with 425 (login) or
 * 414 (sign-up OTP), an unknown e-mail or mobile with 407 / 408. The OTPs it "sends" go to an
 * outbox that can be read with getSentOtp (its stand-in for SMS and mail). The session tokens go
 * to the app's own com.login.nativesso store. Logins it cannot do here (Facebook/Google through
 * the SDK, Truecaller, global session, profile picture) fail with SdkError 4002.
 */
package sso.sdk.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.login.nativesso.listener.ChangePasswordListener;
import com.login.nativesso.listener.ForgotPasswordListener;
import com.login.nativesso.listener.GlobalLoginListener;
import com.login.nativesso.listener.GlobalSessionListener;
import com.login.nativesso.listener.IndiatimesLoginListener;
import com.login.nativesso.listener.LoginCallback;
import com.login.nativesso.listener.LoginInfoListener;
import com.login.nativesso.listener.LoginListener;
import com.login.nativesso.listener.LoginOtpListener;
import com.login.nativesso.listener.LoginProvider;
import com.login.nativesso.listener.LogoutListener;
import com.login.nativesso.listener.MigrationListener;
import com.login.nativesso.listener.MobileSignUpListener;
import com.login.nativesso.listener.OtpVerifyListener;
import com.login.nativesso.listener.ProfilePicListener;
import com.login.nativesso.listener.ResendOtpListener;
import com.login.nativesso.listener.SdkInitListener;
import com.login.nativesso.listener.SessionListener;
import com.login.nativesso.listener.SignUpVerifyListener;
import com.login.nativesso.listener.SocialTokenListener;
import com.login.nativesso.listener.UpdateListener;
import com.login.nativesso.listener.UserDetailsListener;
import com.login.nativesso.listener.UserExistsListener;
import com.login.nativesso.listener.UserInfoListener;
import com.login.nativesso.listener.VerifyListener;
import com.login.nativesso.model.ErrorInfo;
import com.login.nativesso.model.LoginInfo;
import com.login.nativesso.model.LoginRequest;
import com.login.nativesso.model.Permissions;
import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.UserDetails;
import com.login.nativesso.model.UserInfo;
import com.login.nativesso.social.AppSession;
import com.login.nativesso.store.SessionStore;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import sso.sdk.core.error.SdkError;

/**
 * Accounts, login tickets and the OTP outbox live only in this object's fields, so every sign-up,
 * login and profile change is lost when the process ends. startSession saves a random ticket id in
 * SessionStore and maps it to the account here. current() follows that stored id back to the
 * account. A ticket saved by an earlier process therefore finds no account, and session and
 * profile calls answer 404.
 */
public class SsoSdk {

    private static SsoSdk instance;

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tickets = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean initialized;

    private static class Account {
        String userId = UUID.randomUUID().toString();
        String email;
        String mobile;
        String socialId;
        String firstName;
        String lastName;
        String password;
        String dob;
        String city;
        String gender;
        boolean emailVerified;
        boolean mobileVerified;
        String signUpOtp;
        String loginOtp;
        String forgotOtp;
        String pendingMobile;
        String pendingEmail;
        String updateOtp;
    }

    public static synchronized SsoSdk getInstance() {
        if (instance == null) instance = new SsoSdk();
        return instance;
    }

    // ---- set-up ----

    public void setBaseUrls(String loginUrl, String socialUrl, String otherUrl) {
    }

    public void initialize(Application application, String authority, String siteId, String channel, SdkInitListener listener) {
        AppSession.getInstance().setContext(application);
        SessionStore store = SessionStore.getInstance();
        // The TGID is made only when the store has none, then reused by every session this process
        // saves.
        if (TextUtils.isEmpty(store.getTgId(application))) store.setTgId(application, UUID.randomUUID().toString());
        initialized = true;
        if (listener != null) listener.onSuccess();
    }

    public boolean checkInitialized(SdkInitListener listener) {
        if (initialized) listener.onSuccess();
        else listener.onSdkFailure(notInitialized());
        return initialized;
    }

    /** The last OTP this stand-in "sent" to an e-mail address or mobile number, or null. */
    public String getSentOtp(String emailOrMobile) {
        return outbox.get(emailOrMobile);
    }

    // ---- helpers ----

    private SdkError notInitialized() {
        return new SdkError(4000, "SDK_NOT_INITIALIZED");
    }

    private Context context() {
        return AppSession.getInstance().getContext();
    }

    /**
     * E-mail matches ignore case, while mobiles must match exactly. Accounts made by social login
     * have neither, so find never returns them.
     */
    private Account find(String emailOrMobile) {
        if (TextUtils.isEmpty(emailOrMobile)) return null;
        for (Account a : accounts) {
            if (emailOrMobile.equalsIgnoreCase(a.email) || emailOrMobile.equals(a.mobile)) return a;
        }
        return null;
    }

    private StatusInfo unregistered(String emailOrMobile) {
        return TextUtils.isDigitsOnly(emailOrMobile) ? new StatusInfo(408, "UNREGISTERED_MOBILE") : new StatusInfo(407, "UNREGISTERED_EMAIL");
    }

    private String sendOtp(String... to) {
        // The OTP is always six digits, 100000 to 999999. The same code goes to every non-empty
        // address given and replaces whatever the outbox held for it.
        String otp = String.valueOf(100000 + random.nextInt(900000));
        for (String address : to) {
            if (!TextUtils.isEmpty(address)) outbox.put(address, otp);
        }
        return otp;
    }

    private void startSession(Account account, String source) {
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, account);
        try {
            JSONObject session = new JSONObject();
            session.put("TGID", SessionStore.getInstance().getTgId(context()));
            session.put("SSECID", UUID.randomUUID().toString());
            session.put("TICKETID", ticket);
            session.put("SOCIALTYPE", source);
            SessionStore.getInstance().saveSession(context(), session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Account current() {
        if (context() == null) return null;
        return tickets.get(SessionStore.getInstance().get(context(), "TICKETID"));
    }

    private static final StatusInfo NO_SESSION = new StatusInfo(404, "UNAUTHORIZED_ACCESS");

    // ---- look-up and sign-up ----

    public void checkUserExists(String emailOrMobile, UserExistsListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = find(emailOrMobile);
        boolean mobile = TextUtils.isDigitsOnly(emailOrMobile);
        if (a == null) listener.onSuccess(mobile ? new ErrorInfo(214, "UNREGISTERED_MOBILE") : new ErrorInfo(215, "UNREGISTERED_EMAIL"));
        else if (mobile) listener.onSuccess(a.mobileVerified ? new ErrorInfo(212, "VERIFIED_MOBILE") : new ErrorInfo(206, "UNVERIFIED_MOBILE"));
        else listener.onSuccess(a.emailVerified ? new ErrorInfo(213, "VERIFIED_EMAIL") : new ErrorInfo(205, "UNVERIFIED_EMAIL"));
    }

    public void signUpWithIndiaTimes(String email, String mobile, String name, String dob, String password, boolean isImtSubscribed,
                                     String termsAccepted, String dataAllowed, String timespointsPolicy, LoginProvider listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        if (TextUtils.isEmpty(email) || !email.contains("@")) { listener.onFailure(new StatusInfo(403, "INVALID_EMAIL")); return; }
        if (TextUtils.isEmpty(password)) { listener.onFailure(new StatusInfo(417, "INVALID_PASSWORD")); return; }
        Account existing = find(email);
        if (existing != null && existing.emailVerified) { listener.onFailure(new StatusInfo(422, "ALREADY_REGISTERED_EMAIL")); return; }
        Account byMobile = find(mobile);
        // This check applies only when the mobile belongs to another account, so an unverified
        // e-mail can sign up again with its own mobile.
        if (byMobile != null && byMobile != existing && byMobile.mobileVerified) { listener.onFailure(new StatusInfo(423, "ALREADY_REGISTERED_MOBILE")); return; }
        Account a = existing != null ? existing : new Account();
        a.email = email;
        if (!TextUtils.isEmpty(mobile)) a.mobile = mobile;
        setName(a, name);
        a.dob = dob;
        a.password = password;
        a.signUpOtp = sendOtp(email, mobile);
        if (existing == null) accounts.add(a);
        listener.onSuccess();
    }

    public void signUpWithMobileOnly(String mobile, String password, String name, String termsAccepted, String dataAllowed,
                                     String timespointsPolicy, MobileSignUpListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        if (TextUtils.isEmpty(mobile) || !TextUtils.isDigitsOnly(mobile)) { listener.onFailure(new StatusInfo(402, "INVALID_MOBILE")); return; }
        Account a = find(mobile);
        if (a != null && a.mobileVerified) { listener.onFailure(new StatusInfo(423, "ALREADY_REGISTERED_MOBILE")); return; }
        if (a == null) {
            a = new Account();
            a.mobile = mobile;
            accounts.add(a);
        }
        if (!TextUtils.isEmpty(password)) a.password = password;
        if (!TextUtils.isEmpty(name)) setName(a, name);
        a.signUpOtp = sendOtp(mobile);
        listener.onSuccess();
    }

    private void setName(Account a, String name) {
        if (name == null) return;
        String n = name.trim();
        int space = n.indexOf(' ');
        a.firstName = space < 0 ? n : n.substring(0, space);
        a.lastName = space < 0 ? "" : n.substring(space + 1).trim();
    }

    public void verifySignUpOtp(String email, String mobile, String otp, SignUpVerifyListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        // When both are given the e-mail wins, so only the e-mail becomes verified even though the
        // OTP also went to the mobile.
        Account a = find(!TextUtils.isEmpty(email) ? email : mobile);
        if (a == null) { listener.onFailure(unregistered(!TextUtils.isEmpty(email) ? email : mobile)); return; }
        if (a.signUpOtp == null || !a.signUpOtp.equals(otp)) { listener.onFailure(new StatusInfo(414, "WRONG_OTP")); return; }
        a.signUpOtp = null;
        if (!TextUtils.isEmpty(email)) a.emailVerified = true;
        else a.mobileVerified = true;
        startSession(a, "sso");
        listener.onSuccess();
    }

    public void resendSignUpOtp(String email, String mobile, ResendOtpListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        String id = !TextUtils.isEmpty(email) ? email : mobile;
        Account a = find(id);
        if (a == null) { listener.onFailure(unregistered(id)); return; }
        a.signUpOtp = sendOtp(email, mobile);
        listener.onSuccess();
    }

    // ---- login ----

    public void getLoginOtp(String email, String mobile, LoginOtpListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        String id = !TextUtils.isEmpty(mobile) ? mobile : email;
        Account a = find(id);
        if (a == null) { listener.onFailure(unregistered(id)); return; }
        a.loginOtp = sendOtp(id);
        Permissions permissions = new Permissions();
        permissions.otpSent = true;
        listener.onSuccess(permissions);
    }

    public void loginWithIndiaTimesMobile(String mobile, String passwordOrOtp, IndiatimesLoginListener listener) {
        login(mobile, passwordOrOtp, listener);
    }

    public void loginWithIndiaTimesEmail(String email, String passwordOrOtp, IndiatimesLoginListener listener) {
        login(email, passwordOrOtp, listener);
    }

    private void login(String id, String passwordOrOtp, IndiatimesLoginListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = find(id);
        if (a == null) { listener.onLoginFailure(unregistered(id)); return; }
        // Either the password or the pending login OTP is accepted. An OTP is cleared on use, so
        // it works once, while a password login leaves a pending OTP still valid.
        boolean byPassword = !TextUtils.isEmpty(a.password) && a.password.equals(passwordOrOtp);
        boolean byOtp = a.loginOtp != null && a.loginOtp.equals(passwordOrOtp);
        if (!byPassword && !byOtp) { listener.onLoginFailure(new StatusInfo(425, "WRONG_OTP_PASSWORD")); return; }
        if (byOtp) {
            a.loginOtp = null;
            if (TextUtils.isDigitsOnly(id)) a.mobileVerified = true;
            else a.emailVerified = true;
        }
        startSession(a, "sso");
        listener.onLoginSuccess();
    }

    public void loginWithSocial(String token, String socialId, String client, boolean mobileRequired, LoginCallback listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(socialId)) { listener.onLoginFailure(new StatusInfo(439, "INVALID_ACCESS_TOKEN")); return; }
        String key = client + ":" + socialId;
        Account a = null;
        // The key joins client and social id, as in Facebook:42. getUserDetails tests the prefixes
        // Facebook: and googleplus: with exact case, so other spellings set neither connected
        // flag.
        for (Account each : accounts) if (key.equals(each.socialId)) a = each;
        if (a == null) {
            a = new Account();
            a.socialId = key;
            accounts.add(a);
        }
        startSession(a, client);
        listener.onLoginSuccess();
    }

    public void updateSocialToken(String token, String socialId, String client, SocialTokenListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        // The token is ignored; success only needs a session that this process started.
        if (current() == null) listener.onFailure(NO_SESSION);
        else listener.onSuccess();
    }

    public void loginWithFacebookSso(LoginCallback listener) {
        listener.onSdkFailure(new SdkError(4002, "REQUEST_FAILED"));
    }

    public void loginWithGooglePlusSso(String webClientId, LoginCallback listener) {
        listener.onSdkFailure(new SdkError(4002, "REQUEST_FAILED"));
    }

    public void loginWithTrueCaller(String language, LoginListener listener) {
        listener.onSdkFailure(new SdkError(4002, "REQUEST_FAILED"));
    }

    public void loginWithGlobalSession(GlobalLoginListener listener) {
        listener.onFailure(new StatusInfo(4004, "GLOBAL_SESSION_NOT_EXIST"));
    }

    public void getGlobalSession(boolean fetchFromServer, GlobalSessionListener listener) {
        listener.onFailure(new StatusInfo(4004, "GLOBAL_SESSION_NOT_EXIST"));
    }

    public void migrateSession(String ticketId, MigrationListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        // Only tickets issued by this process are known.
        if (tickets.containsKey(ticketId)) listener.onSuccess();
        else listener.onFailure(NO_SESSION);
    }

    // ---- session ----

    public void getLoginInfo(LoginInfoListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        if (current() == null) { listener.onFailure(NO_SESSION); return; }
        SessionStore store = SessionStore.getInstance();
        LoginInfo info = new LoginInfo();
        info.setName(store.getTgId(context()));
        info.setEmail(store.get(context(), "SSECID"));
        info.setUserId(store.get(context(), "TICKETID"));
        info.setToken(store.get(context(), "TICKETID"));
        info.setAvatarUrl(store.get(context(), "SOCIALTYPE"));
        listener.onSuccess(info);
    }

    public void renewSession(SessionListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        if (current() == null) listener.onFailure(NO_SESSION);
        else listener.onSuccess(new LoginRequest(SessionStore.getInstance().get(context(), "TICKETID")));
    }

    public void logout(Context context, boolean clearGlobalSession, LogoutListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        // Once the ticket is removed, a stored copy of the old session id can no longer resolve to
        // the account.
        tickets.remove(SessionStore.getInstance().get(context, "TICKETID"));
        SessionStore.getInstance().clearSession(context);
        listener.onSuccess();
    }

    // ---- profile ----

    public void getUserDetails(UserDetailsListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = current();
        if (a == null) { listener.onFailure(NO_SESSION); return; }
        UserDetails d = new UserDetails();
        d.setUserId(a.userId);
        d.setFirstName(a.firstName);
        d.setLastName(a.lastName);
        d.setEmailId(a.email);
        d.setDob(a.dob);
        d.setCity(a.city);
        d.setGender(a.gender);
        Map<String, String> emails = new HashMap<>();
        if (a.email != null) emails.put(a.email, a.emailVerified ? "Verified" : "Unverified");
        d.setEmailList(emails);
        Map<String, String> mobiles = new HashMap<>();
        if (a.mobile != null) mobiles.put(a.mobile, a.mobileVerified ? "Verified" : "Unverified");
        d.setMobileList(mobiles);
        d.setPasswordExists(!TextUtils.isEmpty(a.password));
        d.setFbConnected(a.socialId != null && a.socialId.startsWith("Facebook:"));
        d.setGpConnected(a.socialId != null && a.socialId.startsWith("googleplus:"));
        // this stand-in knows of no subscription
        d.setPrimeProfile("0");
        listener.onSuccess(d);
    }

    public void updateUserDetails(String firstName, String lastName, String dob, String city, String gender, UserInfoListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = current();
        if (a == null) { listener.onFailure(NO_SESSION); return; }
        // the app sends "" for a field it leaves as it is (UserInfoEditFragment); the name is one field
        if (!TextUtils.isEmpty(firstName)) { a.firstName = firstName; a.lastName = lastName; }
        if (!TextUtils.isEmpty(dob)) a.dob = dob;
        if (!TextUtils.isEmpty(city)) a.city = city;
        if (!TextUtils.isEmpty(gender)) a.gender = gender;
        listener.onSuccess(new UserInfo(a.firstName, a.lastName, a.dob, a.city, a.gender));
    }

    public void updateProfilePic(ProfilePicListener listener) {
        listener.onSdkFailure(new SdkError(4002, "REQUEST_FAILED"));
    }

    public void changePassword(String oldPassword, String newPassword, String confirmPassword, ChangePasswordListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = current();
        if (a == null) { listener.onFailure(NO_SESSION); return; }
        if (a.password == null || !a.password.equals(oldPassword)) { listener.onFailure(new StatusInfo(419, "WRONG_PASSWORD")); return; }
        if (TextUtils.isEmpty(newPassword) || !newPassword.equals(confirmPassword)) { listener.onFailure(new StatusInfo(430, "PASSWORD_MISMATCH")); return; }
        a.password = newPassword;
        listener.onSuccess();
    }

    public void sendForgotPasswordOtpMobile(String mobile, ForgotPasswordListener listener) {
        sendForgotPasswordOtp(mobile, listener);
    }

    public void sendForgotPasswordOtpEmail(String email, ForgotPasswordListener listener) {
        sendForgotPasswordOtp(email, listener);
    }

    private void sendForgotPasswordOtp(String id, ForgotPasswordListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = find(id);
        if (a == null) { listener.onFailure(unregistered(id)); return; }
        a.forgotOtp = sendOtp(id);
        listener.onSuccess();
    }

    public void verifyForgotPasswordMobile(String mobile, String password, String otp, String confirmOtp, OtpVerifyListener listener) {
        verifyForgotPassword(mobile, password, otp, listener);
    }

    public void verifyForgotPasswordEmail(String email, String password, String otp, String confirmOtp, OtpVerifyListener listener) {
        verifyForgotPassword(email, password, otp, listener);
    }

    private void verifyForgotPassword(String id, String password, String otp, OtpVerifyListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = find(id);
        if (a == null) { listener.onFailure(unregistered(id)); return; }
        if (a.forgotOtp == null || !a.forgotOtp.equals(otp)) { listener.onFailure(new StatusInfo(414, "WRONG_OTP")); return; }
        if (TextUtils.isEmpty(password)) { listener.onFailure(new StatusInfo(417, "INVALID_PASSWORD")); return; }
        a.forgotOtp = null;
        a.password = password;
        listener.onSuccess();
    }

    public void updateMobile(String mobile, UpdateListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = current();
        if (a == null) { listener.onFailure(NO_SESSION); return; }
        Account other = find(mobile);
        if (other != null && other != a) { listener.onFailure(new StatusInfo(423, "ALREADY_REGISTERED_MOBILE")); return; }
        a.pendingMobile = mobile;
        // One updateOtp serves both mobile and e-mail updates. Starting one replaces the other's
        // code, and that other verify then fails with 414.
        a.updateOtp = sendOtp(mobile);
        listener.onSuccess();
    }

    public void updateEmail(String email, UpdateListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = current();
        if (a == null) { listener.onFailure(NO_SESSION); return; }
        Account other = find(email);
        if (other != null && other != a) { listener.onFailure(new StatusInfo(422, "ALREADY_REGISTERED_EMAIL")); return; }
        a.pendingEmail = email;
        a.updateOtp = sendOtp(email);
        listener.onSuccess();
    }

    public void verifyMobile(String mobile, String otp, VerifyListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = current();
        if (a == null) { listener.onFailure(NO_SESSION); return; }
        if (!mobile.equals(a.pendingMobile) || a.updateOtp == null || !a.updateOtp.equals(otp)) { listener.onFailure(new StatusInfo(414, "WRONG_OTP")); return; }
        a.mobile = mobile;
        a.mobileVerified = true;
        a.pendingMobile = null;
        a.updateOtp = null;
        listener.onSuccess();
    }

    public void verifyEmail(String email, String otp, VerifyListener listener) {
        if (!initialized) { listener.onSdkFailure(notInitialized()); return; }
        Account a = current();
        if (a == null) { listener.onFailure(NO_SESSION); return; }
        if (!email.equals(a.pendingEmail) || a.updateOtp == null || !a.updateOtp.equals(otp)) { listener.onFailure(new StatusInfo(414, "WRONG_OTP")); return; }
        a.email = email;
        a.emailVerified = true;
        a.pendingEmail = null;
        a.updateOtp = null;
        listener.onSuccess();
    }
}
