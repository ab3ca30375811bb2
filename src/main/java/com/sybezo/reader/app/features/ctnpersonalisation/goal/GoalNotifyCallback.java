/*
 * Callback pair that reports whether a goal tracking request succeeded.
 */
package com.sybezo.reader.app.features.ctnpersonalisation.goal;

public interface GoalNotifyCallback {
    public void onSuccess();
    public void onFailed();
}
