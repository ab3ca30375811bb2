/*
 * Receives the outcome of a profile share: the profile on success, or a TrueError otherwise.
 */
package com.obromex.android.sdk;

/**
 * Told whether the user's profile could be shared.
 */
public interface ITrueCallback {

    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);
}
