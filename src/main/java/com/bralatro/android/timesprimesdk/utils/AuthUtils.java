/*
 * Turns the sign-in profile and the plan and payment state into the bodies, query maps and URLs of
 * the subscription and payment calls. A user usually comes from toTPUser, and createAuthObject
 * signs the user, device and time with the merchant secret through AppUtils.generateRhash.
 * getPlanDetails reduces a plans response to a TPPlanDetails. That object then feeds the init,
 * coupon, payment-details and payment-init bodies, and the proceed-to-pay parameters and URL come
 * after. The static merchant id and secret in TPSDKUtil are read here, so they must be set before
 * any signed or merchant-tagged request is built. updateUser is the only method that writes state,
 * to the SDK's preferences.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.activities.TPSDKUtil;
import com.bralatro.android.timesprimesdk.models.AuthTokenData;
import com.bralatro.android.timesprimesdk.models.CreditCardObject;
import com.bralatro.android.timesprimesdk.models.DiscountDetails;
import com.bralatro.android.timesprimesdk.models.GCDetails;
import com.bralatro.android.timesprimesdk.models.GetAllCouponsRequest;
import com.bralatro.android.timesprimesdk.models.MBKTopupResponseRequest;
import com.bralatro.android.timesprimesdk.models.PGTransactionDetails;
import com.bralatro.android.timesprimesdk.models.PaymentDetailsRequest;
import com.bralatro.android.timesprimesdk.models.PaymentInitRequest;
import com.bralatro.android.timesprimesdk.models.PaymentInitTransaction;
import com.bralatro.android.timesprimesdk.models.PlanDTOList;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansRequest;
import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansResponse;
import com.bralatro.android.timesprimesdk.models.SubscriptionInitRequest;
import com.bralatro.android.timesprimesdk.models.SubscriptionUser;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPSubscriptionDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TPUserTimesPoints;
import com.bralatro.android.timesprimesdk.models.TimesPointTransactionDetails;
import com.bralatro.android.timesprimesdk.models.TrialUser;
import com.bralatro.android.timesprimesdk.models.UserCardDetails;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.models.Variants;
import com.bralatro.android.timesprimesdk.models.WalletTopUpRequest;
import com.login.nativesso.model.UserDetails;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the SDK's request bodies and signed auth objects from the user, plan and payment data.
 */
public class AuthUtils {

    /**
     * These fixed values go out as business, merchant, product, channel, platform or device type
     * in every request built here. Changing one changes them all.
     */
    private static final String BUSINESS = "TIMES_PRIME";
    private static final String CHANNEL = "TOI";
    private static final String PLATFORM = "ANDROID";

    /** The subscription user of the sign-in profile; its mobile is the first verified one. */
    public static TPUser toTPUser(UserDetails userDetails) {
        // A null userDetails throws a NullPointerException on the first getter.
        TPUser tpUser = new TPUser();
        tpUser.setSsoid(userDetails.getUserId());
        tpUser.setFirstName(userDetails.getFirstName());
        tpUser.setLastName(userDetails.getLastName());
        tpUser.setEmailId(userDetails.getEmailId());
        tpUser.setImgUrl(userDetails.getImgUrl());
        tpUser.setCity(userDetails.getCity());
        tpUser.setDob(userDetails.getDob());
        tpUser.setGender(userDetails.getGender());
        tpUser.setPrimeProfile(userDetails.getPrimeProfile());
        tpUser.setFbConnected(userDetails.isFbConnected());
        tpUser.setGpConnected(userDetails.isGpConnected());
        // The mobile list maps numbers to statuses. The first entry whose status is "verified",
        // ignoring case, wins in the map's iteration order. With no verified entry, the mobile
        // number is left unset.
        if (userDetails.getMobileList() != null) {
            for (Map.Entry<String, String> entry : userDetails.getMobileList().entrySet()) {
                if ("verified".equalsIgnoreCase(entry.getValue())) {
                    tpUser.setMobileNumber(entry.getKey());
                    break;
                }
            }
        }
        return tpUser;
    }

