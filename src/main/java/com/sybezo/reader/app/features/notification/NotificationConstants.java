/*
 * Shared string and number constants for the notification feature, held as implicitly public
 * static final fields of an interface so any class in this package can use them by name without a
 * qualifier.
 */
package com.sybezo.reader.app.features.notification;

public interface NotificationConstants {
    int NOTIFICATION_ITEM_COUNT = 6;
    String STATUS = "status";
    String NEW_NOTIFICATIONS_AVAILABLE = "New notifications available";
    String MULTI_NEW_NOTIFICATIONS = "new notifications";
    String UNREAD_NEWS = " unread news";
    String MORE_ALERTS = " more alerts";
    String MORE_ALERT = " more alert";
    /**
     * Shared-preferences key for the rolling group counter that
     * NotificationController.getNotificationGroupId reads and writes.
     */
    String NOTIFICATION_ID_GEN = "notification_id_gen";
    String NOTIFICATION_GROUP_GEN = "notification_group_gen";
    String NOTIFICATIONS_TURNED_OFF = "Notifications turned OFF";
    String FAILED_WEARABLE_EXTENDER = "Failed to create wearable extender.";
    String FAILED_NOTIFICATION_STYLE = "Failed to create notification style.";
    String RELOAD = "RELOAD";
    String ENABLE_NOW = "ENABLE NOW";
    String GET_THE_TIMES_OF_INDIA = ". \nGet Daily Courier on your phone. ";
    String GET_MUMBAI_MIRROR = ". \nGet City Gazette on your phone. ";
    String THE_TIMES_OF_INDIA = "Daily Courier";
    String BREAKING_NEWS_ALERTS = " breaking news alerts";
    String NOTIFICATION_TEMPLATE = "notification_template";
    String PUSH_REMOVE_API = "http://pushnotifications.news.example/PushNotificationServer/disabledevice?app=toi&devicetype=android&token=&dui=";
    /**
     * Used both as the deeplink extra on the default click intent and as the stored deep link when
     * a push carries neither a share URL nor a deep link.
     */
    String NOTIFICATION_CENTER = "NotificationCenter";
    String EMPTY_STRING = "";
    String NOTIFICATION_WAS_NOT_POSTED = "Notification was NOT posted: ";
    String ARE_YOU_SURE = "Are you sure?";
    /**
     * Action of the local broadcast sent after each row is inserted into the notification table.
     */
    String NEW_NOTIFICATION = "New_Notification";
    String PUSH_NOT_POSTED= "pushNotPosted";
    String OFFLINE_VIEW = "offline_view";
}
