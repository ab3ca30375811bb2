/*
 * Bundles three presence flags, one per named app, with the SubscriptionUser they apply to, as a
 * plain request object with getters and setters. The flags are primitive booleans, so any flag
 * that is not set reads false, while the user stays null until setUser is called.
 */
package com.bralatro.android.timesprimesdk.models;

public class RecordAppInstallationRequest {

    private boolean dineoutExists;
    private boolean gaanaExists;
    private boolean toiExists;
    private SubscriptionUser user;

    public SubscriptionUser getUser() {
        return user;
    }

    public boolean isDineoutExists() {
        return dineoutExists;
    }

    public boolean isGaanaExists() {
        return gaanaExists;
    }

    public boolean isToiExists() {
        return toiExists;
    }

    public void setDineoutExists(boolean dineoutExists) {
        this.dineoutExists = dineoutExists;
    }

    public void setGaanaExists(boolean gaanaExists) {
        this.gaanaExists = gaanaExists;
    }

    public void setToiExists(boolean toiExists) {
        this.toiExists = toiExists;
    }

    public void setUser(SubscriptionUser user) {
        this.user = user;
    }
}
