/*
 * Keeps a duplicate-free list of observers, guarded by locking on the list itself. Subclasses
 * iterate getObservers, which returns a copy, so callbacks can register or unregister without
 * disturbing a loop in progress. Null, repeated or unknown observers are logged as errors and
 * otherwise ignored.
 */
package com.tencent.qqlive.modules.vb.designpatterns;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者模式抽象实现
 */
public abstract class VBObservable<T> {

    private static final String TAG = "Observable";

    private final ArrayList<T> mObservers = new ArrayList<T>();

    /**
     * 获取观察者列表 - 快照
     * @return 不会为 null
     */
    @NonNull
    public List<T> getObservers() {
        synchronized(mObservers) {
            // Copies under the lock; later changes to the registry do not show in the returned
            // list.
            return new ArrayList<>(mObservers);
        }
    }
    /**
     * 注册观察者 - 重复注册会有提示
     */
    public void registerObserver(T observer) {
        if (observer == null) {
            DesignPatternsLog.e(TAG, "The observer is null.");
            return;
        }
        synchronized (mObservers) {
            // contains and indexOf use equals, so two equal observers count as one.
            if (mObservers.contains(observer)) {
                DesignPatternsLog.e(TAG, "Observer " + observer + " is already " +
                        "registered.");

                return;
            }
            mObservers.add(observer);
        }
    }


    /**
     * 清空所有\移除所有
     */
    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    /**
     * 反注册观察者
     */
    public void unregisterObserver(T observer) {
        if (observer == null) {
            DesignPatternsLog.e(TAG, "The observer is null.");
            return;
        }

        synchronized (mObservers) {
            // Removing by index drops only the first equal entry; an observer that is not found is
            // logged and nothing changes.
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                DesignPatternsLog.e(TAG, "Observer " + observer + " is already " +
                        "registered.");
                return;
            }
            mObservers.remove(index);
        }
    }
}
