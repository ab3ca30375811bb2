/*
 * Derives all prime behaviour from one status string, the current user's prime profile as stored
 * in preferences through TOISSOUtils. Status tests choose master feed texts and visibilities for
 * blockers and nudges, and the SDK entry points open plan or payment screens. When SSO refreshes a
 * user, onUserRefreshed records the stored status and POSTs to the status API. If the answer
 * belongs to the same user, the new profile is stored and onStatusKnown runs again to update
 * preferences, UA tags and the savings call. Two singletons differ only in whether the feature
 * switch is consulted.
 */
package com.sybezo.reader.app.features.prime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bralatro.android.timesprimesdk.activities.TPSDKUtil;
import com.gartevo.utils.UATagUtil;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.HttpUtil;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.list.PRNudgeBlockerViewType;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;
import com.sybezo.reader.app.features.prime.savingsapi.SavingsAPIUtil;
import com.sybezo.reader.model.PrimeUserStateResponse;

import java.util.Arrays;
import java.util.HashMap;

import sdk.core.base.callback.SdkFailure;

/**
 * Prime (paid subscription) state of the signed-in user and the entry points into the subscription SDK.
 * The status is the prime profile stored with the user (User.getPrimeProfile): SSO's user details
 * give it, and the subscription-status API (MF tp_subscription_status) answers for it after each
 * refresh; "-1" stands for a signed-out user. Only the active profiles of User.ACTIVE_PRIME_USERS
 * count as prime: nothing here grants prime on its own.
 */
public class TOIPrimeUtil {
    /**
     * getCurrentStatus returns this value when nobody is signed in, so a comparison against it
     * means "no user".
     */
    public static final String STATUS_NOT_LOGGED_IN = User.NOT_LOGGED_IN;

    public static final String PREF_WELCOME_DIALOG_SHOWN = "prime_welcome_dialog_shown";
    /**
     * Holds the status seen by the last onStatusKnown, so the tags and the welcome flag change
     * only when the status really changes.
     */
    public static final String PREF_LAST_PRIME_STATUS = "prime_last_status";
    private static final String UA_TAG_PRIME_ENABLED = "Prime_Enabled";
    private static final String UA_TAG_PRIME_DISABLED = "Prime_Disabled";
    private static final String TEMPLATE_VIDEO = "video";
    private static final String TEMPLATE_LIST = "listing";

    /**
     * Created lazily under the class lock in getInstance, with one instance for each checkFeature
     * value; both live for the whole process.
     */
    private static TOIPrimeUtil sInstance;
    private static TOIPrimeUtil sInstanceWithoutFeatureCheck;
    /**
     * Set once initPrimeSDK has run, so that getSdk hands the merchant settings to the SDK only on
     * first use.
     */
    private static boolean sSdkInitialized;

    /**
     * FeatureManager's PRIME feature asks an instance built with false, because the feature
     * itself depends on whether the user is prime.
     */
    private final boolean mCheckFeature;
    /**
     * Never null, because the setter turns null into an empty string.
     */
    private String mScreenNameOnlyForListing = "";

    private TOIPrimeUtil(boolean checkFeature) {
        this.mCheckFeature = checkFeature;
    }

    public static synchronized TOIPrimeUtil getInstance() {
        return getInstance(true);
    }

    /**
     * synchronized on the class, so two threads cannot each create an instance of the same kind.
     */
    public static synchronized TOIPrimeUtil getInstance(boolean checkFeature) {
        if (checkFeature) {
            if (sInstance == null) {
                sInstance = new TOIPrimeUtil(true);
            }
            return sInstance;
        }
        if (sInstanceWithoutFeatureCheck == null) {
            sInstanceWithoutFeatureCheck = new TOIPrimeUtil(false);
        }
        return sInstanceWithoutFeatureCheck;
    }

    /**
     * Every status read goes through here, so each check reflects what is stored in preferences at
     * that moment, with no copy kept in this class.
     */
    private static User getCurrentUser() {
        return TOISSOUtils.checkCurrentUserFromPref();
    }

    /**
     * The stored prime profile of the current user, or "-1" when nobody is signed in.
     */
    public String getCurrentStatus() {
        User user = getCurrentUser();
        return user == null ? STATUS_NOT_LOGGED_IN : user.getPrimeProfile();
    }

