/*
 * Holds two analytics property ids in static fields shared by the whole process; both stay null
 * until assigned.
 */
package com.sybelix.a;

/**
 * The analytics property ids in use: gaPropertyId for the app's screens and events,
 * gaNotificationPropertyId for notifications.
 * Set from the app's resources when analytics starts.
 */
public class GaPropertyIds {
    public static String gaPropertyId;
    public static String gaNotificationPropertyId;
}
