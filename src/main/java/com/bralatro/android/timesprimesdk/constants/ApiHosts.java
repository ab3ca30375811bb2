package com.bralatro.android.timesprimesdk.constants;

/**
 * The base hosts to be used for sdk
 */

public class ApiHosts {
    /**
     * These are not final, but ApiConstants copies them once when it is first used, so any change
     * must come before that.
     */
    public static String paymentsHost = "https://payments.vendor.example";

    public static String subscriptionHost = "https://subscription.vendor.example";

    public static String apiHost = "https://api.vendor.example";

    public static String middlewareHost = "https://middleware.vendor.example";
}
