/*
 * A MutableLiveData that keeps at most one observer registered through it, recorded in
 * currentObserver. Each observe or observeForever call removes the previous observer first, so
 * binding one property to a second view detaches the first. Values can be set from any thread.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import android.os.Looper;

/**
 * <p>
 * <p>
 * 只能由单个observer订阅的 LiveData
 * <p>
 * 订阅新的observer时，会先移除上一个observer
 */

public class SingleObserverLiveData<T> extends MutableLiveData<T> {

    private Observer<? super T> currentObserver;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        //观察订阅的数据observer只能有一个，如果已有之前的observer
        //手动解绑
        if (currentObserver != null) {
            removeObserver(currentObserver);
        }

        currentObserver = observer;
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        if (currentObserver != null) {
            removeObserver(currentObserver);
        }
        currentObserver = observer;
        //TODO 有内存泄漏风险
        super.observeForever(observer);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        super.removeObserver(observer);
        // The record is cleared whatever observer is passed, even one that is not the current
        // observer.
        currentObserver = null;
    }

    public Observer<? super T> getCurrentObserver() {
        return currentObserver;
    }

    //主线程直接设置，其他线程post到主线程
    @Override
    public void setValue(T value) {
        // Off the main thread the value is posted, so a getValue right after may still return the
        // old value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }

}
