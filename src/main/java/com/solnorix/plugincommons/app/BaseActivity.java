/*
 * Gives each screen a common frame. onCreate requests the window features, paints the decor
 * background and restores saved state. It then either inflates the subclass layout below a tinted
 * status bar or sets the layout directly, wires the title bar, and finally calls initViews and
 * onInitListeners. Subclasses supply the layout and title resource ids and may override the
 * status-bar, window-feature, restore and exit hooks. A connectivity receiver is registered in
 * onResume and unregistered in onPause, so it toggles the no_network_tip view only while the
 * screen is in the foreground.
 */
package com.solnorix.plugincommons.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugincommons.widget.titlebar.BaseTitleBar;
import com.solnorix.plugincommons.widget.titlebar.WLQQTitleBarWidget;
import com.solnorix.utils.LogUtils;
import com.solnorix.utils.display.DisplayUtils;
import com.solnorix.utils.network.NetworkUtils;

/**
 * 处理内容：
 *
 * 提供页面公共按钮
 * 支持网络变化提示
 * 自定义左导航按钮布局
 */
public abstract class BaseActivity extends BaseManagerActivity
        implements BaseTitleBar.ButtonClickListener {

    /**
     * Null when the layout has no view with id title_bar, so subclasses must check it before use.
     */
    protected WLQQTitleBarWidget titleBar;

    /**
     * Created once in onCreate and reused by every onResume/onPause register and unregister pair.
     */
    private NetworkStateReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the first onResume so the receiver exists when registration happens.
        networkReceiver = new NetworkStateReceiver(this);

        // Window features must be requested before the setContentView calls below, or Android
        // throws an AndroidRuntimeException.
        int[] windowFeatures = getWindowFeatures();
        for (int windowFeature : windowFeatures) {
            requestWindowFeature(windowFeature);
        }
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.mc3));

        // Runs before the content is set and before initViews, so state a subclass restores here
        // is already in place when its views are built.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }

        // The default is false, so content gets the tinted status bar and a top margin unless a
        // subclass opts out.
        if (!isStatusBarPaddingDisabled()) {
            // Both dimensions fill the window; only the tinted branch below adds a top margin.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );

            String statusBarColor = getStatusBarColor();
            // An empty colour string skips tinting, and the content then fills the window with no
            // margin.
            if (!TextUtils.isEmpty(statusBarColor)) {
                int statusBarHeight = DisplayUtils.getStatusBarHeight(this);

                // Needs KitKat or newer, because the translucent flag is API 19, and a measured
                // status bar taller than zero.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarHeight > 0) {
                    setStatusBarTranslucent(true);

                    StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
                    tintManager.setStatusBarTintEnabled(true);
                    // getStatusBarColor must return a string that Color.parseColor accepts, such
                    // as "#RRGGBB", or this throws IllegalArgumentException.
                    tintManager.setStatusBarTintColor(Color.parseColor(statusBarColor));

                    // A translucent status bar lets content draw beneath it, so a top margin equal
                    // to its height pushes the layout below the tinted strip. For example, a 72 px
                    // bar starts the content at y = 72.
                    lp.setMargins(0, statusBarHeight, 0, 0);
                }
            }

            // Inflated with no parent, so the layout's root params are not applied; lp is passed
            // to setContentView instead.
            View contentView = LayoutInflater.from(this).inflate(getLayoutRes(), null);
            setContentView(contentView, lp);
        } else {
            setContentView(getLayoutRes());
        }

        titleBar = (WLQQTitleBarWidget) findViewById(ResourceIds.IdRes.title_bar);
        if (titleBar != null) {
            titleBar.setOnBtnClickListener(this);
            titleBar.setLeftBtnCompoundDrawablePadding(15);
            titleBar.setLeftBtnCompoundDrawables(
                    getResources().getDrawable(ResourceIds.DrawableIds.icon_nav_arrow_back),
                    null,
                    null,
                    null
            );

            // Only ids above zero are looked up, so returning 0 keeps whatever title the layout
            // itself sets.
            if (getTitleResId() > 0) {
                titleBar.setTitleText(getString(getTitleResId()));
            }
        }

        // Called after the title bar is wired, so initViews can already use titleBar.
        initViews();
        onInitListeners();

    }

    /**
     * Sets or clears only the translucent-status bit and keeps the other window flags. It is
     * called only after the KitKat check in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean makeTranslucent) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (makeTranslucent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Defaults to a string resource. Any override must return a parseable colour or an empty
     * string.
     */
    protected String getStatusBarColor() {
        return getString(ResourceIds.StringIds.bg_status_bar);
    }

    /**
     * 控制是否跳过状态栏着色
     *
     * @return false 则为状态栏着色并为内容留出状态栏高度
     * true 则直接设置布局
     */
    protected boolean isStatusBarPaddingDisabled() {
        return false;
    }

    /**
     * 子类可以修改，控制窗体的展示
     */
    protected int[] getWindowFeatures() {
        // The default hides the window title. An empty array requests no features.
        return new int[]{
                Window.FEATURE_NO_TITLE
        };
    }

    /**
     * 子类可以实现
     */
    protected void initViews() {


    }

    protected void onInitListeners() {

    }

    /**
     * The left title-bar button ends up here, so overriding exit changes what the back arrow does.
     */
    protected void exit() {
        finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Paired with the unregister in onPause. Registering only while resumed keeps broadcasts
        // from reaching a paused screen.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removes the registration made in the matching onResume.
        unregisterReceiver(networkReceiver);

    }

    @Override
    public void onLeftBtnClick(View view) {
        exit();
    }

    @Override
    public void onRightBtnClick(View view) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Static, and holds only the activity passed in, so it works on whichever activity created it.
     */
    private static class NetworkStateReceiver extends BroadcastReceiver {
        private Activity activity;

        public NetworkStateReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Looked up on every broadcast, so layouts without a no_network_tip view are
                // simply ignored.
                View tv = activity.findViewById(ResourceIds.IdRes.no_network_tip);
                if (tv == null) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(context))
                    tv.setVisibility(View.VISIBLE);
                else
                    tv.setVisibility(View.GONE);
            } catch (Exception e) {
                // Errors are logged and not rethrown, so a failed check leaves the tip's
                // visibility as it was.
                LogUtils.logInfo("NetstatsReceiver", e.toString());
            }
        }
    }

    /**
     * 页面布局的资源id
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 提供标题的资源id
     */
    @StringRes
    protected abstract int getTitleResId();

}
