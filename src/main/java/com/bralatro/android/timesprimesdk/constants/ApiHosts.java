package com.bralatro.android.timesprimesdk.constants;

/**
 * The base hosts to be used for sdk
 */

public class ApiHosts {
    /**
     * Settings (system properties tpsdk.paymentsHost, tpsdk.subscriptionHost, tpsdk.apiHost,
     * tpsdk.middlewareHost; tpsdk.staticHost for the images), read once; ApiConstants copies them
     * when it is first used.
     */
    public static String paymentsHost = System.getProperty("tpsdk.paymentsHost", "https://payments.vendor.example");

    public static String subscriptionHost = System.getProperty("tpsdk.subscriptionHost", "https://subscription.vendor.example");

    public static String apiHost = System.getProperty("tpsdk.apiHost", "https://api.vendor.example");

    public static String middlewareHost = System.getProperty("tpsdk.middlewareHost", "https://middleware.vendor.example");
}
