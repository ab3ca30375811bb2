/*
 * Receives Firebase messages and turns them into shown notifications for each registered project.
 * registerConfig must be called for a project id before that project's pushes can be shown; it
 * builds a NotificationComponent from the shared builder and stores it by id. handleRemoteMessage
 * parses the message on a worker thread and finds the config registered for the payload's project
 * id. It drops the push if the user opted out or the config is invalid, and otherwise transforms
 * the payload and hands the result to that component's publisher. The calling thread waits up to
 * ten seconds for this work.
 */
package com.seldelix.library.notifications.channel;

import com.google.firebase.messaging.RemoteMessage;
import com.seldelix.entity.notifications.response.GrxPayLoadResponse;
import com.seldelix.library.component.NotificationComponent;
import com.seldelix.library.interactor.ConfigValidationInteractor;
import com.seldelix.library.payload.PayloadParser;
import com.seldelix.library.notifications.entities.PushConfigOptions2;

import com.seldelix.logging.GrxLogger;
import app.rx.util.Result;
import com.seldelix.entity.notifications.GrxPushMessage;
import app.tracker.factory.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles push payload response from the FirebasePushProcessor
 * Takes remote message from the firebase, sends it to the FirebasePushProcessor
 * Takes ApiResponse<GrxPayLoadResponse> which on success leads to the dispatch of push notification
 * Validates the config and transforms the GrxPayLoadResponse to ApiResponse<GrxPushMessage>
 * Handles 10 second timeout for the push request.
 */

public final class PushMessageHandler {
    /**
     * Maps project id to component. The same map backs both config lookup and notification
     * routing, and registering an id a second time replaces its component.
     */
    private final Map<String, NotificationComponent> components = new HashMap<String, NotificationComponent>();
    private final FirebasePushProcessor firebasePushProcessor;
    private final NotificationComponent.NotificationComponentBuilder pushComponentBuilder;
    private final ConfigValidationInteractor configValidationInteractor;
    /**
     * Turns a payload plus its config into a Result of GrxPushMessage.
     */
    private final PayloadParser payloadResponseTransformer;

    public PushMessageHandler(FirebasePushProcessor firebasePushProcessor, NotificationComponent.NotificationComponentBuilder pushComponentBuilder, ConfigValidationInteractor configValidationInteractor, PayloadParser payloadResponseTransformer) {
        Intrinsics.checkParameterIsNotNull(firebasePushProcessor, "firebasePushProcessor");
        Intrinsics.checkParameterIsNotNull(pushComponentBuilder, "pushComponentBuilder");
        Intrinsics.checkParameterIsNotNull(configValidationInteractor, "configValidationInteractor");
        Intrinsics.checkParameterIsNotNull(payloadResponseTransformer, "payloadResponseTransformer");
        this.firebasePushProcessor = firebasePushProcessor;
        this.pushComponentBuilder = pushComponentBuilder;
        this.configValidationInteractor = configValidationInteractor;
        this.payloadResponseTransformer = payloadResponseTransformer;
    }

    /**
     * Opt-out is checked before validity, so an opted-out user gets only the opt-out warning, even
     * when the config is invalid.
     */
    private final void dispatchIfValid(GrxPayLoadResponse grxPayLoadResponse, PushConfigOptions2 pushConfigOptions2) {
        if (!isOptedOut(pushConfigOptions2)) {
            if (this.configValidationInteractor.isValid(pushConfigOptions2)) {
                routeToComponent(this.payloadResponseTransformer.parse(grxPayLoadResponse, pushConfigOptions2));
            } else {
                logWarning("Invalid push configuration");
            }
        }
    }

    /**
     * A failed result returns without logging, and a success with a null value throws
     * NullPointerException. An unknown project id, e.g. a payload for "p2" when only "p1" is
     * registered, falls through to the warning below.
     */
    private final void processPayload(Result<GrxPayLoadResponse> apiResponse) {
        PushConfigOptions2 configOptions;
        if (apiResponse.getSuccess()) {
            GrxPayLoadResponse data = apiResponse.getValue();
            if (data != null) {
                configOptions = findConfig(data.getProjectId());
                if (configOptions != null) {
                    GrxPayLoadResponse data2 = apiResponse.getValue();
                    if (data2 != null) {
                        dispatchIfValid(data2, configOptions);
                        return;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            return;
        }

        logWarning("Push configuration not provided");
    }

    /**
     * The message's project id selects the component again. A failed transform, an unknown id or a
     * component without a publisher shows nothing.
     */
    private final void routeToComponent(Result<GrxPushMessage> apiResponse) {
        NotificationPublisher notificationProcessor;
        if (apiResponse.getSuccess()) {
            NotificationComponent notificationComponent = this.components.get(apiResponse.getValue().getProjectId());
            if (!(notificationComponent == null || (notificationProcessor = notificationComponent.getNotificationProcessor()) == null)) {
                notificationProcessor.showNotification(apiResponse.getValue());
            }
        }
    }

    private final boolean isOptedOut(PushConfigOptions2 pushConfigOptions2) {
        if (!pushConfigOptions2.isUserOptOut()) {
            return false;
        }
        logWarning("User is opted out");
        return true;
    }

    private final void logWarning(String message) {
        GrxLogger.warning("SeldeLixPush", message);
    }

    /**
     * Creates a new single-thread executor for each call. Calling shutdown right after submit lets
     * the submitted task finish and the thread end, while this thread blocks for up to 10000 ms.
     * On timeout or any other failure, such as the task throwing, the task is cancelled with
     * interruption.
     */
    private final void runWithTimeout(Runnable runnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future submit = executor.submit(runnable);
        executor.shutdown();
        try {
            submit.get(10000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException unused) {
            logWarning("Application took too long to process push");
            submit.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
            logWarning("Failed to wait for notification");
            submit.cancel(true);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect lookup and routing.
     */
    public final Map<String, NotificationComponent> getComponents() {
        return this.components;
    }

    /**
     * Returns null when the project id has not been registered.
     */
    public final PushConfigOptions2 findConfig(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        NotificationComponent component = this.components.get(projectId);
        if (component != null) {
            return component.getOptions();
        }
        return null;
    }

    public final void forwardUserProfile(String token, List<Tracker> trackers) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(trackers, "trackers");
        this.firebasePushProcessor.updateProfile(token, trackers);
    }

    public final void handleRemoteMessage(final RemoteMessage remoteMessage) {
        Intrinsics.checkParameterIsNotNull(remoteMessage, "remoteMessage");
        runWithTimeout(new Runnable() {
            @Override
            public final void run() {
                PushMessageHandler.this.processPayload(PushMessageHandler.this.firebasePushProcessor.parseMessage(remoteMessage));
            }
        });
    }

    /**
     * Options are set on the shared builder immediately before build, so the component is built
     * from this config.
     */
    public final void registerConfig(String projectId, PushConfigOptions2 pushConfigOptions2) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(pushConfigOptions2, "grxPushConfigOptions");
        this.pushComponentBuilder.setOptions(pushConfigOptions2);
        this.components.put(projectId, this.pushComponentBuilder.build());
    }
}
