/*
 * Builds the two-button dialog entirely in its constructor: the layout is set, the views are
 * looked up once into fields, and both buttons get click handlers that dismiss and then forward to
 * the inherited listener. The setters only write text, size, color or visibility into those cached
 * views, so they can be called in any order, before or after show.
 */
package com.solnorix.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solnorix.dialog.model.DialogLevel;

/**
 * Title, message and two buttons. A button click closes the dialog and then tells the listener.
 */
public class CommonDialog extends BaseDialog {
    private View iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(DialogResIds.LayoutIds.wlqq_dialog_two_btn);
        iconView = findViewById(DialogResIds.ViewIds.flag_view);
        titleView = (TextView) findViewById(DialogResIds.ViewIds.dialog_tv_title);
        messageView = (TextView) findViewById(DialogResIds.ViewIds.dialog_tv_content);
        leftButton = (TextView) findViewById(DialogResIds.ViewIds.dialog_btn_left);
        rightButton = (TextView) findViewById(DialogResIds.ViewIds.dialog_btn_right);
        // The listener field is read at click time, not captured here, so setOnButtonClickListener
        // may be called any time before the click.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog closes even when no listener is set.
                dismiss();
                if (buttonClickListener != null) {
                    // CommonDialog.this is passed as a BaseDialog; SimpleDialogListener casts it
                    // back to CommonDialog.
                    buttonClickListener.onLeftClick(CommonDialog.this, v);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonClickListener != null) {
                    buttonClickListener.onRightClick(CommonDialog.this, v);
                }
            }
        });
    }

    /**
     * Takes a string resource id; the CharSequence overload below takes literal text.
     */
    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Size in sp.
     */
    public void setMessageTextSize(float size) {
        messageView.setTextSize(size);
    }

    public void setLeftButtonText(int resId) {
        leftButton.setText(resId);
    }

    public void setLeftButtonText(CharSequence text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(int resId) {
        rightButton.setText(resId);
    }

    public void setRightButtonText(CharSequence text) {
        rightButton.setText(text);
    }

    /**
     * The level decides the message color.
     */
    public void setDialogLevel(DialogLevel level) {
        // level must not be null; its color resource id is resolved through the dialog's own
        // context.
        messageView.setTextColor(getContext().getResources().getColor(level.getContentColor()));
    }

    public void setIconVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE for the icon view.
        iconView.setVisibility(visibility);
    }
}
