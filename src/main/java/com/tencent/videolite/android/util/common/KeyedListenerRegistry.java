/*
 * Maps each key to its own listener registry. A registry is created through the subclass's
 * createListenerList on the first register for that key and dropped once its last listener is
 * unregistered. The lookup-or-create in register runs under a lock on the map, so concurrent first
 * registrations for one key share a single registry. unregister does not take that lock.
 */
package com.tencent.videolite.android.util.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyedListenerRegistry<K, V extends ListenerRegistry<Listener>, Listener> {

    private Map<K, V> listeners = new ConcurrentHashMap<>();

    public void register(K key, Listener listener) {
        // A null key or null listener is ignored without any error.
        if (key != null && listener != null) {
            V listenerRegistry;
            synchronized (listeners) {
                if (listeners.containsKey(key)) {
                    listenerRegistry = listeners.get(key);
                } else {
                    // This cast is unchecked, so createListenerList must return an instance of V.
                    listenerRegistry = (V) createListenerList();
                    listeners.put(key, listenerRegistry);
                }
            }
            listenerRegistry.addListener(listener);
        }
    }

    public void unregister(K key, Listener listener) {
        if (key != null && listener != null) {
            if (listeners.containsKey(key)) {
                V listenerRegistry = listeners.get(key);
                listenerRegistry.removeListener(listener);

                //remove empty key and listener
                if (listenerRegistry.getListeners().isEmpty()) {
                    listeners.remove(key);
                }
            }
        }
    }

    /**
     * Returns the live backing map itself, not a snapshot.
     */
    public Map<K, V> getListeners() {
        return listeners;
    }

    protected abstract ListenerRegistry<Listener> createListenerList();
}
