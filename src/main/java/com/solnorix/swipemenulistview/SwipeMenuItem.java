/*
 * A mutable description of one menu button that SwipeMenuView reads once, when it builds the
 * button.
 */
package com.solnorix.swipemenulistview;

import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: a title on a background, width in pixels.
 */
public class SwipeMenuItem {

    private String title;
    /**
     * 0 means unset, so the TextView keeps its default color.
     */
    private int titleColor;
    private Drawable background;
    /**
     * Used as the button's layout width, so 0 gives an invisible button.
     */
    private int width;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
