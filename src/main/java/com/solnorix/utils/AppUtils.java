/*
 * Sets up the context that AppContextHolder hands out.
 */
package com.solnorix.utils;

import android.content.Context;

public final class AppUtils {

    /**
     * Keeps the application context for AppContextHolder.getContext().
     */
    public static void init(Context context) {
        // Falls back to the given context when it has no application context, so the holder is
        // never set to null from a non-null argument.
        Context appContext = context.getApplicationContext();
        AppContextHolder.context = appContext != null ? appContext : context;
    }
}
