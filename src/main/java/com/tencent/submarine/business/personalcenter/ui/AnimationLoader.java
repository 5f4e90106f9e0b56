package com.tencent.submarine.business.personalcenter.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of the personal-center page animations. A reload (after logout) tells each
 * registered listener that a load starts and that it has ended; the animations themselves are
 * the page's own resources, so the load cannot fail.
 */
public class AnimationLoader {
    private static final AnimationLoader INSTANCE = new AnimationLoader();

    private final List<LoadStateListener> listeners = new ArrayList<>();

    public static AnimationLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void register(LoadStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(LoadStateListener listener) {
        listeners.remove(listener);
    }

    public void reload() {
        List<LoadStateListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (LoadStateListener listener : copy) {
            listener.onLoadStart();
        }
        for (LoadStateListener listener : copy) {
            listener.onLoadSuccess();
        }
    }
}
