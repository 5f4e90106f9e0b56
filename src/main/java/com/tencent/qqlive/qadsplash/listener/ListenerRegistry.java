/*
 * Keeps a process-wide set of context listeners, held only through weak references, and passes
 * resume and pause calls to those still alive. Registration first uses the shared ReferenceQueue
 * to purge entries whose listeners were collected, then ignores a listener already present.
 * Dispatch skips cleared references. Callers must keep their own strong reference, or a listener
 * can be collected and stop receiving calls without being unregistered.
 */
package com.tencent.qqlive.qadsplash.listener;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerRegistry {
    private static ReferenceQueue<ContextListener> referenceQueue = new ReferenceQueue<ContextListener>();
    private static ConcurrentLinkedQueue<WeakReference<ContextListener>> listeners = new ConcurrentLinkedQueue<WeakReference<ContextListener>>();

    public static void register(ContextListener listener) {
        if (listener == null) {
            return;
        }

        // 清理已被回收的监听器引用
        Reference reference;
        while ((reference = referenceQueue.poll()) != null) {
            // WeakReference equality is identity, so this removes exactly the collected entry.
            listeners.remove(reference);
        }

        for (WeakReference<ContextListener> weakRef : listeners) {
            // Duplicates are detected by identity, not by equals.
            if (weakRef.get() == listener) {
                return;
            }
        }

        listeners.add(new WeakReference<ContextListener>(listener, referenceQueue));
    }

    public static void unregister(ContextListener listener) {
        if (listener == null) {
            return;
        }

        for (WeakReference<ContextListener> weakRef : listeners) {
            if (weakRef.get() == listener) {
                // Only the first matching entry is removed, and cleared entries stay until the
                // next register purges them.
                listeners.remove(weakRef);
                return;
            }
        }
    }

    public static void dispatchResume(Context context) {
        for (WeakReference<ContextListener> weakRef : listeners) {
            ContextListener listener = weakRef.get();
            if (listener != null) {
                listener.onResume(context);
            }
        }
    }

    public static void dispatchPause(Context context) {
        for (WeakReference<ContextListener> weakRef : listeners) {
            ContextListener listener = weakRef.get();
            if (listener != null) {
                listener.onPause(context);
            }
        }
    }

    public interface ContextListener {
        void onResume(Context context);

        void onPause(Context context);
    }

}
