/*
 * Holds a single value behind a lock and condition, so consumer threads can block until a non-null
 * value arrives. Each put overwrites the previous value, and each successful take or tryTake
 * clears it back to null, so a stored value is handed out at most once. peek reads the volatile
 * field without taking the lock.
 */
package com.tencent.qqlive.qadcore.common.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 作用和{@link BlockingQueue}类似，但本类且能存储一个元素.
 * 当向本类放入新的元素时，老的元素会被覆盖；
 * 但是放入或者取出null时，不会阻塞
 **/
public class BlockingItem<T> {

    private volatile T item;

    public final Lock lock = new ReentrantLock();
    public final Condition notEmpty = lock.newCondition();

    public T peek() {
        return item;
    }


    /**
     * 可以放入null
     **/
    public void put(T item) {
        lock.lock();
        try {
            this.item = item;
            if(item != null){ // item==null后，condition notify永远不可能成功了，所以就没必要了
                notEmpty.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 阻塞直到有元素取出；
     * 如果有元素，但是元素为null，重新等待(设置null后条件永远不会成功的，所以线程只能等待中断)
     *
     * @return T 一定不为空
     **/
    public T take() throws InterruptedException {
        lock.lock();
        try {
            // The loop covers spurious wakeups and a put of null that lands after a signal, so
            // only a non-null value is ever returned.
            while (item == null) {
                notEmpty.await();
            }

            T oldItem = item;
            item = null;
            return oldItem;
        } finally {
            lock.unlock();
        }
    }

    public T tryTake(long timeout) throws InterruptedException {
        lock.lock();
        try {
            for (;;) {
                if (item != null) {
                    T oldItem = item;
                    item = null;
                    return oldItem;
                } else {
                    // await returns true when signalled before the timeout, and the loop then
                    // rechecks because the value may be null again. Each wakeup starts a fresh
                    // full timeout.
                    if (notEmpty.await(timeout, TimeUnit.MILLISECONDS)) {
                        continue;
                    }

                    return null;
                }
            }
        } finally {
            lock.unlock();
        }
    }

}
