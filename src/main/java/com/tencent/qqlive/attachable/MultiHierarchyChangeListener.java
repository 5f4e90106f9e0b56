/*
 * Lets one ViewGroup carry several hierarchy change listeners by chaining them. addListener wraps
 * whatever listener the group already had, read by reflection, together with a new one.
 * removeListener undoes the most recent wrap by putting back the first listener of the current
 * wrapper.
 */
package com.tencent.qqlive.attachable;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.attachable.utils.AttachableUtils;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Iterables;

import java.util.Arrays;
import java.util.List;

public class MultiHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Fixed-size view of the constructor's arguments in argument order; index 0 is the listener
     * the group had before.
     */
    private List<ViewGroup.OnHierarchyChangeListener> listeners;

    public MultiHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener... listeners) {
        this.listeners = Arrays.asList(listeners);
    }

    @Override
    public void onChildViewAdded(final View parent, final View child) {
        Iterables.forEach(listeners, new Consumer<ViewGroup.OnHierarchyChangeListener>() {
            @Override
            public void accept(ViewGroup.OnHierarchyChangeListener listener) {
                listener.onChildViewAdded(parent, child);
            }
        });
    }

    @Override
    public void onChildViewRemoved(final View parent, final View child) {
        Iterables.forEach(listeners, new Consumer<ViewGroup.OnHierarchyChangeListener>() {
            @Override
            public void accept(ViewGroup.OnHierarchyChangeListener listener) {
                listener.onChildViewRemoved(parent, child);
            }
        });
    }

    public static void addListener(ViewGroup group, ViewGroup.OnHierarchyChangeListener listener) {
        ViewGroup.OnHierarchyChangeListener preListener = getHierarchyChangeListener(group);
        // Chains rather than merges: if the group has A, addListener(B) sets [A,B], and a further
        // addListener(C) sets [[A,B],C].
        group.setOnHierarchyChangeListener(new MultiHierarchyChangeListener(preListener, listener));
    }

    // Restores the listener that was set before addListener wrapped it.
    public static void removeListener(ViewGroup group) {
        ViewGroup.OnHierarchyChangeListener listener = getHierarchyChangeListener(group);
        if (group == null || !(listener instanceof MultiHierarchyChangeListener)) {
            return;
        }
        List<ViewGroup.OnHierarchyChangeListener> listeners = ((MultiHierarchyChangeListener)listener).listeners;
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        // Drops only the newest listener: with [[A,B],C] this restores [A,B], and a second call
        // restores A.
        group.setOnHierarchyChangeListener(listeners.get(0));
    }

    // ViewGroup has no getter for this listener, so it is read by reflection.
    public static ViewGroup.OnHierarchyChangeListener getHierarchyChangeListener(View view) {
        return (ViewGroup.OnHierarchyChangeListener) AttachableUtils.getFieldValue(ViewGroup.class, "mOnHierarchyChangeListener", view);
    }
}
