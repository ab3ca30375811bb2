package com.fentatro.newspoint.log;

import android.util.Log;

public class AppLog {

    /**
     * canLog() gates every method except always and printStackAlways; since it returns true, those
     * two behave like the rest.
     */
    private static boolean canLog() {
        return true;
    }

    /**
     * The level is ignored; setup has no effect on which calls print.
     */
    public static void setup(int level) {

    }

    public static void always(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (canLog()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (canLog()) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (canLog()) {
            Log.i(tag, msg);
        }
    }

    /**
     * Two printStack overloads exist; an Exception argument binds here, any other Throwable to the
     * one below.
     */
    public static void printStack(Exception e) {
        if (canLog()) {
            e.printStackTrace();
        }
    }

    public static void printStackAlways(Throwable e) {
        e.printStackTrace();
    }

    public static void v(String tag, String msg) {
        if (canLog()) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (canLog()) {
            Log.w(tag, msg);
        }
    }

    public static void printStack(Throwable e) {
        if (canLog()) {
            e.printStackTrace();
        }
    }

}
