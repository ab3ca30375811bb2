package com.seldelix.library.notifications;

/**
 * A notification builder the application hands to the SDK in its push configuration; when set it
 * is used instead of the SDK's DefaultNotificationCreator.
 */
public interface GrxNotificationProvider extends NotificationProvider {
}
