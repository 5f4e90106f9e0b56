/*
 * Sends host events such as back presses and clicks to registered listeners, highest level first,
 * and stops at the first listener that consumes the event; release drops every listener.
 */
package com.tencent.videolite.android.component.player.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;
import java.util.concurrent.ConcurrentSkipListSet;

public class HostEventDispatcher {

    /**
     * Sorted by descending level: comparing LOW (1) with HIGH (3) gives 3 - 1 = 2, so HIGH comes
     * first. Equal levels compare as 0, so the set holds one listener per level, and remove drops
     * whichever listener holds that level.
     */
    private ConcurrentSkipListSet<HostEventListener> mHostEventListeners = new ConcurrentSkipListSet<>(new Comparator<HostEventListener>() {
        @Override
        public int compare(HostEventListener hostEventListener, HostEventListener hostEventListener2) {
            return hostEventListener2.getLevel() - hostEventListener.getLevel();
        }
    });

    public void register(HostEventListener hostEventListener) {
        mHostEventListeners.add(hostEventListener);
    }

    public void unregister(HostEventListener hostEventListener) {
        mHostEventListeners.remove(hostEventListener);
    }

    public boolean dispatchEvent(@HostEventListener.HostEventId int eventId) {
        for (HostEventListener hostEventListener : mHostEventListeners) {
            if (hostEventListener.onHostEvent(eventId)) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        mHostEventListeners.clear();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventLevel {
        int LOW = 1;
        int MID = 2;
        int HIGH = 3;
    }

}
