/*
 * A ListAdapter that wraps another adapter and puts each of its row views in a SwipeItemView with
 * a swipe menu. New rows get a fresh SwipeMenu filled by the subclass's createMenu. Reused rows
 * hand their inner content view back to the wrapped adapter for recycling. Every other adapter
 * call is passed straight through, so counts, ids, view types and change notifications are the
 * wrapped adapter's. Subclasses supply createMenu and the menu item click callback.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the caller's adapter: each row view it makes is put in a SwipeItemView together with a
 * SwipeMenuView of a menu that createMenu fills. Everything else is the wrapped adapter's.
 */
public abstract class MenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {

    private Context context;
    private ListAdapter adapter;

    public MenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public abstract void createMenu(SwipeMenu menu);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeItemView itemView;
        if (convertView == null) {
            // A new row gets a content view built from scratch, since there is nothing to reuse.
            View contentView = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(context);
            // Runs once per new row view, not once per item shown, since reused rows keep their
            // menu.
            createMenu(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu);
            // Menu taps go to this adapter's onItemClick, which a subclass must provide.
            menuView.setOnSwipeItemClickListener(this);
            itemView = new SwipeItemView(contentView, menuView);
        } else {
            // A reused row shows another item now, so its menu starts closed.
            itemView = (SwipeItemView) convertView;
            itemView.closeMenu();
            // setContentView does nothing when the wrapped adapter returns the same view it was
            // given.
            itemView.setContentView(adapter.getView(position, itemView.getContentView(), parent));
        }
        // Updated on every call, so a tap on a reused row's menu reports the item it shows now.
        itemView.getMenuView().setPosition(position);
        return itemView;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registered on the wrapped adapter, so its change notifications reach the list directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // Passing the wrapped types through means a recycled row's inner content view is of the
        // type the wrapped adapter expects for that position.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
