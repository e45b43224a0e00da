/*
 * Item-click listener that runs onSafeItemClick only when more than getMinInterval milliseconds
 * have passed since the last accepted item click.
 */
package com.solnorix.admin.commons.listener;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 带定时器防止重复点击的ListView/GridView Item点击事件处理类
 */
public abstract class SafeItemClickListener implements AdapterView.OnItemClickListener {

    private long lastClickTime = 0;

    /**
     * 处理item点击事件
     */
    public abstract void onSafeItemClick(AdapterView<?> parent, View view,
            int position, long id);

    /**
     * 默认为0.5秒
     * 
     * @return 防止重复点击的最小时间间隔
     */
    protected long getMinInterval() {
        return 500;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        long curTime = SystemClock.elapsedRealtime();
        // The gap is measured from the last accepted click, not the last attempt: clicks at t,
        // t+400 and t+600 ms run only the first and third with the default 500.
        if (Math.abs(curTime - lastClickTime) > getMinInterval()) {
            lastClickTime = curTime;
            onSafeItemClick(parent, view, position, id);
        }
    }
}
