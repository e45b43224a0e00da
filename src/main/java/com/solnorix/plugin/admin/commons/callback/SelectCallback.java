/*
 * Contract between a selection dialog and its data source: each load, parent-navigation or
 * item-selection call answers through a ResultListener with one page of items, while confirm and
 * cancel end the choice.
 */
package com.solnorix.plugin.admin.commons.callback;

import com.solnorix.admin.commons.result.ResultListener;
import com.solnorix.plugin.admin.commons.bean.PageResult;

public interface SelectCallback<T> {

    void loadItems(final ResultListener<PageResult<T>> callback);

    void confirm(T selectedItem);

    void cancel();

    void loadParent(T parentItem, final ResultListener<PageResult<T>> callback);

    void select(T selectedItem, final ResultListener<PageResult<T>> callback);
}
