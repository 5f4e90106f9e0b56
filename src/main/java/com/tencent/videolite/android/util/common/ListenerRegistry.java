package com.tencent.videolite.android.util.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds listeners in the order they were added; each listener is held once. Subclasses walk
 * getListeners() to notify them, and may add or remove listeners while doing so.
 */
public class ListenerRegistry<L> {

    private final CopyOnWriteArrayList<L> listeners = new CopyOnWriteArrayList<>();

    public void addListener(L listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    public List<L> getListeners() {
        return listeners;
    }
}
