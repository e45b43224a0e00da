/*
 * Adapts the BaseDialog callbacks to CommonDialog ones by casting, so subclasses get a typed
 * dialog.
 */
package com.solnorix.dialog.listener;

import android.view.View;

import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.CommonDialog;

/**
 * Button listener for a CommonDialog; both buttons do nothing unless overridden.
 */
public abstract class SimpleDialogListener implements OnDialogButtonClickListener {

    /**
     * Final so the cast cannot be bypassed; a BaseDialog that is not a CommonDialog throws
     * ClassCastException here.
     */
    @Override
    public final void onLeftClick(BaseDialog dialog, View v) {
        onLeftClick((CommonDialog) dialog, v);
    }

    @Override
    public final void onRightClick(BaseDialog dialog, View v) {
        onRightClick((CommonDialog) dialog, v);
    }

    public void onLeftClick(CommonDialog dialog, View leftBtn) {
    }

    public void onRightClick(CommonDialog dialog, View rightBtn) {
    }
}
