/*
 * A singleton that shows short toasts through AppContextHolder's context, so AppUtils.init must
 * have run first.
 */
package com.solnorix.ui.toast;

import android.widget.Toast;

import com.solnorix.utils.AppContextHolder;

/**
 * Shows short toasts with the application context.
 */
public class Toaster {
    private static final Toaster INSTANCE = new Toaster();

    public static Toaster getInstance() {
        return INSTANCE;
    }

    public void show(int resId) {
        // getText keeps any styling in the string resource.
        show(AppContextHolder.getContext().getText(resId));
    }

    public void show(CharSequence text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
