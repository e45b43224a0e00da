/*
 * Builds one centered TextView per menu item, in list order, each with the item's title, color,
 * background and width. It reports taps to an OnSwipeItemClickListener. The position is set by the
 * adapter on every bind, so a listener can read which row the tapped menu belongs to.
 */
package com.solnorix.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The buttons of a row's SwipeMenu side by side. A tap reports this view (with the adapter
 * position of its row), the menu and the index of the item.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private SwipeMenu menu;
    /**
     * Adapter position of the row now using this menu; MenuAdapter updates it whenever the row is
     * bound.
     */
    private int position;
    private OnSwipeItemClickListener onItemClickListener;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView itemView = new TextView(getContext());
            // The id is the item's index, which onClick reports back.
            itemView.setId(i);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getTitle());
            // Because 0 means unset, a fully transparent black (color 0) can't be chosen as a
            // title color.
            if (item.getTitleColor() != 0) {
                itemView.setTextColor(item.getTitleColor());
            }
            itemView.setBackground(item.getBackground());
            itemView.setOnClickListener(this);
            addView(itemView, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, menu, v.getId());
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }
}
