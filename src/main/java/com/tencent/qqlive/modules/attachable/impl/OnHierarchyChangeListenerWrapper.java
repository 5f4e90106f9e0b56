/*
 * Lets extra hierarchy listeners be attached to a ViewGroup without losing the one already set.
 * setup reads the current listener from the ViewGroup field mOnHierarchyChangeListener through
 * AttachableUtils.getField, then installs a wrapper holding both that listener and the new one.
 * reset puts the first held listener back. Each add or remove event is first reported to
 * EventCollector, then passed to the held listeners in order.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Arrays;
import java.util.List;

/**
 * @des: 采用组合模式方便扩展多个OnHierarchyChangeListener用于更新core数据或者VideoReport采集
 **/
class OnHierarchyChangeListenerWrapper implements ViewGroup.OnHierarchyChangeListener {

    private List<ViewGroup.OnHierarchyChangeListener> mListeners;

    public OnHierarchyChangeListenerWrapper(ViewGroup.OnHierarchyChangeListener... listeners) {
        // This is a fixed-size list backed by the varargs array. After setup, element 0 is the
        // listener that was in place before.
        mListeners = Arrays.asList(listeners);
    }

    private static ViewGroup.OnHierarchyChangeListener getHierarchyChangeListener(View view) {
        ViewGroup.OnHierarchyChangeListener changeListener = (ViewGroup.OnHierarchyChangeListener) AttachableUtils.getField(ViewGroup.class, "mOnHierarchyChangeListener", view);
        return changeListener;
    }

    /**
     * Undoes one setup: if the current listener is a wrapper, its first listener is restored, and
     * a null there clears the listener. After two setup calls the outer wrapper holds [inner
     * wrapper, second listener], so one reset returns to the inner wrapper.
     */
    public static void reset(ViewGroup v) {
        ViewGroup.OnHierarchyChangeListener listener = getHierarchyChangeListener(v);
        if (v != null && listener instanceof OnHierarchyChangeListenerWrapper) {
            List<ViewGroup.OnHierarchyChangeListener> listeners = ((OnHierarchyChangeListenerWrapper) listener).mListeners;
            if (listeners != null && listeners.size() > 0) {
                v.setOnHierarchyChangeListener(listeners.get(0));
            }
        }
    }

    public static void setup(ViewGroup v, ViewGroup.OnHierarchyChangeListener newListener) {
        ViewGroup.OnHierarchyChangeListener listener = getHierarchyChangeListener(v);
        v.setOnHierarchyChangeListener(new OnHierarchyChangeListenerWrapper(listener, newListener));
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        EventCollector.getInstance().onChildViewAdded(parent, child);
        FeedsIters.foreach(mListeners, new Consumer<ViewGroup.OnHierarchyChangeListener>() {
            @Override
            public void accept(ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener) {
                onHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        });
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        EventCollector.getInstance().onChildViewRemoved(parent, child);
        FeedsIters.foreach(mListeners, new Consumer<ViewGroup.OnHierarchyChangeListener>() {
            @Override
            public void accept(ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener) {
                onHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        });
    }
}
