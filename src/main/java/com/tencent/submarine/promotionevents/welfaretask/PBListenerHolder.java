/*
 * Keeps strong references to request listeners in a copy-on-write set until they are removed or
 * cleared. The type parameter stands for the listener type, and adding a listener that is already
 * held has no effect.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 持有PB请求的监听器
 */
public class PBListenerHolder<IVBPBListener> {

    private final Set<IVBPBListener> listenerSet = new CopyOnWriteArraySet<>();

    public void clearListener() {
        listenerSet.clear();
    }

    public void holdListener(@NonNull IVBPBListener vbPbListener) {
        listenerSet.add(vbPbListener);
    }

    public void removeListener(@NonNull IVBPBListener vbPbListener) {
        if (listenerSet.contains(vbPbListener)) {
            listenerSet.remove(vbPbListener);
        }
    }
}