    /** The auth object of a request: user, merchant and time, signed with the merchant secret. */
    public static SampleAuthObj createAuthObject(Context context, TPUser user, long timeStamp) {
        String deviceId = DeviceUtils.getDeviceId(context);
        String appVersion = DeviceUtils.getAppVersion(context);
        String uid = user.getSsoid();
        // The fields are joined in this fixed order with '|'. String concatenation turns a null
        // into the text "null", so a user without a ticket signs
        // "uid|mobile|device|null|time|merchant".
        String data = uid + "|" + user.getMobileNumber() + "|" + deviceId + "|" + user.getTicketId() + "|" + timeStamp + "|" + TPSDKUtil.mId;
        // An empty merchant secret gives an empty hash, through generateRhash.
        String hash = AppUtils.generateRhash(TPSDKUtil.mSecret, data);
        return new SampleAuthObj(uid, user.getMobileNumber(), user.getEmailId(), deviceId, user.getTicketId(),
                String.valueOf(timeStamp), TPSDKUtil.mId, appVersion, null, null, hash);
    }

    private static SubscriptionUser toSubscriptionUser(TPUser user) {
        SubscriptionUser subscriptionUser = new SubscriptionUser();
        // A null user gives an empty SubscriptionUser instead of throwing, so a plans request can
        // be built before a user is known.
        if (user == null) return subscriptionUser;
        subscriptionUser.setSsoid(user.getSsoid());
        subscriptionUser.setTicketId(user.getTicketId());
        subscriptionUser.setMobileNumber(user.getMobileNumber());
        subscriptionUser.setEmailId(user.getEmailId());
        subscriptionUser.setFirstName(user.getFirstName());
        subscriptionUser.setLastName(user.getLastName());
        subscriptionUser.setPrimeProfile(user.getPrimeProfile());
        return subscriptionUser;
    }

    /** withFewDetails asks for the plan CTA texts too. */
    public static SubscriptionGetPlansRequest buildGetPlansRequest(TPUser user, boolean withFewDetails) {
        SubscriptionGetPlansRequest request = new SubscriptionGetPlansRequest();
        request.setBusiness(BUSINESS);
        request.setChannel(CHANNEL);
        request.setCountry("IN");
        request.setPlanCTA(withFewDetails);
        request.setUser(toSubscriptionUser(user));
        return request;
    }

    public static SubscriptionInitRequest buildSubscriptionInitRequest(TPUser user, TPPlanDetails planDetails, SampleAuthObj sampleAuthObj) {
        SubscriptionInitRequest request = new SubscriptionInitRequest();
        // The plan's own business is used when present. Otherwise the fixed one is.
        request.setBusiness(planDetails.getBusiness() != null ? planDetails.getBusiness() : BUSINESS);
        request.setChannel(CHANNEL);
        request.setPlatform(PLATFORM);
        request.setPlanId(planDetails.getPlanCode());
        request.setVariantId(planDetails.getVariantId());
        request.setPlanType(planDetails.getPlanType());
        request.setDurationDays(planDetails.getDuration());
        request.setPrice(planDetails.getAmount());
        // The user is copied field by field, as in toSubscriptionUser. Unlike there, a null user
        // throws a NullPointerException here.
        TrialUser trialUser = new TrialUser();
        trialUser.setSsoid(user.getSsoid());
        trialUser.setTicketId(user.getTicketId());
        trialUser.setMobileNumber(user.getMobileNumber());
        trialUser.setEmailId(user.getEmailId());
        trialUser.setFirstName(user.getFirstName());
        trialUser.setLastName(user.getLastName());
        trialUser.setPrimeProfile(user.getPrimeProfile());
        request.setUser(trialUser);
        return request;
    }

