// Stand-in for Urban Airship (urbanairship-core, not served by the registry): names FCM as the transport a
// push came through.
package com.urbanairship.push.fcm;

/**
 * Empty in this stub; Urban Airship's FCM provider fetches registration tokens.
 */
public class FcmPushProvider {
    private FcmPushProvider() {
    }
}
