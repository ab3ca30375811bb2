/*
 * Builds the SDK's payment API requests and turns their JSON replies into objects for the caller.
 * Each public method follows one pattern. It builds a query URL, usually with an rhash from
 * AppUtils.generateRhash over the user token and a '|'-joined list of request values. Where needed
 * it builds a JSON body through AuthUtils or Gson. It sends the request with VolleyManager under a
 * request tag and maps the reply in an anonymous JsonResponseCallback. Mapped replies go to
 * onSuccess, a mapping exception becomes onError(null), and transport errors pass their message
 * straight through. topUpWallet is the exception and forwards the raw JSON unparsed. The shared
 * gson field is replaced with a fresh Gson at the start of most calls and read by their response
 * handlers.
 */
package com.bralatro.android.timesprimesdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentCallback;
import com.bralatro.android.timesprimesdk.callbacks.PaymentDetailsCallback;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.DiscountDetails;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.MBKTopupResponseRequest;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsData;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsRequest;
import com.bralatro.android.timesprimesdk.models.PaymentResponse;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.UserCardDetails;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.models.WalletTopUpRequest;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;
import com.bralatro.android.timesprimesdk.utils.PaymentDetailsDeserializer;
import com.bralatro.android.timesprimesdk.utils.RsaEncryptor;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class PaymentApiClient {

    private static PaymentApiClient instance;
    private Gson gson;

    private PaymentApiClient() {
    }

    /**
     * Creates the single instance on first use, checking again inside the class lock so concurrent
     * first calls do not each construct one.
     */
    public static PaymentApiClient getInstance() {
        if (instance == null) {
            synchronized (PaymentApiClient.class) {
                if (instance == null) {
                    instance = new PaymentApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Checks an OTP the user entered. Here providerPojo carries the OTP itself: it is sent as the
     * otp parameter and included in the hash.
     */
    public void validateOtp(final Context context, AuthTokenData authTokenData, SampleAuthObj uidObject,
                            String providerPojo, String mobileNumber, String paymentProvider, String state,
                            String requestTag, final PaymentCallback callback) {

        gson = new Gson();
        // The hash input is uid|otp|mobile|provider, in that order, matching the query values. The
        // state parameter appended below is not part of it.
        String rHash = AppUtils.generateRhash(authTokenData.getUserToken(), uidObject.getUid() + "|" + providerPojo + "|" + mobileNumber
                + "|" + paymentProvider);

        String validationUrl = ApiConstants.validateOtpUrl + "?ssoId=" + uidObject.getUid() + "&otp=" + providerPojo + "&mobileNo="
                + mobileNumber + "&paymentProvider=" + paymentProvider + "&rhash=" + rHash;
        // Only this one provider value adds the state parameter.
        if(paymentProvider.equals("PaytmWallet")) {
            validationUrl = validationUrl + "&state=" + state;
        }
        final String requestUrl = validationUrl;
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("VALIDATE_OTP", 1, requestUrl, null, requestTag, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A reply that cannot be mapped onto GenericResponse is logged and reported as
                    // onError(null), so callers must handle a null error message. The other
                    // handlers below follow the same rule.
                    GenericResponse genericResponse = gson.fromJson(response.toString(), GenericResponse.class);
                    callback.onSuccess(genericResponse);
                } catch (Exception e) {
                    Logger.log("Exception validateOtpForUser " + e);
                    e.printStackTrace();
                    callback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Requests a payment-provider token for the user. The hash input is ssoId|provider, the same
     * two values sent in the query.
     */
    public void fetchToken(final Context context, AuthTokenData authTokenData, TPUser bralaTroUser,
                           String paymentProvider, String requestTag, final PaymentCallback callback) {

        gson = new Gson();

        String rHash = AppUtils.generateRhash(authTokenData.getUserToken(), bralaTroUser.getSsoid() + "|" + paymentProvider);

        String tokenUrl = ApiConstants.authTokenUrl + "?ssoId=" + bralaTroUser.getSsoid() + "&paymentProvider=" + paymentProvider +
                "&rhash=" + rHash;
        final String requestUrl = tokenUrl;
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("GET_TOKEN", 1, requestUrl, null, requestTag, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    GenericResponse genericResponse = gson.fromJson(response.toString(), GenericResponse.class);
                    callback.onSuccess(genericResponse);
                } catch (Exception e) {
                    Logger.log("Exception fetchBalance " + e);
                    e.printStackTrace();
                    callback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void validateCard(final Context context, AuthTokenData authTokenData, String creditCardNumber,
                             final PaymentCallback callback) {

        gson = new Gson();

        // The card number is RSA-encrypted with the key supplied in authTokenData. It is then
        // URL-encoded, because the ciphertext is sent as a query parameter.
        String rsaKey = authTokenData.getCardEncRsaKey();
        String creditCardNumberStr = null;
        if(creditCardNumber != null) {
            try {
                creditCardNumberStr = RsaEncryptor.encrypt(creditCardNumber, rsaKey);
                creditCardNumberStr = URLEncoder.encode(creditCardNumberStr, "utf-8");

            } catch (Exception e) {
                Logger.log("Exception cardValidation " + e);
                e.printStackTrace();
            }
        }

        String validationUrl = ApiConstants.cardValidationUrl + "?ccnum=" + creditCardNumberStr;

        final String requestUrl = validationUrl;
        // No request tag is passed here, unlike the other requests in this class.
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("CARD_VALIDATION", 1, requestUrl, null, null, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    GenericResponse genericResponse = gson.fromJson(response.toString(), GenericResponse.class);
                    callback.onSuccess(genericResponse);
                } catch (Exception e) {
                    Logger.log("Exception : cardValidation " + e);
                    e.printStackTrace();
                    callback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Computes the amounts for a plan purchase, builds the JSON body with
     * AuthUtils.buildPaymentData and posts it to the payment-init endpoint. couponData,
     * planDetailsData, userPoints and authTokenData are read unconditionally and must not be null.
     * creditCardFields is read here only for PayU when neither isDiscount nor forUpi is set.
     */
    public void initiatePayment(final Context context, AuthTokenData authTokenData, final String providerPojo, String token,
                                SampleAuthObj uidObject, TPUser bralaTroUser, String requestTag,
                                TPUserTimesPoints userPoints, TPPlanDetails planDetailsData, boolean isDiscount, String orderId,
                                UserCardDetails creditCardFields, String isNativeJson, String payuJsonStr, ValidateCouponResponseData couponData,
                                boolean isCardless, boolean forUpi, String upiDetails, String couponCode, DiscountDetails discountDetails, final PaymentCallback callback) {

        gson = new Gson();

        // Double.valueOf followed by String.valueOf turns each amount into a decimal string; for
        // example 499 becomes "499.0". These strings are what the hash and the body receive.
        String mrp = String.valueOf(Double.valueOf(planDetailsData.getAmount()));
        String awardedPoints = String.valueOf(Double.valueOf(userPoints.getTotalTimesPoints()));
        String minPoints = String.valueOf(Double.valueOf(userPoints.getTimesPointBalance()));
        // Stays "0.0" when the coupon amount is zero, so that case subtracts and hashes no coupon
        // discount.
        String discount = "0.0";

        if (couponData.getAmount() != 0) {
            discount = String.valueOf(Double.valueOf(couponData.getAmount()));
        }

        double eligibleAmount;
        double grossAmount = Double.valueOf(mrp);
        // The eligible amount is the price less the user's points balance; for example 499.0 -
        // 100.0 = 399.0.
        eligibleAmount = grossAmount - Double.valueOf(minPoints);

        // A coupon whose subtype is CASHBACK does not reduce the amount paid now, and neither does
        // one with an empty subtype. Any other subtype subtracts the coupon amount; for example
        // 399.0 - 50.0 = 349.0.
        if(!TextUtils.isEmpty(couponData.getSubType())) {
            if (!couponData.getSubType().equals("CASHBACK")) {
                eligibleAmount = eligibleAmount - Double.valueOf(discount);
            }
        }

        String outStandingAmount = eligibleAmount + "";

        // A positive extra discount is subtracted before converting to a string; for example 349.0
        // - 49.0 gives "300.0". A null, zero or negative discount keeps the eligible amount.
        if(discountDetails != null) {
            if(discountDetails.getDiscount() > 0) {
                outStandingAmount = Double.valueOf(eligibleAmount) - discountDetails.getDiscount() + "";
            }
        }

        // For the points provider, both the points spent and the points awarded equal the price,
        // minus a non-CASHBACK coupon; for example 499.0 - 50.0 gives "449.0". The outstanding
        // amount becomes zero. This overrides the values computed above, including any extra
        // discount.
        if (providerPojo.equals("TimesPoint")) {
            if (couponData.getAmount() != 0) {
                if(!TextUtils.isEmpty(couponData.getSubType())) {
                    if (!couponData.getSubType().equals("CASHBACK")) {
                        minPoints = String.valueOf(Double.valueOf(mrp) - Double.valueOf(discount));
                        awardedPoints = String.valueOf(Double.valueOf(mrp) - Double.valueOf(discount));
                    } else {
                        minPoints = mrp;
                        awardedPoints = minPoints;
                    }
                } else {
                    minPoints = mrp;
                    awardedPoints = minPoints;
                }
            } else {
                minPoints = mrp;
                awardedPoints = minPoints;
            }
            outStandingAmount = "0.0";
        } else if (providerPojo.equals("GiftCoupon")) {
            outStandingAmount = "0.0";
            awardedPoints = "0.0";
            minPoints = "0.0";
        }

        // The payment mode sent in the body is "wallet" for every provider except PayU. For PayU,
        // the discount flag selects "NB", otherwise forUpi selects "UPI", otherwise the card's own
        // mode is used.
        String wallet = "wallet";

        if(providerPojo.equals("PayU")) {
            wallet = isDiscount ? "NB" : forUpi ? "UPI" : creditCardFields.getCard_mode();
        }

        String jsonReq = AuthUtils.buildPaymentData(mrp, minPoints, awardedPoints, outStandingAmount, providerPojo,
                wallet, isNativeJson, orderId, upiDetails, couponCode, uidObject, bralaTroUser, userPoints, creditCardFields,
                planDetailsData, couponData, authTokenData, forUpi, isDiscount, discountDetails);

        // The hash input is mrp|minPoints|outstanding|provider|discount, built from the final
        // values after the provider-specific overrides above, so it matches what the body carries.
        String rHash = AppUtils.generateRhash(authTokenData.getUserToken(), mrp + "|" + minPoints + "|" + outStandingAmount + "|" + providerPojo + "|" + discount);

        // The extra query parameters are appended independently, each by its own condition.
        // isCardless and forUpi each add their own paymentType parameter.
        String paymentInitUrl = ApiConstants.paymentInitUrl + "?rhash=" + rHash + "&paymentProvider=" + providerPojo;
        if(providerPojo.equals("PaytmWallet")) {
            paymentInitUrl = paymentInitUrl + "&saveCardId=" + token;
        }
        if(providerPojo.equals("PayU")) {
            paymentInitUrl = paymentInitUrl + "&requestType=" + payuJsonStr;
        }
        if(isCardless) {
            paymentInitUrl = paymentInitUrl + "&paymentType=ATM_PIN";
        }
        if(forUpi) {
            paymentInitUrl = paymentInitUrl + "&paymentType=" + upiDetails;
        }
        final String requestUrl = paymentInitUrl;
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("PAYMENT_INIT", 1, requestUrl, jsonReq, requestTag, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    GenericResponse genericResponse = gson.fromJson(response.toString(), GenericResponse.class);
                    callback.onSuccess(genericResponse);
                } catch (Exception e) {
                    Logger.log("Exception paymentInitialization " + e);
                    e.printStackTrace();
                    callback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Asks the server to send an OTP, hashing mobile|provider. orderId is added only for PayU.
     * token goes to VolleyManager in the request-tag position.
     */
    public void generateOtp(final Context context, AuthTokenData authTokenData, String mobileNumber,
                            String paymentProvider, String token, String orderId, final PaymentCallback callback) {

        gson = new Gson();

        String rHash = AppUtils.generateRhash(authTokenData.getUserToken(), mobileNumber + "|" + paymentProvider);

        String generateOtpUrl = ApiConstants.generateOtpUrl + "?mobileNo=" + mobileNumber + "&paymentProvider=" + paymentProvider +
                "&rhash=" + rHash;

        if(paymentProvider.equals("PayU")) {
            generateOtpUrl = generateOtpUrl + "&orderId=" + orderId;
        }

        final String requestUrl = generateOtpUrl;
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("GENERATE_OTP", 1, requestUrl, null, token, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    GenericResponse genericResponse = gson.fromJson(response.toString(), GenericResponse.class);
                    callback.onSuccess(genericResponse);
                } catch (Exception e) {
                    Logger.log("Exception generateOtpForUser " + e);
                    e.printStackTrace();
                    callback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The final payment step. AuthUtils builds both the JSON body and the full URL with its
     * parameters from the same order, provider, coupon and source values, and flag is used as the
     * request tag.
     */
    public void proceedToPay(final Context context, AuthTokenData authTokenData, String orderId, String userInfo,
                             String paymentProvider, String platform,
                             String paymentMethod, String purchaseId, String couponCode, String token,
                             final String flag, final String source, final boolean isCardless, String paymentDetails,
                             PaymentCallback callback) {

        gson = new Gson();

        String jsonRequest = AuthUtils.buildProceedToPayData(orderId, userInfo, paymentProvider, platform,
                paymentMethod, purchaseId, couponCode, token, source, paymentDetails, isCardless);

        String proceedToPayURL = AuthUtils.buildProceedToPayUrl(AuthUtils.buildProceedParams(authTokenData, paymentMethod, platform, token,
                couponCode, purchaseId, orderId, source, paymentProvider, userInfo), orderId, source, paymentDetails, isCardless);

        // callback is not declared final, so it is copied into a final local that the anonymous
        // handler can capture.
        final PaymentCallback fCallback = callback;
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("PROCEED_TO_PAY_TAG", 1, proceedToPayURL, jsonRequest, flag, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    GenericResponse genericResponse = gson.fromJson(response.toString(), GenericResponse.class);
                    fCallback.onSuccess(genericResponse);
                } catch (Exception e) {
                    Logger.log("Exception proceedToPay " + e);
                    e.printStackTrace();
                    fCallback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                fCallback.onError(error);
            }
        });
    }

    public void confirmTopUp(final Context context, AuthTokenData authTokenData, String paymentProvider, HashMap<String, String> params,
                             String requestTag, MBKTopupResponseRequest webJson, String txnId, String path,
                             final PaymentCallback callback) {

        gson = new Gson();

        // The body is built from the provider's own response object, the extra params, txnId and
        // path.
        final String walletDetails = AuthUtils.buildConfirmTopUpData(paymentProvider, webJson, params, txnId, path);

        // Only the one provider matched below gets a hash, computed over txnId|path|status, and
        // that case needs a non-null webJson. Every other provider sends rhash with an empty
        // value.
        String rHash = "";
        if(paymentProvider.equals("MobiKwikWallet")) {
            rHash = AppUtils.generateRhash(authTokenData.getUserToken(), txnId + "|" + path + "|" + webJson.getStatus());
        }

        String confirmUrl = ApiConstants.topUpResponseUrl + "?rhash=" + rHash + "&paymentProvider=" + paymentProvider;

        final String requestUrl = confirmUrl;
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("TOP_UP_CONFIRMATION", 1, requestUrl, walletDetails, requestTag, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    GenericResponse genericResponse = gson.fromJson(response.toString(), GenericResponse.class);
                    callback.onSuccess(genericResponse);
                } catch (Exception e) {
                    Logger.log("Exception webTopUpConfirmation " + e);
                    e.printStackTrace();
                    callback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Fetches the payment options for a plan. The body is the PaymentDetailsRequest from
     * AuthUtils, serialized with plain Gson and sent without an rhash.
     */
    public void getPaymentDetails(final Context context, TPPlanDetails planDetails, SampleAuthObj uidObject,
                                  String requestTag, String planId, String paymentProvider,
                                  boolean couponApplied, final PaymentDetailsCallback callback) {

        gson = new Gson();

        PaymentDetailsRequest paymentDetailsRequest = AuthUtils.buildPaymentDetailsRequest(planDetails, uidObject, planId, paymentProvider, couponApplied);

        String requestUrl = ApiConstants.paymentDetailsUrl;
        String jsonRequest = gson.toJson(paymentDetailsRequest, PaymentDetailsRequest.class);

        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("PAYMENT_DETAILS_TAG", 1, requestUrl, jsonRequest, requestTag, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A separate Gson with PaymentDetailsDeserializer registered parses the reply.
                    // The same JSON is read twice: once as PaymentResponse for the status code and
                    // once as PaymentDetailsData, and the code from the first is then set on the
                    // second.
                    Gson gson = new GsonBuilder().
                            registerTypeAdapter(PaymentDetailsData.class, new PaymentDetailsDeserializer()).create();
                    PaymentResponse paymentResponse = gson.fromJson(response.toString(), PaymentResponse.class);
                    PaymentDetailsData paymentDetailsData = gson.fromJson(response.toString(), PaymentDetailsData.class);
                    paymentDetailsData.setStatusCode(paymentResponse.getStatusCode());
                    Logger.log("getPaymentDetails onResponse " + paymentDetailsData);
                    callback.onSuccess(paymentDetailsData);
                } catch (Exception e) {
                    Logger.log("Exception : getPaymentDetails " + e);
                    callback.onError(null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Starts a wallet top-up. requestTag is used as data here: it is hashed as
     * amount|uid|requestTag and passed to buildWalletTopUpRequest. tag is the request tag given to
     * VolleyManager, and source is sent as paymentProvider.
     */
    public void topUpWallet(final Context context, String requestTag, AuthTokenData authTokenData, String amount,
                            SampleAuthObj uidObj, String source,
                            String tag, String orderId, String ctaTrack, UserCardDetails userCardDetails,
                            final JsonResponseCallback callback) {

        gson = new Gson();

        String rHash = AppUtils.generateRhash(authTokenData.getUserToken(), amount + "|" + uidObj.getUid() + "|" + requestTag);

        String walletUrl = ApiConstants.topUpMoneyUrl + "?rhash=" + rHash + "&paymentProvider=" + source;
        WalletTopUpRequest walletTopUpRequest = AuthUtils.buildWalletTopUpRequest(amount, requestTag, ctaTrack, orderId, userCardDetails, authTokenData);

        String jsonReq = gson.toJson(walletTopUpRequest, WalletTopUpRequest.class);

        final String requestUrl = walletUrl;
        // The reply is handed to the caller's JsonResponseCallback without parsing, so mapping the
        // result and handling its errors is left to the caller.
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("TOPUP", 1, requestUrl, jsonReq, tag, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}
