/*
 * Binds a property of type F to a view of type B under a given lifecycle owner.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding;

import androidx.lifecycle.LifecycleOwner;

/**
 * <p>
 * 数据绑定通用接口
 * <p>
 * 封装此类，一般不用手动调用
 */

public interface PropertyBinder<B, F extends SingleObserverLiveData<T>, T> {

    void bind(B view, F field, LifecycleOwner lifecycleOwner);

}
