/*
 * Process-wide event bus: listeners register under an event id and post calls each one for that
 * id.
 */
package com.solnorix.phantom.plugin.storecollect.util;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class EventManager {

    /**
     * Single shared instance created eagerly at class load.
     */
    private final static EventManager instance = new EventManager();
    /**
     * Maps each event id to its listeners in registration order.
     */
    private final WeakHashMap<String, ArrayList<EventListener>> listeners = new WeakHashMap<>();


    public static EventManager getInstance() {
        return instance;
    }

    /**
     * Calls listeners synchronously on the calling thread in registration order; an id with no
     * list, or with an emptied list, does nothing.
     */
    public void post(String event, Object object) {
        if (!listeners.isEmpty() && listeners.containsKey(event)) {
            ArrayList<EventListener> eventListeners = listeners.get(event);
            if (!eventListeners.isEmpty()){
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEvent(event,object);
                }
            }
        }
    }

    /**
     * The first registration for an id creates its list and later ones append to it. The same
     * listener registered twice is called twice per post.
     */
    public void register(String eventId, EventListener listener) {
        if (listeners.containsKey(eventId)){
            listeners.get(eventId).add(listener);
        }else {
            ArrayList<EventListener> list = new ArrayList<>();
            list.add(listener);
            listeners.put(eventId,list);
        }
    }

    /**
     * Drops this listener from the id, leaving the others under it. An unknown id is ignored.
     */
    public void unregister(String eventId, EventListener listener) {
        // ArrayList.remove drops only the first matching entry, and an emptied list stays mapped,
        // which post then skips.
        if (listeners.containsKey(eventId)){
            listeners.get(eventId).remove(listener);
        }
    }
}