    /** The first plan's first variant, as the plan details the payment screens carry. */
    public static TPPlanDetails getPlanDetails(SubscriptionGetPlansResponse response) {
        TPPlanDetails planDetails = new TPPlanDetails();
        // A null or empty plan list returns details with nothing set. Only the first plan is ever
        // used.
        if (response.getPlanDTOList() == null || response.getPlanDTOList().isEmpty()) return planDetails;
        PlanDTOList plan = response.getPlanDTOList().get(0);
        planDetails.setPlanCode(plan.getPlanId());
        planDetails.setName(plan.getName());
        planDetails.setBusiness(plan.getBusiness());
        planDetails.setCountry(plan.getCountry());
        planDetails.setCurrency(plan.getCurrency());
        // A plan without variants leaves the variant id, type, amount and duration unset, and
        // every later body that reads them carries those unset values.
        if (plan.getVariants() != null && !plan.getVariants().isEmpty()) {
            Variants variant = plan.getVariants().get(0);
            planDetails.setVariantId(variant.getVariantId());
            planDetails.setPlanType(variant.getPlanType());
            planDetails.setAmount(variant.getAmount());
            planDetails.setDuration(variant.getDuration());
            planDetails.setDurationUnit(variant.getDurationUnit());
        }
        return planDetails;
    }

    public static TPPlanDetails toPlanDetails(SubscriptionGetPlansResponse response) {
        // Same result as getPlanDetails, to which it delegates.
        return getPlanDetails(response);
    }

    /** Keeps the user the screens work with in the SDK's preferences. */
    public static void updateUser(Context context, TPUser user) {
        // The JSON string is written under "TP_USER" and replaces any earlier value. A reader must
        // use the same key and Gson to get the user back.
        new PreferencesHelper(context).writeString("TP_USER", new Gson().toJson(user));
    }

    public static GetAllCouponsRequest buildCouponsRequest(SampleAuthObj authObject, TPPlanDetails planDetails, String couponCode) {
        GetAllCouponsRequest request = new GetAllCouponsRequest();
        request.setUserId(authObject.getUid());
        request.setDeviceID(authObject.getDeviceId());
        request.setAppVersion(authObject.getAppVersion());
        request.setDeviceType(PLATFORM);
        request.setChannel(CHANNEL);
        request.setMerchant(BUSINESS);
        request.setProduct(BUSINESS);
        request.setGcId(couponCode);
        // The order amount and the sub amount both carry the full plan amount, since this body
        // applies no coupon or points.
        request.setOrderAmount(String.valueOf(planDetails.getAmount()));
        request.setSubAmount(String.valueOf(planDetails.getAmount()));
        return request;
    }

    /** PaymentApiClient.getPaymentDetails hands on the callers' card BIN, coupon code and loyalty points choice. */
    public static PaymentDetailsRequest buildPaymentDetailsRequest(TPPlanDetails planDetails, SampleAuthObj uidObject, String cardBin,
                                                                   String couponCode, boolean timesPointsSelected) {
        PaymentDetailsRequest request = new PaymentDetailsRequest();
        request.setBusiness(BUSINESS);
        request.setChannel(CHANNEL);
        // The ssoId is taken from the auth object, not from a user, so it matches the uid that was
        // signed.
        request.setSsoId(uidObject.getUid());
        request.setPlanId(planDetails.getPlanCode());
        request.setVariantId(planDetails.getVariantId());
        request.setCardBin(cardBin);
        request.setGc(couponCode);
        request.setTpSelected(timesPointsSelected);
        return request;
    }

