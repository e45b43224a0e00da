/*
 * A hint bar that inflates its layout into itself and listens for connectivity broadcasts while
 * attached to a window. With no network it shows itself, its detail button and the no-network
 * text; otherwise it hides itself. Registration happens in onAttachedToWindow only when
 * canRegister is true, and every detach unregisters and drops the receiver. setCanRegister
 * therefore takes effect at the next attachment.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.utils.LogUtils;
import com.solnorix.utils.display.DisplayUtils;
import com.solnorix.utils.network.NetworkUtils;

/**
 * Description:网络提示控件，监听广播，自动移除网络提示
 */
public class NetworkHintWidget extends FrameLayout {
    private TextView hintText;
    private TextView detailButton;

    /**
     * Null whenever nothing is registered. A new instance is made on each registration after an
     * unregister cleared it.
     */
    private NetworkReceiver receiver = null;
    /**
     * Defaults to true, so the widget listens unless told otherwise before attachment.
     */
    private boolean canRegister = true;

    public NetworkHintWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkHintWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this widget as root attaches the children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.wlqq_widget_network_hint, this);
        hintText = (TextView) findViewById(ResourceIds.IdRes.hint_text);
        detailButton = (TextView) findViewById(ResourceIds.IdRes.detail_btn);
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.listpress));
    }



    /**
     * 设置是否监听网络变化
     *
     * @param canRegister 是否监听网络变化
     */
    public void setCanRegister(boolean canRegister) {
        this.canRegister = canRegister;
    }

    /**
     * 重新设置网络提示信息
     *
     * @param text 网络提示信息
     */
    public void setHintText(CharSequence text) {
        hintText.setText(text);
    }
    /**
     * 重新设置详情按钮的可见性
     *
     * @param visibility 详情按钮的可见性
     */
    public void setDetailBtnVisibility(int visibility) {
        detailButton.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The 40 dp minimum is converted to pixels on each attach, using the current display
        // density.
        setMinimumHeight(DisplayUtils.dpToPx(getContext(), 40));
        // When registering is off, the unregister call is a no-op if no receiver was ever made.
        if (canRegister)
            registerNetworkReceiver();
        else {
            unregisterNetworkReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        if (receiver == null) {
            receiver = new NetworkReceiver();
        }
        try {
            // A failed registration is only printed, so the hint then never changes on its own.
            getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterNetworkReceiver() {
        if (receiver != null) {
            try {
                getContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when unregistering threw, so the next attachment starts with a fresh
            // receiver.
            receiver = null;
        }
    }

    /**
     * An inner class, so setVisibility and the setters below act on the enclosing widget.
     */
    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    LogUtils.logWarning("NetworkHintWidget", "无网络");
                    setVisibility(VISIBLE);
                    setDetailBtnVisibility(VISIBLE);
                    setHintText(context.getString(ResourceIds.StringIds.no_network_tip));
                } else {
                    LogUtils.logWarning("NetworkHintWidget", "有网络");
                    // The detail button keeps its visibility, but hiding the whole widget hides it
                    // too.
                    setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
