/*
 * A flat observer list. Listeners are held in a set backed by WeakHashMap, so a listener with no
 * other strong reference can drop out on its own. Adding, removing and notifying all lock the set.
 * A volatile count mirrors the set size so that isEmpty can be answered without taking that lock.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

//一般的观察者通知
abstract class TabEventNotifier<EventListener> implements ITabEventNotifier<EventListener> {
    @NonNull
    private final Set<EventListener> mEventListenerSet;
    /**
     * Refreshed only by add and remove, so entries the WeakHashMap drops between those calls show
     * up in the count only at the next add or remove.
     */
    private volatile int mEventListenerCount;

    public TabEventNotifier() {
        // WeakHashMap is not thread-safe, which is why every access below locks this set.
        this.mEventListenerSet = Collections.newSetFromMap(new WeakHashMap<EventListener, Boolean>());
    }

    public void addEventListener(EventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        synchronized (mEventListenerSet) {
            this.mEventListenerSet.add(eventListener);
            updateEventListenerCount();
        }
    }

    @Override
    public boolean isEmpty() {
        return mEventListenerCount <= 0;
    }

    @Override
    public void notifyEventListeners(@NonNull ITabEventNotifyCallback<EventListener> eventNotifyCallback) {
        synchronized (mEventListenerSet) {
            // Iterates a copy, because the lock is reentrant: a callback on this thread that adds
            // or removes a listener would otherwise change the live set while it is being
            // iterated.
            Iterator<EventListener> iterator = new ArrayList<>(this.mEventListenerSet).iterator();
            while (iterator.hasNext()) {
                EventListener listener = iterator.next();
                if (listener == null) {
                    this.mEventListenerSet.remove(null);
                } else {
                    try {
                        // Callbacks run while the lock is held. A listener that throws is skipped
                        // and its exception discarded, so the remaining listeners are still
                        // notified.
                        eventNotifyCallback.onNotifyItem(listener);
                    } catch (Throwable ignore) {

                    }
                }
            }
        }
    }

    public void removeEventListener(EventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        synchronized (mEventListenerSet) {
            this.mEventListenerSet.remove(eventListener);
            updateEventListenerCount();
        }
    }

    private void updateEventListenerCount() {
        this.mEventListenerCount = mEventListenerSet.size();
    }
}
