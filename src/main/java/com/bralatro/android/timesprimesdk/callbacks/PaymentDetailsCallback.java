/*
 * Receives fetched payment details on success, or a message string when the request fails.
 */
package com.bralatro.android.timesprimesdk.callbacks;

import com.bralatro.android.timesprimesdk.models.PaymentDetailsData;

/**
 * Callback for payment details response
 */

public interface PaymentDetailsCallback {
    void onSuccess(PaymentDetailsData paymentDetailsData);
    void onError(String errorMessage);
}
