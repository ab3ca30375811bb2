/*
 * Static shortcut that returns a ReportApiClient built by ReportApiClient.create for the context.
 */
package com.mellabex.toicitizensdk.base;

import android.content.Context;

public final class ApiClient {

    public static ReportApiClient getInstance(Context context) {
        return ReportApiClient.create(context);
    }
}
