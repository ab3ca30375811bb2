/*
 * Builds endpoint address strings by joining the host settings from ApiHosts with fixed paths.
 * Static fields initialize in textual order: the private base fields first, then the public fields
 * with initializers, then the static block that fills the rest. Each string is built once when the
 * class loads, so changes to ApiHosts fields made after that do not reach them.
 */
package com.bralatro.android.timesprimesdk.constants;

/**
 *
 * List of all the paths that can be called by this SDK
 */

public class ApiConstants {

    /**
     * Must stay above every field that reads it; a field read before its initializer runs is still
     * null, and concatenation would produce text starting with null.
     */
    private static String paymentsBaseUrl = ApiHosts.paymentsHost;

    private static String subscriptionBaseUrl = ApiHosts.subscriptionHost;

    private static String apiBaseUrl = ApiHosts.apiHost;

    /**
     * Both middleware endpoints below sit under this extra /mw segment.
     */
    private static String middlewareBaseUrl = ApiHosts.middlewareHost + "/mw";

    /**
     * replace swaps every occurrence of middleware in the host, not just the first.
     */
    public static String webHost = ApiHosts.middlewareHost.replace("middleware", "www");

    /**
     * Read from the tpsdk.staticHost property, not ApiHosts; a slash is appended here, so give the
     * host without one.
     */
    public static String staticBaseUrl = System.getProperty("tpsdk.staticHost", "https://static.vendor.example") + "/";

    public static String androidStaticUrl = ApiConstants.staticBaseUrl + "android/";

    /**
     * Some URLs already carry a deviceType query, so extra parameters must be added with & rather
     * than ?.
     */
    public static String authTokenUrl = ApiConstants.paymentsBaseUrl + "/auth/v2/generateAuthToken?deviceType=ANDROID";

    public static String paymentMethodsUrl = ApiConstants.paymentsBaseUrl + "/auth/v2/getAllPaymentMethods?deviceType=ANDROID";

    public static String walletBalanceUrl = ApiConstants.paymentsBaseUrl + "/payments/user/walletBalance";

    public static String fetchBalanceUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v1/fetchBalance";

    /**
     * Null only until the static block at the end assigns it, which completes before outside code
     * can read it.
     */
    public static String cardBinUrl;

    public static String cardValidationUrl;

    public static String generateOtpUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v1/generateOTP";

    public static String validateOtpUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v1/validateOTP";

    public static String topUpMoneyUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v1/topUpMoneyToWallet";

    public static String topUpResponseUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v1/topUpMoneyToWalletPaymentResponse";

    public static String proceedToPayUrl;

    public static String validateGiftCardUrl;

    public static String validateGiftCardCodeUrl;

    public static String verifyVpaUrl;

    public static String paymentDetailsUrl;

    public static String allPlansUrl;

    public static String paymentInitUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v1/init";

    public static String initPurchaseUrl;

    public static String totalSavingsUrl;

    public static String recordInstallationUrl;

    public static String crashLogsUrl;

    public static String offeringsUrl;

    public static String appPropertiesUrl;

    static {
        //payment integration apis
        String payUSuccessUrl = ApiConstants.paymentsBaseUrl + "/payments/payU/payUSuccess";
        String payUFailureUrl = ApiConstants.paymentsBaseUrl + "/payments/payU/payUFailure";
        // Runs after every initializer above, so the base URLs it joins are already set.
        ApiConstants.cardBinUrl = ApiConstants.paymentsBaseUrl + "/payments/payU/getCardBinDetails";
        ApiConstants.cardValidationUrl = ApiConstants.paymentsBaseUrl + "/card/isValidCard";
        ApiConstants.proceedToPayUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v1/proceedToPay";
        ApiConstants.validateGiftCardUrl = ApiConstants.paymentsBaseUrl + "/payments/gc/getValidGC";
        ApiConstants.validateGiftCardCodeUrl = ApiConstants.paymentsBaseUrl + "/payments/gc/validate";
        ApiConstants.verifyVpaUrl = ApiConstants.paymentsBaseUrl + "/verifyVPA";
        ApiConstants.paymentDetailsUrl = ApiConstants.paymentsBaseUrl + "/payments/app/v2/getPaymentDetails?deviceType=ANDROID";

        //subscription apis
        ApiConstants.allPlansUrl = ApiConstants.subscriptionBaseUrl + "/til/subscription/getAllPlans?deviceType=ANDROID";
        ApiConstants.initPurchaseUrl = ApiConstants.subscriptionBaseUrl + "/til/subscription/initPurchase";

        //api apis
        ApiConstants.totalSavingsUrl = ApiConstants.apiBaseUrl + "/prime/getTotalSavings";
        ApiConstants. recordInstallationUrl = ApiConstants.apiBaseUrl + "/prime/recordAppInstallation";
        ApiConstants.crashLogsUrl = ApiConstants.apiBaseUrl + "/prime/dumpApiCrashLogs";

        //middleware apis
        ApiConstants.offeringsUrl = ApiConstants.middlewareBaseUrl + "/prime/getTPOfferings";
        ApiConstants.appPropertiesUrl = ApiConstants.middlewareBaseUrl + "/payment/getAppProperties?deviceType=ANDROID";
    }
}