    /** The payment init body: the transaction with its amounts and, for cards, the card. */
    public static String buildPaymentData(String mrp, String minPoints, String awardedPoints, String outStandingAmount, String providerPojo,
                                          String wallet, String isNativeJson, String orderId, String upiDetails, String couponCode,
                                          SampleAuthObj uidObject, TPUser user, TPUserTimesPoints userPoints, UserCardDetails creditCardFields,
                                          TPPlanDetails planDetails, ValidateCouponResponseData couponData, AuthTokenData authTokenData,
                                          boolean forUpi, boolean isDiscount, DiscountDetails discountDetails) {
        PaymentInitTransaction transaction = new PaymentInitTransaction();
        transaction.setOrderId(orderId);
        // mrp is sent as the total, while outStandingAmount becomes the subscription price further
        // down.
        transaction.setTotalAmount(mrp);
        transaction.setProductinfo(planDetails.getName());
        transaction.setChannelId(CHANNEL);
        transaction.setClientId(TPSDKUtil.mId);
        transaction.setRequestType(isNativeJson);

        TimesPointTransactionDetails points = new TimesPointTransactionDetails();
        // The points amount carries awardedPoints, and the redeemed count carries minPoints.
        points.setAmount(awardedPoints);
        points.setPointsRedeemed(minPoints);
        transaction.setTimesPointTransactionDetails(points);

        PGTransactionDetails pg = new PGTransactionDetails();
        pg.setPgName(providerPojo);
        pg.setPaymentMode(wallet);
        // The bank code carries the UPI details only when forUpi is set, and null otherwise.
        pg.setBankCode(forUpi ? upiDetails : null);
        transaction.setPgTransactionDetails(pg);

        // This type is named in full because the sign-in library's UserDetails is imported under
        // the same simple name.
        com.bralatro.android.timesprimesdk.models.UserDetails payer = new com.bralatro.android.timesprimesdk.models.UserDetails();
        payer.setSsoId(uidObject.getUid());
        payer.setFirstName(user.getFirstName());
        payer.setLastName(user.getLastName());
        payer.setEmail(user.getEmailId());
        payer.setMobile(user.getMobileNumber());
        transaction.setUserDetails(payer);

        TPSubscriptionDetails subscription = new TPSubscriptionDetails();
        subscription.setBusiness(planDetails.getBusiness());
        subscription.setChannel(CHANNEL);
        subscription.setPlatform(PLATFORM);
        subscription.setPlanId(planDetails.getPlanCode());
        subscription.setVariantId(planDetails.getVariantId());
        subscription.setPlanType(planDetails.getPlanType());
        subscription.setDurationDays(planDetails.getDuration());
        // outStandingAmount must be numeric text. "199.00" becomes 199.0, while null or
        // non-numeric text throws, and nothing catches it.
        subscription.setPrice(Double.valueOf(outStandingAmount));
        subscription.setUserSubscriptionId(planDetails.getUserSubscriptionId());
        transaction.setTpSubscriptionDetails(subscription);

        // Coupon details are added only when both the coupon data and the code are present. The
        // int cast drops any fraction, so 50.75 becomes 50.
        if (couponData != null && !TextUtils.isEmpty(couponCode)) {
            GCDetails gcDetails = new GCDetails();
            gcDetails.setGcCode(couponCode);
            gcDetails.setGcType(couponData.getSubType());
            gcDetails.setGcAmount((int) couponData.getAmount());
            transaction.setGcDetails(gcDetails);
        }
        // When isDiscount is true and discountDetails is null, a null is set explicitly.
        if (isDiscount || discountDetails != null) transaction.setDiscountDetails(discountDetails);

        PaymentInitRequest request = new PaymentInitRequest();
        request.setTransaction(transaction);
        // The card block is added only for the one card provider matched here, and only when the
        // flow is neither UPI nor a discount.
        if (creditCardFields != null && "PayU".equals(providerPojo) && !forUpi && !isDiscount) {
            CreditCardObject card = new CreditCardObject();
            card.setBin(creditCardFields.getCard_bin());
            card.setCcname(creditCardFields.getName_on_card());
            card.setCcexpmon(creditCardFields.getExpiry_month());
            card.setCcexpyr(creditCardFields.getExpiry_year());
            card.setCctoken(creditCardFields.getCard_token());
            card.setMode(creditCardFields.getCard_mode());
            card.setType(creditCardFields.getCard_type());
            // The card number enters the body only after RsaEncryptor.encrypt with the key from
            // authTokenData. If encryption fails, the encrypted field stays null and the request
            // is still built.
            if (!TextUtils.isEmpty(creditCardFields.getCard_no()) && authTokenData != null) {
                try {
                    card.setCcnumEnc(RsaEncryptor.encrypt(creditCardFields.getCard_no(), authTokenData.getCardEncRsaKey()));
                } catch (Exception e) {
                    card.setCcnumEnc(null);
                }
            }
            request.setCreditCard(card);
        }
        // Gson leaves out null fields by default, so unset card, coupon or discount parts do not
        // appear in the JSON.
        return new Gson().toJson(request);
    }

