/*
 * Formats epoch milliseconds as text in the device's default locale, using a pattern the caller
 * supplies.
 */
package com.solnorix.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * Formats milliseconds since the epoch with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String format(long timeMillis, String pattern) {
        // A new SimpleDateFormat is built on every call, so no instance of this class, which is
        // not thread-safe, is ever shared between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
