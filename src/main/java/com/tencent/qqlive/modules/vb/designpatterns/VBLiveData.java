/*
 * Holds one value and pushes it to every registered observer on each setValue, iterating over a
 * snapshot of the observer list.
 */
package com.tencent.qqlive.modules.vb.designpatterns;

import androidx.annotation.Nullable;

/**
 * 数据领域的观察者模式
 */
public class VBLiveData<T> extends VBObservable<VBLiveData.VBObserver<T>> {

    public T mValue;

    private void notifyObserver() {
        for (VBObserver<T> observer : getObservers()) {
            observer.onNewOrChanged(mValue);
        }
    }


    /**
     * 获取值
     */
    public T getValue() {
        return mValue;
    }

    /**
     * 设置值
     */
    public void setValue(T value) {
        mValue = value;
        notifyObserver();
    }


    @Override
    public void registerObserver(VBObserver<T> observer) {
        super.registerObserver(observer);
        // Replays the current value to the new observer right away, only when it is non-null; a
        // duplicate rejected by super is still replayed here.
        if (observer != null && mValue != null) {
            observer.onNewOrChanged(mValue);
        }
    }

    public interface VBObserver<T> {
        /**
         * 值有变化
         */
        public void onNewOrChanged(@Nullable T value);
    }

}
