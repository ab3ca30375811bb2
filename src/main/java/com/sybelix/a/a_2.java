package com.sybelix.a;

/**
 * The analytics property ids in use: a for the app's screens and events, b for notifications.
 * Set from the app's resources when analytics starts.
 */
public class a_2 {
    public static String a;
    public static String b;
}