    /**
     * True when the signed-in user holds an active prime profile, whatever the feature switch says.
     */
    public boolean isUserPrime() {
        return isActive(getCurrentStatus());
    }

    /**
     * True for an active prime user while the Prime feature is on (FeatureManager; never for EU
     * users). Ads, blockers and nudges are skipped for these users.
     */
    public boolean isPrimeUser() {
        // The feature switch is checked first; with mCheckFeature false (getInstance(false)) this
        // gives the same result as isUserPrime.
        if (mCheckFeature && !FeatureManager.Feature.PRIME.isEnabled()) {
            return false;
        }
        return isUserPrime();
    }

    private static boolean isActive(String status) {
        // A null or empty status never counts; any other status must equal one entry of
        // User.ACTIVE_PRIME_USERS exactly.
        return !TextUtils.isEmpty(status) && Arrays.asList(User.ACTIVE_PRIME_USERS).contains(status);
    }

    private static boolean isFreeTrialExpired(String status) {
        return User.FREE_TRIAL_EXPIRED.equals(status);
    }

    private static boolean isSubscriptionExpired(String status) {
        // The expired paid trial and the expired subscription share the expired-subscription texts
        // in the CTA and title choices below.
        return User.FREE_TRIAL_WITH_PAYMENT_EXPIED.equals(status) || User.SUBSCRIPTION_EXPIRED.equals(status);
    }

    /**
     * "PS-" plus the status code, the form the analytics labels use.
     */
    public String getCurrentPSValue() {
        // For example, a user with code "3" gives "PS-3", and a signed-out user gives "PS--1".
        return "PS-" + getCurrentStatus();
    }

    public String getCurrentStatusForAnalytics() {
        return getStatusString();
    }

    /**
     * A readable name of the current status for the analytics dimension.
     */
    public String getStatusString() {
        String status = getCurrentStatus();
        // Codes not listed fall to the default and take the same "PS-" form as getCurrentPSValue,
        // so an unknown code "42" becomes "PS-42".
        switch (status) {
            case User.NOT_LOGGED_IN:
                return "NotLoggedIn";
            case User.NOT_A_TIMES_PRIME_USER:
                return "NotAPrimeUser";
            case User.SSO_PRIME_PROFILE_NA:
                return "PrimeProfileNA";
            case User.FREE_TRIAL:
                return "FreeTrial";
            case User.FREE_TRIAL_EXPIRED:
                return "FreeTrialExpired";
            case User.FREE_TRIAL_WITH_PAYMENT:
                return "FreeTrialWithPayment";
            case User.FREE_TRIAL_WITH_PAYMENT_EXPIED:
                return "FreeTrialWithPaymentExpired";
            case User.SUBSCRIPTION:
                return "Subscription";
            case User.SUBSCRIPTION_EXPIRED:
                return "SubscriptionExpired";
            case User.SUBSCRIPTION_CANCELLED:
                return "SubscriptionCancelled";
            case User.SUBSCRIPTION_AUTO_RENEWAL:
                return "SubscriptionAutoRenewal";
            case User.USER_BLOCKED:
                return "UserBlocked";
            default:
                return "PS-" + status;
        }
    }

    public String getScreenNameOnlyForListing() {
        return mScreenNameOnlyForListing;
    }

    public void setScreenNameOnlyForListing(String screenName) {
        this.mScreenNameOnlyForListing = screenName == null ? "" : screenName;
    }

    /**
     * The prime home (menu entry, coach mark) needs the feature on and a prime section in the
     * sections feed.
     */
    public boolean isPrimeHomeEnabled() {
        // Both must hold: the switch alone does not show the prime home unless SectionManager also
        // has a prime section.
        return FeatureManager.Feature.PRIME.isEnabled() && SectionManager.getInstance().getPrimeSection() != null;
    }

    // ---- texts of the blocker / nudge (master feed "strings") ----

    private static String nonNull(String text) {
        // Master feed strings may be missing; turning null into "" lets callers test with
        // TextUtils.isEmpty and set texts without null checks.
        return text == null ? "" : text;
    }

