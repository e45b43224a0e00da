/*
 * Callback that receives a named event together with its payload object.
 */
package com.solnorix.phantom.plugin.storecollect.util;

public interface EventListener {
    void onEvent(String event, Object object);
}
