/*
 * Reacts to the three notification lifecycle actions (delivered, closed and opened) for one push
 * message. handleAction maps an action string to a track method. Each track method first calls the
 * app's GrxPushActionsListener from the config, if there is one, and then sends a background event
 * carrying the notification id to the tracker. For an open, it afterwards either leaves navigation
 * to the app, when the message has a non-blank deep link, or launches the app itself. It tries an
 * activity registered for the library's notification action first and falls back to the package's
 * launcher activity.
 */
package com.seldelix.library.notifications.actions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.seldelix.library.notifications.GrxPushActionsListener;
import com.seldelix.library.notifications.entities.PushConfigOptions2;

import com.seldelix.logging.GrxLogger;
import app.events.model.Event;
import com.seldelix.entity.notifications.GrxPushMessage;
import app.tracker.factory.Tracker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles actions of the push.
 * If any Action comes for a push it tracks the action and inform the Application
 */

public final class PushActionHandler {
    /**
     * Receives every notification event; the constructor requires it to be non-null.
     */
    private final Tracker tracker;
    /**
     * May be null; then no listener callbacks happen, but events are still tracked.
     */
    private final PushConfigOptions2 pushConfig;

    /**
     * Fails fast with an exception if tracker is null, while pushConfig is accepted as null.
     */
    public PushActionHandler(Tracker tracker, PushConfigOptions2 pushConfig) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
        this.pushConfig = pushConfig;
    }

    /**
     * Builds a background event named after the action, e.g. NOTI_OPENED, with the message's
     * notification id under grx_notificationId, so all three actions share one event shape.
     */
    private final Event createNotificationEvent(String name, String notificationId) {
        Event.EventBuilder builder = Event.builder();
        builder.setEventName(name);
        builder.setBackgroundEvent(true);
        builder.putProperty("grx_notificationId", notificationId);
        return builder.build();
    }

    /**
     * A null or blank deep link, e.g. "  ", gives the app nothing to route, so the library opens
     * the app itself. Any other value is only logged, because the app's listener, if set, has
     * already received the message in onNotificationOpened.
     */
    private final void openDeepLinkOrLaunch(Context context, GrxPushMessage pushMessage) {
        String deepLink = pushMessage.getDeepLink();
        if (deepLink != null) {
            if (StringsKt.isBlank(deepLink)) {
                launchApp(context);
            } else {
                GrxLogger.debug("SeldeLixPush", "DeepLink exists. Application to handle push open event");
            }
        } else {
            launchApp(context);
        }
    }

    /**
     * Calls the listener, then the tracker; unlike an open, no activity is started.
     */
    private final void trackDelivered(GrxPushMessage pushMessage) {
        notifyListener("NOTI_DELIVERED", pushMessage);
        Event createNotificationEvent = createNotificationEvent("NOTI_DELIVERED", pushMessage.getNotificationId());
        Intrinsics.checkExpressionValueIsNotNull(createNotificationEvent, "createNotificationEvent(…shMessage.notificationId)");
        trackEvent(createNotificationEvent);
    }

    private final void trackClosed(GrxPushMessage pushMessage) {
        notifyListener("NOTI_CLOSED", pushMessage);
        Event createNotificationEvent = createNotificationEvent("NOTI_CLOSED", pushMessage.getNotificationId());
        Intrinsics.checkExpressionValueIsNotNull(createNotificationEvent, "createNotificationEvent(…shMessage.notificationId)");
        trackEvent(createNotificationEvent);
    }

    /**
     * The order is listener, tracker, then navigation, so the app sees the open before any
     * activity starts.
     */
    private final void trackOpened(Context context, GrxPushMessage pushMessage) {
        notifyListener("NOTI_OPENED", pushMessage);
        Event createNotificationEvent = createNotificationEvent("NOTI_OPENED", pushMessage.getNotificationId());
        Intrinsics.checkExpressionValueIsNotNull(createNotificationEvent, "createNotificationEvent(…shMessage.notificationId)");
        trackEvent(createNotificationEvent);
        openDeepLinkOrLaunch(context, pushMessage);
    }

    private final void logMessage(String message) {
        GrxLogger.debug("SeldeLixPush", message);
    }

    /**
     * Picks the listener method by the event name's hash and then confirms with equals. A null
     * config skips everything, and a missing listener makes the matched branch return quietly. A
     * name that matches none of the three events ends at the empty debug log below.
     */
    private final void notifyListener(String eventName, GrxPushMessage pushMessage) {
        GrxPushActionsListener grxPushActionsListener;
        if (this.pushConfig != null) {
            int hashCode = eventName.hashCode();
            if (hashCode != -1502931109) {
                if (hashCode != 505113045) {
                    if (hashCode == 852054226 && eventName.equals("NOTI_OPENED")) {
                        PushConfigOptions2 config = this.pushConfig;
                        if (config != null && (grxPushActionsListener = config.getGrxPushActionsListener()) != null) {
                            grxPushActionsListener.onNotificationOpened(pushMessage);
                            return;
                        }
                        return;
                    }
                } else if (eventName.equals("NOTI_CLOSED")) {
                    PushConfigOptions2 config = this.pushConfig;
                    if (config != null) {
                        grxPushActionsListener = config.getGrxPushActionsListener();
                        if (grxPushActionsListener != null) {
                            grxPushActionsListener.onNotificationClosed(pushMessage);
                            return;
                        }
                        return;
                    }
                    return;
                }
            } else if (eventName.equals("NOTI_DELIVERED")) {
                PushConfigOptions2 config = this.pushConfig;
                if (config != null) {
                    grxPushActionsListener = config.getGrxPushActionsListener();
                    if (grxPushActionsListener != null) {
                        grxPushActionsListener.onNotificationDelivered(pushMessage);
                        return;
                    }
                    return;
                }
                return;
            }
            GrxLogger.debug("SeldeLixPush", "");
        }
    }


    /**
     * Tries the proxy activity first. Any exception from starting it, such as the
     * ActivityNotFoundException thrown when no activity declares the action, switches to the
     * launcher fallback.
     */
    private final void launchApp(Context context) {
        logMessage("Resolving activity for " + context.getPackageName());
        try {
            startProxyActivity(context);
        } catch (Exception unused) {
            logMessage("Proxy activity not found for: " + context.getPackageName());
            logMessage("Checking launcher activity for: " + context.getPackageName());
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launcher activity. In
            // that case nothing is started and only the debug lines are written.
            Intent launchIntentForPackage = packageManager != null ? packageManager.getLaunchIntentForPackage(context.getPackageName()) : null;
            if (launchIntentForPackage == null) {
                GrxLogger.debug("SeldeLixPush", "Launcher activity not found for: " + context.getPackageName());
            }
            if (launchIntentForPackage != null) {
                startLauncherActivity(context, launchIntentForPackage);
            } else {
                GrxLogger.debug("SeldeLixPush", "Launcher activity not found");
            }
        }
    }

    private final void startLauncherActivity(Context context, Intent intent) {
        GrxLogger.debug("SeldeLixPush", "Starting launcher activity");
        // makeRestartActivityTask builds an intent for the launcher component that clears its task
        // and starts it in a new task, which also allows starting it from this non-activity
        // context.
        Intent makeRestartActivityTask = Intent.makeRestartActivityTask(intent.getComponent());
        Intrinsics.checkExpressionValueIsNotNull(makeRestartActivityTask, "Intent.makeRestartActivityTask(componentName)");
        context.startActivity(makeRestartActivityTask);
    }

    private final void startProxyActivity(Context context) {
        GrxLogger.debug("SeldeLixPush", "Starting proxy activity");
        // This intent names only an action, so it resolves only if the host app declares an
        // activity for that action.
        context.startActivity(new Intent("com.seldelix.library.NOTIFICATION_ACTIVITY"));
    }

    private final void trackEvent(Event event) {
        GrxLogger.debug("SeldeLixPush", "Tracking event: " + event.getEventName() + " ");
        this.tracker.trackEvent(event);
    }

    /**
     * Matches the action strings that PushIntents sets. A null action or any other string,
     * including a wrong-case one, is only logged by the line above.
     */
    public final void handleAction(Context context, GrxPushMessage grxPushMessage, String action) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(grxPushMessage, "grxPushMessage");
        GrxLogger.debug("SeldeLixPush", "Processing push action :" + action);
        if (action != null) {
            int hashCode = action.hashCode();
            if (hashCode != -605010100) {
                if (hashCode != -1933364604) {
                    if (hashCode == -258068919 && action.equals("com.seldelix.library.NOTIFICATION_OPENED")) {
                        trackOpened(context, grxPushMessage);
                    }
                } else if (action.equals("com.seldelix.library.NOTIFICATION_DELIVERED")) {
                    trackDelivered(grxPushMessage);
                }
            } else if (action.equals("com.seldelix.library.NOTIFICATION_CLOSED")) {
                trackClosed(grxPushMessage);
            }
        }
    }

}
