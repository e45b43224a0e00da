/*
 * Base ListView adapter over a List<T>. getView inflates layoutId once per row view, attaches a
 * ViewHolder as the view's tag, and hands position, view and holder to the subclass's bindView,
 * which fills the row. Every mutator changes items and then calls notifyDataSetChanged so the list
 * redraws.
 */
package com.solnorix.admin.commons.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象类的ListView适配器
 * 提供items的添加、删除、清空以及替换方法
 * 交互方式为通过子类实现bindView方法加载布局，再调用addItems、或者clear等方法触发数据改变
 * 
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * The caller's list is kept as passed, so changes made through getItems or the original
     * reference are not shown until a mutator calls notifyDataSetChanged.
     */
    protected List<T> items;

    protected Context context;

    protected int layoutId; // item的布局

    /**
     * 构造适配器
     * 
     * @param context
     *            父窗体
     * @param item_layoutId
     *            item布局ID
     * @param items
     *            List数据，如未传入则自动构造一个空数组，调用addItems方法也可以后期添加
     * 
     */
    public BaseListAdapter(Context context, int item_layoutId, List<T> items) {
        super();
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutId = item_layoutId;
    }

    /**
     * 返回数据
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; with three items, position 3 or -1
        // returns null.
        if (position >= items.size() || position < 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when an earlier item is removed.
        return position;
    }

    /**
     * 固定Item的样式，需要子类覆写bindView方法
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            try {
                view = View.inflate(context, layoutId, null);
            } catch (Exception e) {
                // If the layout can't be inflated, the data is cleared and a hosting Activity is
                // finished; the blank View returned has no ViewHolder tag.
                clear();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return new View(context);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled view was inflated here, so its tag is the ViewHolder set at that time.
            holder = (ViewHolder) view.getTag();
        }
        return bindView(position, view, holder);
    }

    /**
     * 子类需要继承本方法绑定ItemView的数据
     */
    public abstract View bindView(int position, View convertView, ViewHolder holder);

    /**
     * 添加items到适配器
     */
    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * 删除某个item
     */
    public void removeItem(int index) {
        // The int argument selects List.remove(int), which removes by index; an index outside
        // 0..size-1 throws before the list is refreshed.
        items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 清空list数据
     * 
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 传入新的数据源集合替换原来的
     */
    public void replaceItems(List<T> newItems) {
        // Copied before the clear, so newItems may be this adapter's own list.
        List<T> copy = new ArrayList<>(newItems);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder类，是BaseAdapter的最佳实践方案的实现，为了提高效率，在子类的bindView方法中利用。
     * 
     * 
     */
    public class ViewHolder {

        private View rootView;
        private SparseArray<View> views = new SparseArray<View>();

        /**
         * 实例化
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        /**
         * 根据控件ID获取view
         * 
         * @param id
         *            控件id
         * @return view 返回控件实例
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            // Lookups are cached per id, but a view that isn't found is stored as null and
            // SparseArray.get can't tell that from absent, so it is searched again on each call;
            // the unchecked cast means a wrong target type fails with ClassCastException at the
            // caller.
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

    }

}
