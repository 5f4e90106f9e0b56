/*
 * Keeps one listener notifier per event key and routes adds, removals, emptiness checks and
 * notifications to the notifier for the given key. The subclass supplies the notifier type through
 * createEventNotifier and decides which keys are accepted through isEventKeyValid. A notifier is
 * created the first time a listener is added for a key. Once created, it is never taken out of the
 * map, so the no-argument isEmpty tells whether any key was ever registered, not whether any
 * listeners remain.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

//分组的观察者通知
abstract class TabEventGroupNotifier<EventKey, EventListener, EventNotifier extends TabEventNotifier<EventListener>>
        implements ITabEventNotifier<EventListener> {
    /**
     * Concurrent map, so lookups, isEmpty and key snapshots can run without the lock that
     * addEventListener takes.
     */
    @NonNull
    private final ConcurrentHashMap<EventKey, EventNotifier> mEventListenersMap = new ConcurrentHashMap<>();

    /**
     * Only reached from addEventListener after the lookup found nothing, and under its monitor, so
     * the put never replaces a notifier that already holds listeners.
     */
    private void addEventNotifier(EventKey eventKey, EventNotifier eventNotifier) {
        if (!isEventKeyValid(eventKey) || eventNotifier == null) {
            return;
        }
        mEventListenersMap.put(eventKey, eventNotifier);
    }

    @Nullable
    private EventNotifier getEventNotifier(EventKey eventKey) {
        // An invalid key is treated like an unregistered one: isEmpty(key) returns true, and
        // notify and remove do nothing.
        if (isEventKeyValid(eventKey)) {
            return mEventListenersMap.get(eventKey);
        }
        return null;
    }

    @NonNull
    public abstract EventNotifier createEventNotifier();

    /**
     * Synchronized so two threads adding the first listener for the same key cannot both create a
     * notifier, with the second put discarding the first notifier and its listener.
     */
    public synchronized void addEventListener(EventKey eventKey, EventListener eventListener) {
        if (!isEventKeyValid(eventKey) || eventListener == null) {
            return;
        }
        EventNotifier eventNotifier = getEventNotifier(eventKey);
        if (eventNotifier == null) {
            eventNotifier = createEventNotifier();
            addEventNotifier(eventKey, eventNotifier);
        }
        eventNotifier.addEventListener(eventListener);
    }

    public abstract boolean isEventKeyValid(EventKey eventKey);

    @Override
    public boolean isEmpty() {
        return mEventListenersMap.isEmpty();
    }

    /**
     * Returns true for an invalid key, an unknown key, or a key whose notifier currently reports
     * no listeners.
     */
    public boolean isEmpty(EventKey eventKey) {
        EventNotifier eventNotifier = getEventNotifier(eventKey);
        if (eventNotifier == null) {
            return true;
        }
        return eventNotifier.isEmpty();
    }

    @Override
    public void notifyEventListeners(@NonNull ITabEventNotifyCallback<EventListener> eventNotifyCallback) {
        Set<EventKey> eventKeys = mEventListenersMap.keySet();
        if (eventKeys == null || eventKeys.isEmpty()) {
            return;
        }
        // Copies the keys so the loop walks a fixed set; keys added by listeners during this
        // broadcast are not notified in this pass.
        HashSet<EventKey> keySet = new HashSet<>(eventKeys);
        for (EventKey eventKey : keySet) {
            notifyEventListeners(eventNotifyCallback, eventKey);
        }
    }

    public void notifyEventListeners(@NonNull ITabEventNotifyCallback<EventListener> eventNotifyCallback, EventKey eventKey) {
        EventNotifier eventNotifier = getEventNotifier(eventKey);
        if (eventNotifier == null) {
            return;
        }
        eventNotifier.notifyEventListeners(eventNotifyCallback);
    }

    public void removeEventListener(EventKey eventKey, EventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        // Key validity is checked inside getEventNotifier, so an invalid key makes removal a
        // no-op.
        EventNotifier eventNotifier = getEventNotifier(eventKey);
        if (eventNotifier == null) {
            return;
        }
        // The notifier stays mapped even if this empties it, so a later add for the same key
        // reuses it.
        eventNotifier.removeEventListener(eventListener);
    }
}
