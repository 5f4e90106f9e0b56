/*
 * Keeps observers through weak references, so registering does not keep them alive, and dispatches
 * to each live one. register deduplicates by identity and prunes cleared references under a lock
 * on the queue. dispatch snapshots the queue under the same lock and calls the consumer outside
 * it, so listeners can register during a dispatch without changing the current pass.
 */
package com.tencent.qqlive.module.videoreport.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 基于{@link java.lang.ref.WeakReference}实现的观察者列表
 */
public class WeakObserverList<T> {

    /**
     * 分发时的消费者
     * @param <T>
     */
    public interface Consumer<T> {
        void accept(T value);
    }

    private final ConcurrentLinkedQueue<WeakReference<T>> listeners = new ConcurrentLinkedQueue<>();
    /**
     * Static, so setDebugMode affects every WeakObserverList instance.
     */
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * 注册
     * 若已注册，则不会重复注册
     * @param listener
     */
    public void register(T listener) {
        if (null == listener) {
            return;
        }

        synchronized (listeners) {
            boolean isAlreadyRegistered = false;
            Iterator<WeakReference<T>> iterator = listeners.iterator();
            // The loop keeps going after a match so every cleared reference is still removed.
            while (iterator.hasNext()) {
                WeakReference<T> referencedListener = iterator.next();
                T temp = referencedListener.get();
                if (null == temp) {//已经回收掉，清理掉该reference
                    iterator.remove();
                    continue;
                }

                if (temp == listener) {
                    isAlreadyRegistered = true;
                }
            }

            if (!isAlreadyRegistered) {
                WeakReference<T> reference = new WeakReference<>(listener);
                listeners.add(reference);
            }
        }
    }

    public void dispatch(Consumer<T> consumer) {
        ConcurrentLinkedQueue<WeakReference<T>> copy = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                copy = new ConcurrentLinkedQueue<>(listeners);
            }
        }

        if (null == copy) {
            return;
        }

        try {
            for (WeakReference<T> listenerRef : copy) {
                T listener = listenerRef.get();
                // Listeners collected since the snapshot yield null and are skipped; their
                // references leave the queue only during a later register.
                if (listener != null) {
                    try {
                        consumer.accept(listener);
                    } catch (final Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e("crash", throwable.toString(), throwable);
                        if (debugMode) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // 在主线程抛异常，能使主线程崩溃（Debugger也会停住）
                                    throw new RuntimeException(throwable);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // 忽略遍历过程中的异常
        }
    }
}
