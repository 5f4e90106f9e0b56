package com.tencent.vectorlayout.vlcomponent.custom;

import android.view.View;

import com.tencent.vectorlayout.core.page.IVLNativeWidgetViewPool;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the native views that unmounted custom widgets gave back, per widget class, and hands
 * them out again to widgets of the same class; the most recently recycled view comes first.
 */
public class VLNativeWidgetViewPool implements IVLNativeWidgetViewPool {

    private final Map<Class<?>, ArrayDeque<View>> mPools = new HashMap<>();

    @Override
    public synchronized View getPooledView(Class<?> widgetClass) {
        ArrayDeque<View> pool = mPools.get(widgetClass);
        return pool == null ? null : pool.pollFirst();
    }

    @Override
    public synchronized void recycleView(Class<?> widgetClass, View view) {
        ArrayDeque<View> pool = mPools.get(widgetClass);
        if (pool == null) {
            pool = new ArrayDeque<>();
            mPools.put(widgetClass, pool);
        }
        if (!pool.contains(view)) {
            pool.addFirst(view);
        }
    }
}
