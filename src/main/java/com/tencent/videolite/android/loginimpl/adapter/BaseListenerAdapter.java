/*
 * Holds one listener, either strongly or through a WeakReference as chosen at construction. It
 * also holds a weakly referenced UnbindCallback that subclasses fire through notifyUnbind, so the
 * owner can drop its mapping for this listener.
 */
package com.tencent.videolite.android.loginimpl.adapter;

import com.tencent.videolite.android.log2.TraceLog;

import java.lang.ref.WeakReference;

public class BaseListenerAdapter<T> {

    public interface UnbindCallback {

        void onUnbind(Object listener, BaseListenerAdapter adapter);
    }

    // 是否将监听器改为弱引用类型
    private boolean useWeakRef = false;
    private WeakReference<T> listenerRef;
    private T listener;

    private WeakReference<UnbindCallback> unbindCallbackRef;

    public BaseListenerAdapter(UnbindCallback callback, T listener, boolean useWeakRef) {
        // With a null listener nothing is stored, so getListener returns null and notifyUnbind
        // does nothing.
        if (listener == null) {
            TraceLog.trace(
                    "LoginThirdParty_BaseListenerAdapter", "", "BaseListenerAdapter, listener is null."
            );
            return;
        }

        // Held weakly so the adapter never keeps its owner alive; a null callback gives a
        // reference whose get() always returns null.
        this.unbindCallbackRef = new WeakReference<>(callback);
        this.useWeakRef = useWeakRef;
        if (useWeakRef) {
            this.listenerRef = new WeakReference<>(listener);
        } else {
            this.listener = listener;
        }
    }

    protected T getListener() {
        if (useWeakRef) {
            return listenerRef == null ? null : listenerRef.get();
        } else {
            return listener;
        }
    }

    protected void notifyUnbind() {
        if (unbindCallbackRef == null) {
            return;
        }

        UnbindCallback callback = unbindCallbackRef.get();
        if (callback == null) {
            return;
        }

        // Passes null as the listener if a weakly held one has already been collected.
        callback.onUnbind(getListener(), this);
    }
}
