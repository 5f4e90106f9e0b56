package com.tencent.rmonitor.base.plugin.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A thread-safe list of listeners of one kind; a listener is kept once.
 */
public class ListenerContainer<T extends IBaseListener> {

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public List<T> getListenerList() {
        return listeners;
    }
}
