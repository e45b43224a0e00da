/*
 * One shared instance turns a message into a toast.
 */
package com.solnorix.errors.handler;

import android.text.TextUtils;

import com.solnorix.ui.toast.Toaster;

/**
 * Shows the server's error message to the user.
 */
public class ErrorHandler {
    private static final ErrorHandler INSTANCE = new ErrorHandler();

    public static ErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handle(String errorMsg) {
        // Null or empty messages show nothing, so callers may pass a missing server message as is.
        if (!TextUtils.isEmpty(errorMsg)) {
            Toaster.getInstance().show(errorMsg);
        }
    }
}
