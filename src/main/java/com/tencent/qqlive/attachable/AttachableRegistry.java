/*
 * Holds the listeners that receive play events: a broadcast list filled by addEntry, and one
 * listener per item key that is created from the item's adapter class on attach and recycled on
 * detach. dispatchEvent sends each event to the optional interceptor, every broadcast listener,
 * the listener for the event's key, and then the interceptor again. The key is turned into an
 * item's data through the supplier manager.
 */
package com.tencent.qqlive.attachable;

import com.tencent.qqlive.attachable.listener.EventListener;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.utils.AttachableSupplierManager;
import com.tencent.qqlive.attachable.utils.AttachableUtils;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Optionals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachableRegistry {

    private Map<String, AttachableListener> entriesByKey = new HashMap<>();
    private List<AttachableListener> entries = new ArrayList<>();
    private EventListener interceptor;
    private AttachableSupplierManager resolver;

    AttachableRegistry(AttachableSupplierManager resolver) {
        this.resolver = resolver;
    }

    /**
     * Recycles the listener only if one was stored under the key; an unknown key does nothing.
     */
    private void removeEntry(String key) {
        AttachableListener listener = entriesByKey.remove(key);
        if (listener != null) {
            listener.onRecycle();
        }
    }

    public void addEntry(AttachableListener entry) {
        entries.add(entry);
    }

    public void dispatchEvent(final String key, final int eventType, final Object data) {
        // When onInterceptEvent returns true, no listener sees this event, and neither does the
        // interceptor's own onEvent at the end.
        if (interceptor != null && interceptor.onInterceptEvent(key, eventType, data)) {
            return;
        }
        for (AttachableListener entry : entries) {
            Optionals.ifPresent(entry, new Consumer<AttachableListener>() {
                @Override
                public void accept(AttachableListener listener) {
                    // The key is resolved again for each broadcast listener; a key with no item
                    // passes null data.
                    AttachableItem item = resolver.getItemByPlayKey(key);
                    listener.onEvent(item != null ? item.getData() : null, eventType, data);

                }
            });
        }
        AttachableListener entry = entriesByKey.get(key);
        if (entry != null) {
            AttachableItem item = resolver.getItemByPlayKey(key);
            entry.onEvent(item != null ? item.getData() : null, eventType, data);
        }

        if (interceptor != null) {
            interceptor.onEvent(key, eventType, data);
        }
    }

    public AttachableListener getEntry(String key) {
        return entriesByKey.get(key);
    }

    public void attachEntry(AttachableHolder holder, AttachableItem item) {
        // A listener is made only when none is stored for the key yet, so attaching the same key
        // twice keeps the first one. Without item info or an adapter class, nothing happens.
        if (getEntry(holder.getItemKey()) == null && holder.getItemInfo() != null && holder.getItemInfo().getAdapterClass() != null) {
            AttachableListener listener = (AttachableListener) AttachableUtils.newInstance(holder.getItemInfo().getAdapterClass());
            entriesByKey.put(holder.getItemKey(), listener);
            if (item != null) {
                item.setParent(listener);
            }
        }
    }

    void detachEntry(AttachableHolder holder) {
        AttachableListener entry = getEntry(holder.getItemKey());
        // A retained listener stays in the map, so a later attachEntry with the same key reuses it
        // instead of creating a new one.
        if (entry != null && !entry.isRetainedOnDetach()) {
            removeEntry(holder.getItemKey());
        }
    }
}
