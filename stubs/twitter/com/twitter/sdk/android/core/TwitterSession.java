// Stand-in for Twitter Kit 3.x (twitter-core / tweet-ui, not served by the registry): a signed-in user's session
// (never made here: there is no sign-in service).
package com.twitter.sdk.android.core;

public class TwitterSession {
    private TwitterSession() {
    }
}
