/*
 * Shows a styled progress dialog built from an inflated layout, and dismisses dialogs without
 * letting a failure reach the caller; the Dialog that showProgressDialog returns, possibly null,
 * is what dismissDialog later takes.
 */
package com.solnorix.admin.commons.url;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnorix.admin.commons.AppResources;

public class DialogUtils {

    /**
     * Defaults cancelable to true, so the back key can close the dialog while touches outside
     * never do.
     */
    public static Dialog showProgressDialog(Activity activity, String message) {
        return showProgressDialog(activity, message, true);
    }

    /**
     * Shows a progress dialog with the message. Returns null for a finishing activity.
     */
    public static Dialog showProgressDialog(Activity activity, String message, boolean cancelable) {
        // A null or finishing activity yields null, which dismissDialog accepts.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, AppResources.Styles.progress_dialog);
        View view = LayoutInflater.from(activity).inflate(AppResources.Layouts.custom_progress_dialog, null);
        ((TextView) view.findViewById(AppResources.Ids.message)).setText(message);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception thrown while dismissing is printed and dropped, so callers need no
            // guard of their own.
            e.printStackTrace();
        }
    }
}
