package com.tencent.qqlive.modules.mvvm_architecture.databinding;

import androidx.lifecycle.LifecycleOwner;

/**
 * 一种BaseObservableField到控件B的具体绑定操作，由BindingAdapter按字段类型注册。
 *
 * @param <B> 所要绑定的控件
 * @param <F> 字段类型
 * @param <T> 字段的值类型
 */
public interface BindingOperation<B, F extends BaseObservableField<T>, T> {

    /**
     * lifecycleOwner may be null, because DataBinding passes null when it finds no owner.
     */
    void bind(B binder, F field, LifecycleOwner lifecycleOwner);
}
