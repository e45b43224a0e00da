/*
 * A FrameLayout holding a row's content view and its menu view. The menu is laid out just past the
 * right edge, so it shows only when the view is scrolled. onSwipe turns one gesture's horizontal
 * movement into a scroll limited to the menu width. On release it snaps to fully open or fully
 * closed, and the open flag records which.
 */
package com.solnorix.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row: the caller's row view, with the row's SwipeMenuView laid out just past its right
 * edge. Dragging left scrolls the menu into view; on release it snaps open when more than half of
 * the menu shows, and closed otherwise.
 */
public class SwipeItemView extends FrameLayout {

    private View contentView;
    private SwipeMenuView menuView;
    /**
     * True only after a snap open; any drag ends in a snap that resets it.
     */
    private boolean open;
    /**
     * Press position and scroll at ACTION_DOWN; moves are measured from these.
     */
    private float downX;
    private int downScrollX;

    public SwipeItemView(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.menuView = menuView;
        // The menu is added first, so the content view, added next, is drawn after it.
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            // The old content view is removed so the frame never holds two of them.
            removeView(contentView);
        }
        contentView = view;
        addView(view);
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    /**
     * Takes the list's own events of one gesture; only the horizontal distance from the press
     * counts.
     */
    public void onSwipe(MotionEvent event) {
        // Only DOWN, MOVE and UP act; other actions, such as ACTION_CANCEL, change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = downScrollX + (int) (downX - event.getX());
                // Example: menu width 200, press at x 500 with scroll 0, move to x 380 gives 120.
                // Dragging right of the press is clamped to 0 and dragging past the menu to 200.
                scrollTo(Math.max(0, Math.min(x, menuView.getWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
                // With width 200, a scroll of 120 (240 > 200) opens, and 90 (180) closes. A
                // zero-width menu always closes.
                if (menuView.getWidth() > 0 && getScrollX() * 2 > menuView.getWidth()) {
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
        }
    }

    public boolean isOpen() {
        return open;
    }

    private void openMenu() {
        scrollTo(menuView.getWidth(), 0);
        open = true;
    }

    /**
     * Public so the adapter can reset reused rows.
     */
    public void closeMenu() {
        scrollTo(0, 0);
        open = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // The content keeps its measured size at the origin.
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        // The menu starts at the frame's width, off screen until scrolled, and spans the full row
        // height.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), bottom - top);
    }
}
