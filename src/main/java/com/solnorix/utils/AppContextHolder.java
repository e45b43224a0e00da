/*
 * Static holder for the context set by AppUtils.init; it is null before that call.
 */
package com.solnorix.utils;

import android.content.Context;

/**
 * Holds the application context that AppUtils.init was given.
 */
public final class AppContextHolder {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
