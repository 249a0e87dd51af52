/*
 * Static logging calls at the usual levels, taking a tag, a message and optionally an exception;
 * as shown, each method returns without doing anything, so calls produce no output.
 */
package com.calvirio.sdk.utils;

public class Logger {
    public final static boolean mLogGrade = false;
    private static final boolean debugMode = false;

    public static void q(String tag, String msg) {
    }

    public static void e(String tag, String msg, Exception e) {
    }

    public static void e(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Exception e) {
    }

    public static void w(String tag, String msg, Throwable cause) {
    }

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }
}
