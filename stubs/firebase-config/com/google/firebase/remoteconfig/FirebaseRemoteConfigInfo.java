// Stand-in for Firebase Remote Config (firebase-config, pre-20 API; not served by the registry): the config
// instance's state, here the settings it was last given.
package com.google.firebase.remoteconfig;

/**
 * Holds only the settings; Firebase's info object also reports the last fetch time and fetch
 * status.
 */
public class FirebaseRemoteConfigInfo {
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfigInfo() {
    }

    void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.configSettings = settings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
