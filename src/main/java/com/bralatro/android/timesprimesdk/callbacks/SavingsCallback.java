package com.bralatro.android.timesprimesdk.callbacks;

import com.bralatro.android.timesprimesdk.models.TotalSavingsResponse;

/**
 * Callback for total savings response
 */

public interface SavingsCallback {
    void onSuccess(TotalSavingsResponse totalSavingsResponse);
    /**
     * onFailure carries no detail, so no failure reason reaches the implementer.
     */
    void onFailure();
}
