package com.bralatro.android.timesprimesdk.utils;

/**
 * The merchant callback handed to the PayZapp (Wibmo) SDK before a payment starts. The SDK keeps
 * it and calls nothing on it that the SDK's screens use.
 */
public class AcceptAllCallback {
}