    private static boolean isVideo(String template) {
        return TEMPLATE_VIDEO.equalsIgnoreCase(template);
    }

    private static boolean isList(String template) {
        // A null or empty template counts as a list, so callers that pass null, such as
        // PlusProfileActivity, get the list texts.
        return TextUtils.isEmpty(template) || TEMPLATE_LIST.equalsIgnoreCase(template);
    }

    /**
     * The status decides first and the template second: an active user gets the video CTA on video
     * and the general one elsewhere, while expired and never-prime users get one CTA for every
     * template.
     */
    public String getProductHookCTAText(String template) {
        String status = getCurrentStatus();
        if (isActive(status)) {
            return nonNull(isVideo(template) ? MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_ACTIVE_CTA_VIDEO
                    : MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_ACTIVE_CTA);
        } else if (isFreeTrialExpired(status)) {
            return nonNull(MasterFeedConstants.TOI_PLUS_FREE_TRAIL_EXPIRED_CTA);
        } else if (isSubscriptionExpired(status)) {
            return nonNull(MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_EXPIRED_CTA);
        }
        return nonNull(MasterFeedConstants.TOI_PLUS_START_FREE_TRAIL_CTA);
    }

    /**
     * Both kinds of expiry share one summary; only never-prime users get a separate video variant.
     */
    public String getProductHookDescriptionText(String template) {
        String status = getCurrentStatus();
        if (isActive(status)) {
            return nonNull(MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_ACTIVE_SUMMARY_LIST);
        } else if (isFreeTrialExpired(status) || isSubscriptionExpired(status)) {
            return nonNull(MasterFeedConstants.TOI_PLUS_START_FREE_TRAIL_EXPIRED_SUMMARY_LIST);
        }
        return nonNull(isVideo(template) ? MasterFeedConstants.TOI_PLUS_START_FREE_TRAIL_SUMMARY_VIDEO
                : MasterFeedConstants.TOI_PLUS_START_FREE_TRAIL_SUMMARY_LIST);
    }

    /**
     * For a status that is not active, the template picks one of three texts: video, list
     * (including null or empty), or the general one. An active user gets the "already active"
     * title on lists and the active title elsewhere.
     */
    public String getProductHookTitleText(String template, PRNudgeBlockerViewType viewType) {
        String status = getCurrentStatus();
        if (isActive(status)) {
            return nonNull(isList(template) ? MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_ALREADY_ACTIVE_TITLE
                    : MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_ACTIVE_TITLE);
        } else if (isFreeTrialExpired(status)) {
            return nonNull(isVideo(template) ? MasterFeedConstants.TOI_PLUS_FREE_TRIAL_EXPIRED_TITLE_VIDEO
                    : isList(template) ? MasterFeedConstants.TOI_PLUS_FREE_TRIAL_EXPIRED_TITLE_LIST
                    : MasterFeedConstants.TOI_PLUS_FREE_TRIAL_EXPIRED_TITLE);
        } else if (isSubscriptionExpired(status)) {
            return nonNull(isVideo(template) ? MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_EXPIRED_TITLE_VIDEO
                    : isList(template) ? MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_EXPIRED_TITLE_LIST
                    : MasterFeedConstants.TOI_PLUS_SUBSCRIPTION_EXPIRED_TITLE);
        }
        return nonNull(isVideo(template) ? MasterFeedConstants.TOI_PLUS_START_FREE_TRAIL_TITLE_VIDEO
                : isList(template) ? MasterFeedConstants.TOI_PLUS_START_FREE_TRAIL_TITLE_LIST
                : MasterFeedConstants.TOI_PLUS_START_FREE_TITLE);
    }

    /**
     * The CTA shows whenever the master feed gives it a text for the current status (an active
     * user's CTA continues to the story, the others' buy).
     */
    public int getProductHookCTAVisibility(String template) {
        // Built from the same status checks as getProductHookCTAText, so the visibility and the
        // text always agree for the same template.
        return TextUtils.isEmpty(getProductHookCTAText(template)) ? View.GONE : View.VISIBLE;
    }

