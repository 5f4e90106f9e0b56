/*
 * Single-observer observable field that exposes, through getObserver, the observer
 * SingleObserverLiveData currently holds.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding;

import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

/**
 * 可被观察的领域模型字段：只能由单个observer订阅，DataBinding通过BindingOperation把它绑定到控件上。
 */
public class BaseObservableField<T> extends SingleObserverLiveData<T> {

    public Observer<? super T> getObserver() {
        return getCurrentObserver();
    }
}
