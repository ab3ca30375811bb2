/*
 * Process-wide entry point of the subscription SDK. setParams stores merchant credentials, fetches
 * card regex data and marquee offers, and creates the Gson, preferences and loading dialog that
 * the other methods use, so it must run first. proceedToPay, buySubscription, giveTrial and
 * subscribeLoggedInUser each tag the campaign map, send a launch analytics event and convert the
 * host app's user and session objects to a TPUser. Each then opens the payment screen, opens the
 * value proposition screen, or fetches plans and starts a trial. Trial results reach callers
 * through SubscriptionCallback with codes 100 to 104, and offer results through OffersCallback
 * with 105.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.login.nativesso.model.LoginInfo;
import com.login.nativesso.model.UserDetails;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.SubscriptionInitCallback;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.RegexResponse;
import com.bralatro.android.timesprimesdk.models.RegexResponseData;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.SubscriptionInitResponse;
import com.bralatro.android.timesprimesdk.models.SubscriptionOffersResponse;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.network.AnalyticsTracker;
import com.bralatro.android.timesprimesdk.network.SubscriptionService;
import com.bralatro.android.timesprimesdk.network.VolleyManager;
import com.bralatro.android.timesprimesdk.paymentOptions.PaymentMethodsActivity;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;
import com.bralatro.android.timesprimesdk.utils.PreferencesHelper;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import sdk.core.base.callback.BaseCallback;
import sdk.core.base.callback.SdkFailure;

public class TPSDKUtil {
    /**
     * Campaign tags for analytics. setParams replaces it with an empty map, and the three public
     * flows replace it with the caller's map. subscribeLoggedInUser reads it and needs it
     * non-null.
     */
    public static HashMap<String, String> cMap;
    public static String mId;
    public static String mSecret;
    public static RegexResponseData regexResponseData;
    private static TPSDKUtil tpsdkUtil;
    private Context mContext;
    /**
     * Holds the offers from the last successful fetch or from the cache. It is null after a failed
     * fetch, in which case showValueProp rebuilds it.
     */
    private SubscriptionOffersResponse offersResponse;
    private Gson gson;
    private PreferencesHelper prefManager;
    /**
     * Created in requestPrimeOffers and also dismissed by SubscriptionPlansCallback. Methods that
     * show it need setParams to have run.
     */
    LoadingDialog progressDialog;

    private TPSDKUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept, as its application context; contexts passed in
     * later calls are ignored.
     */
    public static TPSDKUtil getInstance(Context context) {
        if (tpsdkUtil == null) {
            tpsdkUtil = new TPSDKUtil(context);
        }
        return tpsdkUtil;
    }


    /**
     * Resolves a style name in this package to its resource id and saves it for applyStoredTheme
     * in BaseActivity2. An empty name, or a name with no matching style (id 0), leaves the stored
     * theme unchanged. prefManager is created in requestPrimeOffers, so this depends on setParams
     * having run.
     */
    public void setCustomTheme(Activity activity, String style_id) {
        if (!TextUtils.isEmpty(style_id)) {
            int style_name = activity.getResources().getIdentifier(style_id, "style", activity.getPackageName());
            if (style_name != 0) {
                prefManager.writeInt("STYLE_NAME", style_name);
            }
        }
    }

    public void setParams(String merchantId, String merchantSecret, OffersCallback callback) {
        mId = merchantId;
        mSecret = merchantSecret;
        cMap = new HashMap<>();
        // These calls are ordered: regexTask creates the Gson that the offer callbacks parse with,
        // and requestPrimeOffers creates prefManager and progressDialog. Both requests answer
        // asynchronously, so the callback can fire after setParams returns.
        installProvider();
        regexTask();
        requestPrimeOffers(callback);
    }

    private void installProvider() {
        try {
            // Updates the security provider through Google Play services. A failure is only
            // printed, and setup carries on.
            ProviderInstaller.installIfNeeded(mContext.getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void requestPrimeOffers(OffersCallback callback) {
        prefManager = new PreferencesHelper(mContext);
        progressDialog = new LoadingDialog(mContext, true, false, null);
        progressDialog.showDialog();
        VolleyManager.getInstance(mContext).sendRequest("MARQUEE_OFFER", 0, ApiConstants.offeringsUrl, "", "", new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    SubscriptionOffersResponse subscriptionOffersResponse = gson.fromJson(response.toString(), SubscriptionOffersResponse.class);
                    // On success the raw JSON is cached under MARQUEE_OFFERS, so onError and
                    // showValueProp can rebuild the offers later. A response whose success flag is
                    // false clears offersResponse and reports 105.
                    if (subscriptionOffersResponse.isSuccess()) {
                        offersResponse = subscriptionOffersResponse;
                        prefManager.writeString("MARQUEE_OFFERS", response.toString());
                        callback.onSuccess();
                    } else {
                        offersResponse = null;
                        callback.onFailure(105, "VALUE_PROPOSITION_DATA_NOT_FETCHED");
                    }
                } catch (Exception ex) {
                    // A parse error also reports 105 but, unlike the unsuccessful branch, leaves
                    // offersResponse as it was.
                    Logger.log("Exception : " + ex);
                    callback.onFailure(105, "VALUE_PROPOSITION_DATA_NOT_FETCHED");
                }
                // Runs after the success branch, the failure branch and a caught exception alike,
                // closing the dialog shown before the request.
                progressDialog.dismissDialog();
            }

            @Override
            public void onError(String response) {
                // Fall back to the offers cached by the last successful request
                if (!TextUtils.isEmpty(prefManager.readString("MARQUEE_OFFERS"))) {
                    Logger.log(prefManager.readString("MARQUEE_OFFERS"));
                    offersResponse = gson.fromJson(prefManager.readString("MARQUEE_OFFERS"), SubscriptionOffersResponse.class);
                    callback.onSuccess();
                } else {
                    offersResponse = null;
                    callback.onFailure(105, "VALUE_PROPOSITION_DATA_NOT_FETCHED");
                }
                progressDialog.dismissDialog();
            }
        });
    }

    private void regexTask() {
        gson = new Gson();
        // Until the response arrives, this placeholder has empty card-regex and text-property
        // maps. A network error replaces it with a bare RegexResponseData without those maps, and
        // a parse error leaves the previous value in place.
        regexResponseData = new RegexResponseData();
        regexResponseData.setCardRegexMap(new HashMap<>());
        regexResponseData.setTextProperties(new HashMap<>());
        VolleyManager.getInstance(mContext).sendRequest("REGEX", 0, ApiConstants.appPropertiesUrl, null, null, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    regexResponseData = gson.fromJson(response.toString(), RegexResponse.class).getData();
                } catch (Exception ex) {
                    Logger.log("Exception : " + ex);
                }
            }

            @Override
            public void onError(String response) {
                regexResponseData = new RegexResponseData();
            }
        });
    }

    public void sendGAEvent(Activity activity, String category, String action, String label) {
        AnalyticsTracker.getInstance(activity.getApplicationContext()).sendLabelEvent(category, action, label, "");
    }

    public void proceedToPay(Activity activity, UserDetails getUserDetailDTO, LoginInfo appSessionDTO, HashMap<String, String> campaignDataMap) {
        // The caller's map must not be null: these four tags are written into it, and the same map
        // is then kept as cMap.
        campaignDataMap.put("gaCampaignSource", "Referral");
        campaignDataMap.put("gaCampaignMedium", "TOI");
        campaignDataMap.put("gaICampaignName", "Subscribe_now");
        campaignDataMap.put("gaCampaignId", "Article_Unlock");

        cMap = campaignDataMap;
        sendEvent(activity);

        TPUser tpUser = new TPUser();
        // With both user details and a session, the user is validated for direct payment. Missing
        // either one opens the value proposition screen as logged out.
        if (getUserDetailDTO != null) {
            Logger.log("GetUserDetailDTO :" + gson.toJson(getUserDetailDTO, UserDetails.class));
            tpUser = AuthUtils.toTPUser(getUserDetailDTO);
            if (appSessionDTO != null) {
                Logger.log("AppSessionDTO : received");
                tpUser.setTicketId(appSessionDTO.getUserId());
                validateUserLogin(activity, tpUser, true);
            } else {
                showValueProp(activity, false, tpUser);
            }
        } else {
            showValueProp(activity, false, tpUser);
        }
    }

    /**
     * Same flow as proceedToPay except for the campaign name and a purchase flag of false. A
     * validated user therefore lands on the value proposition screen as logged in, not on
     * payments.
     */
    public void buySubscription(Activity activity, UserDetails getUserDetailDTO, LoginInfo appSessionDTO, HashMap<String, String> campaignDataMap) {
        campaignDataMap.put("gaCampaignSource", "Referral");
        campaignDataMap.put("gaCampaignMedium", "TOI");
        campaignDataMap.put("gaICampaignName", "Value_Prop");
        campaignDataMap.put("gaCampaignId", "Article_Unlock");

        cMap = campaignDataMap;
        sendEvent(activity);

        TPUser tpUser = new TPUser();
        if (getUserDetailDTO != null) {
            Logger.log("GetUserDetailDTO :" + gson.toJson(getUserDetailDTO, UserDetails.class));
            tpUser = AuthUtils.toTPUser(getUserDetailDTO);
            if (appSessionDTO != null) {
                Logger.log("AppSessionDTO : received");
                tpUser.setTicketId(appSessionDTO.getUserId());
                validateUserLogin(activity, tpUser, false);
            } else {
                showValueProp(activity, false, tpUser);
            }
        } else {
            showValueProp(activity, false, tpUser);
        }
    }

    /**
     * Reports only through callback and opens no screen itself. It gives 100 without user details,
     * 101 without a session and 102 without a mobile number. Otherwise it fetches plans with
     * loggedIn true: a non-trial plan, a paid init or a service error give 103, a server failure
     * gives 104, and a free init calls onSuccess.
     */
    public void giveTrial(final Activity activity, UserDetails getUserDetailDTO, LoginInfo appSessionDTO, HashMap<String, String> campaignDataMap, final SubscriptionCallback callback) {
        campaignDataMap.put("gaCampaignSource", "Referral");
        campaignDataMap.put("gaCampaignMedium", "TOI");
        campaignDataMap.put("gaICampaignName", "Free_Trial");
        campaignDataMap.put("gaCampaignId", "Article_Unlock");

        cMap = campaignDataMap;
        sendEvent(activity);

        if (getUserDetailDTO != null) {
            Logger.log("GetUserDetailDTO :" + gson.toJson(getUserDetailDTO, UserDetails.class));
            final TPUser tpUser = AuthUtils.toTPUser(getUserDetailDTO);
            if (appSessionDTO != null) {
                Logger.log("AppSessionDTO : received");
                tpUser.setTicketId(appSessionDTO.getUserId());
                if (TextUtils.isEmpty(tpUser.getMobileNumber())) {
                    callback.onFailure(102, "PHONE_NO_NOT_PROVIDED");
                } else {
                    // This anonymous wrapper forwards onSuccess and onFailure unchanged and drops
                    // onSdkFailure.
                    requestSubscriptionPlans(activity, tpUser, true, new SubscriptionCallback() {
                        @Override
                        public void onFailure(int error, String message) {
                            callback.onFailure(error, message);
                        }

                        @Override
                        public void onSuccess() {
                            callback.onSuccess();
                        }

                        @Override
                        public void onSdkFailure(SdkFailure failure) {

                        }
                    });
                }
            } else {
                callback.onFailure(101, "APP_SESSION_NOT_PROVIDED");
            }
        } else {
            callback.onFailure(100, "USER_DETAILS_NOT_PROVIDED");
        }
    }

    private void sendEvent(Activity activity) {
        AnalyticsTracker.getInstance(activity.getApplicationContext()).sendLabelEvent("TOI", "Launch", "", "");
    }

    private void validateUserLogin(Activity activity, TPUser tpUser, boolean purchase) {
        // A user without a mobile number always goes to the value proposition screen as logged
        // out. Otherwise purchase true opens payments, and false opens the value proposition as
        // logged in.
        if (TextUtils.isEmpty(tpUser.getMobileNumber())) {
            showValueProp(activity, false, tpUser);
        } else {
            if (purchase) {
                showPayments(activity, tpUser);
            } else {
                showValueProp(activity, true, tpUser);
            }
        }
    }

    public void subscribeLoggedInUser(Activity activity, UserDetails getUserDetailDTO, LoginInfo appSessionDTO) {
        // Writes into the existing cMap, not a caller's map, so setParams or an earlier flow must
        // already have set it.
        cMap.put("gaCampaignSource", "Referral");
        cMap.put("gaCampaignMedium", "TOI");
        cMap.put("gaICampaignName", "Subscribe_now");
        cMap.put("gaCampaignId", "Article_Unlock");

        sendEvent(activity);

        TPUser tpUser = new TPUser();
        // The dialog stays open through the plan and init requests, whose handlers dismiss it
        // before moving on.
        progressDialog.showDialog();
        if (getUserDetailDTO != null) {
            Logger.log("GetUserDetailDTO :" + gson.toJson(getUserDetailDTO, UserDetails.class));
            tpUser = AuthUtils.toTPUser(getUserDetailDTO);
            if (appSessionDTO != null) {
                Logger.log("AppSessionDTO : received");
                tpUser.setTicketId(appSessionDTO.getUserId());
                // Passes loggedIn false with a null callback, so every outcome opens a screen and
                // none calls back.
                requestSubscriptionPlans(activity, tpUser, false, null);
            } else {
                showValueProp(activity, false, tpUser);
            }
        } else {
            showValueProp(activity, false, tpUser);
        }
    }

    private void requestSubscriptionPlans(final Activity activity, final TPUser tpUser, final boolean loggedIn, final SubscriptionCallback callback) {
        SubscriptionService.getInstance().getPlans(activity, tpUser, true,
                new SubscriptionPlansCallback(this, activity, tpUser, loggedIn, callback));
    }

    final void requestSubscription(final Activity activity, final TPPlanDetails tpPlanDetails, final TPUser tpUser, final boolean loggedIn, final SubscriptionCallback callback) {
        // The auth object is built from the user and the current time in milliseconds, taken when
        // the request is made.
        SampleAuthObj hmacParams = AuthUtils.createAuthObject(activity, tpUser, Calendar.getInstance().getTimeInMillis());
        SubscriptionService.getInstance().initSubscription(activity, tpUser, tpPlanDetails, hmacParams, new SubscriptionInitCallback() {
            @Override
            public void onSuccess(SubscriptionInitResponse subscriptionInitResponse) {
                progressDialog.dismissDialog();
                // If payment is required, a caller gets 103. Otherwise the subscription id, plan
                // code, variant id and amount are copied into tpPlanDetails and payments open. No
                // payment needed means the trial was granted: onSuccess for a caller, or the
                // success result screen.
                if (subscriptionInitResponse.isPaymentRequired()) {
                    if (loggedIn) {
                        callback.onFailure(103, "FREE_TRIAL_ALREADY_PROVIDED");
                    } else {
                        tpPlanDetails.setUserSubscriptionId(subscriptionInitResponse.getUserSubscriptionId());
                        tpPlanDetails.setPlanCode(subscriptionInitResponse.getPlanId());
                        tpPlanDetails.setVariantId(subscriptionInitResponse.getVariantId());
                        tpPlanDetails.setAmount(subscriptionInitResponse.getPaymentAmount());
                        showPayments(activity, tpUser);
                    }
                } else {
                    if (loggedIn) {
                        callback.onSuccess();
                    } else {
                        AppUtils.showSubscriptionResult(activity, "SUCCESS", "", tpUser, true, "");
                    }
                }
            }

            @Override
            public void onError(String s) {
                progressDialog.dismissDialog();
                if (loggedIn) {
                    callback.onFailure(103, "FREE_TRIAL_ALREADY_PROVIDED");
                } else {
                    showValueProp(activity, true, tpUser);
                }
            }

            @Override
            public void onFailure() {
                progressDialog.dismissDialog();
                if (loggedIn) {
                    callback.onFailure(104, "SERVER_ERROR");
                } else {
                    showValueProp(activity, true, tpUser);
                }
            }
        });
    }

    private void showPayments(Activity activity, TPUser tpUser) {
        // Any letter case of "true" in is_production_env selects production, for example "TRUE".
        // Any other value, such as "yes", selects test.
        boolean prodEnv = activity.getString(R.string.is_production_env).equalsIgnoreCase("true");

        CPayuConfig payuConfig = new CPayuConfig();
        // 0 selects the production environment, 1 the test one
        payuConfig.setEnvironment(prodEnv ? 0 : 1);

        Intent intent = new Intent(activity, PaymentMethodsActivity.class);
        intent.putExtra("PROCEED_TO_PAY", true);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("TP_USER", tpUser);
        // showValueProp uses the same request code 152, so results from either screen arrive under
        // the same code.
        activity.startActivityForResult(intent, 152);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    final void showValueProp(Activity activity, boolean isLogged, TPUser tpUser) {
        Intent intent = new Intent(activity, ValuePropActivity.class);
        intent.putExtra("USER_LOGGED_IN", isLogged);
        intent.putExtra("TP_USER", tpUser);
        intent.putExtra("MERCHANT_ID", mId);
        intent.putExtra("MERCHANT_SECRET", mSecret);
        // Offers come from memory, else from the cached JSON, else an empty response. The result
        // is saved back into offersResponse so later calls skip the lookup. prefManager must
        // already exist.
        if (offersResponse != null) {
            intent.putExtra("MARQUEE_OFFERS", offersResponse);
        } else {
            if (!TextUtils.isEmpty(prefManager.readString("MARQUEE_OFFERS"))) {
                offersResponse = gson.fromJson(prefManager.readString("MARQUEE_OFFERS"), SubscriptionOffersResponse.class);
                intent.putExtra("MARQUEE_OFFERS", offersResponse);
            } else {
                offersResponse = new SubscriptionOffersResponse();
                intent.putExtra("MARQUEE_OFFERS", offersResponse);
            }
        }
        activity.startActivityForResult(intent, 152);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Result of the offers fetch started by setParams; failures carry code 105.
     */
    public interface OffersCallback extends BaseCallback {
        void onSuccess();

        void onFailure(int error, String message);
    }

    /**
     * Result of giveTrial; failures carry a code from 100 to 104 with a matching message.
     */
    public interface SubscriptionCallback extends BaseCallback {
        void onSuccess();

        void onFailure(int error, String message);
    }
}
