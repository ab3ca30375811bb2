/*
 * Reports connectivity and sorts the active connection into the class names that settings store.
 * getNetworkTypes gives the names offered to the user, and getNetworkClass maps the current
 * connection onto the same names. groupHighSpeed chooses between separate 4G and 3G and the joint
 * "4G/3G". Anything offline or unrecognised yields the empty string, which matches none of the
 * offered names.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.library.utils.HttpUtil;

/**
 * Network state: whether there is a connection and which class of network it is. The class names
 * are the ones stored in the image-download and prefetch settings, so they must not change.
 */
public class NetworkUtil {

    public static final String WIFI = "WiFi";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G_3G = "4G/3G";
    public static final String NETWORK_2G = "2G";

    /**
     * A null context counts as offline.
     */
    public static boolean hasInternetAccess(Context context) {
        return context != null && HttpUtil.hasInternetAccess(context);
    }

    /**
     * Settings list the high speed networks together as one "4G/3G" entry; Wi-Fi is always first.
     */
    public static String[] getNetworkTypes(boolean groupHighSpeed) {
        // With grouping the list has three entries, otherwise four; either way it runs from faster
        // to slower.
        if (groupHighSpeed) {
            return new String[]{WIFI, NETWORK_4G_3G, NETWORK_2G};
        }
        return new String[]{WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G};
    }

    public static String getNetworkClass(Context context) {
        return getNetworkClass(context, false);
    }

    /**
     * @return one of getNetworkTypes(groupHighSpeed), or "" when offline or unknown
     */
    public static String getNetworkClass(Context context, boolean groupHighSpeed) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Ethernet is reported as WIFI, so wired links follow the Wi-Fi settings.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return WIFI;
        }
        // Other transports, such as Bluetooth or VPN, give the empty string.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        // Mobile links are sorted by radio subtype; with groupHighSpeed both the 3G and the 4G
        // subtypes give "4G/3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return groupHighSpeed ? NETWORK_4G_3G : NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN and NR are counted with LTE as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return groupHighSpeed ? NETWORK_4G_3G : NETWORK_4G;
            // Unknown subtypes give the empty string, the same as offline.
            default:
                return "";
        }
    }
}
