/*
 * Static pass-throughs to Logger: each method forwards its tag, message and any throwable or
 * format arguments unchanged, so the choice of level and the output handling stay in Logger.
 */
package com.solnorix.utils;

import com.solnorix.utils.log.Logger;

public final class LogUtils {
    private static boolean loggingEnabled = false;

    /**
     * @deprecated 请直接使用 {@link Logger}
     */
    @Deprecated
    public static void logError(String logTag, String message, Throwable e) {
        Logger.error(logTag, message, e);
    }

    public static void logInfo(String logTag, String message) {
        Logger.info(logTag, message);
    }

    public static void logInfoFormat(String logTag, String message, Object... args) {
        // Format variants pass a null throwable, reusing the throwable-taking overload for the
        // same level.
        logInfoWithThrowable(logTag, null, message, args);
    }

    public static void logInfoWithThrowable(String logTag, Throwable tr, String message, Object... args) {
        Logger.info(logTag, tr, message, args);
    }

    public static void logWarning(String logTag, String message) {
        Logger.warn(logTag, message);
    }

    public static void logWarningFormat(String logTag, String message, Object... args) {
        logWarningWithThrowable(logTag, null, message, args);
    }

    public static void logWarningWithThrowable(String logTag, Throwable tr, String message, Object... args) {
        Logger.warn(logTag, tr, message, args);
    }

    public static void logMessage(String message) {
        // Plain messages go out at warning level, not info, under an empty tag.
        logWarning("", message);
    }

    public static void logDebug(String logTag, String message) {
        // Debug has no format or throwable variant here; only this two-argument form forwards.
        Logger.debug(logTag, message);
    }
}
