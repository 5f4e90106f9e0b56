/*
 * Holds one lazily created instance that keeps a list of Listener objects and forwards app-wide
 * resume and pause events to them. Callers get the instance through getInstance, register
 * listeners through the inherited registry, then call dispatchResume or dispatchPause. Each
 * dispatch walks the list from its last entry down to index 0.
 */
package com.tencent.videolite.android.business.framework;

import com.tencent.videolite.android.util.common.ListenerRegistry;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.List;

/**
 * 业务框架统一管理类，如全局onResume、全局onPause
 */
public class FrameworkManager extends ListenerRegistry<FrameworkManager.Listener> {
    private static LazyValue<FrameworkManager> factory = new LazyValue<FrameworkManager>() {
        @Override
        protected FrameworkManager create(Object... args) {
            return new FrameworkManager();
        }
    };

    private FrameworkManager() {
    }

    public static FrameworkManager getInstance() {
        return factory.get();
    }

    /**
     * Both callbacks are empty by default, so a subclass overrides only the events it cares about.
     */
    public abstract static class Listener {
        public void onResume() {
        }

        public void onPause() {
        }
    }

    public void dispatchResume(){
        List<Listener> listeners = getListeners();
        for (int idx = listeners.size() - 1; idx >= 0; idx--) {
            listeners.get(idx).onResume();
        }
    }

    public void dispatchPause(){
        List<Listener> listeners = getListeners();
        for (int idx = listeners.size() - 1; idx >= 0; idx--) {
            listeners.get(idx).onPause();
        }
    }
}
