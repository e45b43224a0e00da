/*
 * An ordered list of SwipeMenuItem that a SwipeMenuView turns into buttons.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown behind a row when it is swiped left, in order from left to right.
 */
public class SwipeMenu {

    /**
     * The context that SwipeMenuView uses to build its views.
     */
    private Context context;
    private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes to it after a SwipeMenuView is built are not shown.
        return menuItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return menuItems.get(index);
    }
}
