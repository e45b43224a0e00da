/*
 * A plain holder with public fields and no checks, filled by whoever builds the page.
 */
package com.solnorix.plugin.admin.commons.bean;

import java.util.List;

/**
 * One page of a hierarchical selection: its items, title, the item whose children they are (null
 * at the top) and whether that item may be confirmed.
 */
public class PageResult<T> {
    public List<T> items;
    public String title;
    public T parent;
    public boolean confirmable;
}
