package com.solnorix.phantom.plugin.storecollect.listener;

/**
 * Callbacks a search widget uses to report a submitted keyword or a cleared input.
 */
public interface SearchListener {
    public void onSearch(String key);
    public void onClear();
}
