package com.seldelix.library.notifications;

/**
 * The application's listener for what happens to its pushes (opened, closed, delivered), handed
 * to the SDK in PushConfigOptions2.
 */
public interface GrxPushActionsListener extends NotificationEventListener {
}
