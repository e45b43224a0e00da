/*
 * A ViewPager with user swiping off by default: both touch hooks return false unless a subclass
 * overrides isSwipeEnabled to return true, and setCurrentItem(int) switches pages without
 * animation.
 */
package com.solnorix.phantom.plugin.storecollect.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WlqqViewPager extends ViewPager {
    public WlqqViewPager(Context context) {
        super(context);
    }

    public WlqqViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuiting skips the base handler entirely while swiping is disabled.
        return isSwipeEnabled() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeEnabled() && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    protected boolean isSwipeEnabled() {
        return false;
    }
}
