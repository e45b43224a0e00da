/*
 * Copies each DialogParams field into the matching CommonDialog setter, using one fixed dialog
 * style.
 */
package com.solnorix.dialog;

import android.content.Context;

import com.solnorix.dialog.listener.SimpleDialogListener;
import com.solnorix.dialog.model.DialogParams;

public class DialogHelper {

    /**
     * Builds, but does not show, a two-button dialog from the params.
     */
    public static CommonDialog createDialog(Context context, DialogParams params, SimpleDialogListener listener) {
        CommonDialog dialog = new CommonDialog(context, DialogResIds.StyleIds.Dialog_Style);
        dialog.setTitleText(params.title);
        dialog.setMessage(params.content);
        // params.level must be set, because setDialogLevel calls getContentColor on it without a
        // null check.
        dialog.setDialogLevel(params.level);
        dialog.setLeftButtonText(params.leftButtonText);
        dialog.setRightButtonText(params.rightButtonText);
        // A null listener leaves both buttons only closing the dialog.
        dialog.setOnButtonClickListener(listener);
        return dialog;
    }
}
