/*
 * Static registry of foreground/background listeners. Each listener is held through a
 * WeakReference, so registering does not keep it alive. The three broadcast methods pass the
 * context to every listener still reachable. register first purges references whose listeners have
 * been collected, using a ReferenceQueue, and then adds the listener only if the same instance is
 * not already present. State is shared across the process and held in a concurrent queue, so
 * registering during a broadcast does not break the iteration.
 */
package com.tencent.qqlive.qadsplash.base;

import android.content.Context;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class QADAppSwitchObserver {
    /**
     * Iterators of ConcurrentLinkedQueue are weakly consistent, so adds or removes during a
     * broadcast never throw ConcurrentModificationException.
     */
    private final static ConcurrentLinkedQueue<WeakReference<IFrontBackgroundSwitchListener>> mWeakListenerArrayList = new ConcurrentLinkedQueue<>();
    /**
     * The GC enqueues a WeakReference here after clearing its referent, because register creates
     * each reference with this queue.
     */
    private static ReferenceQueue<IFrontBackgroundSwitchListener> mListenerReferenceQueue = new ReferenceQueue<>();

    /**
     * The context argument is ignored; the answer comes from the adapter.
     */
    public static boolean isAppOnForeground(Context context) {
        return QADActivityServiceAdapter.isAppOnForeground();
    }
    public static void onSwitchFront(Context context) {
        // Cleared references are skipped here, not removed; only register purges them.
        for (WeakReference<IFrontBackgroundSwitchListener> listenerWeakReference : mWeakListenerArrayList) {
            IFrontBackgroundSwitchListener listener = listenerWeakReference.get();
            if (null != listener) {
                listener.onSwitchFront(context);
            }
        }
    }

    public static void onSwitchBackground(Context context) {
        for (WeakReference<IFrontBackgroundSwitchListener> listenerWeakReference : mWeakListenerArrayList) {
            IFrontBackgroundSwitchListener listener = listenerWeakReference.get();
            if (null != listener) {
                listener.onSwitchBackground(context);
            }
        }
    }

    public static void onPause(Context context) {
        for (WeakReference<IFrontBackgroundSwitchListener> listenerWeakReference : mWeakListenerArrayList) {
            IFrontBackgroundSwitchListener listener = listenerWeakReference.get();
            if (null != listener) {
                listener.onPause(context);
            }
        }
    }

    public static void register(IFrontBackgroundSwitchListener listener) {
        if (null == listener) {
            return;
        }

        while (true) {
            // Drains every reference the GC has enqueued; WeakReference uses identity equals, so
            // remove deletes that exact entry.
            Reference<? extends IFrontBackgroundSwitchListener> weakRef = mListenerReferenceQueue.poll(); // 取出将要被回收的引用
            if (weakRef == null) {
                break;
            }
            // 从容器中删除
            mWeakListenerArrayList.remove(weakRef);
        }

        // Compared by identity, so registering the same instance twice keeps a single entry.
        for (WeakReference<IFrontBackgroundSwitchListener> listenerWeakReference : mWeakListenerArrayList) { // 判断注册列表是否已经有该监听器
            if (listenerWeakReference.get() == listener) {
                return;
            }
        }
        WeakReference<IFrontBackgroundSwitchListener> weakRef = new WeakReference<>(listener, mListenerReferenceQueue);
        mWeakListenerArrayList.add(weakRef);//把弱引用存入集合

    }

    public static void unregister(IFrontBackgroundSwitchListener listener) {
        if (null == listener) {
            return;
        }
        // Removes the first match and stops; register's duplicate check leaves at most one entry
        // per instance.
        for (WeakReference<IFrontBackgroundSwitchListener> listenerWeakReference : mWeakListenerArrayList) { //从弱引用容器中查找该监听器，后移除
            if (listenerWeakReference.get() == listener) {
                mWeakListenerArrayList.remove(listenerWeakReference);
                break;
            }
        }
    }


    public interface IFrontBackgroundSwitchListener {
        void onPause(Context context);
        void onSwitchFront(Context context);
        void onSwitchBackground(Context context);
    }
}
