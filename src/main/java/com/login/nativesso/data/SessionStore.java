/*
 * Both methods read the context held by AppSession and do nothing while it is null. Otherwise they
 * call the method of the same name on the store singleton.
 */
package com.login.nativesso.data;

import com.login.nativesso.social.AppSession;

/**
 * Static access to store.SessionStore with the SDK's context.
 */
public class SessionStore {

    public static void clearSession() {
        if (AppSession.getInstance().getContext() != null)
            com.login.nativesso.store.SessionStore.getInstance().clearSession(AppSession.getInstance().getContext());
    }

    public static void clearUserData() {
        if (AppSession.getInstance().getContext() != null)
            com.login.nativesso.store.SessionStore.getInstance().clearUserData(AppSession.getInstance().getContext());
    }
}
