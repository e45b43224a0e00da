/*
 * Maps each level to a color resource id that CommonDialog applies to the message text.
 */
package com.solnorix.dialog.model;

import com.solnorix.dialog.DialogResIds;

/**
 * How strongly a dialog's message speaks, shown by its color.
 */
public enum DialogLevel {
    ALERT(DialogResIds.ColorIds.dialog_important_alert_content_color);

    /**
     * A resource id, not a color value; CommonDialog resolves it with getColor.
     */
    private final int contentColor;

    DialogLevel(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getContentColor() {
        return contentColor;
    }
}
