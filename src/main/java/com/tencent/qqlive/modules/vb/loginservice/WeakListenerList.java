/*
 * Holds listeners through weak references so that adding one does not keep it alive. add prunes
 * cleared entries and skips a listener already present by identity. forEach copies the queue under
 * the lock, then calls the consumer for each live listener outside the lock, in insertion order,
 * on the calling thread.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class WeakListenerList<T> {

    public interface Consumer<T> {
        void accept(T input);
    }

    /**
     * Every add and every copy in forEach is synchronized on this queue, so add's prune-and-check
     * and forEach's snapshot each happen as one step.
     */
    private final ConcurrentLinkedQueue<WeakReference<T>> listeners = new ConcurrentLinkedQueue<WeakReference<T>>();

    /**
     * 添加一个接口
     */
    public void add(T listener) {
        if (listener == null) {
            return;
        }


        synchronized (listeners) {
            boolean exist = false;
            Iterator<WeakReference<T>> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> refListener = iterator.next();
                T refObj = refListener.get();
                if (refObj == null) {
                    // 对象已经被释放，直接删除
                    iterator.remove();
                } else if (refObj == listener) {
                    // 是否已经存在
                    exist = true;
                }
            }

            // 添加到列表中
            if (!exist) {
                WeakReference<T> weakListener = new WeakReference<>(listener);
                listeners.add(weakListener);
            }
        }
    }

    /**
     * 遍历接口列表
     */
    public void forEach(Consumer<T> consumer) {
        ConcurrentLinkedQueue<WeakReference<T>> list = null;

        // 当有listener时，才在本线程内拷贝一份数据
        synchronized (listeners) {
            if (this.listeners.size() > 0) {
                // The copy lets the consumer run without the lock, so other threads calling add
                // are not blocked by callbacks. A listener added during the pass is not called in
                // it, and cleared entries in the copy are just skipped.
                list = new ConcurrentLinkedQueue<>(this.listeners);
            }
        }

        // 在本线程内回调所有的接口
        if (list != null) {
            Iterator<WeakReference<T>> iterator = list.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> refObj = iterator.next();
                T listener = refObj.get();
                if (listener != null) {

                    consumer.accept(listener);
                }
            }
        }

    }

}
