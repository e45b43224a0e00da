/*
 * Click listener that drops clicks arriving within getMinInterval milliseconds of the last
 * accepted one, timed with elapsedRealtime.
 */
package com.solnorix.admin.commons.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 带定时器防止重复点击的事件处理类
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    /**
     * 处理点击事件
     */
    public abstract void onSafeClick(View v);

    /**
     * 默认为0.5秒
     * @return 防止重复点击的最小时间间隔
     */
    protected long getMinInterval() {
        return 500;
    }

    @Override
    public final void onClick(View v) {
        long curTime = SystemClock.elapsedRealtime();
        // The test is strictly greater, so with the default a gap of exactly 500 ms is still
        // dropped.
        if(Math.abs(curTime - lastClickTime) > getMinInterval()) {
            lastClickTime = curTime;
            onSafeClick(v);
        }
    }
}
