/*
 * Plain holder of the text and level that DialogHelper copies into a CommonDialog.
 */
package com.solnorix.dialog.model;

public class DialogParams {
    public String title;
    public String content;
    public DialogLevel level;
    public String leftButtonText;
    public String rightButtonText;

    /**
     * Arguments follow the field order: title, content, level, then left and right button text.
     */
    public DialogParams(String title, String content, DialogLevel level, String leftButtonText,
                        String rightButtonText) {
        this.title = title;
        this.content = content;
        this.level = level;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }
}
