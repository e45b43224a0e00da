/*
 * A single callback for loading more when the footer shows.
 */
package com.solnorix.swipemenulistview;

/**
 * Called by SwipeMenuListView when the footer comes into view and more can be loaded.
 */
public interface FooterRefreshListener {

    void onFooterRefresh();
}
