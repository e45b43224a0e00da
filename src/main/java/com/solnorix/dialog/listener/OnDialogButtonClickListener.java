/*
 * Receives the dialog and the clicked view for the left or the right button.
 */
package com.solnorix.dialog.listener;

import android.view.View;

import com.solnorix.dialog.BaseDialog;

public interface OnDialogButtonClickListener {
    void onLeftClick(BaseDialog dialog, View v);

    void onRightClick(BaseDialog dialog, View v);
}
