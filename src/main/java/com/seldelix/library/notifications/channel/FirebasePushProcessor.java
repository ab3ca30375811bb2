/*
 * Wraps a RemoteMessageParser to turn Firebase messages into payload results, and sends a new
 * messaging token to trackers as profile updates. PushMessageHandler calls both methods:
 * parseMessage for each incoming message and updateProfile when a token is forwarded.
 */
package com.seldelix.library.notifications.channel;

import com.google.firebase.messaging.RemoteMessage;
import com.seldelix.entity.notifications.response.GrxPayLoadResponse;
import com.seldelix.library.payload.RemoteMessageParser;

import app.rx.util.Result;
import app.events.model.UserProfile;
import app.tracker.factory.Tracker;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delegated to by PushMessageHandler
 * Does the following:
 * Handles Remote Message from Firebase by parsing the payload response by using {@link PayloadParser}
 * Updates the user profile on each tracker. For ex : FCM Token update
 */
public final class FirebasePushProcessor {
    private final RemoteMessageParser payloadParser;

    public FirebasePushProcessor(RemoteMessageParser payloadParser) {
        Intrinsics.checkParameterIsNotNull(payloadParser, "payloadParser");
        this.payloadParser = payloadParser;
    }

    /**
     * Builds a background profile whose only set value is the FCM id.
     */
    private final UserProfile buildUserProfile(String token) {
        UserProfile.UserProfileBuilder builder = UserProfile.builder();
        builder.setFcmId(token);
        builder.setBackgroundEvent(true);
        UserProfile build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "SeldeLixUserProfile.buil…\n                .build()");
        return build;
    }

    /**
     * Builds a separate profile object for each tracker rather than sharing one; an empty list
     * does nothing.
     */
    public final void updateProfile(String token, List<Tracker> trackers) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(trackers, "trackers");
        Iterator<Tracker> it = trackers.iterator();
        while (it.hasNext()) {
            it.next().trackProfile(buildUserProfile(token));
        }
    }

    /**
     * The Result is passed back unchanged for PushMessageHandler.processPayload to inspect.
     */
    public final Result<GrxPayLoadResponse> parseMessage(RemoteMessage remoteMessage) {
        Intrinsics.checkParameterIsNotNull(remoteMessage, "remoteMessage");
        return this.payloadParser.parse(remoteMessage);
    }
}
