/*
 * Supplies the current CRUser and a login call that takes a result code and an activity.
 */
package com.mellabex.citizenreportersdk;

import android.app.Activity;

public interface  CRUserProvider {
    CRUser getCRUser();
    void login(int resultOk, Activity activity);
}
