/*
 * Keeps two lazily created listener lists: one is told that the hierarchy changed, and the other
 * is told which main layer replaced which. Each notification goes out to every registered listener
 * in registration order. Copy-on-write lists let a listener add or remove listeners while a
 * notification runs without disturbing that pass. A single alive flag gates every public call
 * except release(). Once release() clears the flag and empties the lists, later adds, removes and
 * notifications only log an error.
 */
package com.tencent.videolite.android.component.player.hierarchy;

import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于事件变化的观察者,主要用于：
 * 1. 相关视图、数据变化
 */
public class HierarchyObserver {
    
    /**
     * Volatile so that a release() on one thread is seen by calls on other threads; nothing sets
     * it back to true, so release is final.
     */
    private volatile boolean alive = true;
    private CopyOnWriteArrayList<HierarchyListener> hierarchyListeners;
    private CopyOnWriteArrayList<LayerChangeListener> layerChangeListeners;

    public HierarchyObserver() {
    }

    public void addHierarchyListener(HierarchyListener listener) {
        if (!isAlive()) {
            PlayerTracer.error("PlayerTrace_Hierarchy_Observer", "", "HierarchyObserver is not alive");
            return;
        }
        if (hierarchyListeners == null) {
            hierarchyListeners = new CopyOnWriteArrayList<>();
        }
        // There is no duplicate check, so a listener added twice is called twice per notification,
        // and one remove drops only one copy.
        hierarchyListeners.add(listener);
    }

    public void removeHierarchyListener(HierarchyListener listener) {
        if (!isAlive()) {
            PlayerTracer.error("PlayerTrace_Hierarchy_Observer", "", "HierarchyObserver is not alive");
            return;
        }
        if (hierarchyListeners == null) {
            return;
        }
        hierarchyListeners.remove(listener);
    }

    public void notifyHierarchyChanged() {
        if (!isAlive()) {
            PlayerTracer.error("PlayerTrace_Hierarchy_Observer", "", "HierarchyObserver is not alive");
            return;
        }
        if (hierarchyListeners == null || hierarchyListeners.size() <= 0) {
            return;
        }
        // Iterates a snapshot of the list, so a listener removed during this loop still receives
        // this call and one added during it does not.
        for (HierarchyListener hierarchyListener : hierarchyListeners) {
            hierarchyListener.onHierarchyChanged();
        }
    }

    public void addLayerChangeListener(LayerChangeListener listener) {
        if (!isAlive()) {
            PlayerTracer.error("PlayerTrace_Hierarchy_Observer", "", "HierarchyObserver is not alive");
            return;
        }
        if (layerChangeListeners == null) {
            layerChangeListeners = new CopyOnWriteArrayList<>();
        }
        layerChangeListeners.add(listener);
    }

    public void notifyLayerChanged(LayerType old, LayerType current) {
        if (!isAlive()) {
            PlayerTracer.error("PlayerTrace_Hierarchy_Observer", "", "HierarchyObserver is not alive");
            return;
        }
        if (layerChangeListeners == null || layerChangeListeners.size() <= 0) {
            return;
        }
        for (LayerChangeListener layerChangeListener : layerChangeListeners) {
            layerChangeListener.onLayerChanged(old, current);
        }
    }

    public void release() {
        alive = false;
        if (hierarchyListeners != null) {
            hierarchyListeners.clear();
        }
        if (layerChangeListeners != null) {
            layerChangeListeners.clear();
        }
    }

    private boolean isAlive() {
        return alive;
    }

    public interface HierarchyListener {
        void onHierarchyChanged();
    }

    public interface LayerChangeListener {
        void onLayerChanged(LayerType old, LayerType current);
    }
}