    public static String buildProceedToPayData(String orderId, String userInfo, String paymentProvider, String platform, String paymentMethod,
                                               String purchaseId, String couponCode, String token, String source, String paymentDetails,
                                               boolean isCardless) {
        // On org.json, put with a null value removes the key, so null arguments are simply absent.
        // An exception is only logged, and whatever was already put is still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("userInfo", userInfo);
            json.put("paymentProvider", paymentProvider);
            json.put("platform", platform);
            json.put("paymentMethod", paymentMethod);
            json.put("purchaseId", purchaseId);
            json.put("couponCode", couponCode);
            json.put("token", token);
            json.put("source", source);
            json.put("paymentDetails", paymentDetails);
            json.put("cardless", isCardless);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The query of proceedToPay, signed over the user token like the other payment calls. */
    public static HashMap<String, String> buildProceedParams(AuthTokenData authTokenData, String paymentMethod, String platform, String token,
                                                             String couponCode, String purchaseId, String orderId, String source,
                                                             String paymentProvider, String userInfo) {
        // The map holds four entries. rhash is the HMAC of "orderId|provider|method" under the
        // user token, so order "O1", provider "P" and method "CC" sign "O1|P|CC".
        HashMap<String, String> params = new HashMap<>();
        params.put("paymentMethod", paymentMethod);
        params.put("platform", platform);
        params.put("paymentProvider", paymentProvider);
        // A null authTokenData throws here. An empty user token makes rhash "".
        params.put("rhash", AppUtils.generateRhash(authTokenData.getUserToken(), orderId + "|" + paymentProvider + "|" + paymentMethod));
        return params;
    }

    public static String buildProceedToPayUrl(HashMap<String, String> params, String orderId, String source, String paymentDetails, boolean isCardless) {
        // orderId always comes first. The map entries follow in HashMap iteration order, which is
        // unspecified. Keys are appended as they are and only values are encoded.
        StringBuilder url = new StringBuilder(com.bralatro.android.timesprimesdk.constants.ApiConstants.proceedToPayUrl);
        url.append("?orderId=").append(encode(orderId));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append('&').append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        // A cardless payment adds a fixed payment type at the end.
        if (isCardless) url.append("&paymentType=ATM_PIN");
        return url.toString();
    }

    private static String encode(String value) {
        try {
            // This is form encoding in UTF-8: "a b&c" becomes "a+b%26c", and null becomes "".
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** The wallet's answer to a top-up, handed on to the payment server. */
    public static String buildConfirmTopUpData(String paymentProvider, MBKTopupResponseRequest webJson, HashMap<String, String> params, String txnId, String path) {
        // For the one wallet provider matched here, its parsed response is sent exactly as it is.
        // Every other case flattens params, txnId and path into one JSON object.
        if ("MobiKwikWallet".equals(paymentProvider) && webJson != null) {
            return new Gson().toJson(webJson, MBKTopupResponseRequest.class);
        }
        JSONObject json = new JSONObject();
        try {
            if (params != null) {
                // txnId and path are put after the params, so they override any params entry with
                // the same name.
                for (Map.Entry<String, String> entry : params.entrySet()) json.put(entry.getKey(), entry.getValue());
            }
            json.put("txnId", txnId);
            json.put("path", path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static WalletTopUpRequest buildWalletTopUpRequest(String amount, String requestTag, String ctaTrack, String orderId,
                                                             UserCardDetails userCardDetails, AuthTokenData authTokenData) {
        WalletTopUpRequest request = new WalletTopUpRequest();
        request.setAmount(amount);
        request.setRequestTag(requestTag);
        request.setCtaTrack(ctaTrack);
        request.setOrderId(orderId);
        // authTokenData must not be null. The card token, BIN and mode are sent only when card
        // details are given.
        request.setUserToken(authTokenData.getUserToken());
        if (userCardDetails != null) {
            request.setCardToken(userCardDetails.getCard_token());
            request.setCardBin(userCardDetails.getCard_bin());
            request.setCardMode(userCardDetails.getCard_mode());
        }
        return request;
    }
}
