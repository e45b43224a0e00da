/*
 * A single callback for a completed pull-to-refresh gesture.
 */
package com.solnorix.swipemenulistview;

/**
 * Called by SwipeMenuListView when a pull-down past the header's height is released.
 */
public interface HeaderRefreshListener {

    void onHeaderRefresh();
}
