/*
 * A list adapter that shows each SelectableItem's name in the row's tv_name view. The view is
 * marked selected when the item says so, so the row's state-dependent drawables and colors follow
 * the item.
 */
package com.solnorix.plugin.admin.commons.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.bean.SelectableItem;

/**
 * Shows each item's name, drawn selected when the item says so.
 */
public class SelectAdapter<T extends SelectableItem> extends BaseListAdapter<T> {

    public SelectAdapter(Context context, int layoutId) {
        super(context, layoutId, null);
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        // The holder looks the view up in the row view that the base adapter recycles.
        TextView nameView = holder.findView(ResourceIds.IdRes.tv_name);
        T item = items.get(position);
        nameView.setText(item.getName());
        // Must be set on every bind, because a recycled row keeps the selected state of the item
        // it showed before.
        nameView.setSelected(item.isSelect());
        return convertView;
    }
}
