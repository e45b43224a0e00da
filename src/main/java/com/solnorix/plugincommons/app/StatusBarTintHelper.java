/*
 * Adds a view of status-bar height to the top of the window's decor view. It is hidden until
 * enabled and is painted with the chosen color. The constructor builds and attaches the view once,
 * and the two setters only change its visibility and background, so they can be called in any
 * order afterwards.
 */
package com.solnorix.plugincommons.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solnorix.utils.display.DisplayUtils;

/**
 * Colors the strip under a translucent status bar with a view laid over the top of the window.
 */
public class StatusBarTintHelper {
    private final View tintView;

    public StatusBarTintHelper(Activity activity) {
        // The decor view is cast to ViewGroup so the tint view can be added to it directly.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        // Height comes from the status bar height at construction, and gravity TOP pins the view
        // under the bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        // Starts hidden, so creating the helper changes nothing on screen until tinting is
        // enabled.
        tintView.setVisibility(View.GONE);
        // Added as the decor's last child, so it is drawn over the window content in that strip.
        decorView.addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