    /**
     * "No credit card needed" belongs to the free-trial offer, which only users who never had
     * prime get.
     */
    public int getCCInfoVisibility() {
        String status = getCurrentStatus();
        // Every other status, including expired trials and blocked users, hides the line.
        boolean neverPrime = STATUS_NOT_LOGGED_IN.equals(status) || User.NOT_A_TIMES_PRIME_USER.equals(status)
                || User.SSO_PRIME_PROFILE_NA.equals(status);
        return neverPrime ? View.VISIBLE : View.GONE;
    }

    /**
     * The "learn more" link: a tap reports to the listener and opens the SDK's plan screen.
     */
    public CharSequence getLearnMoreText(final Activity activity, final View.OnClickListener listener) {
        String text = nonNull(MasterFeedConstants.TOI_PLUS_LEARN_MORE_TEXT);
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text. The caller's listener runs first, and then the plans
        // open with no campaign data, which openPlans replaces with an empty map.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
                openPlans(activity, null);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // ---- subscription SDK ----

    /**
     * Hands the merchant settings to the SDK, which then fetches its offers, and refreshes the
     * user's prime status from the server. The merchant id and secret are build settings (string
     * resources tp_merchant_id / tp_merchant_secret); none is built in.
     */
    public static void initPrimeSDK() {
        Context context = TOIApplication.getAppContext();
        TPSDKUtil.getInstance(context).setParams(getSetting(context, "tp_merchant_id"),
                getSetting(context, "tp_merchant_secret"), new TPSDKUtil.OffersCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int error, String message) {
                        // the plan screen falls back to the offers cached by the SDK
                    }

                    @Override
                    public void onSdkFailure(SdkFailure failure) {
                    }
                });
        // Set straight after setParams and before the offers callback answers, so a getSdk call
        // while offers are still loading does not configure the SDK a second time.
        sSdkInitialized = true;
        // the prime profile is re-read from SSO; the default listener hands it to onUserRefreshed
        TOISSOUtils.fetchLatestUserData();
    }

    private static String getSetting(Context context, String name) {
        // Looked up by name at run time; getIdentifier gives 0 when the resource is absent, and
        // the setting is then an empty string.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    private static TPSDKUtil getSdk(Activity activity) {
        // Lets the SDK entry points work even when initPrimeSDK was not called at startup; in that
        // case, the first use also starts a user refresh.
        if (!sSdkInitialized) {
            initPrimeSDK();
        }
        return TPSDKUtil.getInstance(activity);
    }

    private static HashMap<String, String> getCampaignMap(String source, int comingType) {
        // source is left out when it is null or empty, while comingType is always present:
        // ("Profile", 2) gives {source=Profile, comingType=2}.
        HashMap<String, String> campaignMap = new HashMap<>();
        if (!TextUtils.isEmpty(source)) {
            campaignMap.put("source", source);
        }
        campaignMap.put("comingType", String.valueOf(comingType));
        return campaignMap;
    }

    /**
     * Opens the SDK's plan screen (value proposition). A signed-in user is handed over with the
     * session, so the SDK can check the plans for them; a signed-out user sees the plans and the
     * SDK asks for login (result 163).
     */
    private static void openPlans(Activity activity, HashMap<String, String> campaignMap) {
        User user = getCurrentUser();
        TPSDKUtil sdk = getSdk(activity);
        // The SDK always receives a non-null map.
        HashMap<String, String> map = campaignMap == null ? new HashMap<>() : campaignMap;
        if (user != null) {
            sdk.buySubscription(activity, user.getUserDetailDTO(), user.getAppSessionDTO(), map);
        } else {
            sdk.buySubscription(activity, null, null, map);
        }
    }

    /**
     * Straight to payment for a signed-in user (renewal nudge); without a user the SDK shows its
     * plans.
     */
    public void launchPrime(Activity activity) {
        User user = getCurrentUser();
        TPSDKUtil sdk = getSdk(activity);
        if (user != null) {
            // A fresh empty map: no campaign data goes with a direct payment.
            sdk.proceedToPay(activity, user.getUserDetailDTO(), user.getAppSessionDTO(), new HashMap<>());
        } else {
            sdk.buySubscription(activity, null, null, new HashMap<>());
        }
    }

    /**
     * "Buy" from a plug or nudge: opens the SDK's plan screen for a user who is not prime.
     */
    public void convertToPrime(Activity activity, String source, int comingType) {
        // Uses isUserPrime rather than isPrimeUser, so an active prime user never reaches the
        // plans, even while the feature is off.
        if (isUserPrime()) {
            return;
        }
        openPlans(activity, getCampaignMap(source, comingType));
    }

    // ---- state changes ----

    /**
     * Called with the user that SSO has just refreshed: its stored status is taken as known, then
     * the subscription status is asked of its server, whose answer is stored with the user.
     */
    public static void onUserRefreshed(User user) {
        // The stored status is handled first, so the tags and savings reflect it at once; the
        // server's answer may later run onStatusKnown a second time with a newer profile.
        onStatusKnown(user);
        if (user != null) {
            fetchSubscriptionStatus(user);
        }
    }

    /**
     * A changed status updates the UA tags and the savings hit; a user who became prime gets the
     * welcome dialog again.
     */
    private static void onStatusKnown(User user) {
        Context context = TOIApplication.getAppContext();
        String status = user == null ? STATUS_NOT_LOGGED_IN : user.getPrimeProfile();
        String lastStatus = TOISharedPreferenceUtil.getStringPrefrences(context, PREF_LAST_PRIME_STATUS);
        // Only a real change rewrites the preference and the tags, so repeated refreshes with the
        // same status only reach the savings step below.
        if (!status.equals(lastStatus)) {
            TOISharedPreferenceUtil.writeToPrefrences(context, PREF_LAST_PRIME_STATUS, status);
            // The welcome flag is reset only on a move from an inactive status to an active one;
            // switching between two active codes leaves it alone.
            if (isActive(status) && !isActive(lastStatus)) {
                setWelcomeDialogHasShown(context, false);
            }
            // The tags use the feature switch as it is at this moment, and from here only a status
            // change refreshes them.
            updateUATags(FeatureManager.Feature.PRIME.isEnabled());
        }
        // Runs on every call, whether or not the status changed: signing out clears the savings
        // data, and a signed-in user lets SavingsAPIUtil decide whether to call.
        if (user == null) {
            SavingsAPIUtil.clear(context);
        } else {
            SavingsAPIUtil.hitIfRequired(context);
        }
    }

    /**
     * POSTs the user to the subscription-status API (MF tp_subscription_status). The plan status
     * it returns is a prime-status code (User.FREE_TRIAL ... User.USER_BLOCKED) and becomes the
     * stored user's prime profile; a failed call leaves the stored status as it was.
     */
    private static void fetchSubscriptionStatus(final User user) {
        // With no configured URL, no request is made and the stored status stands.
        if (TextUtils.isEmpty(MasterFeedConstants.PRIME_USER_STATUS_API)) {
            return;
        }
        postSubscriptionStatus(user, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse == null || !feedResponse.hasSucceeded()) {
                    return;
                }
                String status = getStatus((PrimeUserStateResponse) feedResponse.getBusinessObj());
                // The user is read again when the answer arrives, because the session may have
                // changed while the request ran; sign-out or a different ssoid drops the answer.
                User current = getCurrentUser();
                // the answer is for the user it was asked for
                if (status == null || current == null || !TextUtils.equals(current.getSsoid(), user.getSsoid())) {
                    return;
                }
                // The user is written back only when the code differs, but onStatusKnown runs
                // either way, so the savings step follows every usable answer.
                if (!status.equals(current.getPrimeProfile())) {
                    current.setPrimeProfile(status);
                    // Saved through TOISSOUtils, so every later getCurrentStatus sees the new
                    // code.
                    TOISSOUtils.setCurrentUser(current, TOIApplication.getAppContext());
                }
                onStatusKnown(current);
            }
        });
    }

    /**
     * The subscription-status request (MF tp_subscription_status): POSTs the user in PRDetailPlug's
     * body; the answer handed on is a PrimeUserStateResponse.
     */
    public static void postSubscriptionStatus(User user, FeedManager.OnDataProcessed onAnswer) {
        FeedParams.PostParamBuilder request = new FeedParams.PostParamBuilder(MasterFeedConstants.PRIME_USER_STATUS_API, onAnswer);
        request.setMimeType(HttpUtil.MIMETYPE.JSON);
        // The model class makes the JSON answer parse into PrimeUserStateResponse, which is why
        // both callers can cast getBusinessObj to it.
        request.setModelClassForJson(PrimeUserStateResponse.class);
        request.setRequestBodyString(PRDetailPlug.getJSONBody(user));
        FeedManager.getInstance().executeRequest(request.build());
    }

    /**
     * The status code in a subscription-status answer, or null when it says nothing: a user the
     * subscription service does not know is not prime ("0"), a blocked one is "9".
     */
    private static String getStatus(PrimeUserStateResponse state) {
        // Only an explicit false makes the answer unusable; a null success flag is treated as
        // usable.
        if (state == null || Boolean.FALSE.equals(state.getSuccess())) {
            return null;
        }
        PrimeUserStateResponse.SubscriptionStatusDTO dto = state.getSubscriptionStatusDTO();
        if (dto == null || dto.getPlanStatus() == null) {
            // Without a plan status, only an explicit false in the user flag gives "0"; a null
            // flag gives null, so the stored status stays.
            return Boolean.FALSE.equals(state.getBralaTroUser()) ? User.NOT_A_TIMES_PRIME_USER : null;
        }
        // Blocked wins over any plan status: a plan status of 2 with blocked true stores
        // User.USER_BLOCKED.
        if (Boolean.TRUE.equals(dto.getBlocked())) {
            return User.USER_BLOCKED;
        }
        // Any other plan status is stored as its decimal string, so 5 becomes "5", which the
        // status tests then compare with the User codes.
        return String.valueOf(dto.getPlanStatus());
    }

    /**
     * UA tags for the Prime feature, and whether the user is prime while it is on.
     */
    public static void updateUATags(boolean enable) {
        // getInstance(false) keeps this check free of the feature switch, so the enable argument
        // alone stands for the feature; exactly one of the two tags is always left set.
        if (enable && getInstance(false).isUserPrime()) {
            UATagUtil.addTag(UA_TAG_PRIME_ENABLED);
            UATagUtil.removeTag(UA_TAG_PRIME_DISABLED);
        } else {
            UATagUtil.addTag(UA_TAG_PRIME_DISABLED);
            UATagUtil.removeTag(UA_TAG_PRIME_ENABLED);
        }
    }

    public static void setWelcomeDialogHasShown(Context context, boolean shown) {
        TOISharedPreferenceUtil.writeToPrefrences(context, PREF_WELCOME_DIALOG_SHOWN, shown);
    }

    /**
     * Welcomes a prime user once (until setWelcomeDialogHasShown(false)).
     */
    public static void showWelcomeDialog(Context context) {
        // The dialog needs a live Activity, an active prime user with the feature on, and the
        // shown flag still unset.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()
                || !getInstance().isPrimeUser()
                || TOISharedPreferenceUtil.getBoolPrefrences(context, PREF_WELCOME_DIALOG_SHOWN, false)) {
            return;
        }
        // The flag is set before the dialog shows, so a second call while it is on screen returns
        // early instead of opening another one.
        setWelcomeDialogHasShown(context, true);
        String cta = nonNull(MasterFeedConstants.TOI_PLUS_WELCOME_POP_UP_CTA_TEXT);
        new AlertDialog.Builder(context)
                .setMessage(nonNull(MasterFeedConstants.TOI_PLUS_WELCOME_POP_UP_TEXT))
                .setPositiveButton(TextUtils.isEmpty(cta) ? context.getString(android.R.string.ok) : cta, null)
                .show();
    }

    /**
     * After a login started from a nudge: a prime user is welcomed, anyone else continues to the
     * SDK's subscription with the new session.
     */
    public static void showWelcomeDialogAfterLogin(Activity activity) {
        User user = getCurrentUser();
        if (user == null) {
            return;
        }
        // This uses isUserPrime, not isPrimeUser: with the feature off, a prime user is sent to
        // showWelcomeDialog, which then returns early because it checks isPrimeUser.
        if (getInstance().isUserPrime()) {
            showWelcomeDialog(activity);
        } else {
            getSdk(activity).subscribeLoggedInUser(activity, user.getUserDetailDTO(), user.getAppSessionDTO());
        }
    }
}
