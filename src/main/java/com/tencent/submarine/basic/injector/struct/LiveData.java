/*
 * Holds one value and pushes it to the observers registered through Observable on every setValue.
 */
package com.tencent.submarine.basic.injector.struct;

import java.util.List;

/**
 * 可观察的数据持有者, 设置值时通知所有观察者
 */
public class LiveData<T> extends Observable<LiveData.Observer<T>> {

    private T mValue;

    /**
     * Iterates a snapshot from getObservers, so an observer may register or unregister during
     * update without disturbing the loop.
     */
    private void notifyObserver() {
        List<Observer<T>> observers = getObservers();
        for (Observer<T> observer : observers) {
            observer.update(mValue);
        }
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
        // Notifies even when the new value equals the old one or is null.
        notifyObserver();
    }

    public interface Observer<T> {
        void update(T data);
    }

}
