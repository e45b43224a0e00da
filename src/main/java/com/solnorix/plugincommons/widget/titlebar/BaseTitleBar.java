/*
 * Base for title bars that send left and right button taps to one ButtonClickListener.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A title bar with a left and a right button reported to one listener.
 */
public abstract class BaseTitleBar extends FrameLayout {

    /**
     * Null until a listener is set; subclasses must check for null before calling it.
     */
    protected ButtonClickListener buttonClickListener;

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBtnClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public interface ButtonClickListener {
        void onLeftBtnClick(View view);

        void onRightBtnClick(View view);
    }
}
