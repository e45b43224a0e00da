/*
 * Static wrappers over android.util.Log, one per level. The overloads that take a Throwable and
 * varargs build their message through format before logging.
 */
package com.solnorix.utils.log;

import android.util.Log;

/**
 * Writes to android.util.Log. Messages with arguments are formatted by String.format.
 */
public final class Logger {

    public static void error(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, Throwable tr, String message, Object... args) {
        Log.i(tag, format(message, args), tr);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, Throwable tr, String message, Object... args) {
        Log.w(tag, format(message, args), tr);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    private static String format(String message, Object... args) {
        // With null or empty args the message is passed through untouched, so a literal '%' in a
        // plain message never reaches String.format. When args are given, a malformed pattern
        // throws IllegalFormatException.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
