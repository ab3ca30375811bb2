/*
 * Callback invoked with the clicked View when a retry is requested.
 */
package com.sybezo.reader.app.common.interfaces;

import android.view.View;

public interface IRetryListener {
    void onReTry(View view);
}
