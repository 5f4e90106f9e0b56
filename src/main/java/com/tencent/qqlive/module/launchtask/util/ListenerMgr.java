/*
 * Keeps a set of listeners through weak references, so registering does not keep a listener alive,
 * and notifies each live one through a callback. register and unregister compare by identity under
 * a lock on the queue. startNotify copies the queue under that lock and then calls listeners
 * outside it, so a listener may register or unregister during notification without changing the
 * current round. A callback failure is logged and, when the debug flag is on, rethrown later on
 * the main thread.
 */
package com.tencent.qqlive.module.launchtask.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerMgr<T> {

    private static final String TAG = "ListenerMgr";
    private final ConcurrentLinkedQueue<WeakReference<T>> mListenerQueue = new ConcurrentLinkedQueue<WeakReference<T>>();

    /**
     * Static, so the flag applies to every ListenerMgr instance at once.
     */
    private static boolean isDebug;

    /**
     * 设置调试开关，调试时遍历出现异常，将抛出
     *
     * @param isDebug isDebug
     */
    public static void setDebug(boolean isDebug) {
        ListenerMgr.isDebug = isDebug;
    }

    public void clear() {
        synchronized (mListenerQueue) {
            mListenerQueue.clear();
        }
    }

    public void register(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListenerQueue) {
            // The full pass both prunes references whose listener was collected and detects an
            // identical listener, so registering the same object twice adds nothing.
            boolean isTheSame = false;
            Iterator<WeakReference<T>> iterator = mListenerQueue.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> ref = iterator.next();
                T t = ref.get();
                if (t == null) {
                    iterator.remove();
                } else if (t == listener) {
                    isTheSame = true;
                }
            }

            if (!isTheSame) {
                WeakReference<T> ref = new WeakReference<T>(listener);
                mListenerQueue.add(ref);
            }
        }
    }

    /**
     * 获取处于注册状态的监听个数
     *
     * @return
     */
    public int size() {
        synchronized (mListenerQueue) {
            // Counts stored references, including any whose listener has been collected but not
            // yet pruned by register.
            return mListenerQueue.size();
        }
    }

    public void startNotify(INotifyCallback<T> callback) {
        ConcurrentLinkedQueue<WeakReference<T>> copyQueue = null;
        synchronized (mListenerQueue) {
            if (mListenerQueue.size() > 0) {
                // The snapshot is taken under the lock and iterated outside it, so callbacks
                // cannot block register or unregister, and changes they make apply from the next
                // notify.
                copyQueue = new ConcurrentLinkedQueue<WeakReference<T>>(mListenerQueue);
            }
        }
        if (copyQueue != null) {
            Iterator<WeakReference<T>> iterator = copyQueue.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> ref = iterator.next();
                final T t = ref.get();
                if (t != null) {
                    try {
                        callback.onNotify(t);
                    } catch (final Throwable throwable) {
                        LLog.e(TAG, throwable);
                        if (isDebug) {
                            // The throw is posted instead of done here so the remaining listeners
                            // are still notified; the RuntimeException then surfaces on the main
                            // thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    throw new RuntimeException(throwable);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    public void unregister(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListenerQueue) {
            Iterator<WeakReference<T>> iterator = mListenerQueue.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> ref = iterator.next();
                T t = ref.get();
                // Removes the first match and stops. register never stores the same object twice,
                // so it is the only one.
                if (t == listener) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    public interface INotifyCallback<T> {
        void onNotify(T listener);
    }
}
