/*
 * Maps a view to the object that hosts it, so a lookup that starts from a view can reach its
 * Activity or Fragment.
 */
package com.tencent.qqlive.module.videoreport.page;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * view 与承载它的容器(Activity 的 decor view 对应 Activity，Fragment 的根 view 对应 Fragment).
 */
public class ViewContainerBinder {

    /**
     * Weak keys, so an entry disappears once its view is collected; every access is synchronized
     * because WeakHashMap is not thread-safe.
     */
    private final Map<View, Object> containers = new WeakHashMap<>();

    private static class Holder {
        static final ViewContainerBinder INSTANCE = new ViewContainerBinder();
    }

    public static ViewContainerBinder getInstance() {
        return Holder.INSTANCE;
    }

    private ViewContainerBinder() {
    }

    public synchronized void bind(View view, Object container) {
        // A null view or container is ignored, so a bound view never maps to null.
        if (view != null && container != null) {
            containers.put(view, container);
        }
    }

    public synchronized void unbind(View view) {
        containers.remove(view);
    }

    /**
     * 与 view 绑定的容器；没有时为 null.
     */
    public synchronized Object getBoundContainer(View view) {
        return view == null ? null : containers.get(view);
    }
}
