/*
 * Reports a payment result: the response on success, or an error message otherwise.
 */
package com.bralatro.android.timesprimesdk.callbacks;

import com.bralatro.android.timesprimesdk.models.GenericResponse;

/**
 * Callback for payment response
 */

public interface PaymentCallback {
    void onSuccess(GenericResponse response);
    void onError(String errorMessage);
}
