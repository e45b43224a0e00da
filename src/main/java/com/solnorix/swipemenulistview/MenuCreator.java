/*
 * Callback that fills a new row's menu.
 */
package com.solnorix.swipemenulistview;

/**
 * Fills the menu of a row with its items; called once for each row view the list builds.
 */
public interface MenuCreator {

    void create(SwipeMenu menu);
}
