/*
 * Inflates a layout holding three TextViews, a left button, a title and a right button, into this
 * FrameLayout. It forwards taps on the buttons to the listener kept by BaseTitleBar. The setters
 * only change those views, so they may be called any time after construction.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnorix.plugin.admin.commons.ResourceIds;

/**
 * Title bar with a back button on the left, the title in the middle and a text button on the
 * right. The right button shows only while it has text.
 */
public class WLQQTitleBarWidget extends BaseTitleBar {
    private TextView leftButton;
    private TextView titleView;
    private TextView rightButton;

    public WLQQTitleBarWidget(Context context) {
        // With null attributes, the bar starts from the values in the inflated layout alone.
        this(context, null);
    }

    public WLQQTitleBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views as children, which the lookups
        // below rely on.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.wlqq_widget_base_title_bar, this);
        // The layout must give these ids to TextViews, or the casts fail.
        leftButton = (TextView) findViewById(ResourceIds.IdRes.left_view);
        titleView = (TextView) findViewById(ResourceIds.IdRes.title);
        rightButton = (TextView) findViewById(ResourceIds.IdRes.right_view);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after construction is still used;
                // taps before that are dropped.
                if (buttonClickListener != null) {
                    buttonClickListener.onLeftBtnClick(v);
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onRightBtnClick(v);
                }
            }
        });
    }

    public void setLeftBtnCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Uses each drawable's own size for its bounds; null leaves that side empty.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setLeftBtnCompoundDrawablePadding(int padding) {
        leftButton.setCompoundDrawablePadding(padding);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setRightBtnText(CharSequence text) {
        rightButton.setText(text);
        // Null or empty text hides the button entirely; any other text, even a space, shows it.
        rightButton.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
