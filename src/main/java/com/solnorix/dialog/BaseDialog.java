/*
 * Stores a single button listener that subclasses call from their click handlers; setting a new
 * one replaces the old.
 */
package com.solnorix.dialog;

import android.app.Dialog;
import android.content.Context;

import com.solnorix.dialog.listener.OnDialogButtonClickListener;

/**
 * A dialog whose buttons report to one OnDialogButtonClickListener.
 */
public class BaseDialog extends Dialog {

    /**
     * Null until set; CommonDialog checks it on each click, so a listener set after construction
     * still receives clicks.
     */
    protected OnDialogButtonClickListener buttonClickListener;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
        this.buttonClickListener = listener;
    }
}
