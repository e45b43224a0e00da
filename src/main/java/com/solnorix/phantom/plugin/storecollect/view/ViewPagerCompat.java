/*
 * A ViewPager whose paging can be locked. setViewTouchMode(true) starts a fake drag and sets a
 * flag that makes touch interception and arrow-key scrolling decline; false ends the drag and
 * clears the flag. Exceptions from the base touch handling are swallowed.
 */
package com.solnorix.phantom.plugin.storecollect.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerCompat extends ViewPager {

    /**
     * 是否禁掉滑动事件
     */
    private boolean viewTouchMode = false;

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewTouchMode(boolean enabled) {
        // The isFakeDragging checks keep begin and end paired, so setting the same mode twice
        // neither starts a second drag nor ends one that is not running.
        if ((enabled) && (!isFakeDragging())) {
            beginFakeDrag();
        } else if ((!enabled) && (isFakeDragging())) {
            endFakeDrag();
        }
        this.viewTouchMode = enabled;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.viewTouchMode) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return false;
    }

    public boolean arrowScroll(int direction) {
        if (this.viewTouchMode) {
            return false;
        }
        // Only FOCUS_LEFT and FOCUS_RIGHT change pages. Other directions return false.
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            return super.arrowScroll(direction);
        }
        return false;
    }
}
